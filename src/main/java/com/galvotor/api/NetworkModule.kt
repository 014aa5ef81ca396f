/*
 * Builds and caches the OkHttp clients, Retrofit instances and GalvotorService proxies used to
 * call the API. Anonymous objects sit in single nullable fields and are built on first use.
 * Account-bound objects are cached in maps keyed by account identifier, or by identifier plus
 * conference subdomain for conference hosts. Each service comes from a Retrofit, which comes from
 * a client, which comes from a fresh builder carrying the header and logging interceptors. Entries
 * are never removed, so a later call with the same key returns the first object built for it.
 */
package com.galvotor.api

import com.google.gson.GsonBuilder
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.utils.JsonString
import com.galvotor.api.utils.JsonStringDeserializer
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

data class NetworkModule(private val userAgent: String,
                         private val domain: String,
                         private val logLevel: HttpLoggingInterceptor.Level = LOG_NONE) {

    companion object {
        val LOG_NONE = HttpLoggingInterceptor.Level.NONE
        val LOG_BODY = HttpLoggingInterceptor.Level.BODY
        val LOG_BASIC = HttpLoggingInterceptor.Level.BASIC
        val LOG_HEADERS = HttpLoggingInterceptor.Level.HEADERS
        /**
         * One Gson instance backs the converter of every Retrofit built here. JsonString fields go
         * through JsonStringDeserializer, and field names go through
         * LocaleAgnosticFieldNamingStrategy.
         */
        val GSON = GsonBuilder()
            .setFieldNamingStrategy(LocaleAgnosticFieldNamingStrategy())
            .registerTypeAdapter(JsonString::class.java, JsonStringDeserializer())
            .create()
    }

    /**
     * Built once by their provide methods and then returned unchanged on later calls.
     */
    private var anonymousOkHttpClient: OkHttpClient? = null
    private var anonymousRootRetrofit: Retrofit? = null
    private var anonymousRootGalvotorService: GalvotorService? = null

    private var retrofitBuilder: Retrofit.Builder? = null

    /**
     * Keyed by Session.Account.identifier. The retrofits and galvotorServices maps use the
     * identifier joined directly to the subdomain, e.g. "acc1" + "expo" gives "acc1expo".
     */
    private val okHttpClients = mutableMapOf<String, OkHttpClient>()
    private val rootRetrofits = mutableMapOf<String, Retrofit>()
    private val rootGalvotorServices = mutableMapOf<String, GalvotorService>()
    private val retrofits = mutableMapOf<String, Retrofit>()
    private val galvotorServices = mutableMapOf<String, GalvotorService>()

    /**
     * Returns a new builder on each call, so callers can add interceptors without touching other
     * clients. The header interceptor is added before logging, so the logger sees the added
     * headers.
     */
    fun provideOkHttpBuilder(): OkHttpClient.Builder {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(logLevel)
        return OkHttpClient.Builder()
                .protocols(arrayListOf(Protocol.HTTP_1_1))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(GalvotorInterceptor1(userAgent))
                .addInterceptor(logging)
    }

    /**
     * One builder is reused for every Retrofit. Each caller sets its own baseUrl and client on it
     * just before build(), which overwrites the values left by the previous caller.
     */
    fun provideRetrofitBuilder(): Retrofit.Builder {
        if (retrofitBuilder == null) {
            retrofitBuilder = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(GalvotorCallAdapterFactory())
        }
        return retrofitBuilder!!
    }

    fun provideAnonymousOkClient(): OkHttpClient {
        if (anonymousOkHttpClient == null) {
            anonymousOkHttpClient = provideOkHttpBuilder()
                    .build()
        }
        return anonymousOkHttpClient!!
    }

    fun provideAnonymousRootRetrofit(): Retrofit {
        if (anonymousRootRetrofit == null) {
            anonymousRootRetrofit = provideRetrofitBuilder()
                    .baseUrl("https://my.$domain")
                    .client(provideAnonymousOkClient())
                    .build()
        }
        return anonymousRootRetrofit!!
    }

    fun provideAnonymousRootGalvotorService(): GalvotorService {
        if (anonymousRootGalvotorService == null) {
            anonymousRootGalvotorService = provideAnonymousRootRetrofit()
                    .create(GalvotorService::class.java)
        }
        return anonymousRootGalvotorService!!
    }

    /**
     * A non-blank token adds GalvotorTokenInterceptor after logging. A null or blank token gives a
     * plain client, cached under the identifier like any other. The token seen on the first call
     * for an identifier is the one kept.
     */
    fun provideOkClient(account: Session.Account): OkHttpClient {
        return okHttpClients.getOrPut(account.identifier) {
            if (!account.token.isNullOrBlank()) {
                provideOkHttpBuilder()
                        .addInterceptor(GalvotorTokenInterceptor(account.token))
                        .build()
            } else {
                provideOkHttpBuilder()
                        .build()
            }
        }
    }

    fun provideRootRetrofit(account: Session.Account): Retrofit {
        return rootRetrofits.getOrPut(account.identifier) {
            provideRetrofitBuilder()
                    .baseUrl("https://my.$domain")
                    .client(provideOkClient(account))
                    .build()
        }
    }

    fun provideRetrofit(account: Session.Account, conference: ConferenceDto): Retrofit {
        val key = "${account.identifier}${conference.subdomain}"
        return retrofits.getOrPut(key) {
            provideRetrofitBuilder()
                    .baseUrl("https://${conference.subdomain}.$domain")
                    .client(provideOkClient(account))
                    .build()
        }
    }

    fun provideRootGalvotorService(account: Session.Account): GalvotorService {
        return rootGalvotorServices.getOrPut(account.identifier) {
            provideRootRetrofit(account).create(GalvotorService::class.java)
        }
    }

    fun provideGalvotorService(account: Session.Account, conference: ConferenceDto): GalvotorService {
        val key = "${account.identifier}${conference.subdomain}"
        return galvotorServices.getOrPut(key) {
            provideRetrofit(account, conference).create(GalvotorService::class.java)
        }
    }

    /**
     * Uses the session's conference field, not appConference.
     */
    fun provideGalvotorService(session: Session): GalvotorService {
        return provideGalvotorService(session.account, session.conference)
    }
}
