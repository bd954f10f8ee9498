/*
 * Builds a LimitTable of bitrate limits from SAX events over an XML document. endElement parses
 * the text collected since the previous end tag into scratch fields and lists. Closing a
 * limits_per_score block copies score and bitrate pairs into scoreLimits. Closing a limit_per_ids
 * block writes the block's bitrate, sw_bitrate and hw_bitrate under each id, or under each id and
 * level. Bad numbers set parseError instead of throwing, so the caller must check it along with
 * table after parsing.
 */
package com.telvanex.voplayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class LimitsParser
{

    /**
     * Keeps its parse state in public fields, so one handler instance serves one parse at a time;
     * startDocument replaces the table and clears parseError but not the lists.
     */
    public final class LimitsHandler extends DefaultHandler
    {
        /**
         * SAX may split one text node over several characters calls, so text is appended here and
         * read as a whole when the element ends.
         */
        public StringBuffer textBuffer;
        public LimitTable table;

        public int bitrate = 0;
        public int swBitrate = 0;
        public int hwBitrate = 0;
        public int score = 0;
        /**
         * True while inside a limits_per_score or limit_per_ids block; an hw_bitrate outside such
         * a block also sets the table-wide hwBitrate.
         */
        public boolean scoped = false;

        /**
         * Raw lists: limits and scores are parallel lists of Integer filled together, while ids
         * and levels hold trimmed String values.
         */
        public ArrayList limits = new ArrayList();
        public ArrayList scores = new ArrayList();
        public ArrayList ids = new ArrayList();
        public ArrayList levels = new ArrayList();

        public boolean parseError = false;

        @Override
        public final void startDocument() throws SAXException
        {
            parseError = false;
            textBuffer = new StringBuffer();
            table = new LimitTable();
        }

        @Override
        public final void endDocument() throws SAXException
        {
        }

        @Override
        public final void characters(char[] ch, int start, int length)
        {
            String str = new String(ch, start, length);
            textBuffer.append(str);
        }

        @Override
        public final void startElement(String namespace, String localName, String qName, Attributes attr) throws SAXException
        {

            if (localName.equals("limit"))
            {
                // -1 means not given, and a value only counts once it is zero or more, so a
                // negative number in the XML is treated as absent too.
                bitrate = -1;
                swBitrate = -1;
                hwBitrate = -1;
                score = -1;
            }
            else if (localName.equals("limits_per_score") || localName.equals("limit_per_ids"))
            {
                bitrate = -1;
                swBitrate = -1;
                hwBitrate = -1;
                score = -1;
                // Clearing at block start keeps ids, levels and pairs from an earlier block out of
                // this one.
                limits.clear();
                scores.clear();
                ids.clear();
                levels.clear();
                scoped = true;
            }
            else if (localName.equals("android_versions"))
            {
                levels.clear();
            }
            else if (localName.equals("apply_to_ids"))
            {
                ids.clear();
            }
        }

        @Override
        public final void endElement(String namespace, String localName, String qName) throws SAXException
        {
            if (localName.equals("limit"))
            {
                // A limit missing its score or its bitrate is skipped; for score 3 and bitrate
                // 800000, both lists gain one entry at the same index.
                if (bitrate >= 0 && score >= 0)
                {
                    scores.add(Integer.valueOf(score));
                    limits.add(Integer.valueOf(bitrate));
                }
            }
            else if (localName.equals("limits_per_score"))
            {
                scoped = false;
                int num_limits = limits.size();
                if (num_limits == scores.size())
                {
                    for (int i = 0; i < num_limits; ++i)
                    {
                        // Pairs are matched by index, and a repeated score overwrites the earlier
                        // one, so the last limit for a score wins.
                        table.scoreLimits.put(((Integer) scores.get(i)).intValue(), ((Integer) limits.get(i)).intValue());
                    }
                }
                else
                {
                    parseError = true;
                }
            }
            else if (localName.equals("limit_per_ids"))
            {
                scoped = false;
                // Each id is combined with each level: ids A and B with levels 28 and 29 and a
                // bitrate of 500 give keys A;28, A;29, B;28 and B;29. With no levels the key is
                // the id alone. The add methods keep the first value for a key, so an earlier
                // block wins over a later one.
                for (int i = 0; i < ids.size(); ++i)
                {
                    String id = (String) ids.get(i);
                    if (levels.size() > 0)
                    {
                        for (int j = 0; j < levels.size(); ++j)
                        {
                            String level = (String) levels.get(j);
                            if (bitrate >= 0)
                            {
                                table.addBitrateLimit(id, level, bitrate);
                            }
                            if (swBitrate >= 0)
                            {
                                table.addSwLimit(id, level, swBitrate);
                            }
                            if (hwBitrate >= 0)
                            {
                                table.addHwLimit(id, level, hwBitrate);
                            }
                        }
                    }
                    else
                    {
                        if (bitrate >= 0)
                        {
                            table.addBitrateLimit(id, null, bitrate);
                        }
                        if (swBitrate >= 0)
                        {
                            table.addSwLimit(id, null, swBitrate);
                        }
                        if (hwBitrate >= 0)
                        {
                            table.addHwLimit(id, null, hwBitrate);
                        }
                    }
                }
            }
            else if (localName.equals("score"))
            {
                String str = textBuffer.toString().trim();
                try
                {
                    score = Integer.parseInt(str);
                }
                catch (NumberFormatException e)
                {
                    // On bad text, score keeps its previous value, which inside a limit is -1, so
                    // that limit is then dropped.
                    parseError = true;
                }
            }
            else if (localName.equals("fallback_bitrate"))
            {
                String str = textBuffer.toString().trim();
                try
                {
                    // Written straight to the table wherever the element appears, with no scope
                    // check.
                    table.fallbackBitrate = Integer.parseInt(str);
                }
                catch (NumberFormatException e)
                {
                    parseError = true;
                }
            }
            else if (localName.equals("bitrate"))
            {
                String str = textBuffer.toString().trim();
                try
                {
                    bitrate = Integer.parseInt(str);
                }
                catch (NumberFormatException e)
                {
                    parseError = true;
                }
            }
            else if (localName.equals("sw_bitrate"))
            {
                String str = textBuffer.toString().trim();
                try
                {
                    swBitrate = Integer.parseInt(str);
                }
                catch (NumberFormatException e)
                {
                    parseError = true;
                }
            }
            else if (localName.equals("hw_bitrate"))
            {
                String str = textBuffer.toString().trim();
                try
                {
                    hwBitrate = Integer.parseInt(str);
                    if (!scoped)
                    {
                        table.hwBitrate = Integer.parseInt(str);
                    }
                }
                catch (NumberFormatException e)
                {
                    parseError = true;
                }
            }
            else if (localName.equals("id"))
            {
                // Duplicate ids or levels stay in the list; the add methods reject the repeated
                // keys they produce.
                ids.add(textBuffer.toString().trim());
            }
            else if (localName.equals("level"))
            {
                levels.add(textBuffer.toString().trim());
            }
            // Reset after every end tag, recognized or not, so the next element's text starts
            // empty.
            textBuffer = new StringBuffer();
        }

    }

    /**
     * Holds four maps, keyed by score (Integer) or by an id or id;level string, each mapping to an
     * Integer bitrate.
     */
    public final class LimitTable
    {
        public HashMap scoreLimits = null;
        public HashMap bitrateLimits = null;
        public HashMap swLimits = null;
        public HashMap hwLimits = null;

        /**
         * -1 marks a value the document did not set.
         */
        public int hwBitrate = -1;
        public int fallbackBitrate = -1;

        public LimitTable()
        {
            scoreLimits = new HashMap();
            bitrateLimits = new HashMap();
            swLimits = new HashMap();
            hwLimits = new HashMap();
        }

        public final boolean addHwLimit(String id, String level, int bitrate)
        {
            // The key is id;level when both are given, the id alone when level is null, and null,
            // which is rejected, when id is null; addHwLimit("A", "30", 900) stores 900 under
            // A;30.
            String key_source = ((id != null ? 1 : 0) & (level != null ? 1 : 0)) != 0 ? ";" : null;
            String key = key_source != null ? new String(id + key_source + level) : (id != null ? new String(id) : null);
            if (key == null)
            {
                return false;
            }

            // An existing key is never overwritten; false tells the caller the earlier value
            // stayed.
            if (hwLimits.containsKey(key))
            {
                return false;
            }

            hwLimits.put(key, Integer.valueOf(bitrate));
            return true;
        }

        public final boolean addBitrateLimit(String id, String level, int bitrate)
        {
            // Uses the same key rules and first-value-wins behavior as addHwLimit, applied to
            // bitrateLimits.
            String key_source = ((id != null ? 1 : 0) & (level != null ? 1 : 0)) != 0 ? ";" : null;
            String key = key_source != null ? new String(id + key_source + level) : (id != null ? new String(id) : null);
            if (key == null)
            {
                return false;
            }

            if (bitrateLimits.containsKey(key))
            {
                return false;
            }

            bitrateLimits.put(key, Integer.valueOf(bitrate));
            return true;
        }

        public final boolean addSwLimit(String id, String level, int bitrate)
        {
            // Same as addHwLimit, applied to swLimits.
            String key_source = ((id != null ? 1 : 0) & (level != null ? 1 : 0)) != 0 ? ";" : null;
            String key = key_source != null ? new String(id + key_source + level) : (id != null ? new String(id) : null);
            if (key == null)
            {
                return false;
            }

            if (swLimits.containsKey(key))
            {
                return false;
            }

            swLimits.put(key, Integer.valueOf(bitrate));
            return true;
        }
    }
}
