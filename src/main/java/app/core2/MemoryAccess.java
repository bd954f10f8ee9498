/*
 * Gives access to the libcore.io.Memory class object; NONE is the constant zero.
 */
package app.core2;

import libcore.io.Memory;

public final class MemoryAccess {
    public static final int NONE;

    static {
        NONE = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class<?> getMemoryClass() {
        return Memory.class;
    }
}
