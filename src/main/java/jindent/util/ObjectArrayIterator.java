/*
 * Iterates over an object array from index 0 to its end, returning each slot, null entries
 * included; removal is unsupported.
 */
package jindent.util;

import java.util.Iterator;

public class ObjectArrayIterator implements Iterator
{
    private Object array[];    
    private int index = 0;
    
    public ObjectArrayIterator( Object array[] )
    {
        this.array = array;
    }
    
    public boolean hasNext()
    {
        if ( index < array.length )
            return true;
        else
            return false;
    }
    
    public Object next()
    {
        // Calling this past the end throws from the array access itself.
        return array[index++];
    }
    
    public void remove()
    {
        throw new UnsupportedOperationException();
    }    
}
