/*
 * Byte-level helpers over a chain of StringRes segments, each of which carries data, pos, limit
 * and next. rangeEquals compares an array against bytes that may span several segments.
 * readUtf8Line reads one line through a ChannelListPresenter and consumes its terminator. select
 * walks an int-encoded trie, held in AppSession.trie, against the presenter's segments starting at
 * head; following next back to head means the buffered bytes are used up, so the segments are
 * walked as a ring. It returns the deepest option value reached.
 */
package app.io.buffer;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import stream.AppSession;
import stream.ChannelListPresenter;
import stream.StringRes;

public final class BufferUtilKt {
    /**
     * Lowercase hexadecimal digit characters as UTF-8 bytes, set once in the static block below.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] through bytes[byteCount - 1] with the segment data starting at pos, and
     * returns false at the first mismatch. Whenever the read position reaches the current limit it
     * moves to segment.next, so the chain must hold at least byteCount - 1 bytes from pos.
     */
    public static final boolean rangeEquals(StringRes segment, int pos, byte[] bytes, int byteCount) {
        int limit = segment.limit;

        byte[] data = segment.data;
        int byteIndex = 1;
        int pos2 = pos;

        while (byteIndex < byteCount) {
            // On leaving a segment, reading resumes at the next segment's own pos rather than at
            // index 0.
            if (pos2 == limit) {
                segment = segment.next;
                data = segment.data;
                pos2 = segment.pos;
                limit = segment.limit;
            }
            if (data[pos2] != bytes[byteIndex]) {
                return false;
            }
            byteIndex++;
            pos2++;
        }
        return true;
    }

    // Reads up to the newline index, dropping a preceding '\r' if there is one.
    public static final String readUtf8Line(ChannelListPresenter channelListPresenter, long newline) throws EOFException {
        // The newline > 0 test keeps getByte from reading index -1. When the byte before the
        // newline is 13 ('\r'), the line ends one byte earlier and skip(2) consumes both the '\r'
        // and the '\n'; e.g. "ab\r\n" with newline 3 reads "ab".
        if (newline > 0 && channelListPresenter.getByte(newline - 1) == (byte) 13) {
            String line = channelListPresenter.readUtf8(newline - 1);
            channelListPresenter.skip(2L);
            return line;
        }
        // For a plain '\n' ending, newline bytes are read and skip(1) drops the newline itself;
        // e.g. "ab\n" with newline 2 yields "ab".
        String line = channelListPresenter.readUtf8(newline);
        channelListPresenter.skip(1L);
        return line;
    }

    /**
     * Returns the option value found, -1 when nothing matched, or -2 when truncated is true and
     * the bytes ran out before the trie walk finished.
     */
    public static final int select(ChannelListPresenter channelListPresenter, AppSession appSession, boolean truncated) {
        int valueAt;
        StringRes y = channelListPresenter.head;
        // An empty buffer matches nothing: it returns -2 when truncated and -1 otherwise.
        if (y == null) {
            return !truncated ? -1 : -2;
        }

        byte[] data = y.data;
        int pos = y.pos;
        int limit = y.limit;

        // Each node starts with trieChar and then trieValue, which is -1 when no option ends at
        // that node. A non-negative trieChar marks a select node, followed by trieChar candidate
        // bytes and then trieChar next-pointers. A negative trieChar marks a scan node, followed
        // by -trieChar bytes and one next-pointer. A next-pointer >= 0 is a final option value; a
        // negative one is the negated offset of the next node.
        int[] trieOptions = appSession.trie;
        StringRes current = y;
        int triePos = 0;
        int result = -1;

        outer:
        while (true) {

            int triePosition = triePos + 1;
            int trieChar = trieOptions[triePos];
            int trieQuery = triePosition + 1;
            int trieValue = trieOptions[triePosition];
            // Remembers the deepest option ending at or before this node, so a later mismatch
            // still returns the longest match.
            if (trieValue != -1) {
                result = trieValue;
            }
            // This check comes after trieValue is recorded, so an option that ends exactly at the
            // last buffered byte is still reported.
            if (current == null) {
                break;
            }
            if (trieChar >= 0) {
                // Select node: the current byte is matched against trieChar candidate bytes.
                int currentPos = pos + 1;
                int currentByte = data[pos] & 0xFF;
                // Example: trieChar 2 at triePos 0 puts the candidates at trie[2] and trie[3] and
                // makes min 4. A byte matching trie[3] takes its pointer from trie[5].
                int min = trieQuery + trieChar;
                while (true) {
                    if (trieQuery == min) {
                        return result;
                    }
                    if (currentByte == trieOptions[trieQuery]) {
                        valueAt = trieOptions[trieQuery + trieChar];
                        if (currentPos == limit) {
                            StringRes segment = current.next;
                            int nextPos = segment.pos;
                            byte[] nextData = segment.data;
                            int nextLimit = segment.limit;
                            // Coming back to head means every byte was consumed. current becomes
                            // null, so the top of the outer loop records the next node's trieValue
                            // and then stops.
                            if (segment == y) {
                                segment = null;
                            }
                            current = segment;
                            data = nextData;
                            pos = nextPos;
                            limit = nextLimit;
                            break;
                        } else {
                            pos = currentPos;
                            break;
                        }
                    } else {
                        trieQuery++;
                    }
                }
            } else {
                // Scan node: the next -trieChar bytes must all match in order.
                int scanEnd = (trieChar * -1) + trieQuery;
                while (true) {
                    int currentPos2 = pos + 1;
                    int currentByte2 = data[pos] & 0xFF;
                    int triePos2 = trieQuery + 1;

                    if (currentByte2 != trieOptions[trieQuery]) {
                        return result;
                    }
                    // scanComplete is computed before the segment hop. Reaching head in the middle
                    // of a scan must stop the walk, while reaching it on the scan's final byte
                    // only nulls current.
                    boolean scanComplete = triePos2 == scanEnd;
                    if (currentPos2 == limit) {
                        current = current.next;
                        currentPos2 = current.pos;
                        data = current.data;
                        limit = current.limit;
                        if (current == y) {
                            // Running out of bytes before the scan ends jumps to the return after
                            // the outer loop: -2 when truncated, otherwise the last recorded
                            // result.
                            if (!scanComplete) {
                                break outer;
                            }
                            current = null;
                        }
                    }
                    pos = currentPos2;
                    if (scanComplete) {
                        valueAt = trieOptions[triePos2];
                        break;
                    }
                    trieQuery = triePos2;
                }
            }

            // A non-negative pointer ends the walk with that option value; a negative pointer is
            // negated to give the next node's offset.
            if (valueAt >= 0) {
                return valueAt;
            }
            triePos = -valueAt;
        }
        if (truncated) {
            return -2;
        }
        return result;
    }
}
