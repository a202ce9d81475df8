package jindent.cpp.preprocessor.branch;

import java.util.HashMap;
import java.util.Map;

/** 
 * Map of conditions.
 */ 
public final class ConditionMap {
	/**
	 * Maps a condition id to a count. Keys and values are boxed Integers.
	 */
	private Map values;
	
	public ConditionMap() {
		values = new HashMap();
	}

	/**
	 * Sets the given value to this map.
	 * @param conditionId Id of the condition.
	 * @param value Count value.
	 */
	public final void setValue(int conditionId, int value) {
		values.put(conditionId, value);
	}

	/**
	 * Gets a value for the given condition id.
	 * @param conditionId Condition Id to get the count for.
	 * @return Count of the given condition Id. -1 if there's none for the given Id.
	 */
	public final int getValue(int conditionId) {
		Object value = values.get(conditionId);
		if (value == null) {
			// -1 doubles as "absent", so a stored -1 cannot be told apart from a missing id, and
			// equalsValue(id, -1) is true for unknown ids.
			return -1;
		}

		return ((Integer)value).intValue();
	}
	
	/**
	 * Checks if the value for the given condition Id equals the given value.
	 * @param conditionId Id to check.
	 * @param value Value to compare the stored value with.
	 * @return True if the stored value equals the given value.
	 */
	public final boolean equalsValue(int conditionId, int value) {
		int curValue = getValue(conditionId);
		
		if (curValue == value) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Gets a string representation of this instance.
	 * @return A string representation of this instance.
	 */
	@Override
	public final String toString()
	{
		return values.toString();
	}
}
