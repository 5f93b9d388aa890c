package api;

import android.os.Handler;
import android.os.Looper;

import app.model.DataResponse;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The more-apps server. Its address is the setting (system property) moreapps.base.url, by
 * default the replacement server on this machine.
 */
public final class ApiClient {
    public static final String BASE_URL_SETTING = "moreapps.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    private ApiClient() {
    }

    public interface ApiService {
        @GET("apps")
        Call<DataResponse> getAppData();
    }

    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers arrive on the main thread, as the screens that use them expect.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
