/*
 * Compares dotted version strings by padding every part to a fixed width and comparing the
 * resulting strings, printing each comparison to stdout.
 */
package com.caldetec.wowcher.util;

import java.util.regex.Pattern;

public class ComparableVersion {

    public static int compare(String version1, String version2) {
        int result = normalisedVersion(version1).compareTo(normalisedVersion(version2));
        String op = result < 0 ? "<" : result > 0 ? ">" : "==";
        System.out.printf("'%s' %s '%s'%n", version1, op, version2);

        return result;
    }

    public static String normalisedVersion(String version) {
        return normalisedVersion(version, ".", 4);
    }

    /**
     * Each part is right-aligned to maxWidth with spaces. For example, "1.10" becomes "   1  10",
     * which sorts above "1.9" ("   1   9"). Longer parts are not truncated, and fewer parts sort
     * lower.
     */
    public static String normalisedVersion(String version, String sep, int maxWidth) {
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

}
