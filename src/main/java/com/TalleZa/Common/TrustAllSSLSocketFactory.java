package com.TalleZa.Common;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * A socket factory whose {@link SSLContext} checks certificates through
 * {@link TrustAllX509Manager}.
 */
public final class TrustAllSSLSocketFactory
        extends
        SSLSocketFactory
{
    /**
     * Creates a new instance of Class {@link TrustAllSSLSocketFactory}
     * 
     * @param pTruststore
     * @throws KeyManagementException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws UnrecoverableKeyException
     */
    private TrustAllSSLSocketFactory(final KeyStore pTruststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException
    {
        // The superclass builds its own context from pTruststore. Field initializers run after
        // super(), so sslContext is already set below.
        super(pTruststore);

        TrustManager tm = new TrustAllX509Manager(this);

        // There are no key managers, so no client certificate is sent. A null SecureRandom selects
        // the default source.
        this.sslContext.init(null, new TrustManager[] { tm }, null);
    }

    /** the current {@link SSLContext} */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * Creates a socket layered over the given socket, using the
     * {@link SSLContext} of this factory.
     * 
     * @param socket
     * @param host
     * @param port
     * @param autoClose
     * @return the layered {@link Socket}
     * @throws IOException
     * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket,
     *      java.lang.String, int, boolean)
     */
    @Override
    public final Socket createSocket(final Socket socket, final String host,
            final int port, final boolean autoClose) throws IOException
    {
        // Layers TLS over an existing socket, then matches the host name to the certificate. A
        // mismatch throws, and the socket is not returned.
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host,
                port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    /**
     * Create a HttpClient object with ssl socket
     * 
     * @return
     */
    public static DefaultHttpClient createHttpClient() {
        DefaultHttpClient retVal;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            // Loads an empty key store, which is handed only to the superclass constructor.
            trustStore.load(null, null);

            SSLSocketFactory sf = new TrustAllSSLSocketFactory(trustStore);
            // Browser-compatible matching lets a wildcard cover more than one subdomain level.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params,
                    HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params,
                    "UTF-8");
            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            // https on 443 uses this factory; http on 80 stays plain.
            schReg.register(new Scheme("https", sf, 443));
            ThreadSafeClientConnManager conManager = new ThreadSafeClientConnManager(
                    params, schReg);

            // set timeout

            HttpConnectionParams.setConnectionTimeout(params,
                    16000);
            // 16 s to connect and 20 s waiting for data. These are set on the same params object
            // the client receives, so they apply even though the connection manager is already
            // built.
            HttpConnectionParams.setSoTimeout(params, 20000);

            retVal = new DefaultHttpClient(conManager, params);
        } catch (Exception e) {
            // Any setup failure falls back to a client with the library's default sockets and no
            // timeouts set here.
            retVal = new DefaultHttpClient();
        }
        return retVal;
    }

}
