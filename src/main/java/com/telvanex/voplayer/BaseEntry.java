/*
 * Pairs a one-byte kind tag with an int value, both set by the constructor.
 */
package com.telvanex.voplayer;

public class BaseEntry
{

    public byte kind;
    public int value;

    public BaseEntry(byte kind_source, int total)
    {
        kind = kind_source;
        value = total;
    }
}
