/*
 * Builds a Volley HTTP stack whose HTTPS connections trust a certificate shipped as a raw app
 * resource instead of the system CA list. myHurlStack returns a HurlStack that, for every
 * connection it opens, installs the socket factory from getSSLSocketFactory and the verifier from
 * getHostnameVerifier. The socket factory rereads the resource and builds a new key store, trust
 * manager and TLS context on each call. The Context passed to the constructor is the only shared
 * state and is needed to reach the resource. getWrappedTrustManagers wraps the first trust manager
 * it is given in one that checks only the date validity of a presented certificate.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HandshakeSSL {

    /**
     * Supplies getResources() for loading the certificate, so it must be set before any connection
     * is created.
     */
    Context context;

    public HandshakeSSL(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new stack, and Volley calls createConnection once per request, so the
     * whole TLS setup is repeated for every request.
     */
    public HurlStack myHurlStack() {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast holds only for https URLs; a plain http URL gives a connection that is
                // not an HttpsURLConnection, and the cast throws ClassCastException.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    httpsURLConnection.setSSLSocketFactory(getSSLSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return httpsURLConnection;
            }
        };
    }


    /**
     * Forwards every check to the platform default verifier, so host names are matched exactly as
     * they would be without this class.
     */
    private HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
    }

    /**
     * Takes element 0 and casts it, so an empty array throws ArrayIndexOutOfBoundsException and a
     * non-X509 manager throws ClassCastException. The returned array holds one wrapper, which
     * passes getAcceptedIssuers through unchanged.
     */
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    // Only the validity period of the first certificate is checked; failures are logged
                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            // With no certificates there is nothing whose dates can be checked, so
                            // only then is the decision left to the original manager.
                            if (certs != null && certs.length > 0){
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }

                    // Same rule as checkClientTrusted, applied to the chain a server presents
                    // during the handshake.
                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager .checkServerTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkServerTrusted", e.toString());
                        }
                    }
                }
        };
    }

    /**
     * Reads one X.509 certificate from R.raw.myserver, stores it in an empty BKS key store and
     * builds a TLS context whose trust managers accept only chains ending at that certificate.
     */
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException,
            KeyManagementException {

        // Load CAs from an InputStream
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = context.getResources().openRawResource(R.raw.myserver);
        // generateCertificate reads just one certificate from the stream, so a file holding
        // several certificates contributes only its first.
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // load(null, null) initialises an empty store; setCertificateEntry throws
        // KeyStoreException on a store that was never loaded.
        keyStore.load(null, null);
        // The alias is fixed, so the store always holds exactly this one trusted entry.
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Initialising from this store replaces the system CA list for connections that use the
        // resulting factory.
        tmf.init(keyStore);
        TrustManager[] trustManagers = tmf.getTrustManagers();

        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom selects the
        // default source.
        sslContext.init(null, trustManagers, null);

        return sslContext.getSocketFactory();

    }

}
