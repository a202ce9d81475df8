/*
 * Hands out sequential integer ids from zero, each returned before incrementing.
 */
package jindent.cpp.preprocessor.branch;

/**
 * Counter to generate ids
 */
public final class IdCounter {

	private int value;
	
	public IdCounter() {
		value = 0;
	}
	
	public int nextValue() {
		return value++;
	}
	
	public int currentValue() {
		return value;
	}
}
