package jindent.util;

/**
 * A growable array of objects like java.util.Vector, without synchronization.
 * MyVectorEnumerator reads elementCount and elementData directly.
 */
public class MyVector {
    Object[] elementData;
    int elementCount;

    public MyVector() {
        elementData = new Object[10];
        elementCount = 0;
    }

    public final int size() {
        return elementCount;
    }

    /**
     * Adds the object at the end; the array doubles when it is full.
     */
    public final void addElement(Object obj) {
        if (elementCount == elementData.length) {
            Object[] newData = new Object[elementData.length * 2];
            System.arraycopy(elementData, 0, newData, 0, elementCount);
            elementData = newData;
        }
        elementData[elementCount++] = obj;
    }

    public final Object elementAt(int index) {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        }
        return elementData[index];
    }

    /**
     * Removes the element at index; the elements after it move down by one.
     */
    public final void removeElementAt(int index) {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        }
        int moved = elementCount - index - 1;
        if (moved > 0) {
            System.arraycopy(elementData, index + 1, elementData, index, moved);
        }
        elementData[--elementCount] = null;
    }
}
