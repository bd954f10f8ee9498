/*
 * Rebuilds a compact code: the first character is copied, the next six are split around a run of
 * zeros placed by the sixth of them, and any eighth character is appended.
 */
package app.codes;

public final class CodeFormatter extends ServiceLocator {

    public static final int[][] tables = {
            {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
            {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
    };

    // Expands the short code to its full length by inserting zeros, based on the last data digit.
    public static String normalizeCode(final String code) {
        // Needs at least seven characters or getChars throws. Example "01234521": buffer is
        // 1,2,3,4,5,2, selector '2' gives "0"+"12"+"2"+"0000"+"345", then '1' is appended for
        // "012200003451".
        char[] buffer = new char[6];
        code.getChars(1, 7, buffer, 0);

        StringBuilder sb = new StringBuilder(12);
        sb.append(code.charAt(0));
        switch (buffer[5]) {
            case '0':
            case '1':
            case '2':
                sb.append(buffer, 0, 2);
                sb.append(buffer[5]);
                sb.append("0000");
                sb.append(buffer, 2, 3);
                break;

            case '3':
                sb.append(buffer, 0, 3);
                sb.append("00000");
                sb.append(buffer, 3, 2);
                break;

            case '4':
                sb.append(buffer, 0, 4);
                sb.append("00000");
                sb.append(buffer[4]);
                break;

            // Selectors 5 to 9 and any non-digit land here.
            default:
                sb.append(buffer, 0, 5);
                sb.append("0000");
                sb.append(buffer[5]);
                break;
        }
        if (code.length() >= 8) {
            sb.append(code.charAt(7));
        }

        return sb.toString();
    }


}
