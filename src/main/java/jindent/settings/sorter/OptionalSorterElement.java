/*
 * Sorter element that adds a mutable sort flag to the modifier and id handed to its SorterElement
 * base. It copies itself through SerializationUtils.
 */
package jindent.settings.sorter;

import jindent.util.serialization.SerializationUtils;

public class OptionalSorterElement extends SorterElement implements Cloneable {
	private static final long serialVersionUID = 3256718498527982391L;

    public OptionalSorterElement(String modifier,int id,boolean sort) {
        super(modifier,id);
        this.sort = sort;
    }

	private boolean sort;

	public boolean isSort() {
		return sort;
	}

	public boolean getSort() {
		return isSort();
	}

	public void setSort(boolean sort) {
		this.sort = sort;
	}

	/**
	 * Copying goes through SerializationUtils.clone, not super.clone, and relies on the class
	 * being serializable via its parent.
	 */
	@Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
