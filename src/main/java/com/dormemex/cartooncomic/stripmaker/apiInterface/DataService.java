package com.dormemex.cartooncomic.stripmaker.apiInterface;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoint, relative to the base URL passed to RetrofitInstance.
 */
public interface DataService {

    @Multipart
    @POST("image/")
    Call<ResponseBody> postRequest(
            @Part("secretKey") RequestBody secretKey,
            @Part("userPrompt") RequestBody userPrompt,
            @Part("imageType") RequestBody imageType,
            @Part("app_name") RequestBody app_name,
            @Part("platform") RequestBody platform,
            @Part("version") RequestBody version,
            @Part("package_name") RequestBody packageName,
            @Part("ispaiduser") RequestBody ispaiduser,
            @Part List<MultipartBody.Part> images
            );


}
