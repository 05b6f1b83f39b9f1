/*
 * Keeps one shared instance that stores UI setup values: a baseline, a UiCustomization, a cleanup
 * handler, an init config and four strings. They are set through the eight-argument cca_continue
 * or the two-argument configure and read back by the no-argument getters. Every method except the
 * constructor also updates the static counters tickA and tickB with additions modulo 128. Several
 * methods test the parity of a fresh counter value and throw instead of returning, so whether a
 * call succeeds depends on the order of earlier calls.
 */
package com.solretix.a;

public final class setCompoundDrawablePadding {

    /**
     * Counters shared by all instances and calls, starting at 1 for tickB and 0 for tickA.
     */
    private static int tickB = 1;
    private static int tickA = 0;
    private String warnings;
    private String label;
    private String sdkVersion = "";
    private static setCompoundDrawablePadding instance = null;

    private setBaseline baseline;
    private com.solretix.shared.userinterfaces.UiCustomization uiCustomization;
    private cleanup cleanupHandler;
    private onCReqSuccess initConfig;
    private String cleanupValue;

    setCompoundDrawablePadding() {
    }

    public static setCompoundDrawablePadding configure() {
        // The first call gives (1 + 29) % 128 = 30, which is even, so the instance is created
        // lazily and returned; an odd tickA ends in a NullPointerException from throw null.
        tickA = (tickB + 29) % 128;
        if (!(tickA % 2 != 0)) {
            if (null == instance) {
                instance = new setCompoundDrawablePadding();
                tickB = (tickA + 43) % 128;
            }
            setCompoundDrawablePadding uiConfig = instance;
            // Tracing the first call, tickB becomes 73 and then (30 + 119) % 128 = 21, so the next
            // call gets tickA = 50.
            tickB = (tickA + 119) % 128;
            return uiConfig;
        }
        throw null;
    }

    public final void cca_continue(setBaseline baseline,
                             com.solretix.shared.userinterfaces.UiCustomization uiCustomisation,
                             cleanup cleanupHandler,
                             onCReqSuccess initConfig,
                             String cleanupValue,
                             String warnings,
                             String label,
                             String sdkVersion) {
        tickA = (tickB + 23) % 128;
        int i = tickA;
        // Both branches store all eight values, but an odd tickA then throws a
        // NullPointerException, so the caller sees a failure even though the fields have already
        // changed.
        if (!(i % 2 != 0)) {
            this.baseline = baseline;
            this.uiCustomization = uiCustomisation;
            this.cleanupHandler = cleanupHandler;
            this.initConfig = initConfig;
            this.cleanupValue = cleanupValue;
            this.warnings = warnings;
            this.label = label;
            this.sdkVersion = sdkVersion;
            return;
        }
        this.baseline = baseline;
        this.uiCustomization = uiCustomisation;
        this.cleanupHandler = cleanupHandler;
        this.initConfig = initConfig;
        this.cleanupValue = cleanupValue;
        this.warnings = warnings;
        this.label = label;
        this.sdkVersion = sdkVersion;
        throw null;

    }

    /**
     * Stores only the baseline and the UiCustomization, leaving the other fields as they were, and
     * has no parity check, so it returns normally.
     */
    public final void configure(setBaseline baseline, com.solretix.shared.userinterfaces.UiCustomization uiCustomisation) {
        tickB = (tickA + 5) % 128;
        this.baseline = baseline;
        this.uiCustomization = uiCustomisation;
        tickA = (tickB + 89) % 128;

    }

    public final setBaseline Cardinal() {
        int previous = tickA;
        tickB = (previous + 65) % 128;
        int i = tickB;
        // An even tickB throws before the field is read; on success tickB is reset from the saved
        // tickA plus 117.
        if (i % 2 == 0) {
            throw null;
        }
        setBaseline baseline = this.baseline;
        tickB = (previous + 117) % 128;
        return baseline;
    }

    public final com.solretix.shared.userinterfaces.UiCustomization cca_continue() {
        tickB = (tickA + 35) % 128;
        // Returns only when the new tickB is odd.
        if (!(tickB % 2 == 0)) return uiCustomization;
        throw null;
    }

    public final cleanup getInstance() {
        tickA = (tickB + 85) % 128;
        cleanup cleanupHandler = this.cleanupHandler;
        tickB = (tickA + 65) % 128;
        return cleanupHandler;
    }

    public final onCReqSuccess init() {
        tickB = (tickA + 37) % 128;
        // On an odd tickB, the counter is advanced again before initConfig is returned.
        if (tickB % 2 != 0) {
            tickB = (tickA + 29) % 128;
            return initConfig;
        }
        throw null;
    }

    public final String cleanup() {
        tickA = (tickB + 53) % 128;
        // An odd tickA throws an ArithmeticException instead of returning cleanupValue.
        if (tickA % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return cleanupValue;
    }

    public final String onCReqSuccess() {
        // The field is read before the parity test, and an even tickB still throws.
        String warnings = this.warnings;
        tickB = (tickA + 79) % 128;
        if (tickB % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        tickA = (tickB + 65) % 128;
        return warnings;
    }

    public final String getWarnings() {
        // Like onValidated, this getter has no parity test and always returns, only moving both
        // counters forward.
        tickA = (tickB + 43) % 128;
        String label = this.label;
        tickB = (tickA + 29) % 128;
        return label;
    }

    public final String onValidated() {
        tickA = (tickB + 67) % 128;
        String sdkVersion = this.sdkVersion;
        tickB = (tickA + 91) % 128;
        return sdkVersion;
    }
}
