/*
 * Declares the Retrofit endpoints the app calls. Every one is a POST whose reply Gson parses into
 * the same model type that is sent, even for fetch calls that send no body. Calls under /api/v1
 * take an "Authorization" header and the others a lowercase "authorization" one; HTTP matches
 * header names without regard to case, so both reach the server alike.
 */
package com.zenrarex.mypassword.Network;

import com.zenrarex.mypassword.Model.Card;
import com.zenrarex.mypassword.Model.Note;
import com.zenrarex.mypassword.Model.Password;
import com.zenrarex.mypassword.Model.SubUser;
import com.zenrarex.mypassword.Model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIInterface {

    public final static String BASE_URL = "https://vault-api.example";
    /**
     * RetrofitClientNew uses this host unless the system property api.base_url1 is set. Each path
     * here starts with a slash, so Retrofit resolves it from the host root.
     */
    public final static String BASE_URL1= "https://keygen-api.example";

    // User Registration
    @POST("/api/v1/auth/startsession")
    Call<User> startsession(@Body User user);

    @POST("/api/v1/auth/login")
    Call<User> login(@Body User user);

    @POST("/api/v1/auth/verifyMobile")
    Call<User> verifyMobile(@Header("Authorization") String token, @Body User user);

    @POST("/api/v1/auth/createchild")
    Call<User> createchild(@Header("Authorization") String token, @Body User user);

    @POST("/api/v1/auth/getcounts")
    Call<User> getcounts(@Header("Authorization") String token);

    // Add Passwords
    @POST("/api/v1/passwords/addpassword")
    Call<Password> addpassword(@Header("Authorization") String token, @Body Password password);

    /**
     * Sends only the token. The reply comes back as a Password object, so the same class serves as
     * both request model and response wrapper.
     */
    @POST("/api/v1/passwords/getpasswords")
    Call<Password> getpasswords(@Header("Authorization") String token);

    // Add Cards
    @POST("/api/v1/cards/addcard")
    Call<Card> addcard(@Header("Authorization") String token, @Body Card card);

    @POST("/api/v1/cards/getcards")
    Call<Card> getcards(@Header("Authorization") String token);

    // Add Notes
    @POST("/api/v1/notes/addnote")
    Call<Note> addnote(@Header("Authorization") String token, @Body Note note);

    @POST("/api/v1/notes/getnotes")
    Call<Note> getnotes(@Header("Authorization") String token);

    // Authentication
    @POST("/api/send_login_otp")
    Call<User> send_login_otp(@Body User user);

    @POST("/api/verify_login_otp")
    Call<User> verify_login_otp(@Body User user);

    @POST("/api/update_customer_profile")
    Call<User> update_customer_profile(@Header("authorization") String token, @Body User user);

    @POST("/api/check_lic_key_validity")
    Call<User> check_lic_key_validity(@Header("authorization") String token, @Body User user);

    @POST("/api/update_lic_key")
    Call<User> update_lic_key(@Header("authorization") String token, @Body User user);

    // Add User
    @POST("/api/add_sub_customer")
    Call<User> add_sub_customer(@Header("authorization") String token, @Body User user);

    @POST("/api/logout")
    Call<User> logout(@Header("authorization") String token, @Body User user);

    /**
     * ViewUserActivity sends a SubUser holding the customer id and project id 5, then reads
     * status, message and the data list from the reply.
     */
    @POST("/api/fetch_sub_customer_list")
    Call<SubUser> fetch_sub_customer_list(@Header("authorization") String token, @Body SubUser user);

}
