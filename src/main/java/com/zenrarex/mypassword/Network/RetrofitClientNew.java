/*
 * Lazily builds one shared Retrofit client for APIInterface, wired to an OkHttp client with a
 * logging interceptor and a Gson converter, and hands out its generated API implementation.
 */
package com.zenrarex.mypassword.Network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientNew {

    private APIInterface myApi;
    private static RetrofitClientNew instance;

    private RetrofitClientNew() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request lines only; headers and bodies carry tokens and user data
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base_url1", APIInterface.BASE_URL1))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // create returns a proxy that turns each APIInterface method call into a Call for the
        // matching POST.
        myApi = retrofit.create(APIInterface.class);
    }

    public static RetrofitClientNew getInstance() {
        // The first call builds the client; later calls return the same object, so the OkHttp
        // client and API proxy are created once.
        if (instance == null) {
            instance = new RetrofitClientNew();
        }
        return instance;
    }

    public APIInterface getMyApi() {
        return myApi;
    }

}
