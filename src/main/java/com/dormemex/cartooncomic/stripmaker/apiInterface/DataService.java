/*
 * Declares the Retrofit endpoints the app calls. Each path is relative to the base URL the
 * DataService was built with, so the same "image/" path reaches different services. GET methods
 * fetch JSON files that Gson turns into the named model classes. Multipart POST methods send each
 * RequestBody as a form part named by its annotation, add the image parts as given, and return the
 * raw ResponseBody for the caller to read.
 */
package com.dormemex.cartooncomic.stripmaker.apiInterface;

import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
import com.dormemex.cartooncomic.stripmaker.model.ForAiComicStoryDataModel;
import com.dormemex.cartooncomic.stripmaker.model.GetPackageAndApiLinkModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleComic_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DataService {

    /**
     * Sends a text prompt with image type, app and user details, plus any number of image parts;
     * an empty images list sends only the text parts.
     */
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

    // The content files Splash_Activity loads, relative to a content folder
    @GET("AIModel/IP_Key/credentials.json")
    Call<GetPackageAndApiLinkModel> getCredentialsData();

    /**
     * Each GET here takes no arguments. A non-success status reaches onResponse with a null body,
     * while malformed JSON fails conversion and reaches onFailure.
     */
    @GET("ComicChar.json")
    Call<Category_Model> getCategoryData();

    @GET("ComicBG.json")
    Call<BgCategory_Model> getBgData();

    @GET("SingleStrip.json")
    Call<SingleComic_Model> getSingleFrameData();

    @GET("SingleCustomStrip.json")
    Call<SingleComicsModel> getSingleComicData();

    @GET("multistrip.json")
    Call<Comic_Model> getMultipleFrameData();

    @GET("AITextToBackground.json")
    Call<AIBackgroundDataModel> getAiBackgroundData();

    @GET("AITextToComic.json")
    Call<ForAiComicStoryDataModel> getAiComicStoryData();

    // The effect models, relative to the link saved under "EffectApiLink" or "head_face_cartoon"
    @Multipart
    @POST("image/")
    Call<ResponseBody> applyEffect(
            @Part("secretKey") RequestBody secretKey,
            @Part("style_id") RequestBody styleId,
            @Part List<MultipartBody.Part> images
    );

    /**
     * Width and height travel as text parts, so the caller turns the numbers into RequestBody
     * strings before calling.
     */
    @Multipart
    @POST("image/")
    Call<ResponseBody> applyFace(
            @Part("secretKey") RequestBody secretKey,
            @Part("colorId") RequestBody colorId,
            @Part("gender") RequestBody gender,
            @Part("width") RequestBody width,
            @Part("height") RequestBody height,
            @Part List<MultipartBody.Part> images
    );

    // Background removal, relative to the link saved under "background_remove"
    @Multipart
    @POST("image/")
    Call<ResponseBody> removeBackground(
            @Part("secretKey") RequestBody secretKey,
            @Part("scale_ratio") RequestBody scaleRatio,
            @Part("quality") RequestBody quality,
            @Part("check_point_path") RequestBody checkPointPath,
            @Part("style_id") RequestBody styleId,
            @Part List<MultipartBody.Part> images
    );

    /**
     * Same parts as the overload above plus app name, platform, version, package name and paid
     * flag. Java picks between the two overloads by argument count, 6 or 11, so a caller passes
     * either none or all of the extra five.
     */
    @Multipart
    @POST("image/")
    Call<ResponseBody> removeBackground(
            @Part("secretKey") RequestBody secretKey,
            @Part("scale_ratio") RequestBody scaleRatio,
            @Part("quality") RequestBody quality,
            @Part("check_point_path") RequestBody checkPointPath,
            @Part("style_id") RequestBody styleId,
            @Part("app_name") RequestBody app_name,
            @Part("platform") RequestBody platform,
            @Part("version") RequestBody version,
            @Part("package_name") RequestBody packageName,
            @Part("ispaiduser") RequestBody ispaiduser,
            @Part List<MultipartBody.Part> images
    );


}
