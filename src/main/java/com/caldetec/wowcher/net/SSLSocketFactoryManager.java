/*
 * Builds a TLS socket factory that presents a client certificate. A base64 PKCS#8 RSA key and an
 * X.509 certificate come from a native library, chosen by app mode, brand flags and the selected
 * location's country. They go into an empty in-memory key store protected by a password from
 * string resources, while server trust uses the system default trust anchors. Any failure yields
 * null.
 */
package com.caldetec.wowcher.net;

import android.content.Context;
import android.util.Base64;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SSLSocketFactoryManager {

    SSLSocketFactory getSSLSocketFactory(Context context) {

        try {
            String keystoreKey = context.getResources().getString(R.string.key_string);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // nk2 is the default. PROD replaces it by brand: Wowcher with country "ie" uses piek1,
            // other Wowcher countries pk1, FIVE_PM p5k1, anything else the ttd prod key. NXT
            // replaces it only for FIVE_PM or TTD, and every other mode keeps the default.
            String strKey = nk2();
            if (Constants.getAppMode().equals("PROD")) {
                if (1 == Constants.WOWCHER) {
                    if (Utils.getSelectedLocation(context).getCountryCode().equals("ie")) {
                        strKey = piek1();
                    } else {
                        strKey = pk1();
                    }
                } else if (1 == Constants.FIVE_PM) {
                    strKey = p5k1();
                } else {
                    strKey = ttdProdLoginKey();
                }
            } else if (Constants.getAppMode().equals("NXT")) {
                if (1 == Constants.FIVE_PM) {
                    strKey = n5k1();
                } else if (1 == Constants.TTD) {
                    strKey = ttdNxtLoginKey();
                }
            }


            // The decoded bytes must be a PKCS#8 RSA key, or generatePrivate below throws and the
            // method returns null.
            byte[] priv = Base64.decode(strKey, Base64.DEFAULT);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(priv);
            // Chosen by the same branches as the key so the certificate matches the private key;
            // change both selections together.
            String strCert = nc2();
            if (Constants.getAppMode().equals("PROD")) {
                if (1 == Constants.WOWCHER) {
                    if (Utils.getSelectedLocation(context).getCountryCode().equals("ie")) {
                        strCert = piec1();
                    } else {
                        strCert = pc1();
                    }
                } else if (1 == Constants.FIVE_PM) {
                    strCert = p5c1();
                } else {
                    strCert = ttdProdLoginCert();
                }
            } else if (Constants.getAppMode().equals("NXT")) {
                if (1 == Constants.FIVE_PM) {
                    strCert = n5c1();
                } else if (1 == Constants.TTD) {
                    strCert = ttdNxtLoginCert();
                }
            }
            // The certificate text becomes bytes in the platform default charset and is parsed as
            // a single X.509 certificate.
            InputStream isCert = new ByteArrayInputStream(strCert.getBytes());
            Certificate cert = certificateFactory.generateCertificate(isCert);
            KeyStore clientKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null stream creates an empty key store. The key entry and the KeyManagerFactory
            // must use this same password, or the key managers cannot unlock the key stored under
            // "client".
            clientKeyStore.load(null, keystoreKey.toCharArray());
            PrivateKey key = factory.generatePrivate(keySpec);
            clientKeyStore.setKeyEntry("client", key, keystoreKey.toCharArray(), new Certificate[]{cert});

            isCert.close();


            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the trust managers use the platform's default trusted CAs.
            trustFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustFactory.getTrustManagers();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientKeyStore, keystoreKey.toCharArray());
            KeyManager[] keyManagers = kmf.getKeyManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Loads the native library once, when the class is initialised; the native methods below
        // fail without it.
        System.loadLibrary("native-lib");
    }

    /**
     * Key methods feed the Base64 decoder and certificate methods feed the X.509 parser in
     * getSSLSocketFactory.
     */
    public native String pk1();

    public native String pc1();

    public native String ttdProdLoginKey();

    public native String ttdProdLoginCert();

    public native String ttdNxtLoginKey();

    public native String ttdNxtLoginCert();

    public native String piek1();

    public native String piec1();


    public native String nk2();

    public native String n5k1();

    public native String n5c1();

    public native String nc2();

    public native String p5k1();

    public native String p5c1();
}
