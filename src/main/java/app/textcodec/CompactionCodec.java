/*
 * Encodes raw bytes, digit strings and text into small integer values, appended as chars to a
 * StringBuilder the caller supplies. Bytes go six at a time into five base-900 values, and digits
 * go in chunks of up to 44 into base-900 values. Text runs through a four-state subset machine,
 * and its values are paired into base-30 codewords. The UPPER and LOWER tables map an ASCII code
 * to its position in uppers or lowers and drive the subset choices in encodeText.
 */
package app.textcodec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CompactionCodec {
    public static final byte[] uppers =
            new byte[]{};
    public static final byte[] lowers =
            new byte[]{};

    /**
     * Lookups indexed by ASCII code 0 to 127, holding that code's position in uppers or lowers, or
     * -1 when it is absent. A char of 128 or more used as an index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final byte[] UPPER;
    public static final byte[] LOWER;

    static {
        UPPER = new byte[128];
        Arrays.fill(UPPER, (byte) -1);
        for (int i = 0; i < uppers.length; i++) {
            byte b = uppers[i];
            // Only positive byte values are recorded, so a zero or negative entry leaves its slot
            // at -1. A value that appears twice keeps its last position.
            if (b > 0) {
                UPPER[b] = (byte) i;
            }
        }

        LOWER = new byte[128];
        Arrays.fill(LOWER, (byte) -1);
        for (int i = 0; i < lowers.length; i++) {
            byte b = lowers[i];
            if (b > 0) {
                LOWER[b] = (byte) i;
            }
        }
    }

    public static void appendBytes(byte[] bytes,
                                   int count,
                                   int startMode,
                                   StringBuilder text) {
        // Marker choice: one byte with startMode 0 gives 913, a count divisible by six (including
        // zero) gives 924, and any other count gives 901.
        if (count == 1 && startMode == 0) {
            text.append((char) 913);
        } else if (count % 6 == 0) {
            text.append((char) 924);
        } else {
            text.append((char) 901);
        }

        int idx = 0;
        if (count >= 6) {
            char[] chars = new char[5];
            // Each group of six bytes becomes five base-900 values.
            while ((count - idx) >= 6) {
                // Six bytes make a 48-bit value, which is below 900 to the fifth power, so five
                // base-900 digits always hold it. The digits are computed least significant first
                // and then written in reverse.
                long t = 0;
                for (int i = 0; i < 6; i++) {
                    t <<= 8;
                    t += bytes[idx + i] & 0xff;
                }
                for (int i = 0; i < 5; i++) {
                    chars[i] = (char) (t % 900);
                    t /= 900;
                }
                for (int j = 4; j >= 0; j--) {
                    text.append(chars[j]);

                }
                idx += 6;
            }
        }

        // Fewer than six bytes remain here, and each is written as its own value from 0 to 255. A
        // count of 8 therefore yields a marker, five values, then two raw bytes.
        while ((count - idx) > 0) {
            text.append((char) (bytes[idx] & 0xff));
            idx++;
        }
    }

    public static void appendNumeric(String asciiDigits,
                                     int startIndex,
                                     int count,
                                     StringBuilder text) {
        StringBuilder buffer = new StringBuilder(count / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger zero = BigInteger.valueOf(0);
        int i = 0;
        while (i < count) {
            buffer.setLength(0);
            int length = Math.min(44, count - i);
            // The leading 1 keeps leading zeros and ensures a nonzero value: "007" becomes 1007,
            // written as 1 then 107. Any non-digit character makes BigInteger throw
            // NumberFormatException.
            BigInteger bigInteger =
                    new BigInteger(
                            "1" + asciiDigits.substring(startIndex + i, startIndex + i + length));
            do {
                buffer.append((char) bigInteger.mod(num900).intValue());
                bigInteger = bigInteger.divide(num900);
            } while (!bigInteger.equals(zero));
            for (int j = buffer.length() - 1; j >= 0; j--) {
                text.append(buffer.charAt(j));
            }
            i += length;
        }
    }

    public static final Charset CHARSET_8859_1 = StandardCharsets.ISO_8859_1;

    public static int encodeText(CharSequence text,
                                 int startIndex, int count, StringBuilder result, int initialSubset) {
        StringBuilder tmp = new StringBuilder(count);
        int currentSubset = initialSubset;
        int idx = 0;
        // A subset switch re-reads the same character without advancing.
        while (true) {
            int index = startIndex + idx;
            int currentCharAsciiCode = text.charAt(index);
            switch (currentSubset) {
                case 0:
                    if (isUpperAlpha((char) currentCharAsciiCode)) {
                        if (currentCharAsciiCode == ' ') {
                            tmp.append((char) 26);
                        } else {
                            tmp.append((char) (currentCharAsciiCode - 65));
                        }
                    } else if (isLowerAlpha((char) currentCharAsciiCode)) {
                        tmp.append((char) 27);
                        currentSubset = 1;
                        continue;
                    } else if (isMixed((char) currentCharAsciiCode)) {
                        tmp.append((char) 28);
                        currentSubset = 2;
                        continue;
                    } else {
                        // A character outside the letter and mixed sets is shifted in with 29 and
                        // its LOWER position, and the subset does not change.
                        tmp.append((char) 29);
                        tmp.append((char) LOWER[currentCharAsciiCode]);
                    }
                    break;
                case 1:
                    if (isLowerAlpha((char) currentCharAsciiCode)) {
                        if (currentCharAsciiCode == ' ') {
                            tmp.append((char) 26);
                        } else {
                            tmp.append((char) (currentCharAsciiCode - 97));
                        }
                    } else if (isUpperAlpha((char) currentCharAsciiCode)) {
                        // An upper letter inside the lower subset is a one-character shift: 27,
                        // then the letter, and the subset stays 1.
                        tmp.append((char) 27);
                        tmp.append((char) (currentCharAsciiCode - 65));
                    } else if (isMixed((char) currentCharAsciiCode)) {
                        tmp.append((char) 28);
                        currentSubset = 2;
                        continue;
                    } else {
                        tmp.append((char) 29);
                        tmp.append((char) LOWER[currentCharAsciiCode]);
                    }
                    break;
                case 2:
                    if (isMixed((char) currentCharAsciiCode)) {
                        tmp.append((char) UPPER[currentCharAsciiCode]);
                    } else if (isUpperAlpha((char) currentCharAsciiCode)) {
                        tmp.append((char) 28);
                        currentSubset = 0;
                        continue;
                    } else if (isLowerAlpha((char) currentCharAsciiCode)) {
                        tmp.append((char) 27);
                        currentSubset = 1;
                        continue;
                    } else {
                        // A latch to subset 3, emitted as 25, happens only when the next character
                        // is also in LOWER. A lone character uses the 29 shift instead.
                        if ((index + 1) < count) {
                            char nextChar = text.charAt(index + 1);
                            if (LOWER[nextChar] != -1) {
                                currentSubset = 3;
                                tmp.append((char) 25);
                                continue;
                            }
                        }
                        tmp.append((char) 29);
                        tmp.append((char) LOWER[currentCharAsciiCode]);
                    }
                    break;
                default:
                    if (LOWER[currentCharAsciiCode] != -1) {
                        tmp.append((char) LOWER[currentCharAsciiCode]);
                    } else {
                        // Leaving subset 3 always goes back to subset 0, which then re-reads the
                        // same character.
                        tmp.append((char) 29);
                        currentSubset = 0;
                        continue;
                    }
            }
            if (++idx >= count) {
                break;
            }
        }

        // Pairs of values are packed into base-30 codewords.
        int length = tmp.length();
        char curr;
        char prev = 0;
        // Example: the values 7, 4, 11 give 7*30+4 = 214. The odd 11 is then padded with 29,
        // giving 11*30+29 = 359.
        for (int i = 0; i < length; i++) {
            if (!((i % 2) != 0)) {
                curr = tmp.charAt(i);
            } else {
                curr = (char) ((prev * 30) + tmp.charAt(i));
                result.append(curr);
            }
            prev = curr;
        }
        if ((length % 2) != 0) {
            result.append((char) ((prev * 30) + 29));
        }

        // Returns the subset active after the last character, which a caller can pass as
        // initialSubset to a later call.
        return currentSubset;
    }

    public static boolean isLowerAlpha(char c) {
        return (c == ' ' || (c >= 97 && c <= 122));
    }

    public static boolean isUpperAlpha(char c) {
        return (c == ' ' || (c >= 65 && c <= 90));
    }

    public static boolean isDigit(char c) {
        return c >= 48 && c <= 57;
    }

    public static boolean isMixed(char c) {
        return UPPER[c] != -1;
    }
}
