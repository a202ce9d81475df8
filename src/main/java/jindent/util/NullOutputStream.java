package jindent.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that discards every byte written to it.
 */
class NullOutputStream extends OutputStream {
   public NullOutputStream(){}

   /**
    * The byte is ignored; flush and close keep OutputStream's do-nothing defaults.
    */
   public void write(int b) throws IOException {
   }


}
