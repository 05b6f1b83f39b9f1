/*
 * Focus listener for the enclosing ChallengeNativeView: when focus is gained and the access$7300
 * field is both enabled and focusable, it posts a ChallengeNativeView$4$2 task onto that field,
 * and that task requests the keyboard. Losing focus, or a disabled or unfocusable field, skips the
 * post. The static counters advance either way.
 */
package com.solretix.shared.cs.userinterfaces;

import android.view.View;

import com.solretix.a.setAutoSizeTextTypeWithDefaults;

final class ChallengeNativeView$4 implements setAutoSizeTextTypeWithDefaults.getInstance {
    // Counters whose parity selects the branches taken below
    private static int lastValue;
    private static int nextValue = 1;
    /**
     * Kept package-visible and final so the posted task can reach the view through
     * outer.challengeView.
     */
    final ChallengeNativeView challengeView;

    ChallengeNativeView$4(ChallengeNativeView challengeNativeView) {
        this.challengeView = challengeNativeView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Computes lastValue + 105; the initial 0 gives 105, which is odd and sends control to the
        // else-if that only tests the focus flag.
        int last = lastValue;
        int i = last | 0x69;
        int i1 = (i << 1) - (~(last & 0x69) & i);
        nextValue = i1 % 128;
        focus: {
            if ((i1 % 2 == 0 ? 79 : 76) != 76) {
                int i2;
                try {
                    int i3 = 13 / 0;
                    i2 = z ? 15 : 22;
                } catch (Throwable e) {
                    throw e;
                }
                if (i2 == 22) {
                    break focus;
                }
            } else if ((z ? 0 : 1) == 1) {
                break focus;
            }
            if ((ChallengeNativeView.access$7300(this.challengeView).isEnabled() ? 67 : 3) != 3) {
                int last1 = lastValue;
                // Equals lastValue + 47, and an odd result selects the plain isFocusable check.
                int i2 = ((last1 ^ 0x2f | last1 & 0x2f) << 1)
                        - (~last1 & 0x2f | last1 & ~0x2f);
                nextValue = i2 % 128;
                if ((i2 % 2 == 0 ? 50 : 43) != 43) {
                    boolean focusable = ChallengeNativeView.access$7300(this.challengeView).isFocusable();
                    try {
                        int i3 = 76 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!focusable) {
                        break focus;
                    }
                } else if (!ChallengeNativeView.access$7300(this.challengeView).isFocusable()) {
                    break focus;
                }
                // Posting defers the keyboard request until the view's message queue runs it,
                // after this focus callback has returned.
                ChallengeNativeView.access$7300(this.challengeView).post(new ChallengeNativeView$4$2(this));
                int last2 = lastValue;
                int i3 = last2 ^ 0x69;
                int i4 = (last2 & 0x69) << 1;
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                nextValue = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        int next = nextValue;
        int i2 = next & 0x41;
        int i3 = (next | 0x41) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = (i3 & i4) + (i3 | i4);
        lastValue = i5 % 128;
        int i6 = i5 % 2;
    }
}
