/*
 * Publishes a login state stream that starts as hard-logged-in when a token exists at construction
 * and logged-out otherwise; the interceptor forwards each request unchanged.
 */
package se.valsanix.handla.accounts.authentication

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.handla.auth.LoginState
import se.valsanix.handla.curity.Curity

class AuthenticationInterceptor(curity: Curity) : Interceptor {
	private val _loginState = BehaviorRelay.createDefault<LoginState>(LoginState.LoggedOut)

	init {
		// The relay replays its latest value, so subscribers first see this result rather than the
		// default.
		_loginState.accept(if (curity.token != null) LoginState.HardLogIn else LoginState.LoggedOut)
	}

	fun loginState(): Observable<LoginState> = _loginState

	override fun intercept(chain: Interceptor.Chain): Response {
		return chain.proceed(chain.request())
	}
}
