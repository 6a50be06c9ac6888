/*
 * Each method is one POST that Retrofit builds from its annotations. The form-encoded calls send
 * their @Field values as form parameters, while registration sends a serialised body with the
 * token in a header. Most calls return RxJava Single or Completable, but tempToken is a suspend
 * function returning Response, so its caller reads the status itself.
 */
package se.valsanix.handla.curity

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The sign-in server's OAuth 2 calls, below its base URL: the token endpoint (client_credentials for registration,
 * authorization_code with PKCE, refresh_token), dynamic client registration and token revocation.
 */
interface CurityApi {

    /**
     * The grant_type, scope and response_type values come from the caller, and only access_token
     * is read back.
     */
    @FormUrlEncoded
    @POST("oauth/v2/token")
    fun registrationToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("response_type") responseType: String
    ): Single<RegistrationToken>

    /**
     * Retrofit sends the header value exactly as passed, so any scheme prefix must already be part
     * of registrationToken.
     */
    @POST("oauth/v2/register")
    fun registerClient(
        @Header(CurityInterceptor.HEADER_AUTHORIZATION) registrationToken: String,
        @Body dcrBody: DCRBody
    ): Single<DCRResponse>

    @FormUrlEncoded
    @POST("oauth/v2/token")
    fun userToken(
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") secret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("response_type") responseType: String,
        @Field("code_verifier") codeVerifier: String?,
        @Field("redirect_uri") redirectUri: String
    ): Single<UserToken>

    /**
     * This takes the same fields as userToken, but a non-2xx reply comes back as a Response
     * instead of an HttpException, while network failures still throw.
     */
    @FormUrlEncoded
    @POST("oauth/v2/token")
    suspend fun tempToken(
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") secret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("response_type") responseType: String,
        @Field("code_verifier") codeVerifier: String?,
        @Field("redirect_uri") redirectUri: String
    ): Response<UserToken>

    /**
     * refresh_token takes the place of code here, and no code_verifier is sent.
     */
    @FormUrlEncoded
    @POST("oauth/v2/token")
    fun refreshUserToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") secret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("response_type") responseType: String,
        @Field("redirect_uri") redirectUri: String
    ): Single<UserToken>

    /**
     * Completable only signals completion or error, and any response body is ignored.
     */
    @FormUrlEncoded
    @POST("oauth/v2/revoke")
    fun revoke(
        @Field("client_id") clientId: String,
        @Field("client_secret") secret: String,
        @Field("token") token: String
    ): Completable
}
