/*
 * Keeps one process-wide CryptoHolder, which carries a SecretKey, a settings object and two char
 * arrays. getSharedInstance creates it lazily and reset discards it. Callers first fetch the
 * instance, then read or replace configChars and validatedChars through the accessors; secretKey,
 * settings and instanceCount are package-visible fields that are assigned directly. Most methods
 * also rewrite the static counters lastValue and sequence.
 */
package com.solretix.a;

import javax.crypto.SecretKey;

// Holds the shared secret key and character buffers. The counter arithmetic on
// lastValue and sequence, and the deliberate faults on some parities, are
// control-flow obfuscation.
final class CryptoHolder {
    /**
     * lastValue and sequence are static, so every call on any reference reads and overwrites the
     * same pair; each new value is taken as a remainder of 128.
     */
    private static int lastValue = 0;
    /**
     * Null until the first getSharedInstance call and again after reset.
     */
    private static CryptoHolder instance;
    private static int sequence = 1;
    /**
     * Both char arrays are stored by reference without copying, so later edits to the caller's
     * array show through the getters.
     */
    private char[] configChars;
    SecretKey secretKey;
    setMapTrackballToArrowKeys settings;
    int instanceCount = 0;
    private char[] validatedChars;

    private CryptoHolder() {
    }

    /**
     * Synchronized on the class so that two threads cannot both find instance null and each build
     * an object.
     */
    public static synchronized CryptoHolder getSharedInstance() {
        int i = sequence;
        int i2 = i & 117;
        // The expression equals sequence + 117; with the starting sequence of 1 it gives 118,
        // which is even, so the first branch checks instance for null.
        int i3 = ((i | 117) & ~i2) + (i2 << 1);
        lastValue = i3 % 128;
        boolean create;
        if (i3 % 2 == 0) {
            create = instance == null;
        } else {
            CryptoHolder current = instance;
            int unused = 12 / 0;
            create = current == null;
        }
        if (create) {
            // The private constructor leaves every field at its default, so secretKey and settings
            // stay null until assigned.
            instance = new CryptoHolder();
            int i4 = lastValue;
            int i5 = i4 & 27;
            int i6 = ((i4 ^ 27 | i5) << 1) - ~-((i4 | 27) & ~i5) - 1;
            sequence = i6 % 128;
            int i7 = i6 % 2;
        }
        CryptoHolder cryptoHolder = instance;
        int i8 = lastValue;
        int i9 = i8 & 37;
        int i10 = -(-(i8 | 37));
        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
        sequence = i11 % 128;
        int i12 = i11 % 2;
        return cryptoHolder;
    }

    public final setMapTrackballToArrowKeys getSettings() {
        setMapTrackballToArrowKeys kVar;
        int i = lastValue;
        int i2 = i & 29;
        int i3 = -(-(i ^ 29 | i2));
        int i4 = (i2 & i3) + (i2 | i3);
        sequence = i4 % 128;
        int i5 = i4 % 2;
        kVar = this.settings;
        int i6 = i & 7;
        int i7 = i6 - ~(i ^ 7 | i6) - 1;
        sequence = i7 % 128;
        int i8 = i7 % 2;
        return kVar;
    }

    public static void reset() {
        int i = sequence;
        int i2 = (i & 23) + (i | 23);
        int i3 = i2 % 128;
        lastValue = i3;
        int i4 = i2 % 2;
        // Later getSharedInstance calls build a fresh holder, but callers still holding the old
        // reference keep using it and its key.
        instance = null;
        int i5 = ((i3 | 29) << 1) - (i3 ^ 29);
        sequence = i5 % 128;
        int i6 = i5 % 2;
    }

    public final char[] getConfigChars() {
        char[] cArr;
        int i = lastValue;
        int i2 = (i & 111) + (i | 111);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        cArr = this.configChars;
        int i4 = i + 9 - 1;
        int i5 = ~i4 + ((i4 & ~0) << 1);
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return cArr;
    }

    public final void setConfigChars(char[] cArr) {
        int i = lastValue;
        int i2 = (i & ~9 | ~i & 9) + ((i & 9) << 1);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        this.configChars = cArr;
        int i4 = ((i | 45) << 1) - (i ^ 45);
        sequence = i4 % 128;
        if (i4 % 2 == 0) {
            ((CryptoHolder) null).superHashCode();
            throw null;
        }
    }

    public final char[] getValidatedChars() {
        int i = lastValue;
        int i2 = i ^ 19;
        int i3 = -(-((i & 19) << 1));
        int i4 = (i2 & i3) + (i2 | i3);
        sequence = i4 % 128;
        int i5 = i4 % 2;
        char[] cArr = this.validatedChars;
        int i6 = i + 99 - 1;
        int i7 = ~i6 + ((i6 & ~0) << 1);
        sequence = i7 % 128;
        if (i7 % 2 == 0) {
            int unused = 78 / 0;
        }
        return cArr;
    }

    public final void setValidatedChars(char[] cArr) {
        boolean z;
        int i = sequence;
        int i2 = i | 43;
        int i3 = (i2 << 1) - ~-(i2 & ~(i & 43)) - 1;
        lastValue = i3 % 128;
        if (i3 % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        this.validatedChars = cArr;
        if (z) {
            int unused = 81 / 0;
        }
        int i4 = (i ^ 104) + ((i & 104) << 1) - 1;
        lastValue = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns the identity hash from Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
