/*
 * Runs as a posted task that asks the input method to show the soft keyboard for the access$7300
 * field of the outer listener's ChallengeNativeView. It gets the InputMethodManager from the
 * Context read through access$10100 when the task runs. A null manager skips the keyboard step,
 * and only the counters advance.
 */
package com.solretix.shared.cs.userinterfaces;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ChallengeNativeView$4$2 implements Runnable {
    // Counters whose parity selects the branches taken below
    private static int nextValue;
    private static int stateValue = 1;
    private ChallengeNativeView$4 outer;

    ChallengeNativeView$4$2(ChallengeNativeView$4 challengeView_native_view_4) {
        this.outer = challengeView_native_view_4;
    }

    @Override
    public final void run() {
        // These steps amount to state + 9, so nextValue is (stateValue + 9) % 128; the initial 1
        // gives 10, which is even and selects the else branch.
        int state = stateValue;
        int i = state & ~9 | ~state & 9;
        int i1 = -(-((state & 9) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        nextValue = i2 % 128;
        showKeyboard: {
            InputMethodManager inputMethodManager;
            if ((i2 % 2 != 0 ? 81 : 83) != 83) {
                inputMethodManager = (InputMethodManager) ((Context) ChallengeNativeView.access$10100(this.outer.challengeView).get())
                        .getSystemService("input_method");
                int i3;
                try {
                    int i4 = 49 / 0;
                    i3 = inputMethodManager != null ? 4 : 96;
                } catch (Throwable e) {
                    throw e;
                }
                if (i3 == 96) {
                    break showKeyboard;
                }
            } else {
                inputMethodManager = (InputMethodManager) ((Context) ChallengeNativeView.access$10100(this.outer.challengeView).get())
                        .getSystemService("input_method");
                // A null manager leaves the labeled block early, so showSoftInput is only reached
                // with a non-null manager.
                if ((inputMethodManager != null ? 42 : 97) != 42) {
                    break showKeyboard;
                }
            }
            int next = nextValue;
            // Adds 41, so nextValue 10 makes stateValue 51.
            int i3 = ((next | 0x2a) << 1) - (next ^ 0x2a) - 1;
            stateValue = i3 % 128;
            int i4 = i3 % 2;
            // Flag value 1 equals InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(ChallengeNativeView.access$7300(this.outer.challengeView), 1);
            int state1 = stateValue;
            int i5 = state1 & 0x35;
            int i6 = i5 + (state1 ^ 0x35 | i5);
            nextValue = i6 % 128;
            int i7 = i6 % 2;
        }
        int state1 = stateValue;
        // Adds 81: continuing the example, stateValue 51 gives (51 + 81) % 128 = 4, which is even,
        // so the method returns normally.
        int i3 = state1 | 0x51;
        int i4 = (i3 << 1) - ~-(~(0x51 & state1) & i3) - 1;
        nextValue = i4 % 128;
        if ((i4 % 2 != 0 ? 46 : 82) != 46) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
