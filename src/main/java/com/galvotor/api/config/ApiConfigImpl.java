/*
 * Mutable holder behind ApiConfig. Each getter returns whatever its matching setter last stored.
 * Every field starts null until it is set. Nothing is validated or copied, so a getter called
 * before its setter returns null. Set every value the consumers need before handing the instance
 * on.
 */
package com.galvotor.api.config;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Silences an IDE visibility hint only; it has no effect at runtime.
 */
@SuppressWarnings("WeakerAccess")
public class ApiConfigImpl implements ApiConfig {
    private String mEndpoint;
    private String mUserAgent;
    private SSLSocketFactory sslSocketFactory;

    private String mToken;
    private String mMembership;

    /**
     * Stays null until setLogLevel is called; getLogLevel hands it back unchanged.
     */
    private HttpLoggingInterceptor.Level mLogLevel;

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public String getMembership() {
        return mMembership;
    }

    public void setMembership(String membership) {
        mMembership = membership;
    }

    @Override
    public HttpLoggingInterceptor.Level getLogLevel() {
        return mLogLevel;
    }

    public void setLogLevel(HttpLoggingInterceptor.Level mLogLevel) {
        this.mLogLevel = mLogLevel;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getUserAgent() {
        return mUserAgent;
    }


    public void setToken(String mToken) {
        this.mToken = mToken;
    }


    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        this.mEndpoint = endpoint;
    }

}
