/*
 * Keeps a set of modifier bits in one int: callers OR masks in through addFlags, and each query
 * method tests a single bit, such as 1 for public or 8 for static. Bits are only ever added, so
 * once a flag is set it stays set for the object's lifetime.
 */
package jindent.formatter;

/**
 * Holds a set of bit flags.
 */
public final class StyleFlags {

    /**
     * Each mask is a distinct power of two, from 1 up to 8192, so masks can be ORed together
     * without overlapping and each one tests exactly one bit.
     */
    private static int FLAG_1 = 1;
    private static int FLAG_2 = 2;
    private static int FLAG_4 = 4;
    private static int FLAG_8 = 8;

    private static int FLAG_16 = 16;
    private static int FLAG_32 = 32;
    private static int FLAG_64 = 64;
    private static int FLAG_128 = 128;

    private static int FLAG_256 = 256;
    private static int FLAG_512 = 512;
    private static int FLAG_1024 = 1024;
    private static int FLAG_2048 = 2048;

    private static int FLAG_4096 = 4096;
    private static int FLAG_8192 = 8192;


    /**
     * Accumulated bits; this starts at zero, so every query returns false until addFlags is
     * called.
     */
    private int flags = 0;


    /**
     * Merges the given mask by bitwise OR, so earlier bits survive; for example, addFlags(1 | 16)
     * followed by addFlags(8) makes isPublic, isFinal and isStatic all true.
     */
    public final void addFlags(int flags) {
        this.flags |= flags;
    }


    /**
     * Each query ANDs the stored bits with one mask and is true whenever that bit is set, whatever
     * the other bits are; with flags equal to 9, isPublic and isStatic are true but isPrivate is
     * false.
     */
    public final boolean isPublic() {
        if ((flags & FLAG_1) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isPrivate() {
        if ((flags & FLAG_2) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isProtected() {
        if ((flags & FLAG_4) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isStatic() {
        if ((flags & FLAG_8) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isFinal() {
        if ((flags & FLAG_16) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isSynchronized() {
        if ((flags & FLAG_32) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isVolatile() {
        if ((flags & FLAG_64) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isTransient() {
        if ((flags & FLAG_128) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isNative() {
        if ((flags & FLAG_256) != 0) {
            return true;
        }
        return false;
    }

    private boolean hasFlag512() {
        if ((flags & FLAG_512) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isAbstract() {
        if ((flags & FLAG_1024) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isStrictfp() {
        if ((flags & FLAG_2048) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isAnnotated() {
        if ((flags & FLAG_4096) != 0) {
            return true;
        }
        return false;
    }

    private boolean isDefault() {
        if ((flags & FLAG_8192) != 0) {
            return true;
        }
        return false;
    }


}
