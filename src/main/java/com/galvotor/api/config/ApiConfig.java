/*
 * Read-only view of the connection settings a client needs: TLS socket factory, OkHttp logging
 * level, endpoint, user agent, token and membership value.
 */
package com.galvotor.api.config;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public interface ApiConfig {
    SSLSocketFactory getSSLSocketFactory();
    String getMembership();
    HttpLoggingInterceptor.Level getLogLevel();
    String getToken();
    String getUserAgent();
    String getEndpoint();
}
