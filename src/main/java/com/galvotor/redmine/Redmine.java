package com.galvotor.redmine;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Client of the Redmine issue tracker that "email debug info" files its reports in (REST API, JSON). */
public class Redmine {
    /**
     * Retrofit requires the trailing slash; uploads.json and issues.json resolve against it.
     */
    public static final String ENDPOINT = "https://redmine.eventhub.example/";

    private static Redmine sInstance;

    private final Service mService;

    public interface Service {
        /** Uploads a file; the answer's token attaches it to an issue. */
        @POST("uploads.json")
        Call<UploadResponse> uploadFile(@Body RequestBody body);

        @POST("issues.json")
        Call<IssueElement> create(@Body IssueElement issue);
    }

    /**
     * Gson fills this from the {"upload": {...}} answer.
     */
    public static class UploadResponse {
        public IssueUpload upload;
    }

    private Redmine() {
        mService = new Retrofit.Builder()
                .baseUrl(ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * synchronized so two threads cannot each build a Retrofit client; the first call builds it.
     */
    public static synchronized Redmine getInstance() {
        if (sInstance == null) {
            sInstance = new Redmine();
        }
        return sInstance;
    }

    public Service getService() {
        return mService;
    }
}
