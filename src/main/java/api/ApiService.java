/*
 * Declares the backend's HTTP endpoints as Retrofit methods. Each returns a Call that the caller
 * executes or enqueues; built from ApiClient.getClient, its callbacks arrive on the main thread.
 * Reads use GET with query parameters. Writes use form fields, a multipart body, or query
 * parameters on POST. Model results are parsed by Gson. Integer results are read by the scalars
 * converter that ApiClient registers ahead of Gson, and ResponseBody comes back unparsed.
 */
package api;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.DataObj;
import valbevex.songs.video.model.Language;
import valbevex.songs.video.model.Payout;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.model.User;

/**
 * The backend's endpoints. language is a comma-separated list of language ids (empty: all), order is
 * "created" (newest first), "downloads" or "views", and pages count from 0.
 */
public interface ApiService {

    /**
     * Filtered only by language, with no page or order.
     */
    @GET("first")
    Call<DataObj> getFirstByLanguage(@Query("language") String language);

    /**
     * Retrofit leaves a null page, order or language out of the query string. int parameters such
     * as category are always sent.
     */
    @GET("status/all")
    Call<List<Status>> getAllStatuses(@Query("page") Integer page, @Query("order") String order, @Query("language") String language);

    @GET("status/random")
    Call<List<Status>> getRandomStatuses(@Query("language") String language);

    @GET("status/category")
    Call<List<Status>> getStatusesByCategory(@Query("page") Integer page, @Query("order") String order, @Query("language") String language, @Query("category") int category);

    @GET("fullscreen/all")
    Call<List<Status>> getFullscreenStatuses(@Query("page") Integer page, @Query("order") String order, @Query("language") String language);

    @GET("fullscreen/category")
    Call<List<Status>> getFullscreenByCategory(@Query("page") Integer page, @Query("order") String order, @Query("language") String language, @Query("category") int category);

    /**
     * Query parameters appear in declaration order, here with the search text last.
     */
    @GET("fullscreen/search")
    Call<List<Status>> searchFullscreen(@Query("order") String order, @Query("language") String language, @Query("page") Integer page, @Query("query") String query);

    /**
     * Unlike the other feeds, the two following feeds take no order parameter.
     */
    @GET("status/following")
    Call<List<Status>> getFollowingStatuses(@Query("page") Integer page, @Query("language") String language, @Query("user") Integer user);

    @GET("fullscreen/following")
    Call<List<Status>> getFollowingFullscreen(@Query("page") Integer page, @Query("language") String language, @Query("user") Integer user);

    /**
     * The users that the given user follows.
     */
    @GET("user/following")
    Call<List<User>> stopFollowing(@Query("user") Integer user);

    @GET("status/user")
    Call<List<Status>> getStatusesByUser(@Query("order") String order, @Query("language") String language, @Query("user") Integer user, @Query("page") Integer page);

    /**
     * Takes only page and user, with neither language nor order filter; the fullscreen variant
     * below has the same parameters.
     */
    @GET("status/me")
    Call<List<Status>> getStatusesByMe(@Query("page") Integer page, @Query("user") Integer user);

    @GET("fullscreen/user")
    Call<List<Status>> getFullscreenByUser(@Query("order") String order, @Query("language") String language, @Query("user") Integer user, @Query("page") Integer page);

    @GET("fullscreen/me")
    Call<List<Status>> getFullscreenByMe(@Query("page") Integer page, @Query("user") Integer user);

    /**
     * The status id is an int, so it is always sent.
     */
    @GET("comment/list")
    Call<List<Comment>> getComments(@Query("status") int status);

    /**
     * The fields go form-encoded in the body. The user is sent as a String, while the status id is
     * an int.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Call<ApiResponse> addComment(@Field("user") String user, @Field("status") int status, @Field("content") String content);

    /**
     * Each reaction call sends the status id as a query parameter on a POST with no body. The
     * Integer result is read from plain text by the scalars converter.
     */
    @POST("status/like/add")
    Call<Integer> addLikeVideo(@Query("id") Integer id);

    @POST("status/love/add")
    Call<Integer> addLoveVideo(@Query("id") Integer id);

    @POST("status/woow/add")
    Call<Integer> addWoowVideo(@Query("id") Integer id);

    @POST("status/angry/add")
    Call<Integer> addAngryVideo(@Query("id") Integer id);

    @POST("status/sad/add")
    Call<Integer> addSadVideo(@Query("id") Integer id);

    @POST("status/haha/add")
    Call<Integer> addHahaVideo(@Query("id") Integer id);

    /**
     * Each delete endpoint mirrors an add endpoint above, one per reaction.
     */
    @POST("status/like/delete")
    Call<Integer> deleteLikeVideo(@Query("id") Integer id);

    @POST("status/love/delete")
    Call<Integer> deleteLoveVideo(@Query("id") Integer id);

    @POST("status/woow/delete")
    Call<Integer> deleteWoowVideo(@Query("id") Integer id);

    @POST("status/angry/delete")
    Call<Integer> deleteAngryVideo(@Query("id") Integer id);

    @POST("status/sad/delete")
    Call<Integer> deleteSadVideo(@Query("id") Integer id);

    @POST("status/haha/delete")
    Call<Integer> deleteHahaVideo(@Query("id") Integer id);

    /**
     * Returns the raw ResponseBody, so nothing is parsed, and the caller must close it once read.
     */
    @FormUrlEncoded
    @POST("status/view")
    Call<ResponseBody> addViewStatus(@Field("code") String code, @Field("user") Integer user, @Field("key") String key);

    /**
     * Unlike addViewStatus, this takes a numeric id and returns a parsed ApiResponse.
     */
    @FormUrlEncoded
    @POST("status/share")
    Call<ApiResponse> addShareStatus(@Field("id") Integer id, @Field("user") Integer user, @Field("key") String key);

    /**
     * Follows the user, or stops following them: code 200 when now following, 202 when not.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Call<ApiResponse> followUser(@Field("user") int user, @Field("follower") int follower, @Field("key") String key);

    /**
     * The user's profile values, with "follow" telling whether the viewer (-1: nobody) follows them.
     */
    @GET("user/get")
    Call<ApiResponse> getUser(@Query("user") int user, @Query("me") Integer me);

    /**
     * The file part takes its name and content type from the MultipartBody.Part the caller builds.
     * The String parts go through the scalars converter, so they are sent as plain text, not as
     * JSON-quoted strings.
     */
    @Multipart
    @POST("user/edit")
    Call<ApiResponse> editUser(@Part MultipartBody.Part file, @Part("id") int id, @Part("key") String key, @Part("name") String name,
                               @Part("email") String email, @Part("facebook") String facebook, @Part("twitter") String twitter,
                               @Part("instagram") String instagram);

    /**
     * Signs in with the e-mail, making the account when it is new: values id, token, name and image.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ApiResponse> login(@Field("name") String name, @Field("email") String email);

    /**
     * The full language list, without paging or filters.
     */
    @GET("language/all")
    Call<List<Language>> getAllLanguages();

    /**
     * Requires the user's key alongside the id.
     */
    @GET("withdrawal/user")
    Call<List<Payout>> getWithdrawalsByUser(@Query("user") Integer user, @Query("key") String key);

    /**
     * All three values are sent as form fields; a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("support/add")
    Call<ApiResponse> addSupportTicket(@Field("email") String email, @Field("name") String name, @Field("message") String message);

    /**
     * Takes no parameters; the caller reads the ApiResponse body or the HTTP status.
     */
    @GET("ping")
    Call<ApiResponse> ping();
}
