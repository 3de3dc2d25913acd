package com.calriza.api.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the app's one Retrofit client. The backend's address is the system property
 * "freevpn.backend", by default this machine.
 */
public class ApiServiceCreate {

    public static final String BASE_URL = System.getProperty("freevpn.backend", "http://localhost:8080/");

    private static ApiServiceCreate instance;
    private final ApiService apiService;

    private ApiServiceCreate() {
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                // Callbacks touch views and toasts, so they run on the main thread.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiServiceCreate getInstance() {
        if (instance == null) {
            instance = new ApiServiceCreate();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
