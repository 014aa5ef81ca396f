/*
 * Network helpers for three separate tasks: building an SSL socket factory that validates servers
 * against one bundled CA certificate, checking for an active connection, and resolving a single
 * HTTP redirect. Each method is static and stands alone. Failures become null, false or the input
 * URL rather than being thrown.
 */
package com.galvotor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvotor.api.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    /**
     * Returns a factory whose TLS connections accept only server chains rooted at the CA read from
     * the app assets. Returns null if reading the asset or building the context fails for any
     * reason.
     */
    @SuppressWarnings("unused")
    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        try {

            // Load CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getAssets().open("certs/galvotor.z.dm7.me.crt");
            Certificate ca = cf.generateCertificate(caInput);

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initializes an empty keystore; setCertificateEntry throws on a
            // keystore that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context2 = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness uses the
            // default source.
            context2.init(null, tmf.getTrustManagers(), null);

            return context2.getSocketFactory();
        } catch (Exception ex) {
            return null;
        }
    }

    public static boolean isDeviceOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as online; no active network gives false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static String getRedirectUrl(String url)
    {
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // With redirect following off, the response exposes the first Location header instead
            // of ending on the final page, so only one hop is resolved.
            conn.setInstanceFollowRedirects(false);
            conn.connect();

            String redirectUrl = conn.getHeaderField("Location");

            // When there is no Location header, or on any exception, the original url is returned
            // unchanged.
            if (!StringUtils.isEmpty(redirectUrl)) {
                url = redirectUrl;
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, e.toString(), e);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString(), e);
        }

        return url;
    }
}
