package unnamed;

import java.io.Closeable;

/** HTTP helpers: the user agent, quiet closing, and scanning header strings. */
public class HttpUtil {
    public static final String USER_AGENT = "unnamed/1.0";

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
            // closing is best effort
        }
    }

    // The index of the first delimiter in [start, end), or end when there is none.
    public static int delimiterOffset(String s, char delimiter, int start, int end) {
        for (int i = start; i < end; i++) {
            if (s.charAt(i) == delimiter) {
                return i;
            }
        }
        return end;
    }

    // Bit 4 of mask means end was left out and defaults to the string's length.
    public static int delimiterOffsetFrom(String s, char delimiter, int start, int end, int mask) {
        return delimiterOffset(s, delimiter, start, (mask & 4) != 0 ? s.length() : end);
    }

    public static int skipLeadingSpaces(int start, int end, String s) {
        while (start < end && isSpace(s.charAt(start))) {
            start++;
        }
        return start;
    }

    public static int skipTrailingSpaces(int start, int end, String s) {
        while (end > start && isSpace(s.charAt(end - 1))) {
            end--;
        }
        return end;
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }
}
