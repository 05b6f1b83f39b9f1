/*
 * Holds two strings, value and label, as a serializable object. Its two accessors return them and
 * also update the static fields counter and flags, which every instance shares. Each call also
 * reduces its result modulo 128.
 */
package com.solretix.a;

import java.io.Serializable;

public final class setHorizontalGravity implements Serializable {
    private static int counter = 1;
    private static int flags;
    private String value;
    private String label;

    /**
     * Stores both arguments as they are, with no null checks.
     */
    public setHorizontalGravity(String str, String str2) {
        this.value = str;
        this.label = str2;
    }

    /**
     * Works out a number from the shared flags, stores it modulo 128 in counter, and returns value
     * only when that number is odd.
     */
    public final String configure() {
        int i = flags;
        int i2 = i ^ 19;
        int i3 = (i & 19 | i2) << 1;
        int i4 = -i2;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        counter = i5 % 128;
        if (i5 % 2 != 0) {
            String str = this.value;
            int i6 = (i & 28) + (i | 28);
            int i7 = ~i6 + ((i6 & (~0)) << 1);
            counter = i7 % 128;
            int i8 = i7 % 2;
            return str;
        }
        try {
            ((setHorizontalGravity) null).superHashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Sets flags to (counter + 25) % 128, so a counter of 1 gives 26, then returns label and
     * updates counter from the new flags.
     */
    public final String getInstance() {
        int i = counter;
        int i2 = i + 26 - 1;
        int i3 = i2 % 128;
        flags = i3;
        int i4 = i2 % 2;
        String str = this.label;
        int i5 = (i3 | 88) + (i3 & 88);
        counter = ((i5 & (~0)) + (i5 | (~0))) % 128;
        int i6 = i5 % 2;
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
