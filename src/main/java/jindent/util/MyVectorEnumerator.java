/*
 * Walks a MyVector's elements in index order by reading its elementData array up to elementCount,
 * which is checked again on each call.
 */
package jindent.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class MyVectorEnumerator implements Enumeration {
    private MyVector vector;
    private int index;
  
    MyVectorEnumerator(MyVector vector) {
       this.vector = vector;
       index = 0;
    }
  
    public final boolean hasMoreElements() {
       if (index < vector.elementCount) {
          return true;
       }
       return false;
    }
  
    public final Object nextElement() {
       if (index < vector.elementCount) {
          // Returns the current slot, then advances; once past elementCount it throws instead.
          return vector.elementData[index++];
       }
       throw new NoSuchElementException("MyVectorEnumerator");
    }
}
