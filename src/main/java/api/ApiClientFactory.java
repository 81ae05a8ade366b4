package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit client of an API interface, with Gson bodies. */
public final class ApiClientFactory {
    private ApiClientFactory() {
    }

    public static <T> T createService(Class<T> service, ApiClientConfig config) {
        return new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
