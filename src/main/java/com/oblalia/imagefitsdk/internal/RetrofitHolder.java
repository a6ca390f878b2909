package com.oblalia.imagefitsdk.internal;

import retrofit2.Retrofit;

/**
 * Internal holder for the shared Retrofit instance.
 */
public abstract class RetrofitHolder {
    /**
     * Shared across callers; stays null until some code assigns it.
     */
    public static Retrofit retrofit;
}
