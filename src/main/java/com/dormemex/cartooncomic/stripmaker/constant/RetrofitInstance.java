/*
 * Builds Retrofit clients for the app's two kinds of calls. getService returns a DataService with
 * 6-second timeouts. It keeps one Retrofit in a static field and rebuilds it only when the
 * requested base URL differs. getRetrofitInstance builds a new Retrofit on every call, with
 * five-minute timeouts and App Check headers added by the interceptor.
 */
package com.dormemex.cartooncomic.stripmaker.constant;

import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.appcheck.AppCheckInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {


    private static Retrofit retrofit;

    public static DataService getService(String url) {

        // Built on every call but used only when Retrofit is rebuilt below; a reused instance
        // keeps the client it was first built with.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .build();

        // If the base URL has changed, create a new Retrofit instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            // Retrofit requires the base URL to end with a slash and throws
            // IllegalArgumentException otherwise.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit.create(DataService.class);
    }


    public static final String AWS_BASE_URL = "https://files.example/Android/sample/ComicApp/";
    public static final String GODADDY_BASE_URL = "http://data.example/Data/JsonFilesAll/Android/Sample/ComicApp/";

    /**
     * Retrofit instance with App Check support
     */
    public static Retrofit getRetrofitInstance(String baseurl) {

        // The interceptor runs before each request and may wait for a token fetch before the
        // five-minute timeouts apply to the call itself.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                addInterceptor(new AppCheckInterceptor()).
                connectTimeout(5, TimeUnit.MINUTES).
                writeTimeout(5, TimeUnit.MINUTES).
                readTimeout(5, TimeUnit.MINUTES).
                build();

        return new Retrofit.Builder().
                baseUrl(baseurl).
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create()).
                build();

    }
}
