/*
 * Encrypts a string into a compact JWE for a public key chosen by a configuration name, using
 * either RSA or an EC key agreement with a one-off key pair. The instance side is a read cursor
 * over a byte array: cca_continue holds the offset and configure holds the buffer. Each read
 * checks the bytes left, then moves the offset forward, so reads must come in the same order as
 * the data was written. The static fields savedState and state are shared by every call and kept
 * modulo 128.
 */
package com.solretix.a;

import android.content.Context;

import com.solretix.dependencies.internal.nimbusds.jose.EncryptionMethod;
import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;
import com.solretix.dependencies.internal.nimbusds.jose.JWEAlgorithm;
import com.solretix.dependencies.internal.nimbusds.jose.JWEHeader;
import com.solretix.dependencies.internal.nimbusds.jose.JWEObject;
import com.solretix.dependencies.internal.nimbusds.jose.Payload;
import com.solretix.dependencies.internal.nimbusds.jose.crypto.DirectEncrypter;
import com.solretix.dependencies.internal.nimbusds.jose.crypto.RSAEncrypter;
import com.solretix.dependencies.internal.nimbusds.jose.jwk.Curve;
import com.solretix.dependencies.internal.nimbusds.jose.jwk.ECKey;
import com.solretix.dependencies.internal.nimbusds.jose.jwk.JWK;
import com.solretix.dependencies.internal.nimbusds.jwt.EncryptedJWT;
import com.solretix.dependencies.internal.nimbusds.jwt.JWTClaimsSet;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;

import javax.crypto.SecretKey;

public final class setImageState {
    private static int savedState;
    private static int state = 1;
    public int cca_continue;
    public byte[] configure;

    public setImageState() {
    }

    public static String init(Context context, String str, String str2) throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, ParseException, JOSEException, InvalidAlgorithmParameterException, CertificateException {
        // Looks up the key settings for the name str2 through a setImageTintList built from the
        // context.
        setDividerPadding padding = new setImageTintList(context).configure(str2);
        // An RSA key type takes this branch, and any other type falls through to the EC path
        // further down.
        if (padding.getInstance() == setImageMatrix.RSA) {
            int i = savedState;
            int i2 = (i & ~47 | ~i & 47) + ((i & 47) << 1);
            state = i2 % 128;
            // Breaking out of this block means the level is KEY, and then the key is built with
            // setMaxHeight.configure; any other level builds it with setMaxHeight.init inside the
            // block.
            keyLevel: {
                if (i2 % 2 == 0) {
                    setImageLevel level = padding.cca_continue();
                    boolean isKey;
                    try {
                        int unused = 81 / 0;
                        isKey = level == setImageLevel.KEY;
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (isKey) {
                        break keyLevel;
                    }
                } else if (padding.cca_continue() == setImageLevel.KEY) {
                    break keyLevel;
                }
                String encryptRsa = encryptRsa(str, setMaxHeight.init(padding.configure()));
                int i3 = savedState;
                int i4 = ((i3 | 2) << 1) - (i3 ^ 2) - 0 - 1;
                state = i4 % 128;
                if (i4 % 2 != 0) {
                    return encryptRsa;
                }
                try {
                    ((setImageState) null).superHashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i3 = savedState;
            int i4 = (i3 | 17) << 1;
            int i5 = -(i3 ^ 17);
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            state = i6 % 128;
            int i7 = i6 % 2;
            String encryptRsa = encryptRsa(str, setMaxHeight.configure(padding.configure()));
            int i8 = state;
            int i9 = i8 & 57;
            int i10 = ((i8 | 57) & ~i9) - ~-(-(i9 << 1)) - 1;
            savedState = i10 % 128;
            if (i10 % 2 == 0) {
                return encryptRsa;
            }
            try {
                int unused = 0 / 0;
                return encryptRsa;
            } catch (Throwable th) {
                throw th;
            }
        }
        // The EC path also passes str2 along, so the derived secret depends on the configuration
        // name as well as the keys.
        String encryptEc = encryptEc(str, setMaxHeight.Cardinal(padding.configure()), str2);
        int i = state;
        int i2 = i & 29;
        int i3 = (i | 29) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        savedState = i5 % 128;
        int i6 = i5 % 2;
        return encryptEc;
    }

    private static String encryptRsa(String str, RSAPublicKey rsaPublicKey) throws ParseException, JOSEException {
        // Parses str as a claims set, so input that is not valid claims fails here with a
        // ParseException.
        JWTClaimsSet claims = JWTClaimsSet.cca_continue(str);
        // Builds an encrypted JWT from a header with fixed algorithm and encryption-method
        // constants; it is encrypted with an RSAEncrypter on the given public key and then
        // serialized.
        JWEObject jwt = new EncryptedJWT(new JWEHeader(JWEAlgorithm.getInstance, EncryptionMethod.getInstance), claims);
        jwt.getInstance(new RSAEncrypter(rsaPublicKey));
        String serialized = jwt.configure();
        int i = state + 104 - 1;
        savedState = i % 128;
        if (i % 2 == 0) {
            return serialized;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static String encryptEc(String str, ECPublicKey eCPublicKey, String str2) throws ParseException, JOSEException, InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        // A fresh key pair is made for each call, so two calls with the same input give different
        // output.
        KeyPair keyPair = setMaxHeight.cca_continue();
        // Derives the content key from the recipient's public key, the one-off private key and
        // str2.
        SecretKey instance = setMaxHeight.getInstance(eCPublicKey, keyPair.getPrivate(), str2);
        // Wraps the one-off public key as a JWK on the fixed curve constant, which the header
        // below needs.
        JWK ephemeralJwk = new ECKey.Cardinal(Curve.cca_continue, (ECPublicKey) keyPair.getPublic()).cca_continue();
        JWEHeader.configure headerBuilder = new JWEHeader.configure(JWEAlgorithm.onCReqSuccess, EncryptionMethod.getInstance);
        // Puts the one-off public key into the header so the receiver can rebuild the same secret
        // from its own private key; the key is turned into a JSON form and parsed back first.
        headerBuilder.CCADatabase = ECKey.init(setWebContentsDebuggingEnabled.getInstance(ephemeralJwk.init()));
        // Here the payload is the raw string, while the RSA path parses it as claims first.
        JWEObject jWEObject = new JWEObject(headerBuilder.getInstance(), new Payload(str));
        // A null derived key ends in a ParseException at offset 0 rather than in an encryption
        // attempt.
        if (instance != null) {
            jWEObject.getInstance(new DirectEncrypter(instance));
            String serialized = jWEObject.configure();
            int i = savedState;
            int i2 = (i & 28) + (i | 28);
            int i3 = (i2 & (~0)) + (i2 | (~0));
            state = i3 % 128;
            int i4 = i3 % 2;
            return serialized;
        }
        throw new ParseException("Null secretKey Exception", 0);
    }

    /**
     * Keeps a reference to the buffer and requires it to start with the magic bytes. A buffer
     * shorter than the magic fails with an ArrayIndexOutOfBoundsException.
     */
    public setImageState(byte[] magic, byte[] buffer) {
        cca_continue = 0;
        configure = buffer;
        for (int i = 0; i != magic.length; i++) {
            if (magic[i] != buffer[i]) {
                throw new IllegalArgumentException("magic-number incorrect");
            }
        }
        // Reading starts just past the magic, so a 4-byte magic gives a starting offset of 4.
        cca_continue = magic.length + cca_continue;
    }

    public setImageState(byte[] buffer) {
        cca_continue = 0;
        configure = buffer;
    }

    // Reads a big-endian unsigned 32-bit value at the current offset.
    public final int cca_continue() {
        int i = cca_continue;
        // Needs at least 4 bytes left; with a 10-byte buffer, the last offset it accepts is 6.
        if (i > configure.length - 4) {
            throw new IllegalArgumentException("4 bytes for U32 exceeds buffer.");
        }
        byte[] bArr = configure;
        int i2 = i + 1;
        // Masking with 0xFF stops negative bytes from spreading their sign bits. For example, the
        // bytes 00 00 01 02 read as 258, and a value of 2^31 or more comes back as a negative int.
        int b = (bArr[i] & 0xFF) << 24;
        int i3 = i2 + 1;
        int b2 = b | (bArr[i2] & 0xFF) << 16;
        i2 = i3 + 1;
        b = b2 | (bArr[i3] & 0xFF) << 8;
        cca_continue = i2 + 1;
        return b | (bArr[i2] & 0xFF);
    }

    // Reads a length-prefixed block.
    public final byte[] Cardinal() {
        int readU32 = cca_continue();
        // A zero length returns a new empty array and leaves the offset just past the length
        // field.
        if (readU32 == 0) {
            return new byte[0];
        }
        int i = cca_continue;
        // Compares against the bytes left rather than adding offset and length.
        if (i > configure.length - readU32) {
            throw new IllegalArgumentException("not enough data for block");
        }
        cca_continue = i + readU32;
        int size = setAccessibilityTraversalBefore.Cardinal(i, cca_continue);
        byte[] bArr = new byte[size];
        // Copies no more than the bytes left in the buffer, starting at the block's first byte.
        System.arraycopy(configure, i, bArr, 0, Math.min(configure.length - i, size));
        return bArr;
    }

    // Skips a length-prefixed block.
    public final void init() {
        // Moves the offset past the block without copying it. Unlike Cardinal, it has no special
        // case for a zero length, since a zero length simply leaves the offset where it is.
        int readU32 = cca_continue();
        int i = cca_continue;
        if (i > configure.length - readU32) {
            throw new IllegalArgumentException("not enough data for block");
        }
        cca_continue = i + readU32;
    }

    // Reads a length-prefixed unsigned big integer.
    public final BigInteger configure() {
        int readU32 = cca_continue();
        int i = cca_continue;
        if (i + readU32 > configure.length) {
            throw new IllegalArgumentException("not enough data for big num");
        }
        cca_continue = i + readU32;
        int size = setAccessibilityTraversalBefore.Cardinal(i, cca_continue);
        byte[] bArr = new byte[size];
        System.arraycopy(configure, i, bArr, 0, Math.min(configure.length - i, size));
        // The signum of 1 makes the value non-negative, so the single byte 0x80 reads as 128, not
        // -128.
        return new BigInteger(1, bArr);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
