/*
 * Holds the fields of a 3-D Secure challenge request (messageType "CReq") as char arrays and turns
 * them into org.json objects. The fields are filled either from a configuration plus a challenge
 * input or from explicitly passed identifiers. CardinalActionCode builds the common JSON keys, and
 * getActionCode adds the challenge-specific ones chosen by the string that config.getInstance()
 * returns. Most members also move two static counters shared by all instances: each step adds a
 * constant, takes the sum modulo 128 and branches on its parity. getString and run hand the char
 * array fields to a helper on background single-thread executors.
 */
package com.solretix.a;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.solretix.shared.cs.utils.ThreeDSStrings;

/**
 * Implementing Runnable lets CardinalUiType submit the instance itself to an executor. run then
 * covers seven of the seventeen char array fields, and the task that getString submits covers the
 * other ten.
 */
public final class setWeightSum implements Serializable, Runnable {
    // Counters driven by the opaque-predicate arithmetic in every member.
    private static int sequence = 1;
    /**
     * Starts at 0 and is paired with sequence. A member usually reads one counter, adds a constant
     * and writes the result % 128 into the other, so both stay between -127 and 127.
     */
    private static int lastSequence;
    /**
     * Defaults to false. Only setOobContinue turns it on, and getActionCode writes it only when
     * the config value equals "04".
     */
    private boolean oobContinue;
    /**
     * Placed into the base JSON under messageExtension exactly as the list stands.
     */
    private List<JSONObject> messageExtension;
    /**
     * Created by both constructors. The length-checking setters report rejected values through it,
     * and CardinalError exposes it.
     */
    private setVerticalGravity logger;
    /**
     * Written only by setChallengeDataEntry, after its 45- or 99-character length cap.
     */
    private char[] challengeDataEntry;
    /**
     * Written only by setChallengeHtmlDataEntry, which accepts at most 256 characters.
     */
    private char[] challengeHtmlDataEntry;
    private char[] sdkTransId;
    private char[] challengeCancel;
    private char[] challengeNoEntry;
    private char[] acsTransId;
    private char[] messageVersion;
    private char[] whitelistingDataEntry;
    private char[] notificationUrl;
    /**
     * Always three characters taken from the zero-padded counter string built in
     * cca_continue(int).
     */
    private char[] sdkCounter;
    private char[] serverTransId;
    /**
     * Assigned only by the first constructor. isChallengeObserved and getActionCode read
     * config.getInstance() from it.
     */
    private setMeasureWithLargestChildEnabled config;
    /**
     * Set through configure(char[]) and read back through CardinalEnvironment.
     */
    private char[] requestTimeout;
    /**
     * Set through cca_continue(char[]) and read back through CCADatabase.
     */
    private char[] renderType;
    /**
     * Set through getInstance(char[]). cleanup reads it, and CardinalActionCode includes it only
     * when it is non-null.
     */
    private char[] appUrl;
    private char[] messageType;
    private char[] resendChallenge;
    /**
     * Set through init(char[]) and read back through values().
     */
    private char[] resultsUrl;

    /**
     * Static reader that run uses. Even a plain read advances the shared counters here, because it
     * writes sequence.
     */
    private static char[] readChallengeHtmlDataEntry(setWeightSum request) {
        int i = lastSequence + 101 - 1;
        // ((i | -1) << 1) is -2 and -~i is i + 1, so i1 equals i - 1, which is lastSequence + 99.
        // From lastSequence 0, sequence becomes 99. That is odd, so i2 is 0 and the field is
        // returned.
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        sequence = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        char[] challengeHtmlDataEntry = request.challengeHtmlDataEntry;
        if (i2 != 1) {
            return challengeHtmlDataEntry;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the task getString submits. It has no branch, so it returns the field whatever
     * parity results, after writing lastSequence twice.
     */
    static char[] readWhitelistingDataEntry(setWeightSum request) {
        int i = sequence;
        // This is sequence + 117. From the starting sequence of 1 that gives 118, stored as
        // lastSequence 118.
        int i1 = i + 119 - 1 - 1;
        lastSequence = i1 % 128;
        int i2 = i1 % 2;
        char[] whitelistingDataEntry = request.whitelistingDataEntry;
        // ~-(-x) is ~x, which is -x - 1, and the trailing - 1 cancels. So this is (i ^ 0x63) plus
        // twice (i & 0x63), which is sequence + 0x63. It replaces the first write, and both are
        // computed from the same original sequence.
        int i3 = (i & ~0x63 | ~i & 0x63) - ~-(-((i & 0x63) << 1)) - 1;
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
        return whitelistingDataEntry;
    }

    /**
     * Reader used by run. Whether the plain return is taken depends on the parity of the second
     * computed value.
     */
    private static char[] readRequestTimeout(setWeightSum request) {
        int i = sequence;
        // ((i | b) << 1) - (i ^ b) equals i + b, so this is sequence + 0x55. With sequence 1: (1 |
        // 0x55) is 85, doubled 170, 1 ^ 0x55 is 84, and 170 - 84 = 86.
        int i1 = ((i | 0x55) << 1) - (i ^ 0x55);
        lastSequence = i1 % 128;
        int i2 = i1 % 2;
        char[] requestTimeout = request.requestTimeout;
        int i3 = ((i | 0x3e) << 1) - (i ^ 0x3e);
        // ~x + 2x is x - 1, so i4 is sequence + 0x3e - 1 = sequence + 61. The field is returned
        // directly when that is even, which happens when sequence is odd.
        int i4 = ~i3 + ((i3 & ~0) << 1);
        lastSequence = i4 % 128;
        if ((i4 % 2 != 0 ? 92 : 30) != 92) {
            return requestTimeout;
        }
        try {
            int i5 = 52 / 0;
            return requestTimeout;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader used by run. It has no branch and returns notificationUrl after setting sequence
     * twice.
     */
    private static char[] readNotificationUrl(setWeightSum request) {
        int last = lastSequence;
        // The first write is (lastSequence + 101) % 128; the second write further down replaces
        // it.
        int i = last + 101;
        sequence = i % 128;
        int i1 = i % 2;
        char[] notificationUrl = request.notificationUrl;
        // i3 is 2 * (last | 3) and i4 is -(last ^ 3). The last line adds them, so sequence ends as
        // (last + 3) % 128. For last 5: 2 * 7 = 14, 5 ^ 3 = 6, and 14 - 6 = 8.
        int i2 = last & 3;
        int i3 = (last ^ 3 | i2) << 1;
        int i4 = -((last | 3) & ~i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return notificationUrl;
    }

    /**
     * Reader used by run. lastSequence gets (sequence + 95) % 128, and sequence then gets that
     * remainder plus 75, again % 128.
     */
    private static char[] readResendChallenge(setWeightSum request) {
        int i = sequence + 96 - 1;
        int i1 = i % 128;
        lastSequence = i1;
        int i2 = i % 2 != 0 ? 98 : 9;
        char[] resendChallenge = request.resendChallenge;
        if (i2 != 9) {
            try {
                int i3 = 38 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Example: sequence 1 gives i = 96, which is even, so the earlier test picks 9 and skips
        // its block. Then 96 + 75 = 171 leaves sequence at 43.
        i1 += 75;
        sequence = i1 % 128;
        int i3 = i1 % 2;
        return resendChallenge;
    }

    /**
     * Reader used by run. The field is returned when the computed value is odd.
     */
    private static char[] readResultsUrl(setWeightSum request) {
        int last = lastSequence;
        int i = last & 0x31;
        // The and term plus the or term equals last + 0x31. From lastSequence 0 that is 49, which
        // is odd, so i2 is 0 and resultsUrl is returned.
        int i1 = i + (last ^ 0x31 | i);
        sequence = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        char[] resultsUrl = request.resultsUrl;
        if (i2 != 1) {
            return resultsUrl;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. It has no branch and returns serverTransId.
     */
    static char[] readServerTransId(setWeightSum request) {
        int i = sequence;
        int i1 = i & ~0x57 | ~i & 0x57;
        int i2 = (i & 0x57) << 1;
        // i1 is i ^ 0x57 and i2 is twice i & 0x57, and the identity ((a | b) << 1) - (a ^ b) = a +
        // b sums them, giving sequence + 0x57.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
        char[] serverTransId = request.serverTransId;
        // (i & 0x78) + (i | 0x78) is i + 0x78, so this is sequence + 0x77. It is taken from the
        // original sequence and overwrites the value just stored.
        int i5 = (i & 0x78) + (i | 0x78) - 1;
        lastSequence = i5 % 128;
        int i6 = i5 % 2;
        return serverTransId;
    }

    /**
     * Reader for the getString task with no branch. lastSequence becomes sequence + 0x1f, and
     * sequence then becomes that remainder + 0x35. From sequence 1 this gives 32 and then 85.
     */
    static char[] readMessageType(setWeightSum request) {
        int i = sequence;
        int i1 = (i ^ 0x1f) + ((i & 0x1f) << 1);
        int i2 = i1 % 128;
        lastSequence = i2;
        int i3 = i1 % 2;
        char[] messageType = request.messageType;
        int i4 = i2 & 0x35;
        // (i2 | 0x35) & ~i4 is i2 ^ 0x35, and adding twice the and term rebuilds i2 + 0x35.
        int i5 = (i2 | 0x35) & ~i4;
        int i6 = i4 << 1;
        int i7 = (i5 & i6) + (i5 | i6);
        sequence = i7 % 128;
        int i8 = i7 % 2;
        return messageType;
    }

    /**
     * Reader for the getString task. The field is returned only along the inner branch, after two
     * parity tests.
     */
    static char[] readChallengeCancel(setWeightSum request) {
        int last = lastSequence;
        int i = last & 0x7d;
        int i1 = (last | 0x7d) & ~i;
        int i2 = 1;
        int i3 = -(-(i << 1));
        // i1 is last ^ 0x7d and i3 is twice last & 0x7d, so i4 is last + 0x7d. From lastSequence 0
        // that is 125, which is odd, so the inner branch runs. There 125 + 0x55 = 210 becomes
        // lastSequence 82, and since 210 is even the field is returned.
        int i4 = ((i1 | i3) << 1) - (i1 ^ i3);
        int i5 = i4 % 128;
        sequence = i5;
        int i6 = i4 % 2 == 0 ? 1 : 0;
        char[] challengeCancel = request.challengeCancel;
        if (i6 != 1) {
            int i7 = i5 & 0x55;
            int i8 = (i5 | 0x55) & ~i7;
            int i9 = i7 << 1;
            int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
            lastSequence = i10 % 128;
            if ((i10 % 2 != 0 ? 0 : i2) != 0) {
                return challengeCancel;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. ((i | 0x72) << 1) - (i ^ 0x72) is i + 0x72, and the next line
     * subtracts 1, giving sequence + 0x71. The field is returned when that is even, for example
     * sequence 1 gives 114.
     */
    static char[] readChallengeNoEntry(setWeightSum request) {
        int i = sequence;
        int i1 = ((i | 0x72) << 1) - (i ^ 0x72);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        lastSequence = i2 % 128;
        int i3 = i2 % 2 != 0 ? 64 : 21;
        char[] challengeNoEntry = request.challengeNoEntry;
        if (i3 == 21) {
            return challengeNoEntry;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. The next line reduces to i - 1, so sequence becomes
     * lastSequence + 73. The field is returned when that is odd, as with lastSequence 0.
     */
    static char[] readAcsTransId(setWeightSum request) {
        int i = lastSequence + 74;
        int i1 = ~i + ((i & ~0) << 1);
        sequence = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        char[] acsTransId = request.acsTransId;
        if (i2 == 1) {
            return acsTransId;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. lastSequence becomes sequence + 0x19, and the field is
     * returned when that is even. Sequence 1 gives 26 and returns.
     */
    static char[] readSdkTransId(setWeightSum request) {
        int i = sequence;
        int i1 = ((i | 0x19) << 1) - (i ^ 0x19);
        lastSequence = i1 % 128;
        int i2 = i1 % 2 != 0 ? 10 : 30;
        char[] sdkTransId = request.sdkTransId;
        if (i2 != 10) {
            return sdkTransId;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. i2 is 2 * (i | 0x43) and i3 is -(i ^ 0x43), so i4 is sequence
     * + 0x43. The field is returned when i4 is even, for example sequence 1 gives 68.
     */
    static char[] readChallengeDataEntry(setWeightSum request) {
        int i = sequence;
        int i1 = i & 0x43;
        int i2 = (i ^ 0x43 | i1) << 1;
        int i3 = -((i | 0x43) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        lastSequence = i4 % 128;
        int i5 = i4 % 2 == 0 ? 0 : 1;
        char[] challengeDataEntry = request.challengeDataEntry;
        if (i5 == 0) {
            return challengeDataEntry;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. The same or/xor pattern yields lastSequence + 0x2f, and the
     * field is returned when that is odd. lastSequence 0 gives 47 and returns.
     */
    static char[] readMessageVersion(setWeightSum request) {
        int last = lastSequence;
        int i = last & 0x2f;
        int i1 = (last ^ 0x2f | i) << 1;
        int i2 = -((last | 0x2f) & ~i);
        int i3 = (i1 & i2) + (i2 | i1);
        sequence = i3 % 128;
        int i4 = i3 % 2 == 0 ? 62 : 22;
        char[] messageVersion = request.messageVersion;
        if (i4 != 62) {
            return messageVersion;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader for the getString task. sequence becomes lastSequence + 0x21, and the return after
     * the if is reached whenever the block above completes.
     */
    static char[] readAppUrl(setWeightSum request) {
        int last = lastSequence;
        int i = (last ^ 0x21) + ((last & 0x21) << 1);
        sequence = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        char[] appUrl = request.appUrl;
        if (i1 == 1) {
            try {
                int i2 = 31 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return appUrl;
    }

    /**
     * Reader used by run. sequence is first set to lastSequence + 0x3f, then overwritten with
     * lastSequence + 5. The field is returned directly when the second value is odd, as with
     * lastSequence 0.
     */
    private static char[] readSdkCounter(setWeightSum request) {
        int last = lastSequence;
        int i = last & 0x3f;
        int i1 = (last ^ 0x3f | i) << 1;
        int i2 = -(~i & (last | 0x3f));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        sequence = i3 % 128;
        int i4 = i3 % 2;
        char[] sdkCounter = request.sdkCounter;
        int i5 = (last & 6) + (last | 6) - 1;
        sequence = i5 % 128;
        if ((i5 % 2 == 0 ? 1 : 0) != 1) {
            return sdkCounter;
        }
        try {
            int i6 = 23 / 0;
            return sdkCounter;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reader used by run. The first line reduces to lastSequence + 0xb, because ~-(-x) - 1 cancels
     * to adding x. When that is odd, lastSequence becomes (value + 121) % 128 and the field is
     * returned. From 0: 11, then 132, stored as 4.
     */
    private static char[] readRenderType(setWeightSum request) {
        int last = lastSequence;
        int i = (last & ~0xb | ~last & 0xb) - ~-(-((last & 0xb) << 1)) - 1;
        int i1 = i % 128;
        sequence = i1;
        int i2 = i % 2 == 0 ? 94 : 16;
        char[] renderType = request.renderType;
        if (i2 != 94) {
            i1 += 122;
            int i3 = i1 - 1;
            lastSequence = i3 % 128;
            int i4 = i3 % 2;
            return renderType;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Builds a request from a configuration and a challenge input. The three transaction
     * identifiers and the message version come from config, messageType is "CReq", and at most one
     * challenge-specific field is set. sdkTransId is assigned directly here, while the second
     * constructor goes through setSdkTransId.
     */
    public setWeightSum(setMeasureWithLargestChildEnabled config, setBaselineAligned challengeInput) {
        this.config = config;
        logger = new setVerticalGravity();
        serverTransId = setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(config.init());
        acsTransId = setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(config.Cardinal());
        sdkTransId = setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(config.CardinalConfigurationParameters());
        setMessageType(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue("CReq"));
        setMessageVersion(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(config.getString()));
        // The input's init, configure, Cardinal and getInstance fields are tried in that order.
        // The first one the helper's cca_continue check does not flag is stored, and the rest are
        // ignored even if they are also filled. The data-entry and HTML setters can still drop
        // their value for length.
        if (!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(challengeInput.init)) {
            setChallengeCancel(challengeInput.init);
        } else if (!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(challengeInput.configure)) {
            setChallengeDataEntry(challengeInput.configure);
        } else if (!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(challengeInput.Cardinal)) {
            setChallengeHtmlDataEntry(challengeInput.Cardinal);
        } else if (!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(challengeInput.getInstance)) {
            setResendChallenge(challengeInput.getInstance);
        } else if (config.getString().equalsIgnoreCase("2.2.0") && isChallengeObserved()) {
            setChallengeNoEntry(ThreeDSStrings.DEFAULT_CHALLENGE_NO_ENTRY_VALUE);
        }
        // The method challengeInput.init() is distinct from the field challengeInput.init used
        // above. Its result is null-checked before the helper test, and then stored as the
        // whitelisting value.
        if (challengeInput.init() != null && !setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(challengeInput.init())) {
            setWhitelistingDataEntry(challengeInput.init());
        }
        // A false flag leaves oobContinue at its default false; nothing in the shown code turns it
        // back off.
        if (challengeInput.cca_continue) {
            setOobContinue();
        }
    }

    /**
     * Builds a request from explicit values. No config is stored, the counter is formatted through
     * cca_continue(int), and appUrl is kept only when the helper's cca_continue check does not
     * flag it. The challenge-specific fields and oobContinue keep their defaults.
     */
    public setWeightSum(char[] serverTransId, char[] acsTransId, int counter, char[] sdkTransId, char[] messageVersion, char[] appUrl) {
        this.serverTransId = serverTransId;
        this.acsTransId = acsTransId;
        this.logger = new setVerticalGravity();
        setMessageType(setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue("CReq"));
        setMessageVersion(messageVersion);
        setSdkTransId(sdkTransId);
        cca_continue(counter);
        if (!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(appUrl)) {
            getInstance(appUrl);
        }
    }

    /**
     * Getter for serverTransId. It is returned when sequence + 0x4f is even, for example 80 from
     * sequence 1. lastSequence is then rewritten as sequence + 0x5b, which is 92 in that example.
     */
    public final char[] Cardinal() {
        int i = sequence;
        int i1 = (i & 0x50) + (i | 0x50) - 0 - 1;
        lastSequence = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) == 1) {
            char[] serverTransId = this.serverTransId;
            int i2 = i & 0x5b;
            int i3 = (i ^ 0x5b | i2) << 1;
            int i4 = -((i | 0x5b) & ~i2);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            lastSequence = i5 % 128;
            int i6 = i5 % 2;
            return serverTransId;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for acsTransId. sequence becomes lastSequence + 35, and the field is returned when
     * that is odd, as from lastSequence 0.
     */
    public final char[] configure() {
        int i = lastSequence + 35;
        sequence = i % 128;
        if ((i % 2 == 0 ? 52 : 57) == 57) {
            return this.acsTransId;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for challengeCancel, the value getActionCode also tests. lastSequence becomes
     * sequence + 0x1b and sequence then that + 49. From sequence 1 this gives 28 and 77, which is
     * odd, so it returns at the end.
     */
    public final char[] init() {
        int i = sequence;
        int i1 = (i | 0x1b) << 1;
        int i2 = -(~i & 0x1b | i & ~0x1b);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = lastSequence = i3 % 128;
        int i5 = i3 % 2;
        char[] challengeCancel = this.challengeCancel;
        int i6 = i4 + 49;
        sequence = i6 % 128;
        if ((i6 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i7 = 31 / 0;
                return challengeCancel;
            } catch (Throwable th) {
                throw th;
            }
        }
        return challengeCancel;
    }

    /**
     * Stores challengeCancel with no length check. The assignment comes before the parity test, so
     * it happens on both paths. sequence becomes lastSequence + 0x21.
     */
    private void setChallengeCancel(char[] challengeCancel) {
        int last = lastSequence;
        int i = (last & 0x21) + (last | 0x21);
        sequence = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        this.challengeCancel = challengeCancel;
        if (i1 != 1) {
            try {
                int i2 = 79 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Getter for challengeDataEntry. sequence is first set to lastSequence + 5, then replaced by
     * lastSequence + 0x29. The field is returned directly when the second value is odd, for
     * example 41 from 0.
     */
    public final char[] cca_continue() {
        int last = lastSequence;
        int i = last + 7 - 1;
        int i1 = ~i + ((i & ~0) << 1);
        sequence = i1 % 128;
        int i2 = i1 % 2;
        char[] challengeDataEntry = this.challengeDataEntry;
        int i3 = (last ^ 0x29) + ((last & 0x29) << 1);
        sequence = i3 % 128;
        if ((i3 % 2 == 0 ? 11 : 56) != 11) {
            return challengeDataEntry;
        }
        try {
            int i4 = 67 / 0;
            return challengeDataEntry;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Keeps challengeDataEntry only if its length passes a cap. Otherwise it reports the field
     * name through logger.getInstance(false, ...) and leaves the previous value. A null argument
     * fails at .length.
     */
    private void setChallengeDataEntry(char[] challengeDataEntry) {
        int last = lastSequence;
        // This is lastSequence + 0x37. When it is odd the cap is 45 characters, and when it is
        // even the cap is 99. From lastSequence 0 the value 55 picks the 45 cap. An empty array
        // passes either cap.
        int i = (last & 0x37) - ~(last | 0x37) - 1;
        sequence = i % 128;
        int i1 = i % 2 == 0 ? 87 : 55;
        int i2 = 0;
        if (i1 != 87 ? (challengeDataEntry.length <= 45 ? 54 : 50) == 54 : (challengeDataEntry.length <= 99 ? 0 : 1) != 1) {
            last += 47;
            int i3 = last - 1;
            // i4 is i3 - 1, so this is the original lastSequence + 45. Both branches below assign
            // the field before their further checks.
            int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
            int i5 = i4 % 128;
            sequence = i5;
            if ((i4 % 2 == 0 ? 1 : i2) != 1) {
                this.challengeDataEntry = challengeDataEntry;
                int i6 = i5 ^ 0x5f;
                int i7 = -(-((i5 & 0x5f) << 1));
                int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
                lastSequence = i8 % 128;
                if ((i8 % 2 != 0 ? 61 : 47) != 61) {
                    return;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            this.challengeDataEntry = challengeDataEntry;
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Reached only for an over-length value, which is not stored. The counters are advanced
        // once more afterwards.
        this.logger.getInstance(false, "challengeDataEntry");
        int i3 = sequence + 59 - 1 - 0 - 1;
        lastSequence = i3 % 128;
        if ((i3 % 2 != 0 ? 40 : 80) != 80) {
            try {
                int i4 = 50 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Getter for challengeHtmlDataEntry. lastSequence becomes sequence + 53, and the field is
     * returned when that is even, as from sequence 1 giving 54.
     */
    public final char[] getInstance() {
        int i = sequence + 54 - 1;
        lastSequence = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 0) {
            return this.challengeHtmlDataEntry;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores challengeHtmlDataEntry under a fixed 256-character cap that does not depend on the
     * counters. A null argument fails at .length.
     */
    private void setChallengeHtmlDataEntry(char[] challengeHtmlDataEntry) {
        int i = lastSequence + 5;
        int i1 = i % 128;
        sequence = i1;
        int i2 = i % 2;
        int length = challengeHtmlDataEntry.length;
        int i3 = 1;
        // Lengths from 0 to 256 are stored. Longer values are only reported to the logger under
        // "challengeHTMLDataEntry", and the previous field value stays.
        if ((length <= 256 ? 88 : 1) != 1) {
            int i4 = i1 & 0x65;
            // ~-(y) is y - 1 for y = (i1 | 0x65) & ~i4, which is i1 ^ 0x65. So this is 2 * (i1 |
            // 0x65) - (i1 ^ 0x65), that is i1 + 0x65. The field is assigned before the parity
            // test.
            int i5 = ((i1 ^ 0x65 | i4) << 1) - ~-((i1 | 0x65) & ~i4) - 1;
            lastSequence = i5 % 128;
            int i6 = i5 % 2 != 0 ? 0 : i3;
            this.challengeHtmlDataEntry = challengeHtmlDataEntry;
            if (i6 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        this.logger.getInstance(false, "challengeHTMLDataEntry");
        int last = lastSequence;
        // Twice (last | 0x7b) minus (last ^ 0x7b) equals lastSequence + 0x7b, which becomes the
        // new sequence.
        int i4 = ((last ^ 0x7b | last & 0x7b) << 1)
                - (~last & 0x7b | last & ~0x7b);
        sequence = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Stores messageType before any parity test. Both constructors pass the helper's conversion of
     * "CReq". lastSequence becomes sequence + 0x31, and sequence becomes that + 45.
     */
    private void setMessageType(char[] messageType) {
        int i = sequence;
        int i1 = i & 0x31;
        int i2 = (i | 0x31) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        int i5 = i4 % 128;
        lastSequence = i5;
        int i6 = i4 % 2;
        this.messageType = messageType;
        int i7 = ((i5 | 0x2e) << 1) - (i5 ^ 0x2e) + 0 - 1;
        sequence = i7 % 128;
        if ((i7 % 2 == 0 ? 78 : 82) != 78) {
            return;
        }
        try {
            int i8 = 90 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores messageVersion before the parity test. sequence is written as lastSequence + 0xb and
     * then overwritten with lastSequence + 0x55.
     */
    private void setMessageVersion(char[] messageVersion) {
        int last = lastSequence;
        int i = (last & 0xb) + (last | 0xb);
        sequence = i % 128;
        int i1 = i % 2;
        this.messageVersion = messageVersion;
        int i2 = last & ~0x55 | ~last & 0x55;
        int i3 = (last & 0x55) << 1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        sequence = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for oobContinue. Both branches read the same field. sequence ends as lastSequence +
     * 0x3f via (a & b) + (a | b) = a + b.
     */
    public final boolean onValidated() {
        int i = sequence;
        int i1 = i & 0x29;
        int i2 = i | 0x29;
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        lastSequence = i4;
        boolean oobContinue;
        if ((i3 % 2 != 0 ? 51 : 13) != 13) {
            oobContinue = this.oobContinue;
            try {
                int i5 = 7 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            oobContinue = this.oobContinue;
        }
        int i5 = i4 & 0x3f;
        int i6 = i5 - ~-(-(i4 ^ 0x3f | i5)) - 1;
        sequence = i6 % 128;
        int i7 = i6 % 2;
        return oobContinue;
    }

    /**
     * Sets oobContinue to true; the first constructor calls it when the input flag is set.
     * sequence becomes lastSequence + 0x6f, and lastSequence becomes that + 115.
     */
    private void setOobContinue() {
        int last = lastSequence;
        int i = last ^ 0x6f;
        int i1 = -(-((last & 0x6f) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        int i3 = sequence = i2 % 128;
        int i4 = i2 % 2;
        this.oobContinue = true;
        int i5 = i3 + 115;
        lastSequence = i5 % 128;
        if ((i5 % 2 != 0 ? 7 : 29) != 7) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns resendChallenge. sequence becomes lastSequence + 0x1d, and lastSequence becomes that
     * + 0x31. From 0: 29, then 78, which is even, so the field is returned.
     */
    public final char[] getSDKVersion() {
        int last = lastSequence;
        int i = last ^ 0x1d;
        int i1 = ((last & 0x1d | i) << 1) - i;
        int i2 = i1 % 128;
        sequence = i2;
        int i3 = i1 % 2;
        char[] resendChallenge = this.resendChallenge;
        int i4 = ((i2 | 0x31) << 1) - (i2 ^ 0x31);
        lastSequence = i4 % 128;
        if ((i4 % 2 != 0 ? 0 : 57) != 0) {
            return resendChallenge;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores resendChallenge with no length check and no branch. sequence becomes lastSequence +
     * 23, and lastSequence becomes that + 0x69.
     */
    private void setResendChallenge(char[] resendChallenge) {
        int last = lastSequence;
        int i = (last & 0x18) + (last | 0x18);
        int i1 = (i & ~0) + (i | 0xffffffff);
        int i2 = i1 % 128;
        sequence = i2;
        int i3 = i1 % 2;
        this.resendChallenge = resendChallenge;
        int i4 = (i2 & ~0x69 | ~i2 & 0x69) - ~((i2 & 0x69) << 1) - 1;
        lastSequence = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns sdkTransId with no branch. sequence is set to lastSequence + 0x23 and then
     * overwritten with lastSequence + 1.
     */
    public final char[] getWarnings() {
        int last = lastSequence;
        int i = (last ^ 0x23) + ((last & 0x23) << 1);
        sequence = i % 128;
        int i1 = i % 2;
        char[] sdkTransId = this.sdkTransId;
        int i2 = (last & 2) + (last | 2);
        int i3 = (i2 & ~0) + (i2 | 0xffffffff);
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return sdkTransId;
    }

    /**
     * Stores sdkTransId before the parity test. lastSequence becomes sequence + 0x79, then
     * sequence becomes that + 0x39.
     */
    private void setSdkTransId(char[] sdkTransId) {
        int i = sequence;
        int i1 = (i ^ 0x79 | i & 0x79) << 1;
        int i2 = -(~i & 0x79 | i & ~0x79);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        lastSequence = i4;
        int i5 = i3 % 2;
        this.sdkTransId = sdkTransId;
        int i6 = i4 & 0x39;
        int i7 = -(-(i4 | 0x39));
        int i8 = (i6 & i7) + (i6 | i7);
        sequence = i8 % 128;
        if ((i8 % 2 == 0 ? 62 : 25) != 62) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Formats counter into sdkCounter. sequence first becomes lastSequence + 61, because the two
     * lines reduce to adding 0x3e and subtracting 1.
     */
    public final void cca_continue(int counter) {
        int last = lastSequence;
        int i1 = ((last | 0x3e) << 1) - (last ^ 0x3e);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("00");
        sb.append(String.valueOf(counter));
        String sb2 = sb.toString();
        // Examples: 7 gives "007"; 42 gives "0042" and then "042"; 1234 gives "001234" and then
        // "234"; -5 gives "00-5" and then "0-5". The string has at least three characters, so the
        // substring start is never negative.
        int length = sb2.length();
        // Keeps the last three characters of the zero-padded counter.
        this.sdkCounter = setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(sb2.substring(length - 3));
        int i4 = sequence;
        // 2 * (i4 | 0x3b) - ((i4 ^ 0x3b) - 1) - 1 equals i4 + 0x3b, which becomes lastSequence.
        int i5 = ((i4 | 0x3b) << 1) - ~-(i4 ^ 0x3b) - 1;
        lastSequence = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for whitelistingDataEntry. Both branches read the same field. getActionCode calls it
     * twice, and each call advances sequence by 41 modulo 128.
     */
    public final char[] onCReqSuccess() {
        int i = lastSequence + 41;
        sequence = i % 128;
        char[] whitelistingDataEntry;
        if ((i % 2 == 0 ? 66 : 16) != 66) {
            whitelistingDataEntry = this.whitelistingDataEntry;
        } else {
            whitelistingDataEntry = this.whitelistingDataEntry;
            try {
                int i1 = 23 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return whitelistingDataEntry;
    }

    /**
     * Stores whitelistingDataEntry with no branch. lastSequence is written as sequence + 0x3d and
     * then overwritten with sequence + 0x21, both computed from the same starting sequence.
     */
    private void setWhitelistingDataEntry(char[] whitelistingDataEntry) {
        int i = sequence;
        int i1 = (i ^ 0x3e) + ((i & 0x3e) << 1) - 1;
        lastSequence = i1 % 128;
        int i2 = i1 % 2;
        this.whitelistingDataEntry = whitelistingDataEntry;
        int i3 = i & 0x21;
        int i4 = (i | 0x21) & ~i3;
        int i5 = -(-(i3 << 1));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        lastSequence = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Getter for appUrl. Both branches read the same field. lastSequence becomes sequence + 0x37,
     * and sequence becomes that + 75.
     */
    public final char[] cleanup() {
        int i = sequence;
        int i1 = i ^ 0x37;
        int i2 = -(-((i & 0x37) << 1));
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        lastSequence = i4;
        char[] appUrl;
        if ((i3 % 2 != 0 ? 22 : 42) != 42) {
            appUrl = this.appUrl;
            try {
                int i5 = 26 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            appUrl = this.appUrl;
        }
        i4 += 76;
        int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return appUrl;
    }

    /**
     * Stores appUrl without its own check; the second constructor applies the helper test before
     * calling it. lastSequence becomes sequence + 117, and sequence becomes that + 0x47.
     */
    public final void getInstance(char[] appUrl) {
        int i = sequence + 117;
        int i1 = i % 128;
        lastSequence = i1;
        int i2 = i % 2;
        this.appUrl = appUrl;
        int i3 = i1 & 0x47;
        int i4 = i1 ^ 0x47 | i3;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        sequence = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i6 = 72 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for challengeNoEntry. lastSequence becomes sequence + 9, and sequence becomes that +
     * 5. The field is returned directly when the final sum is odd.
     */
    public final char[] valueOf() {
        int i = sequence;
        int i1 = i & 9;
        int i2 = i ^ 9 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        lastSequence = i4;
        int i5 = i3 % 2;
        char[] challengeNoEntry = this.challengeNoEntry;
        int i6 = i4 & 5;
        int i7 = (i4 | 5) & ~i6;
        int i8 = -(-(i6 << 1));
        int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
        sequence = i9 % 128;
        if ((i9 % 2 == 0 ? 33 : 3) != 33) {
            return challengeNoEntry;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores challengeNoEntry before either parity test. i3 only serves as the alternative value
     * in the second test.
     */
    private void setChallengeNoEntry(char[] challengeNoEntry) {
        int i = lastSequence + 26 - 1;
        int i1 = i % 128;
        sequence = i1;
        int i2 = i % 2 == 0 ? 0 : 1;
        int i3 = 79;
        this.challengeNoEntry = challengeNoEntry;
        if (i2 == 0) {
            try {
                int i4 = 79 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = ((i1 | 0x35) << 1) - (i1 ^ 0x35);
        lastSequence = i4 % 128;
        if ((i4 % 2 == 0 ? 31 : i3) == 31) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for resultsUrl. lastSequence becomes sequence + 17, and the field is returned when
     * that is even, as from sequence 1 giving 18.
     */
    public final char[] values() {
        int i = sequence;
        int i1 = ((i | 0x12) << 1) - (i ^ 0x12) - 0 - 1;
        lastSequence = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 1) {
            return this.resultsUrl;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Getter for requestTimeout with no branch. sequence is written as lastSequence + 0x1f and
     * then overwritten with lastSequence + 0x7d.
     */
    public final char[] CardinalEnvironment() {
        int last = lastSequence;
        int i = last & 0x1f;
        int i1 = -(-(last ^ 0x1f | i));
        int i2 = (i & i1) + (i | i1);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        char[] requestTimeout = this.requestTimeout;
        int i4 = last & 0x7d;
        int i5 = last ^ 0x7d | i4;
        int i6 = (i4 & i5) + (i5 | i4);
        sequence = i6 % 128;
        int i7 = i6 % 2;
        return requestTimeout;
    }

    /**
     * Getter for renderType. sequence becomes lastSequence + 5, and when that is odd it is
     * replaced by lastSequence + 0x3d before the return.
     */
    public final char[] CCADatabase() {
        int last = lastSequence;
        int i = last & 5;
        int i1 = -(-(last ^ 5 | i));
        int i2 = (i & i1) + (i | i1);
        sequence = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            char[] renderType = this.renderType;
            int i3 = (last ^ 0x3d) + ((last & 0x3d) << 1);
            sequence = i3 % 128;
            int i4 = i3 % 2;
            return renderType;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores resultsUrl with no check or branch. sequence becomes lastSequence + 0x4f, and
     * lastSequence becomes that + 0x39.
     */
    public final void init(char[] resultsUrl) {
        int last = lastSequence;
        int i = last & 0x4f;
        int i1 = last ^ 0x4f | i;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        int i3 = i2 % 128;
        sequence = i3;
        int i4 = i2 % 2;
        this.resultsUrl = resultsUrl;
        int i5 = i3 & 0x39;
        int i6 = i3 ^ 0x39 | i5;
        int i7 = (i5 & i6) + (i5 | i6);
        lastSequence = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Stores requestTimeout before the parity test. sequence becomes lastSequence + 1, and
     * lastSequence becomes that + 0x19.
     */
    public final void configure(char[] requestTimeout) {
        int i = lastSequence + 3 - 1 + 0 - 1;
        int i1 = i % 128;
        sequence = i1;
        int i2 = i % 2;
        this.requestTimeout = requestTimeout;
        int i3 = i1 & 0x19;
        int i4 = ~i3 & (i1 | 0x19);
        int i5 = -(-(i3 << 1));
        int i6 = (i4 & i5) + (i5 | i4);
        lastSequence = i6 % 128;
        if ((i6 % 2 != 0 ? 33 : 87) == 87) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * This overload stores renderType, while cca_continue(int) sets sdkCounter. sequence ends as
     * lastSequence + 0x47 after an earlier write of lastSequence + 0x7d.
     */
    public final void cca_continue(char[] renderType) {
        int last = lastSequence;
        int i = last & 0x7d;
        int i1 = ((last ^ 0x7d | i) << 1) - (~i & (last | 0x7d));
        sequence = i1 % 128;
        int i2 = i1 % 2;
        this.renderType = renderType;
        int i3 = (last & ~0x47 | ~last & 0x47) + ((last & 0x47) << 1);
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Decides whether challengeNoEntry applies. It returns false whenever config.getInstance()
     * equals "05" or "04". Any other value reaches the return whose result comes from the parity
     * of lastSequence computed from sequence + 0x15.
     */
    private boolean isChallengeObserved() {
        int last = lastSequence;
        int i = last ^ 0x61;
        int i1 = -(-((last & 0x61) << 1));
        int i2 = (i & i1) + (i1 | i);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        int i4 = !this.config.getInstance().equals("05") ? 24 : 27;
        boolean result = false;
        if (i4 == 24) {
            int i5 = sequence + 21 - 1;
            int i6 = ~i5 + ((i5 & ~0) << 1);
            lastSequence = i6 % 128;
            int i7 = i6 % 2;
            if ((!this.config.getInstance().equals("04") ? 0 : 1) == 0) {
                int i8 = sequence;
                int i9 = (i8 | 0x15) << 1;
                int i10 = -(i8 ^ 0x15);
                int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                lastSequence = i11 % 128;
                return !(i11 % 2 != 0 ? true : result);
            }
        }
        int current = lastSequence;
        int i5 = (current ^ 0x5d) + ((current & 0x5d) << 1);
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return false;
    }

    /**
     * Returns the logger created in the constructor. Both branches read the same field.
     */
    public final setVerticalGravity CardinalError() {
        int last = lastSequence;
        int i = last ^ 0x27;
        int i1 = -(-((last & 0x27) << 1));
        int i2 = (i & i1) + (i1 | i);
        sequence = i2 % 128;
        setVerticalGravity logger;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            logger = this.logger;
            try {
                int i3 = 48 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            logger = this.logger;
        }
        return logger;
    }

    /**
     * Builds the keys that getActionCode extends: transaction identifiers, message type and
     * version, SDK counter and message extension, plus the app URL when present.
     */
    public final JSONObject CardinalActionCode() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Only serverTransId is turned into a String directly, and new String(char[]) throws on
        // null. The other values go through the helper's init.
        jsonObject.put("threeDSServerTransID", new String(this.serverTransId));
        jsonObject.put("acsTransID", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.acsTransId));
        jsonObject.put("messageExtension", this.messageExtension);
        jsonObject.put("messageType", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.messageType));
        jsonObject.put("messageVersion", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.messageVersion));
        jsonObject.put("sdkTransID", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.sdkTransId));
        jsonObject.put("sdkCounterStoA", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.sdkCounter));
        // appUrl is set only through getInstance(char[]). Without it, threeDSRequestorAppURL is
        // left out of the object.
        if ((cleanup() != null ? 90 : 57) == 90) {
            int i = sequence;
            int i1 = i & 0x61;
            int i2 = i1 + (i ^ 0x61 | i1);
            lastSequence = i2 % 128;
            int i3 = i2 % 2;
            jsonObject.put("threeDSRequestorAppURL", setCompoundDrawablesRelativeWithIntrinsicBounds.init(cleanup()));
            int last = lastSequence;
            int i4 = ((last | 0x6f) << 1) - (last ^ 0x6f);
            sequence = i4 % 128;
            int i5 = i4 % 2;
        }
        int i = sequence;
        int i1 = ((i | 0x73) << 1) - (i ^ 0x73);
        lastSequence = i1 % 128;
        int i2 = i1 % 2;
        return jsonObject;
    }

    /**
     * Extends CardinalActionCode's object. notificationURL is always added, and the remaining
     * challenge keys are added by the conditions below. Checked exceptions from org.json propagate
     * to the caller.
     */
    public final JSONObject getActionCode() throws JSONException {
        int i = sequence;
        int i1 = (i ^ 0xa) + ((i & 0xa) << 1);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        lastSequence = i2 % 128;
        int i3 = i2 % 2;
        JSONObject buildBaseJson = CardinalActionCode();
        buildBaseJson.put("notificationURL", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.notificationUrl));
        // challengeCancel is added only when the helper's cca_continue check does not flag it, the
        // same test the first constructor used to choose the field.
        if ((!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(this.challengeCancel) ? 0 : 1) != 1) {
            int i4 = sequence;
            int i5 = i4 & 0xf;
            int i6 = (i4 ^ 0xf | i5) << 1;
            int i7 = -((i4 | 0xf) & ~i5);
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            lastSequence = i8 % 128;
            int i9 = i8 % 2;
            buildBaseJson.put("challengeCancel", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.challengeCancel));
            int last = lastSequence;
            int i10 = (last & 0x1b) - ~(last | 0x1b) - 1;
            sequence = i10 % 128;
            int i11 = i10 % 2;
        }
        // resendChallenge is added under the same helper test. The put happens before the parity
        // test, so the key is added on either path.
        if ((!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(this.resendChallenge) ? 1 : 0) != 0) {
            int i4 = sequence;
            int i5 = i4 ^ 0x41;
            int i6 = (i4 & 0x41 | i5) << 1;
            int i7 = -i5;
            int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
            lastSequence = i8 % 128;
            if ((i8 % 2 != 0 ? 87 : 77) == 87) {
                buildBaseJson.put("resendChallenge", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.resendChallenge));
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            buildBaseJson.put("resendChallenge", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.resendChallenge));
        }
        // challengeDataEntry is added only when the config value equals neither "04" nor "05".
        if ((!this.config.getInstance().equalsIgnoreCase("04") ? 0 : 1) == 0) {
            int i4 = sequence;
            int i5 = ((i4 | 0x4a) << 1) - (i4 ^ 0x4a) - 1;
            lastSequence = i5 % 128;
            int i6 = i5 % 2;
            if ((!this.config.getInstance().equalsIgnoreCase("05") ? 1 : 0) == 1) {
                int i7 = sequence;
                int i8 = (i7 | 0x69) << 1;
                int i9 = -(~i7 & 0x69 | i7 & ~0x69);
                int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                lastSequence = i10 % 128;
                int i11 = i10 % 2;
                buildBaseJson.put("challengeDataEntry", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.challengeDataEntry));
                int i12 = sequence;
                int i13 = i12 & 0x1b;
                int i14 = i12 | 0x1b;
                int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
                lastSequence = i15 % 128;
                int i16 = i15 % 2;
            }
        }
        // challengeHTMLDataEntry is added only for "05", and oobContinue below only for "04". So
        // these two keys never appear together, and neither appears alongside challengeDataEntry.
        if ((this.config.getInstance().equalsIgnoreCase("05") ? 92 : 66) != 66) {
            int i4 = sequence + 98 - 1;
            lastSequence = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : 0) == 1) {
                buildBaseJson.put("challengeHTMLDataEntry", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.challengeHtmlDataEntry));
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            buildBaseJson.put("challengeHTMLDataEntry", setCompoundDrawablesRelativeWithIntrinsicBounds.init(this.challengeHtmlDataEntry));
            int last = lastSequence;
            int i5 = last & 0x21;
            int i6 = last ^ 0x21 | i5;
            int i7 = (i5 & i6) + (i6 | i5);
            sequence = i7 % 128;
            int i8 = i7 % 2;
        }
        if ((this.config.getInstance().equalsIgnoreCase("04") ? 16 : 93) != 93) {
            int i4 = sequence;
            int i5 = ((i4 | 0x17) << 1) - (~i4 & 0x17 | i4 & ~0x17);
            lastSequence = i5 % 128;
            if ((i5 % 2 != 0 ? 72 : 40) != 40) {
                // Written as a JSON boolean, false unless setOobContinue ran during construction.
                buildBaseJson.put("oobContinue", this.oobContinue);
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            buildBaseJson.put("oobContinue", this.oobContinue);
            int i6 = sequence;
            int i7 = i6 & 0x35;
            int i8 = (i6 | 0x35) & ~i7;
            int i9 = -(-(i7 << 1));
            int i10 = (i8 & i9) + (i8 | i9);
            lastSequence = i10 % 128;
            int i11 = i10 % 2;
        }
        // whitelistingDataEntry is added whenever the field is non-null, with no config-value
        // condition.
        if ((onCReqSuccess() != null ? 1 : 0) == 1) {
            int i4 = lastSequence + 120 - 0 - 1;
            sequence = i4 % 128;
            int i5 = i4 % 2;
            buildBaseJson.put("whitelistingDataEntry", setCompoundDrawablesRelativeWithIntrinsicBounds.init(onCReqSuccess()));
            int i6 = sequence;
            int i7 = ((i6 | 0x2b) << 1) - ~-(~i6 & 0x2b | i6 & ~0x2b) - 1;
            lastSequence = i7 % 128;
            int i8 = i7 % 2;
        }
        // challengeNoEntry needs both the helper test on valueOf() and a true result from
        // isChallengeObserved. That call moves the counters again, so its result can differ from
        // the one seen in the constructor.
        if ((!setCompoundDrawablesRelativeWithIntrinsicBounds.cca_continue(valueOf()) ? 25 : 82) == 25) {
            int i4 = lastSequence + 51;
            sequence = i4 % 128;
            int i5 = i4 % 2;
            if ((isChallengeObserved() ? 95 : 12) != 12) {
                int i6 = sequence;
                int i7 = i6 & ~0x7d | ~i6 & 0x7d;
                int i8 = -(-((i6 & 0x7d) << 1));
                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                lastSequence = i9 % 128;
                if ((i9 % 2 != 0 ? 0 : 1) != 0) {
                    buildBaseJson.put("challengeNoEntry", setCompoundDrawablesRelativeWithIntrinsicBounds.init(valueOf()));
                } else {
                    buildBaseJson.put("challengeNoEntry", setCompoundDrawablesRelativeWithIntrinsicBounds.init(valueOf()));
                    try {
                        int i10 = 64 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int last = lastSequence;
                int i10 = (last ^ 0x6d | last & 0x6d) << 1;
                int i11 = -(~last & 0x6d | last & ~0x6d);
                int i12 = (i10 & i11) + (i11 | i10);
                sequence = i12 % 128;
                int i13 = i12 % 2;
            }
        }
        int i4 = sequence;
        int i5 = i4 & 0x59;
        int i6 = ((i4 | 0x59) & ~i5) + (i5 << 1);
        lastSequence = i6 % 128;
        if ((i6 % 2 != 0 ? 55 : 98) != 55) {
            return buildBaseJson;
        }
        try {
            int i7 = 44 / 0;
            return buildBaseJson;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Submits this object to a newly created single-thread executor, so run executes on that
     * thread after this method returns. Both branches submit it once.
     */
    public final void CardinalUiType() {
        int last = lastSequence;
        int i = last & 0x19;
        int i1 = last ^ 0x19 | i;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        sequence = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            Executors.newSingleThreadExecutor().execute(this);
            try {
                int i3 = 9 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            Executors.newSingleThreadExecutor().execute(this);
        }
        int current = lastSequence;
        int i3 = (current ^ 0x65) + ((current & 0x65) << 1);
        sequence = i3 % 128;
        if ((i3 % 2 == 0 ? 99 : 86) != 99) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Starts run through CardinalUiType and then submits a second task on another new executor.
     * The two tasks have no ordering between them, and getString returns before either has
     * necessarily finished.
     */
    public final void getString() {
        CardinalUiType();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Counters belonging to this task alone. The read calls below still move the outer
            // sequence and lastSequence.
            private static int counter = 1;
            private static int lastIndex;

            @Override
            public final void run() {
                int i = counter + 63;
                lastIndex = i % 128;
                int i1 = i % 2;
                // Ten fields are passed to the helper's getInstance in this order. run covers the
                // other seven, so across the two tasks each char array field of the request is
                // passed once.
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readWhitelistingDataEntry(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readChallengeNoEntry(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readChallengeDataEntry(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readChallengeCancel(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readServerTransId(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readAppUrl(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readAcsTransId(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readSdkTransId(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readMessageType(setWeightSum.this));
                setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readMessageVersion(setWeightSum.this));
                int i2 = counter;
                int i3 = (i2 ^ 0x5b) + ((i2 & 0x5b) << 1);
                lastIndex = i3 % 128;
                if ((i3 % 2 != 0 ? 1 : 0) != 1) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        });
        int last = lastSequence;
        int i = last & 0x17;
        int i1 = -(-(last ^ 0x17 | i));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        sequence = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Runs on the executor thread CardinalUiType creates. sequence first becomes lastSequence +
     * 79, and lastSequence ends as the latest sequence + 31.
     */
    @Override
    public final void run() {
        int last = lastSequence;
        int i = (last ^ 0x50) + ((last & 0x50) << 1);
        int i1 = ~i + ((i & ~0) << 1);
        sequence = i1 % 128;
        int i2 = i1 % 2;
        // The seven fields passed here are the ones the getString task does not cover, so together
        // the two tasks reach all seventeen.
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readChallengeHtmlDataEntry(this));
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readNotificationUrl(this));
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readResendChallenge(this));
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readSdkCounter(this));
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readRenderType(this));
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readResultsUrl(this));
        setCompoundDrawablesRelativeWithIntrinsicBounds.getInstance(readRequestTimeout(this));
        int i3 = sequence + 32 - 1;
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
    }
}
