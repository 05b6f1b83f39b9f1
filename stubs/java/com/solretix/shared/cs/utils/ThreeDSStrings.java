// Stand-in for the 3-D Secure SDK (not served): challenge field values.
package com.solretix.shared.cs.utils;

public final class ThreeDSStrings {
    public static final char[] DEFAULT_CHAR_VALUE = {};
    public static final char[] DEFAULT_CHALLENGE_NO_ENTRY_VALUE = {'N'};
    public static final char[] WHITE_LIST_SELECTED_VALUE = {'Y'};
    public static final char[] WHITE_LIST_NOT_SELECTED_VALUE = {'N'};

    private ThreeDSStrings() {
    }
}
