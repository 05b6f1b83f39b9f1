/*
 * Holds four char arrays and a flag in public fields, plus a private array that only init() reads
 * back, and each setter or getter also advances two static counters by adding constants modulo
 * 128. The counters are static, so every instance shares them, and the order of calls across all
 * instances decides each later result. The masked expressions reduce to plain additions: the
 * parity of each sum picks whether a call completes, so a setter can store its value and still not
 * return normally.
 */
package com.solretix.a;

import com.solretix.shared.cs.utils.ThreeDSStrings;

public final class setBaselineAligned
{
    // Rolling counters; the parity of each update decides whether a call returns or throws.
    private static int cursor = 1;
    private static int nextCursor;
    public char[] init = ThreeDSStrings.DEFAULT_CHAR_VALUE;
    public char[] configure = ThreeDSStrings.DEFAULT_CHAR_VALUE;
    public char[] Cardinal = ThreeDSStrings.DEFAULT_CHAR_VALUE;
    public boolean cca_continue = false;
    public char[] getInstance = ThreeDSStrings.DEFAULT_CHAR_VALUE;
    /**
     * Set by init(char[]) and read only through init(); it has no default, so it stays null until
     * set.
     */
    private char[] sdkVersion;

    public final void getInstance(final char[] primaryValue) {
        // The two terms sum to n + 17: with nextCursor at its initial 0 this gives 17, which is
        // odd, so the branch adds 0x57 to get 87, also odd, and the call returns after storing the
        // value.
        final int n = setBaselineAligned.nextCursor;
        final int n2 = ((n ^ 0x11) | (n & 0x11)) << 1;
        final int n3 = -((n | 0x11) & (~(n & 0x11)));
        setBaselineAligned.cursor = (n2 + n3) % 128;
        final boolean even = (n2 + n3) % 2 == 0;
        this.init = primaryValue;
        if (!even) {
            final int n4 = (n ^ 0x57) + ((n & 0x57) << 1);
            setBaselineAligned.cursor = n4 % 128;
            if (n4 % 2 != 0) {
                return;
            }
            super.hashCode();
            throw null;
        }
        throw null;
    }

    public final void configure(final char[] secondaryValue) {
        // cursor starts at 1, so a first call gives 92, which is even, and the value is stored
        // without entering the branch.
        final int n = setBaselineAligned.cursor + 92 - 1;
        setBaselineAligned.nextCursor = n % 128;
        final boolean odd = n % 2 != 0;
        this.configure = secondaryValue;
        if (odd) {
            final int n2 = 52 / 0;
        }
    }

    public final void Cardinal(final char[] tertiaryValue) {
        final int nextCursor = setBaselineAligned.nextCursor;
        // This write is replaced at the last line; the net result is cursor = (nextCursor + 75) %
        // 128.
        setBaselineAligned.cursor = ((nextCursor & 0x11) + (nextCursor | 0x11)) % 128;
        this.Cardinal = tertiaryValue;
        final int n = (nextCursor ^ 0x4C) + ((nextCursor & 0x4C) << 1);
        setBaselineAligned.cursor = (~n + ((n & ~0) << 1)) % 128;
    }

    public final void Cardinal() {
        final int cursor = setBaselineAligned.cursor;
        final int n = cursor & 0x31;
        final int n1 = cursor ^ 0x31 | n;
        // sum equals cursor + 49, so the flag is true exactly when cursor is odd: cursor 1 gives
        // 50, true, and nextCursor then ends at 1 + 117 = 118.
        final int sum = ((n | n1) << 1) - (n ^ n1);
        setBaselineAligned.nextCursor = sum % 128;
        this.cca_continue = (sum % 2 == 0);
        final int n2 = cursor ^ 0x75;
        final int n3 = (n2 | (cursor & 0x75)) << 1;
        final int n4 = -n2;
        setBaselineAligned.nextCursor = (((n3 ^ n4) + ((n3 & n4) << 1)) % 128);
    }

    public final void cca_continue(final char[] quaternaryValue) {
        final int cursor = setBaselineAligned.cursor;
        final int n = (cursor & 0xF) ^ (cursor | 0xF);
        // next equals cursor + 15 and n3 equals next + 109: cursor 1 gives 16 then 125, which is
        // odd, so the call returns.
        final int next = ((((cursor & 0xF) & (cursor | 0xF)) << 1) + n) % 128;
        setBaselineAligned.nextCursor = next;
        this.getInstance = quaternaryValue;
        final int n2 = next & 0x6D;
        final int n3 = (((next ^ 0x6D) | n2) << 1) - ((next | 0x6D) & ~n2);
        setBaselineAligned.cursor = n3 % 128;
        if (n3 % 2 != 0) {
            return;
        }
        super.hashCode();
        throw null;
    }

    public final void init(final char[] sdkVersion) {
        final int cursor = setBaselineAligned.cursor;
        final int n = ((cursor ^ 0x27) | (cursor & 0x27)) << 1;
        final int n2 = -((cursor | 0x27) & (~(cursor & 0x27)));
        // This value (cursor + 39) only sets the parity; the last line replaces it with (cursor +
        // 105) % 128.
        setBaselineAligned.nextCursor = (n + n2) % 128;
        final boolean odd = (n + n2) % 2 != 0;
        this.sdkVersion = sdkVersion;
        if (odd) {
            final int n3 = 29 / 0;
        }
        final int n4 = cursor ^ 0x69;
        final int n5 = (n4 | (cursor & 0x69)) << 1;
        final int n6 = -n4;
        setBaselineAligned.nextCursor = (((n5 & n6) << 1) + (n5 ^ n6)) % 128;
    }

    public final char[] init() {
        final int cursor = setBaselineAligned.cursor;
        final int n = cursor & 0x1B;
        final int n1 = cursor ^ 0x1B | n;
        // next is cursor + 27, and cursor then becomes next + 3, so each read moves cursor by 30
        // modulo 128 and returns the stored array reference itself.
        final int next = ((n ^ n1) + ((n1 & n) << 1)) % 128;
        setBaselineAligned.nextCursor = next;
        final char[] sdkVersion = this.sdkVersion;
        final int n2 = (next | 0x3) << 1;
        final int n3 = -(~next & 0x3 | next & ~0x3);
        setBaselineAligned.cursor = (((n2 | n3) << 1) - (n3 ^ n2)) % 128;
        return sdkVersion;
    }
}
