/*
 * Adds one extra char, kept in symbol, to the base kind-and-value pair.
 */
package com.telvanex.voplayer;

public final class CharEntry extends BaseEntry
{
    public char symbol;

    public CharEntry(byte type, int duration, char t)
    {
        super(type, duration);
        symbol = t;
    }
}
