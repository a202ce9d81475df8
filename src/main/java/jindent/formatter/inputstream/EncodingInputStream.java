package jindent.formatter.inputstream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that drops a leading UTF-8 byte order mark (EF BB BF). The reader that decodes the
 * bytes with the input encoding would otherwise hand the mark to the lexer as a character.
 */
public class EncodingInputStream extends InputStream {

    private final InputStream in;

    /** The first bytes of the input, read ahead to look for the mark. */
    private final byte[] head = new byte[3];

    private int headLength = -1;

    private int headPosition = 0;

    public EncodingInputStream(InputStream in) {
        this.in = in;
    }

    private void readHead() throws IOException {
        headLength = 0;
        int b;
        while (headLength < head.length && (b = in.read()) != -1) {
            head[headLength++] = (byte) b;
        }
        if (headLength == 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            headLength = 0;
        }
    }

    public int read() throws IOException {
        if (headLength == -1) {
            readHead();
        }
        if (headPosition < headLength) {
            return head[headPosition++] & 0xFF;
        }
        return in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (headLength == -1) {
            readHead();
        }
        if (len == 0) {
            return 0;
        }
        if (headPosition < headLength) {
            int n = Math.min(len, headLength - headPosition);
            System.arraycopy(head, headPosition, b, off, n);
            headPosition += n;
            return n;
        }
        return in.read(b, off, len);
    }

    public void close() throws IOException {
        in.close();
    }
}
