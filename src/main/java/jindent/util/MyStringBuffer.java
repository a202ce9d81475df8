package jindent.util;

/**
 * A growable sequence of characters like java.lang.StringBuffer, without synchronization.
 */
public final class MyStringBuffer {
    private StringBuilder buffer;

    public MyStringBuffer() {
        buffer = new StringBuilder();
    }

    public MyStringBuffer(String str) {
        buffer = new StringBuilder(str);
    }

    public MyStringBuffer append(String str) {
        buffer.append(str);
        return this;
    }

    public MyStringBuffer append(char c) {
        buffer.append(c);
        return this;
    }

    public MyStringBuffer append(MyStringBuffer sb) {
        buffer.append(sb.buffer);
        return this;
    }

    public int length() {
        return buffer.length();
    }

    /**
     * Cuts the text to newLength characters, or pads it with '\u0000' up to that length.
     */
    public void setLength(int newLength) {
        buffer.setLength(newLength);
    }

    public String toString() {
        return buffer.toString();
    }
}
