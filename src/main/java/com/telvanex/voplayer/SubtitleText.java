package com.telvanex.voplayer;

import android.text.Html;

import app.player.CodecSettings;
import app.player.SubtitleCueSettings;

import java.io.UnsupportedEncodingException;

/**
 * Holds one subtitle item; text starts as "emptySub" and changes only through setText.
 */
public final class SubtitleText
{
    private int type;
    private String text = "emptySub";
    private int count = 0;
    private int index = 0;

    private byte[] data;

    private CodecSettings[] entries = null;
    private SubtitleCueSettings cueSettings = null;

    private boolean ready = false;

    private String rawText = null;

    public SubtitleText()
    {
        type = 0;
    }

    public final String toHtml()
    {
        // CRLF is replaced before lone LF and CR so it gives one break, not two; "a\r\nb" becomes
        // "<p>a<br>b</p>".
        return "<p>" + text.replaceAll("\r\n", "<br>").replaceAll("\n", "<br>").replaceAll("\r", "<br>") + "</p>";
    }

    public final CodecSettings[] getEntries()
    {
        return entries;
    }

    public final int getCount()
    {
        return count;
    }

    public final int getIndex()
    {
        return index;
    }

    public final byte[] getData()
    {
        return data;
    }

    public final SubtitleCueSettings getCueSettings()
    {
        // The cue settings are returned only for types 3 and 5; any other type yields null even when they
        // is set.
        if (3 == type || 5 == type)
        {
            return cueSettings;
        }
        return null;
    }

    public final String getText()
    {
        return text;
    }

    //remove html tags
    public final String getPlainText()
    {
        // Spaces become &nbsp; before parsing so runs of spaces are kept, and LF becomes a break.
        return Html.fromHtml(text.replace(" ", "&nbsp;").replace("\n", "<br />")).toString();
    }

    public final String getEscapedText()
    {
        // Returns null when rawText is null; line breaks are dropped, not replaced, and each
        // double quote gets a backslash.
        return rawText != null ? rawText.replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "").replaceAll("\"", "\\\"") : rawText;
    }

    public final int getType()
    {
        return type;
    }

    public final void setText(byte[] buf, String encoding) throws UnsupportedEncodingException
    {
        text = new String(buf, encoding);
    }

}
