/*
 * Handles a compound button's checked-state change: when the new state is checked, it calls
 * access$9100 with the enclosing ChallengeNativeView, that view's access$9800 value and the state,
 * and an unchecked event does nothing more. Each call also moves the two static counters forward
 * by fixed offsets modulo 128.
 */
package com.solretix.shared.cs.userinterfaces;

import android.widget.CompoundButton;

final class ChallengeNativeView$10 implements CompoundButton.OnCheckedChangeListener {
    // Counters whose parity selects the branches taken below
    private static int lastValue;
    private static int stateValue = 1;
    private ChallengeNativeView challengeView;

    ChallengeNativeView$10(ChallengeNativeView challengeNativeView) {
        this.challengeView = challengeNativeView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The bit steps add 0x45, so lastValue becomes (stateValue + 69) % 128; the initial 1
        // gives 70, an even sum that keeps the normal path.
        int state = stateValue;
        int i = state & 0x45;
        int i1 = (state | 0x45) & ~i;
        int i2 = i << 1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        lastValue = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 1) {
            if ((z ? 93 : 33) != 33) {
                ChallengeNativeView challengeNativeView = this.challengeView;
                ChallengeNativeView.access$9100(challengeNativeView, ChallengeNativeView.access$9800(challengeNativeView), z);
                // Equals last + 0x63, so stateValue becomes (lastValue + 99) % 128.
                int last = lastValue;
                int i4 = last & 0x63;
                int i5 = (last | 0x63) & ~i4;
                int i6 = -(-(i4 << 1));
                int i7 = (i5 & i6) + (i5 | i6);
                stateValue = i7 % 128;
                int i8 = i7 % 2;
            }
            int state1 = stateValue;
            int i4 = (state1 & 0x41) + (state1 | 0x41);
            lastValue = i4 % 128;
            int i5 = i4 % 2;
            return;
        }
        try {
            ((ChallengeNativeView$10) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
