/*
 * X509TrustManager that passes every client and server check, and the accepted issuer list, to the
 * platform's default trust manager. Certificates are therefore judged exactly as the system would
 * judge them. The lookup happens once, in the constructor.
 */
package com.TalleZa.Common;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllX509Manager implements X509TrustManager {
    final TrustAllSSLSocketFactory owner;
    private final X509TrustManager systemManager;

    TrustAllX509Manager(final TrustAllSSLSocketFactory factoryInstance)
            throws NoSuchAlgorithmException, KeyStoreException {
            owner = factoryInstance;
            systemManager = findSystemManager();
    }

    // The platform trust manager, which validates chains against the system CA store.
    private static X509TrustManager findSystemManager()
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory use the platform's default trust material.
        factory.init((KeyStore) null);
        // The first X509TrustManager the factory offers is used; if there is none, the
        // KeyStoreException propagates out of the constructor.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertArray, String method)
            throws CertificateException {
        systemManager.checkClientTrusted(x509CertArray, method);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertArray, String method)
            throws CertificateException {
        // A rejected chain throws CertificateException, which fails the TLS handshake.
        systemManager.checkServerTrusted(x509CertArray, method);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
            return systemManager.getAcceptedIssuers();
    }
}
