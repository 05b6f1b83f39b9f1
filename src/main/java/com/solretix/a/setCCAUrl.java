/*
 * Holds a fixed, ordered array of getChallengeTimeout elements in init and builds equality,
 * hashing, iteration and a text form on top of setEnableLogging. The constructors fill init once,
 * from setRequestTimeout, from a single element or from a null-checked array, and the
 * package-private one takes the caller's array directly. configure and Cardinal(getJSON, boolean)
 * turn other objects, encoded bytes or tagged values into an instance through the static converter
 * cca_continue. cleanup and getWarnings pass the same array on to Dilithium and PrivateKeyInfo,
 * and subclasses supply the four abstract conversions.
 */
package com.solretix.a;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class setCCAUrl extends setEnableLogging implements GMCipherSpi$SM2withBlake2b<getChallengeTimeout> {

        protected setCCAUrl() {
            // Uses the array held in setRequestTimeout.Cardinal as the element array rather than
            // allocating a new one.
            init = setRequestTimeout.Cardinal;
        }
    getChallengeTimeout[] init;
    /**
     * Static converter built with this class and 16; its Cardinal override hands back the instance
     * it is given, so a conversion through it only casts.
     */
    public static final getXid cca_continue = new getXid(setCCAUrl.class, 16) {
        @Override
        final setEnableLogging Cardinal(setCCAUrl p) {
            return p;
        }
    };

    protected setCCAUrl(getChallengeTimeout pointcutDeclarationPattern) {
        if (pointcutDeclarationPattern == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        init = new getChallengeTimeout[]{pointcutDeclarationPattern};
    }

    protected setCCAUrl(setRequestTimeout orChangeRequest) {
        if (orChangeRequest == null) {
            throw new NullPointerException("'elementVector' cannot be null");
        }
        init = orChangeRequest.cca_continue();
    }

    protected setCCAUrl(getChallengeTimeout[] cleanupContinue) {
        if (cleanupContinue == null
                || containsNull(cleanupContinue))
        {
            throw new NullPointerException("'elements' cannot be null, or contain null");
        }

        // The null checks run before setRequestTimeout.cca_continue sees the array, so this
        // constructor never stores a null element.
        this.init = setRequestTimeout.cca_continue(cleanupContinue);
    }

    // Takes the array as it is, without copying or checking for nulls.
    setCCAUrl(getChallengeTimeout[] elements, boolean z) {
        this.init = elements;
    }

    private static boolean containsNull(getChallengeTimeout[] cleanupContinue) {
        // Returns false once the index passes the end and breaks to return true at the first null.
        // For example, {a, null, b} stops at index 1 and returns true, and an empty array returns
        // false at once.
        for (int i = 0; ; i++) {
            if (i >= cleanupContinue.length) {
                return false;
            }

            if (cleanupContinue[i] == null) {
                break;
            }
        }

        return true;
    }

    public static setCCAUrl configure( Object obj) {
        // A null argument is returned as null rather than rejected, and an existing instance is
        // returned unchanged.
        if (obj == null || (obj instanceof setCCAUrl)) {
            return (setCCAUrl) obj;
        }
        if (obj instanceof getChallengeTimeout) {
            // An element is accepted only when its onValidated form is itself a setCCAUrl; any
            // other result falls through to the exception at the end.
            final setEnableLogging asn1Primitive = ((getChallengeTimeout) obj).onValidated();
            if (asn1Primitive instanceof setCCAUrl) {
                return (setCCAUrl) asn1Primitive;
            }
        } else if (obj instanceof byte[]) {
            try {
                // The bytes are parsed by setEnableLogging.getSDKVersion, and an IOException is
                // rethrown as IllegalArgumentException with its message.
                return (setCCAUrl) cca_continue.Cardinal(setEnableLogging.getSDKVersion((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException(new StringBuilder("failed to construct sequence from byte[]: ").append(e.getMessage()).toString());
            }
        }
        throw new IllegalArgumentException(new StringBuilder("unknown object in getInstance: ").append(obj.getClass().getName()).toString());
    }

    public static setCCAUrl Cardinal( getJSON p, boolean z) {
        final getXid type = cca_continue;
        setEnableLogging primitive;
        // Only a getJSON whose getInstance field equals 128 is accepted; z and the converter are
        // passed on to p.getInstance.
        if (128 == p.getInstance) {
            primitive = p.getInstance(z, type);
        } else {
            throw new IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags");
        }
        return (setCCAUrl) type.Cardinal(primitive);
    }

    @Override
    final boolean cca_continue(setEnableLogging other) {
        if (!(other instanceof setCCAUrl)) {
            return false;
        }
        setCCAUrl that = (setCCAUrl) other;

        // Lengths are compared first so that the index loop cannot run past the end of that.init.
        int count = this.getInstance();
        if (that.getInstance() != count) {
            return false;
        }

        for (int i = 0; i < count; ++i) {
            setEnableLogging o1 = this.init[i].onValidated();
            setEnableLogging o2 = that.init[i].onValidated();

            // Identical references skip the deeper comparison. Elements are compared pairwise in
            // index order through their onValidated forms, so the same elements in a different
            // order are unequal.
            if ((o1 != o2) && !o1.cca_continue(o2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns init itself, so a caller that writes into the array changes this instance.
     */
    getChallengeTimeout[] cca_continue() {
        return init;
    }

    abstract ExtendedData valueOf();

    abstract setChallengeTimeout onCReqSuccess();

    abstract CardinalUiType configure();

    abstract getUICustomization getSDKVersion();

    @Override
    setEnableLogging cleanup() {
        return new Dilithium(init);
    }

    @Override
    setEnableLogging getWarnings() {
        return new PrivateKeyInfo(init, (byte) 0);
    }

    public getChallengeTimeout getInstance(int index) {
        return init[index];
    }

    public int getInstance() {
        return init.length;
    }

    /**
     * The enumeration reads init live, advances index on each nextElement call and throws
     * NoSuchElementException past the end.
     */
    public  Enumeration Cardinal() {
        return new Enumeration() {
            private int index = 0;

            public boolean hasMoreElements() {
                return index < init.length;
            }

            public Object nextElement() {
                if (index < init.length) {
                    return init[index++];
                }
                throw new NoSuchElementException();
            }
        };
    }

    @Override
    final boolean init() {
        return true;
    }

    @Override
    public  Iterator<getChallengeTimeout> iterator() {
        return new setAccessibilityTraversalBefore.getInstance<getChallengeTimeout>(init);
    }

    @Override
    public int hashCode() {
        // Starts at length plus 1 and walks from the last element to the first, multiplying by 257
        // and then XORing in each onValidated hash. One element with hash 5 gives 2, then 514,
        // then 519; an empty array gives 1.
        int i = init.length, hc = i + 1;
        while (--i >= 0) {
            hc *= 257;
            hc ^= init[i].onValidated().hashCode();
        }
        return hc;
    }
    /**
     * Builds a new array of the same length by passing each element, in index order, through
     * getUICustomization.configure.
     */
    final getUICustomization[] CCADatabase() {
        int length = getInstance();
        getUICustomization[] uICustomizationArr = new getUICustomization[length];
        for (int i = 0; i < length; i++) {
            uICustomizationArr[i] = getUICustomization.configure(init[i]);
        }
        return uICustomizationArr;
    }

    final CardinalUiType[] CardinalError() {
        int length = getInstance();
        CardinalUiType[] configureArr = new CardinalUiType[length];
        for (int i = 0; i < length; i++) {
            // Each element goes through CardinalUiType.configure, keeping index order.
            configureArr[i] = CardinalUiType.configure(init[i]);
        }
        return configureArr;
    }

    @Override
    public String toString() {
        int size = getInstance();
        // An empty array gives "[]"; otherwise elements are joined with ", ", so two elements a
        // and b give "[a, b]".
        if (size == 0) {
            return "[]";
        }
        StringBuffer stringBuffer = new StringBuffer("[");
        int i = 0;
        while (true) {
            stringBuffer.append(init[i]);
            i++;
            if (i >= size) {
                stringBuffer.append(']');
                return stringBuffer.toString();
            }
            stringBuffer.append(", ");
        }
    }
}
