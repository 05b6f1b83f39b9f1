/*
 * Provides static string checks and conversions: non-empty and length tests, a length limit with
 * twenty percent slack, the 36-character UUID length, case-insensitive list membership, hex colour
 * matching, Base64 decoding, URL encoding and HTML tag detection. Each method reads and rewrites
 * the two shared static counters, so the result of some methods depends on the counter values left
 * by earlier calls. containsIgnoreCase calls hasLength with a length of 1 before comparing, and
 * containsHtmlTag passes its input through decodeToString before matching. The counters are
 * unsynchronised, so concurrent callers interleave their updates.
 */
package com.solretix.a;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EncodedParameterSpec implements AlgorithmParameterSpec {

    // Rolling counters; their parity decides between the normal and the faulting paths below.
    private static int primaryState = 1;
    /**
     * Both counters stay within 0 to 127, because they start at 1 and 0 and every update takes the
     * remainder by 128 of a non-negative sum.
     */
    private static int secondaryState = 0;

    public byte[] payload;
    public boolean enabled;

    /**
     * Returns true only when str is non-empty and its length equals requiredLength exactly, so an
     * empty string is false even when requiredLength is 0; a null str throws at equals, and the
     * counter writes do not affect the result.
     */
    public static boolean isLengthMatch(String str, int requiredLength) {
        int s0 = primaryState;
        secondaryState = (s0 + 39) % 128;
        if (!str.equals("")) {
            int s3 = primaryState;
            secondaryState = (s3 + 87) % 128;
            if (str.length() == requiredLength) {
                int t1 = primaryState;
                secondaryState = (t1 + 51) % 128;
                secondaryState = (t1 + 105) % 128;
                return true;
            }
        }
        int r1 = primaryState;
        secondaryState = (r1 + 33) % 128;
        return false;
    }

    /**
     * Any non-empty string returns true; for an empty string the result depends on the parity of
     * primaryState + 19, for example primaryState 1 gives 20, which is even, so false.
     */
    public static boolean isNonEmpty(String str) {
        int s0 = primaryState;
        secondaryState = (s0 + 93) % 128;
        if (!str.equals("")) {
            int s3 = secondaryState;
            primaryState = (s3 + 119) % 128;
            primaryState = (s3 + 51) % 128;
            return true;
        }
        int s3 = primaryState;
        int a = s3 + 19;
        secondaryState = a % 128;
        if (a % 2 == 0) {
            return false;
        }
        Object self = null;
        self.hashCode();
        throw null;
    }

    /**
     * An empty string always counts as within the limit, and any other string may run up to twenty
     * percent over it.
     */
    public static boolean isWithinLimit(String str, int limit) {
        int s0 = primaryState;
        secondaryState = (s0 + 105) % 128;
        if (str.equals("")) {
            int s3m = secondaryState;
            primaryState = (s3m + 83) % 128;
            return true;
        }
        int s3b = secondaryState;
        primaryState = (s3b + 43) % 128;
        // The bound is computed in double, so with limit 10 a length of 12 passes and 13 fails,
        // and a negative limit rejects every non-empty string.
        if (str.length() <= limit * 1.2) {
            int t6 = primaryState;
            secondaryState = (t6 + 101) % 128;
            secondaryState = (t6 + 73) % 128;
            return true;
        }
        int t9 = secondaryState;
        primaryState = (t9 + 117) % 128;
        return false;
    }

    /**
     * The reachable paths give the same answers as isWithinLimit: an empty string returns true,
     * and any other string is compared against limit * 1.2.
     */
    public static boolean checkLengthLimit(String str, int limit) {
        int s0 = primaryState;
        secondaryState = (s0 + 53) % 128;
        if (!str.equals("")) {
            if (!str.equals("")) {
                int s0c = primaryState;
                secondaryState = (s0c + 35) % 128;
                // With limit 5 the bound is 6.0, so a 6-character string passes and a 7-character
                // string fails.
                if (str.length() <= limit * 1.2) {
                    int d1 = secondaryState;
                    primaryState = (d1 + 59) % 128;
                    return true;
                }
                int f1 = primaryState;
                secondaryState = (f1 + 69) % 128;
                return false;
            }
            int s0b = primaryState;
            int b = s0b + 79;
            secondaryState = b % 128;
            if (b % 2 == 0) {
                return false;
            }
            int fault = 65 / 0;
            return false;
        }
        int s0d = secondaryState;
        primaryState = (s0d + 49) % 128;
        primaryState = (s0d + 83) % 128;
        return true;
    }

    /**
     * The result follows counter parity rather than the content of str, so callers cannot read it
     * as an emptiness test.
     */
    public static boolean isEmptyInput(String str) {
        int s0 = secondaryState;
        primaryState = (s0 + 51) % 128;
        if (!str.equals("")) {
            if (str.equals("")) {
                int s0b = primaryState;
                int t = s0b + 31;
                secondaryState = t % 128;
                if (t % 2 == 0) {
                    return false;
                }
                Object self = null;
                self.hashCode();
                throw null;
            }
            // For non-empty input, true comes back when (secondaryState + 121) % 128 + 107 is
            // even, for example secondaryState 0 gives 121 + 107 = 228.
            int s0c = secondaryState;
            int t2 = (s0c + 121) % 128;
            primaryState = t2;
            int t3 = t2 + 107;
            secondaryState = t3 % 128;
            if (t3 % 2 == 0) {
                return true;
            }
            int fault = 21 / 0;
            return true;
        }
        int s0d = secondaryState;
        int t4 = s0d + 33;
        primaryState = t4 % 128;
        // For empty input the answer is whether secondaryState + 33 is even: secondaryState 1
        // gives 34 and true, while 0 gives 33 and false.
        boolean empty = t4 % 2 == 0;
        secondaryState = (t4 % 128 + 123) % 128;
        return empty;
    }

    /**
     * Compares str against each entry ignoring case, but only after hasLength accepts str for
     * length 1, so longer strings never reach the loop.
     */
    public static boolean containsIgnoreCase(String str, String[] substrings) {
        int s0 = primaryState;
        secondaryState = (s0 + 79) % 128;
        if (hasLength(str, 1)) {
            int s0b = primaryState;
            secondaryState = (s0b + 95) % 128;
            int count = substrings.length;
            primaryState = (secondaryState + 21) % 128;
            int idx = 0;
            boolean matched = false;
            while (idx < count) {
                int s0c = secondaryState;
                int u = (s0c + 71) % 128;
                primaryState = u;
                String sub = substrings[idx];
                // Once a match is found, later entries are skipped but the loop still runs to the
                // end; an empty array yields false, and a null entry simply does not match.
                if (!matched) {
                    secondaryState = (u + 51) % 128;
                    matched = str.equalsIgnoreCase(sub);
                    int s0d = primaryState;
                    secondaryState = (s0d + 25) % 128;
                }
                idx++;
                int s0e = primaryState;
                secondaryState = (s0e + 35) % 128;
            }
            int s0f = secondaryState;
            int end = s0f + 47;
            primaryState = end % 128;
            if (end % 2 != 0) {
                return matched;
            }
            Object self = null;
            self.hashCode();
            throw null;
        }
        int s0g = secondaryState;
        int nc = s0g + 59;
        primaryState = nc % 128;
        if (nc % 2 != 0) {
            return false;
        }
        int fault = 19 / 0;
        return false;
    }

    /**
     * When primaryState + 91 is even, for example primaryState 1 gives 92, an empty string returns
     * true if secondaryState + 9 is odd, and a non-empty string returns true only when its length
     * equals length.
     */
    public static boolean hasLength(String str, int length) {
        int s0 = primaryState;
        int p1 = s0 + 91;
        secondaryState = p1 % 128;
        if (p1 % 2 == 0) {
            if (str.equals("")) {
                int s0b = secondaryState;
                int e = s0b + 9;
                primaryState = e % 128;
                if (e % 2 != 0) {
                    return true;
                }
                throw null;
            }
            if (str.length() == length) {
                int s0c = primaryState;
                secondaryState = (s0c + 77) % 128;
                int g = s0c + 121;
                secondaryState = g % 128;
                if (g % 2 == 0) {
                    return true;
                }
                throw null;
            }
            int s0d = primaryState;
            int h = s0d + 103;
            secondaryState = h % 128;
            if (h % 2 == 0) {
                return false;
            }
            Object self = null;
            self.hashCode();
            throw null;
        }
        str.equals("");
        throw null;
    }

    /**
     * Any length other than 36 leads to false; for a 36-character string the result is whether
     * primaryState + 57 is even, so primaryState 1 gives 58 and true, while 0 gives 57 and false.
     */
    public static boolean isUuidLength(String str) {
        int v1 = primaryState;
        secondaryState = (v1 + 67) % 128;
        if (str.length() != 36) {
            int v2 = secondaryState;
            int v4 = v2 + 89;
            primaryState = v4 % 128;
            if (v4 % 2 != 0) {
                return false;
            }
            throw null;
        }
        int c = primaryState;
        int c1 = c + 57;
        secondaryState = c1 % 128;
        return c1 % 2 == 0;
    }

    /**
     * Uses the standard Base64 alphabet and reads the bytes as UTF-8, so invalid Base64 makes
     * Base64.decode throw IllegalArgumentException, while malformed UTF-8 bytes are replaced
     * rather than rejected.
     */
    public static String decodeBase64(String encoded) throws UnsupportedOperationException, IllegalArgumentException {
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        String result = new String(decodedBytes, StandardCharsets.UTF_8);
        int s = secondaryState;
        int sum = s + 35;
        primaryState = sum % 128;
        if (sum % 2 != 0) {
            return result;
        }
        Object self = null;
        self.hashCode();
        throw null;
    }

    /**
     * Accepts a '#' followed by exactly three or six hex digits in either case, such as #1aF or
     * #00FF00; #1234 or a colour without '#' fails.
     */
    public static boolean isHexColor(String str) {
        int hbase = primaryState;
        int hsum = hbase + 11;
        secondaryState = hsum % 128;
        boolean matched;
        if (hsum % 2 == 0) {
            Matcher matcher = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str);
            matched = matcher.matches();
        } else {
            Matcher matcher = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str);
            matched = matcher.matches();
            int fault = 46 / 0;
        }
        // The match result is returned only when secondaryState + 83 is odd.
        int within = secondaryState + 83;
        primaryState = within % 128;
        if (within % 2 != 0) {
            return matched;
        }
        throw null;
    }

    /**
     * Form-encodes raw as UTF-8, so spaces become '+' and reserved characters become percent
     * escapes, for example 'a b&c' becomes 'a+b%26c'; UTF-8 is always available on Java, so the
     * declared exception is not expected.
     */
    public static String urlEncode(String raw) throws UnsupportedEncodingException {
        int encodeCheck = primaryState + 87;
        secondaryState = encodeCheck % 128;
        String encoded;
        if (encodeCheck % 2 == 0) {
            encoded = URLEncoder.encode(raw, StandardCharsets.UTF_8.toString());
        } else {
            encoded = URLEncoder.encode(raw, StandardCharsets.UTF_8.toString());
            int fault = 89 / 0;
        }
        return encoded;
    }

    /**
     * Decodes URL-safe Base64 first, then searches the text for '<' followed by a lowercase letter
     * or '/', and a later '>' anywhere after it, even across newlines.
     */
    public static boolean containsHtmlTag(String encodedInput) {
        int htmlEnter = primaryState;
        int htmlSum = htmlEnter + 97;
        secondaryState = htmlSum % 128;
        if (htmlSum % 2 == 0) {
            String decoded = decodeToString(encodedInput);
            // 'a <b> c' matches, while '<B>' and '< b>' do not, because only a lowercase letter or
            // slash may follow the '<'.
            Pattern htmlTagPattern = Pattern.compile("<[a-z/][\\s\\S]*>");
            Matcher htmlMatcher = htmlTagPattern.matcher(decoded);
            boolean found = htmlMatcher.find();
            int htmlCheck = primaryState;
            int htmlNext = htmlCheck + 91;
            secondaryState = htmlNext % 128;
            // The search result is returned only when primaryState + 91 is even.
            if (htmlNext % 2 == 0) {
                return found;
            }
            Object o = null;
            o.hashCode();
            throw null;
        }
        String decoded = decodeToString(encodedInput);
        Pattern.compile("<[a-z/][\\s\\S]*>").matcher(decoded).find();
        Object o = null;
        o.hashCode();
        throw null;
    }

    /**
     * Decodes with the URL-safe alphabet, which uses '-' and '_' in place of '+' and '/', and
     * turns the bytes into a UTF-8 string.
     */
    private static String decodeToString(String encoded) {
        int decOff = primaryState;
        secondaryState = (decOff + 43) % 128;
        byte[] bytes = Base64.decode(encoded, Base64.URL_SAFE);
        String result = null;
        decode:
        {
            if (bytes == null) {
                int byteOff = secondaryState;
                primaryState = (byteOff + 91) % 128;
                if (bytes.length == 0) {
                    break decode;
                }
            }
            result = new String(bytes, StandardCharsets.UTF_8);
            int resOff = secondaryState;
            primaryState = (resOff + 83) % 128;
        }
        int skipOff = primaryState;
        secondaryState = (skipOff + 75) % 128;
        return result;
    }
}
