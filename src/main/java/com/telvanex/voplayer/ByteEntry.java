/*
 * Adds one extra byte, kept in flag, to the base kind-and-value pair.
 */
package com.telvanex.voplayer;

public final class ByteEntry extends BaseEntry
{
    public byte flag;

    public ByteEntry(byte type, int length, byte rate)
    {
        super(type, length);
        flag = rate;
    }
}
