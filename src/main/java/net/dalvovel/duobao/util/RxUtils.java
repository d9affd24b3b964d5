/*
 * Builds a TLS SSLSocketFactory whose trust manager hands every server chain to the platform's
 * default X509TrustManager. It also provides a HostnameVerifier that delegates to OkHttp's
 * OkHostnameVerifier. createSSLSocketFactory calls createTrustManager, which calls
 * defaultTrustManager; any setup failure surfaces as an IllegalStateException.
 */
package net.dalvovel.duobao.util;

import android.content.Context;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the app's HTTPS client, using the platform's certificate and host name checks.
 */
public class RxUtils {

    public static TrustManager createTrustManager(Context context) {
        // Resolved when the trust manager is created, so a missing platform manager fails here,
        // before any connection.
        final X509TrustManager platform = defaultTrustManager();
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Server validation is wholly the platform's; a CertificateException from it fails
                // the handshake.
                platform.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    public static SSLSocketFactory createSSLSocketFactory(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, new TrustManager[]{createTrustManager(context)}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory returned no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The host check is whatever OkHostnameVerifier decides for this host and session.
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }
}
