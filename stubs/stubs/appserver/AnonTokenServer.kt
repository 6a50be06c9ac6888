// Local stand-in servers (not app code): the anonymous-token host. GET e11/public-access-token hands
// out a new public token with its expiry (UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); the gateway's three
// public-content paths accept only a token from here that has not expired.
package stubs.appserver

import java.time.Duration

class AnonTokenServer(private val data: AppData) : LocalServer("anon-token-server") {

    /** Lifetime of a public token; tests may shorten it. */
    @Volatile var tokenLifetime: Duration = Duration.ofSeconds(data.root["anonTokenSeconds"].long() ?: 1800)

    override fun handle(call: Call): Reply {
        if (call.path != "e11/public-access-token" || call.method != "GET") return Reply.error(404, "not_found")
        val token = AppData.randomToken()
        val expires = data.now().plus(tokenLifetime)
        data.anonTokens[token] = expires
        return Reply.json(linkedMapOf("publicAccessToken" to token, "tokenExpires" to AppData.UTC_MILLIS.format(expires), "isAnonymous" to true))
    }
}
