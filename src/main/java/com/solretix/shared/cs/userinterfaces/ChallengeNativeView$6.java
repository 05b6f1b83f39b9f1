/*
 * Handles a press of the submit control on the native challenge screen. It reads the challenge UI
 * type from the enclosing ChallengeNativeView and records the matching answer into a new
 * setBaselineAligned. It then wraps that object with the view's access$8500 value in a
 * setWeightSum, passes it to access$7600 and calls access$10200. Types "01" to "03" read the
 * access$7300 view's init() text, the item chosen through access$9600, or the access$10000 value,
 * while "04" calls Cardinal(). If the access$10400 object is found disabled after the answer step,
 * it is re-enabled and nothing is submitted.
 */
package com.solretix.shared.cs.userinterfaces;

import android.view.View;

import com.solretix.a.setAutoSizeTextTypeWithDefaults;
import com.solretix.a.setBaselineAligned;
import com.solretix.a.setCompoundDrawablesRelativeWithIntrinsicBounds;
import com.solretix.a.setHorizontalGravity;
import com.solretix.a.setMin;
import com.solretix.a.setWeightSum;
import com.solretix.shared.cs.utils.ThreeDSStrings;

final class ChallengeNativeView$6 implements setAutoSizeTextTypeWithDefaults.configure {
    // Counters whose parity selects the branches taken below
    private static int counter = 1;
    private static int nextState;
    private ChallengeNativeView challengeView;

    ChallengeNativeView$6(ChallengeNativeView challengeNativeView) {
        this.challengeView = challengeNativeView;
    }

    @Override
    public final void onClick(View view) {
        // Hands the screen label and event text to the object from setMin.getSDKVersion() before
        // the type is read, so this happens whatever the type is.
        setMin.getSDKVersion().cca_continue("Native Challenge Screen", "Submit authentication pressed", null);
        // Collects the answer: the branches below call configure, Cardinal or init on it, and at
        // the end it is wrapped in setWeightSum.
        setBaselineAligned setbaselinealigned = new setBaselineAligned();
        // A null type would make the hashCode call below throw NullPointerException.
        String uiType = ChallengeNativeView.access$8900(this.challengeView);
        // Maps the challenge UI type "01".."04" to a branch index
        int i;
        // String.hashCode of a two-character string is 31 * first + second, so "01" gives 31 * 48
        // + 49 = 1537, and "02" to "04" give 1538 to 1540. Each case still calls equals because
        // other strings can share a hash, and a mismatch maps to -1.
        switch (uiType.hashCode()) {
            case 1537:
                {
                    if ((uiType.equals("01") ? 0 : 1) != 0) {
                        i = -1;
                        break;
                    }
                    // Adds 63 to counter for nextState, then 15 more for counter; for example,
                    // counter 1 gives nextState 64 and counter 79.
                    int i1 = counter;
                    int i2 = i1 & 0x3f;
                    int i3 = (i1 | 0x3f) & ~i2;
                    int i4 = -(-(i2 << 1));
                    int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
                    int i6 = i5 % 128;
                    nextState = i6;
                    int i7 = i5 % 2;
                    int i8 = ((i6 | 0xf) << 1) - ~-(~i6 & 0xf | i6 & ~0xf) - 1;
                    counter = i8 % 128;
                    int i9 = i8 % 2;
                    i = 0;
                    break;
                }
            case 1538:
                if ((uiType.equals("02") ? 1 : 0) != 0) {
                    // nextState becomes (counter + 97) % 128; index 1 selects the list-selection
                    // branch.
                    int i1 = counter + 97;
                    nextState = i1 % 128;
                    int i2 = i1 % 2;
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 1539:
                {
                    if ((uiType.equals("03") ? 70 : 79) != 70) {
                        i = -1;
                        break;
                    }
                    // Adds 93 to nextState for counter, then 51 for nextState; from nextState 0
                    // that gives counter 93 and nextState 144 % 128 = 16.
                    int state = nextState;
                    int i1 = state & ~0x5d | ~state & 0x5d;
                    int i2 = -(-((state & 0x5d) << 1));
                    int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
                    int i4 = i3 % 128;
                    counter = i4;
                    int i5 = i3 % 2;
                    int i6 = (i4 | 0x33) << 1;
                    int i7 = -(~i4 & 0x33 | i4 & ~0x33);
                    int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                    nextState = i8 % 128;
                    int i9 = i8 % 2;
                    i = 2;
                    break;
                }
            case 1540:
                {
                    if ((uiType.equals("04") ? 0 : 1) != 0) {
                        i = -1;
                        break;
                    }
                    // The sum is nextState + 1; an odd sum, such as 1 from the initial nextState
                    // 0, picks index 3, which calls Cardinal() below.
                    int state = nextState;
                    int i1 = state & 1;
                    int i2 = (state | 1) & ~i1;
                    int i3 = i1 << 1;
                    int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
                    int i5 = i4 % 128;
                    counter = i5;
                    if ((i4 % 2 == 0 ? 0 : 1) != 1) {
                        i = 5;
                    } else {
                        i = 3;
                    }
                    // The two steps together add 121, so counter 1 gives nextState 122.
                    int i6 = ((i5 | 0x7a) << 1) - (i5 ^ 0x7a);
                    int i7 = ~i6 + ((i6 & ~0) << 1);
                    nextState = i7 % 128;
                    int i8 = i7 % 2;
                    break;
                }
            default:
                i = -1;
                break;
        }
        entry: {
            // Branches on the index: 0 reads typed text, 1 a list selection, 2 the access$10000
            // value, and 3 calls Cardinal(); any other index records no answer here.
            if (i != 0) {
                int i1 = 91;
                int i2;
                if (i != 1) {
                    if (i == 2) {
                        // An empty access$10000 value records an empty-string answer only when
                        // access$9300 is true; otherwise type "03" configures nothing.
                        if ((!ChallengeNativeView.access$10000(this.challengeView).isEmpty() ? 28 : 87) != 28) {
                            if ((ChallengeNativeView.access$9300(this.challengeView) ? 0 : 1) != 1) {
                                int state = nextState;
                                int i3 = state & 0x71;
                                int i4 = (state | 0x71) & ~i3;
                                int i5 = -(-(i3 << 1));
                                int i6 = (i4 & i5) + (i4 | i5);
                                counter = i6 % 128;
                                if ((i6 % 2 == 0 ? 30 : 15) != 15) {
                                    setbaselinealigned.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                                    try {
                                        throw null;
                                    } catch (Throwable th) {
                                        throw th;
                                    }
                                }
                                setbaselinealigned.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                            }
                        } else {
                            int i3 = counter;
                            int i4 = i3 & 0x11;
                            int i5 = (i3 ^ 0x11 | i4) << 1;
                            int i6 = -((i3 | 0x11) & ~i4);
                            int i7 = (i5 & i6) + (i6 | i5);
                            nextState = i7 % 128;
                            int i8 = i7 % 2;
                            // As with the empty string elsewhere, cca_continue turns the String
                            // into the char array that configure takes.
                            setbaselinealigned.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(ChallengeNativeView.access$10000(this.challengeView)));
                            int state = nextState;
                            int i9 = state ^ 0x5b;
                            int i10 = ((state & 0x5b | i9) << 1) - i9;
                            counter = i10 % 128;
                            int i11 = i10 % 2;
                        }
                    } else if (i == 3) {
                        // Type "04" records its answer only through Cardinal(); nextState then
                        // becomes counter + 101.
                        setbaselinealigned.Cardinal();
                        int i3 = counter;
                        i2 = (i3 & 0x66) + (i3 | 0x66) - 0 - 1;
                        nextState = i2 % 128;
                        int i4 = i2 % 2;
                    }
                } else {
                    // Type "02" needs a non-null access$9600 object whose init() is not -1; that
                    // value then indexes the access$9200 collection.
                    if ((ChallengeNativeView.access$9600(this.challengeView) != null ? 1 : 0) == 1) {
                        int i3 = counter;
                        int i4 = i3 & 0x11;
                        int i5 = (i3 | 0x11) & ~i4;
                        int i6 = -(-(i4 << 1));
                        int i7 = (i5 & i6) + (i5 | i6);
                        nextState = i7 % 128;
                        int i8 = i7 % 2;
                        if ((ChallengeNativeView.access$9600(this.challengeView).init() != -1 ? 59 : 54) == 59) {
                            int state = nextState;
                            int i9 = state & 0x79;
                            int i10 = state ^ 0x79 | i9;
                            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                            counter = i11 % 128;
                            int i12 = i11 % 2;
                            ChallengeNativeView challengeNativeView = this.challengeView;
                            // The same access$9100 call the checked-change listener makes, here
                            // with the flag forced to true.
                            ChallengeNativeView.access$9100(challengeNativeView, ChallengeNativeView.access$9800(challengeNativeView), true);
                            ChallengeNativeView challengeNativeView2 = this.challengeView;
                            // The item at the selected index is cast to setHorizontalGravity, and
                            // its configure() result goes to access$9000.
                            ChallengeNativeView.access$9000(challengeNativeView2,
                                    ((setHorizontalGravity) ChallengeNativeView.access$9200(challengeNativeView2)
                                    .get(ChallengeNativeView.access$9600(this.challengeView).init())).configure());
                            // A non-empty access$10300 value becomes the answer; an empty one
                            // leaves the block with nothing configured, though access$9000 has
                            // already been called.
                            if ((!ChallengeNativeView.access$10300(this.challengeView).isEmpty() ? 66 : i1) != 66) {
                                break entry;
                            }
                            int i13 = counter;
                            int i14 = (i13 ^ 0x1a) + ((i13 & 0x1a) << 1) - 1;
                            nextState = i14 % 128;
                            int i15 = i14 % 2;
                            setbaselinealigned.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(ChallengeNativeView.access$10300(this.challengeView)));
                            int state1 = nextState;
                            int i16 = ((state1 | 0x6f) << 1) - (state1 ^ 0x6f);
                            counter = i16 % 128;
                            int i17 = i16 % 2;
                            break entry;
                        }
                    }
                    // Reached when access$9600 is null or returns -1: with access$9300 true, an
                    // empty-string answer is recorded; otherwise the access$10400 object is
                    // disabled.
                    if ((ChallengeNativeView.access$9300(this.challengeView) ? 96 : 85) != 85) {
                        int state = nextState;
                        int i3 = state & 0xf;
                        int i4 = ((state ^ 0xf | i3) << 1) - ~-((state | 0xf) & ~i3) - 1;
                        counter = i4 % 128;
                        int i5 = i4 % 2 == 0 ? 1 : 0;
                        char[] cca_continue = setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue("");
                        if (i5 != 0) {
                            setbaselinealigned.configure(cca_continue);
                            try {
                                int i6 = 21 / 0;
                            } catch (Throwable th) {
                                throw th;
                            }
                        } else {
                            setbaselinealigned.configure(cca_continue);
                        }
                    } else {
                        // Disabling here means the enabled check after the answer step finds it
                        // off, turns it back on and returns, so this click builds no setWeightSum.
                        ChallengeNativeView.access$10400(this.challengeView).setEnabled(false);
                        int state = nextState;
                        i2 = (state & 7) + (state | 7);
                        counter = i2 % 128;
                        int i3 = i2 % 2;
                    }
                }
            } else {
                int i1;
                // Type "01" uses the access$7300 view's init() text when it is non-null and
                // counter + 19 is even; otherwise control falls to the access$9300 check below.
                if ((ChallengeNativeView.access$7300(this.challengeView).init() != null ? 0 : 1) != 1) {
                    int i2 = counter + 19;
                    nextState = i2 % 128;
                    if ((i2 % 2 != 0 ? 41 : 75) == 41) {
                        ChallengeNativeView.access$7300(this.challengeView).init().length();
                        try {
                            ((ChallengeNativeView$6) null).superHashCode();
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Length is tested first, so empty text goes to the fallback instead of being
                    // stored as the answer.
                    if ((ChallengeNativeView.access$7300(this.challengeView).init().length() > 0 ? 65 : 70) != 70) {
                        setbaselinealigned.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(ChallengeNativeView.access$7300(this.challengeView)
                                .init().toString()));
                        int i3 = counter;
                        int i4 = i3 & 0x49;
                        int i5 = -(-(i3 ^ 0x49 | i4));
                        i1 = ((i4 | i5) << 1) - (i5 ^ i4);
                        nextState = i1 % 128;
                        int i6 = i1 % 2;
                        break entry;
                    }
                }
                // With no usable text, an empty-string answer is recorded only when access$9300 is
                // true; with it false, type "01" records nothing.
                if ((ChallengeNativeView.access$9300(this.challengeView) ? 1 : 0) == 1) {
                    // Adding 57 and subtracting 1 twice adds 55, so nextState 10 would give
                    // counter 65.
                    int i2 = nextState + 57 - 1 - 1;
                    counter = i2 % 128;
                    int i3 = i2 % 2;
                    setbaselinealigned.configure(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(""));
                    int i4 = counter;
                    int i5 = i4 ^ 0x41;
                    int i6 = (i4 & 0x41 | i5) << 1;
                    int i7 = -i5;
                    i1 = (i6 ^ i7) + ((i6 & i7) << 1);
                    nextState = i1 % 128;
                    int i8 = i1 % 2;
                }
            }
        }
        // The enabled state of the access$10400 object gates submission: if it is off, it is
        // turned back on and the method returns before building setWeightSum.
        if ((ChallengeNativeView.access$10400(this.challengeView).isEnabled() ? 93 : 32) != 93) {
            ChallengeNativeView.access$10400(this.challengeView).setEnabled(true);
            int i1 = counter;
            int i2 = i1 & ~0x69 | ~i1 & 0x69;
            int i3 = (i1 & 0x69) << 1;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            nextState = i4 % 128;
            int i5 = i4 % 2;
            return;
        }
        int i1 = counter;
        int i2 = (i1 & 0x73) + (i1 | 0x73);
        nextState = i2 % 128;
        int i3 = i2 % 2;
        // A white-list value is recorded only when access$8500's setEnvironment() result is
        // non-null and non-empty; otherwise init is not called on the answer.
        int i4 = ChallengeNativeView.access$8500(this.challengeView).setEnvironment() != null ? 0 : 1;
        int i5 = 71;
        whiteList: {
            if (i4 != 1) {
                int i6 = counter + 34 - 1;
                nextState = i6 % 128;
                int i7 = i6 % 2;
                if ((!ChallengeNativeView.access$8500(this.challengeView).setEnvironment().isEmpty() ? 0 : 1) == 0) {
                    int i8 = counter + 59 - 1 - 0 - 1;
                    nextState = i8 % 128;
                    int i9 = i8 % 2;
                    // SELECTED is recorded when access$8600 exists and its cca_continue() returns
                    // non-zero on the even path; a null access$8600 or a zero result records
                    // NOT_SELECTED.
                    if ((ChallengeNativeView.access$8600(this.challengeView) != null ? 6 : 97) != 97) {
                        int i10 = counter;
                        int i11 = ((i10 | 0x37) << 1) - (i10 ^ 0x37);
                        nextState = i11 % 128;
                        if ((i11 % 2 != 0 ? 69 : 71) != 71) {
                            ChallengeNativeView.access$8600(this.challengeView).cca_continue();
                            try {
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        if ((ChallengeNativeView.access$8600(this.challengeView).cca_continue() != 0 ? 5 : 77) != 77) {
                            int state = nextState;
                            int i12 = state & ~0x23 | ~state & 0x23;
                            int i13 = -(-((state & 0x23) << 1));
                            int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                            counter = i14 % 128;
                            int i15 = i14 % 2;
                            setbaselinealigned.init(ThreeDSStrings.WHITE_LIST_SELECTED_VALUE);
                            int state1 = nextState;
                            int i16 = state1 ^ 0x49;
                            int i17 = (state1 & 0x49) << 1;
                            int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
                            counter = i18 % 128;
                            int i19 = i18 % 2;
                            break whiteList;
                        }
                    }
                    setbaselinealigned.init(ThreeDSStrings.WHITE_LIST_NOT_SELECTED_VALUE);
                    int i10 = counter;
                    int i11 = (i10 | 0x31) << 1;
                    int i12 = -(i10 ^ 0x31);
                    int i13 = (i11 & i12) + (i12 | i11);
                    nextState = i13 % 128;
                    int i14 = i13 % 2;
                }
            }
        }
        // The answer object goes with the access$8500 value into a new setWeightSum passed to
        // access$7600, and only then is access$10200 called with the view's access$10700 value.
        ChallengeNativeView.access$7600(this.challengeView,
                new setWeightSum(ChallengeNativeView.access$8500(this.challengeView), setbaselinealigned));
        ChallengeNativeView challengeNativeView = this.challengeView;
        ChallengeNativeView.access$10200(challengeNativeView, ChallengeNativeView.access$10700(challengeNativeView));
        int state = nextState;
        // Adds 77 to nextState for counter; an odd result returns normally.
        int i6 = (state & 0x4e) + (state | 0x4e) - 1;
        counter = i6 % 128;
        if ((i6 % 2 == 0 ? 51 : i5) != 51) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
