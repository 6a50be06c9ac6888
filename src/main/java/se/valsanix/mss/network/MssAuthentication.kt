/*
 * Bundles an OkHttp authenticator and an authorization interceptor, which are installed together
 * on the client builder.
 */
package se.valsanix.mss.network

import okhttp3.Authenticator
import okhttp3.Interceptor

data class MssAuthentication(
    val authenticator: Authenticator,
    val authorizationInterceptor: Interceptor
)
