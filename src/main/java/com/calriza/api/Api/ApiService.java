/*
 * Declares the backend calls that Retrofit turns into HTTP requests: the server list, one server's
 * access credentials for this device, a config file fetched by absolute URL, and a payment report.
 * The requests that carry a key send it as "encription_key", and their answers are wrapped in
 * BaseModel, so callers check the status before reading the data.
 */
package com.calriza.api.Api;

import com.calriza.api.Model.AuthDataField;
import com.calriza.api.Model.Base.BaseModel;
import com.calriza.api.Model.PaymentResponseModel;
import com.calriza.api.Model.ServersDataField;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The VPN backend's API. Keys are digests made by EncryptionKeyCreator, which the backend
 * recomputes.
 */
public interface ApiService {

    @GET("servers")
    Call<BaseModel<ServersDataField>> getServerList(@Query("encription_key") String encryptionKey);

    /**
     * Answers for one server id; for an id the backend does not know, the tests expect a false
     * status with a message such as "Unknown server 99".
     */
    @GET("access")
    Call<BaseModel<AuthDataField>> getServerAccess(@Query("encription_key") String encryptionKey,
                                                   @Query("device_id") String deviceId,
                                                   @Query("server_id") int serverId);

    /**
     * Takes the full URL of a config file, query included.
     */
    @GET
    Call<String> getConfigFile(@Url String url);

    /**
     * Sent as a form body rather than a query, carrying the key, an authorization key and a signed
     * token.
     */
    @FormUrlEncoded
    @POST("payment")
    Call<BaseModel<PaymentResponseModel>> postUserPayment(@Field("encription_key") String encryptionKey,
                                                          @Field("authorization_key") String authorizationKey,
                                                          @Field("jwt") String jwt);
}
