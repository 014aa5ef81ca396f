/*
 * Builds a Retrofit GalvotorService for one ApiConfig. The shared OK_CLIENT fixes HTTP/1.1 and
 * 60-second connect and read timeouts. Each instance derives its own client from it and adds, in
 * order, a user-agent interceptor, a token and membership header interceptor and a logger, plus an
 * optional SSL socket factory. Bodies are parsed with the shared GSON, and calls are wrapped as
 * ZCall by GalvotorCallAdapterFactory.
 */
package com.galvotor.api;

import com.galvotor.api.config.ApiConfig;
import com.galvotor.api.config.Constants;
import com.galvotor.api.utils.StringUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The API client for one ApiConfig: its endpoint, user agent, and the token/membership it holds at request time. */
public class Galvotor {
    public static final Gson GSON = NetworkModule.Companion.getGSON();

    /**
     * Every instance derives its client from this one through newBuilder, which keeps these
     * settings and shares its connection pool and dispatcher.
     */
    public static final OkHttpClient OK_CLIENT = new OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final GalvotorService mService;

    private Galvotor(final ApiConfig apiConfig) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // A null level falls back to NONE, so nothing is logged unless a level is set.
        logging.setLevel(apiConfig.getLogLevel() == null ? HttpLoggingInterceptor.Level.NONE : apiConfig.getLogLevel());

        // Interceptors run in the order they are added, so the logger, added last, sees the
        // request with the user agent and auth headers already on it.
        OkHttpClient.Builder client = OK_CLIENT.newBuilder()
                .addInterceptor(new GalvotorInterceptor1(apiConfig.getUserAgent()))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // The token and membership are read from apiConfig on each request, not
                        // when the client is built, so config changes reach later calls without a
                        // new instance. An empty value adds no header.
                        if (!StringUtils.isEmpty(apiConfig.getToken())) {
                            request.header(Constants.TOKEN_HEADER_KEY, apiConfig.getToken());
                        }
                        if (!StringUtils.isEmpty(apiConfig.getMembership())) {
                            request.header(Constants.MEMBERSHIP_HTTP_HEADER, apiConfig.getMembership());
                        }
                        return chain.proceed(request.build());
                    }
                })
                .addInterceptor(logging);
        // Without a factory, the client keeps OkHttp's default TLS setup.
        if (apiConfig.getSSLSocketFactory() != null) {
            client.sslSocketFactory(apiConfig.getSSLSocketFactory());
        }

        mService = new Retrofit.Builder()
                .baseUrl(apiConfig.getEndpoint())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(new GalvotorCallAdapterFactory())
                .build()
                .create(GalvotorService.class);
    }

    /**
     * Each call builds a new client and service; nothing is cached here.
     */
    public static Galvotor getInstance(ApiConfig apiConfig) {
        return new Galvotor(apiConfig);
    }

    public GalvotorService getService() {
        return mService;
    }
}
