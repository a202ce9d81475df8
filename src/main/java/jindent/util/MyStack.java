package jindent.util;

import java.util.EmptyStackException;

/**
 * A last-in-first-out stack of objects like java.util.Stack, without synchronization.
 */
public class MyStack extends MyVector {

    public MyStack() {
        super();
    }

    public final Object push(Object item) {
        addElement(item);
        return item;
    }

    /**
     * Removes and returns the top object; an empty stack throws EmptyStackException.
     */
    public final Object pop() {
        Object item = peek();
        removeElementAt(elementCount - 1);
        return item;
    }

    /**
     * Returns the top object without removing it; an empty stack throws EmptyStackException.
     */
    public final Object peek() {
        if (elementCount == 0) {
            throw new EmptyStackException();
        }
        return elementData[elementCount - 1];
    }

    public final boolean empty() {
        return elementCount == 0;
    }
}
