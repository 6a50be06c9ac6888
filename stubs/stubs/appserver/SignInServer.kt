// Local stand-in servers (not app code): a plain stand-in for the sign-in (OAuth 2) service the app's
// curity package talks to. It does what the app's calls need and no more: a client_credentials token
// with scope dcr for the fixed registration client of the data file, dynamic client registration with
// that token, the authorize page the login WebView loads (password form, or "BankID on this device",
// which completes at once: no BankID app is involved) that ends by sending the browser to
// icacurity://app?code=...&state=..., the code exchange with PKCE (S256 or plain code_challenge checked
// against code_verifier), refresh with rotation (an unknown or revoked refresh token answers 400) and
// revoke. Paths, below the base URL: oauth/v2/authorize, oauth/v2/authn/authenticate, oauth/v2/token,
// oauth/v2/register, oauth/v2/revoke. Token parameters are read from a form body or the query.
package stubs.appserver

import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class SignInServer(private val data: AppData) : LocalServer("sign-in-server") {

    /** Lifetime of an access token; tests may shorten it to see the app refresh. */
    @Volatile var accessTokenLifetime: Duration = Duration.ofSeconds(data.root["signIn"].asMap()["accessTokenSeconds"].long() ?: 3600)

    private val signIn get() = data.root["signIn"].asMap()

    private class Client(val id: String, val secret: String, val scope: String)

    private class Pending(
        val clientId: String,
        val scope: String,
        val redirectUri: String,
        val state: String?,
        val challenge: String?,
        val challengeMethod: String?,
        val bankId: Boolean,
        var customerId: Long? = null,
        var expires: Instant = Instant.MAX,
        var used: Boolean = false,
    )

    private val registrationTokens = ConcurrentHashMap<String, Instant>()
    private val clients = ConcurrentHashMap<String, Client>()
    private val transactions = ConcurrentHashMap<String, Pending>()
    private val codes = ConcurrentHashMap<String, Pending>()

    override fun handle(call: Call): Reply {
        val p = call.path.removePrefix("oauth/v2/")
        return when {
            p == "authorize" && call.method == "GET" -> authorize(call)
            p == "authn/authenticate" && call.method == "POST" -> authenticate(call)
            p == "token" && call.method in setOf("POST", "GET") -> token(call)
            p == "register" && call.method == "POST" -> register(call)
            p == "revoke" && call.method == "POST" -> revoke(call)
            else -> Reply.error(404, "not_found", "No such path: ${call.path}")
        }
    }

    // Registration ---------------------------------------------------------------------------------

    private fun register(call: Call): Reply {
        val token = call.bearer() ?: return Reply.error(401, "invalid_token", "Registration token required")
        val expires = registrationTokens[token]
        if (expires == null || !data.now().isBefore(expires)) return Reply.error(401, "invalid_token", "Unknown or expired registration token")
        val softwareId = call.json.asMap()["software_id"].str()
        if (softwareId != signIn["softwareId"].str()) return Reply.error(400, "invalid_software_id", "Unknown software_id $softwareId")
        registrationTokens.remove(token)
        val client = Client("client-" + AppData.randomToken(9), AppData.randomToken(), signIn["clientScope"].str() ?: "icaappen openid")
        clients[client.id] = client
        return Reply.json(linkedMapOf("client_id" to client.id, "client_secret" to client.secret, "scope" to client.scope), 201)
    }

    // Authorize page -------------------------------------------------------------------------------

    private fun authorize(call: Call): Reply {
        val q = call.query
        val client = q["client_id"]?.let { clients[it] } ?: return Reply.html(page("Inloggning", "<p>Okänd klient.</p>"), 400)
        if (q["response_type"] != "code") return Reply.html(page("Inloggning", "<p>response_type måste vara code.</p>"), 400)
        val redirect = q["redirect_uri"] ?: return Reply.html(page("Inloggning", "<p>redirect_uri saknas.</p>"), 400)
        if (redirect != signIn["redirectUri"].str()) return Reply.html(page("Inloggning", "<p>Okänd redirect_uri.</p>"), 400)
        val method = q["code_challenge_method"]
        if (q["code_challenge"] != null && method != null && method != "S256" && method != "plain") {
            // This error redirect leaves out state, even when the request carried one; an OAuth 2
            // server adds state to every error redirect whose request had it, as the invalid_scope
            // redirect below does.
            return Reply.redirect("$redirect?error=invalid_request&error_description=code_challenge_method")
        }
        val requested = q["scope"].orEmpty().split(' ').filter { it.isNotBlank() }
        val allowed = client.scope.split(' ').toSet() + signIn["extraScopes"].asList().map { it.toString() }
        if (requested.any { it !in allowed }) return Reply.redirect("$redirect?error=invalid_scope" + (q["state"]?.let { "&state=$it" } ?: ""))
        val bankId = q["acr"].orEmpty().contains("bankid")
        val tx = AppData.randomToken(12)
        transactions[tx] = Pending(client.id, requested.joinToString(" "), redirect, q["state"], q["code_challenge"], method ?: q["code_challenge"]?.let { "plain" }, bankId)
        val autostart = q["autostartbankid"] == "true"
        return Reply.html(if (bankId) bankIdPage(tx, autostart) else passwordPage(tx, null))
    }

    private fun passwordPage(tx: String, error: String?) = page(
        "Logga in",
        """
        ${error?.let { "<p id=\"error\">$it</p>" } ?: ""}
        <form id="login" method="post" action="authn/authenticate">
          <input type="hidden" name="tx" value="$tx">
          <input type="hidden" name="method" value="password">
          <label>Personnummer <input id="username" name="username" autocomplete="username"></label>
          <label>Lösenord <input id="password" name="password" type="password" autocomplete="current-password"></label>
          <button id="submit" type="submit">Logga in</button>
        </form>
        """
    )

    /** "BankID on this device": the button completes the sign-in here; no BankID app is started. */
    private fun bankIdPage(tx: String, autostart: Boolean) = page(
        "Logga in med BankID",
        """
        <form id="login" method="post" action="authn/authenticate">
          <input type="hidden" name="tx" value="$tx">
          <input type="hidden" name="method" value="bankid">
          <button id="submit" type="submit">Öppna BankID på den här enheten</button>
        </form>
        ${if (autostart) "<script>document.getElementById('login').submit();</script>" else ""}
        """
    )

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>"

    private fun authenticate(call: Call): Reply {
        val f = call.form
        val tx = f["tx"] ?: return Reply.html(page("Inloggning", "<p>Inloggningen saknas.</p>"), 400)
        val pending = transactions[tx] ?: return Reply.html(page("Inloggning", "<p>Inloggningen har gått ut. Börja om.</p>"), 400)
        val customer = when (f["method"]) {
            // BankID on this device: the stand-in signs in the person the data file names for BankID.
            "bankid" -> if (pending.bankId) data.customer(signIn["bankIdCustomerId"].long()) else null
            else -> {
                val user = f["username"].orEmpty().filter { it.isDigit() }
                data.customers().firstOrNull {
                    val pnr = it["personId"].str().orEmpty().filter { c -> c.isDigit() }
                    user.isNotEmpty() && (pnr == user || pnr.takeLast(10) == user.takeLast(10) && user.length >= 10) &&
                        it["password"].str() == f["password"]
                } ?: return Reply.html(passwordPage(tx, "Fel personnummer eller lösenord."), 200)
            }
        } ?: return Reply.html(page("Inloggning", "<p>Inloggningen kunde inte slutföras.</p>"), 400)
        transactions.remove(tx)
        pending.customerId = customer["customerId"].long()
        pending.expires = data.now().plusSeconds(120)
        val code = AppData.randomToken(16)
        codes[code] = pending
        val state = pending.state?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") } ?: ""
        return Reply.redirect("${pending.redirectUri}?code=$code$state")
    }

    // Token endpoint -------------------------------------------------------------------------------

    private fun token(call: Call): Reply {
        val f = call.form
        val (clientId, secret) = basicAuth(call) ?: (f["client_id"] to f["client_secret"])
        return when (f["grant_type"]) {
            "client_credentials" -> {
                if (clientId != signIn["dcrClientId"].str() || secret != signIn["dcrClientSecret"].str()) {
                    return Reply.error(401, "invalid_client")
                }
                if (f["scope"].orEmpty().split(' ').none { it == "dcr" }) return Reply.error(400, "invalid_scope")
                val token = AppData.randomToken()
                registrationTokens[token] = data.now().plusSeconds(300)
                Reply.json(linkedMapOf("access_token" to token, "token" to token, "token_type" to "bearer", "scope" to "dcr", "expires_in" to 300))
            }
            "authorization_code" -> {
                val client = clientId?.let { clients[it] }?.takeIf { it.secret == secret } ?: return Reply.error(401, "invalid_client")
                val code = f["code"] ?: return Reply.error(400, "invalid_request", "code missing")
                val pending = codes.remove(code) ?: return Reply.error(400, "invalid_grant", "Unknown or used code")
                if (pending.clientId != client.id || !data.now().isBefore(pending.expires)) return Reply.error(400, "invalid_grant", "Code not for this client or expired")
                if (f["redirect_uri"] != pending.redirectUri) return Reply.error(400, "invalid_grant", "redirect_uri differs")
                if (!pkceMatches(pending, f["code_verifier"])) return Reply.error(400, "invalid_grant", "PKCE verification failed")
                issue(client.id, pending.customerId!!, pending.scope.ifBlank { client.scope }, pending.bankId)
            }
            "refresh_token" -> {
                val client = clientId?.let { clients[it] }?.takeIf { it.secret == secret } ?: return Reply.error(401, "invalid_client")
                val grant = f["refresh_token"]?.let { data.grantsByRefresh[it] }
                if (grant == null || grant.revoked || grant.clientId != client.id || grant.refreshToken != f["refresh_token"]) {
                    return Reply.error(400, "invalid_grant", "Unknown or revoked refresh token")
                }
                // Rotation: the used refresh token and the old access token stop working.
                data.grantsByRefresh.remove(grant.refreshToken)
                data.grantsByAccess.remove(grant.accessToken)
                grant.accessToken = AppData.randomToken()
                grant.refreshToken = AppData.randomToken()
                grant.accessExpires = data.now().plus(accessTokenLifetime)
                data.grantsByAccess[grant.accessToken] = grant
                data.grantsByRefresh[grant.refreshToken] = grant
                tokenReply(grant)
            }
            else -> Reply.error(400, "unsupported_grant_type")
        }
    }

    private fun pkceMatches(pending: Pending, verifier: String?): Boolean {
        val challenge = pending.challenge ?: return verifier == null
        if (verifier == null) return false
        return when (pending.challengeMethod) {
            "S256" -> {
                val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
                Base64.getUrlEncoder().withoutPadding().encodeToString(digest) == challenge
            }
            else -> verifier == challenge
        }
    }

    private fun issue(clientId: String, customerId: Long, scope: String, bankId: Boolean): Reply {
        val grant = AppData.Grant(
            customerId = customerId, scope = scope, bankId = bankId, clientId = clientId,
            accessToken = AppData.randomToken(), refreshToken = AppData.randomToken(),
            accessExpires = data.now().plus(accessTokenLifetime)
        )
        data.grantsByAccess[grant.accessToken] = grant
        data.grantsByRefresh[grant.refreshToken] = grant
        return tokenReply(grant)
    }

    /**
     * This reply never carries an id_token, even when the granted scope holds openid; an OpenID
     * Connect provider returns an id_token in the reply to the authorization_code grant.
     */
    private fun tokenReply(grant: AppData.Grant) = Reply.json(
        linkedMapOf(
            "access_token" to grant.accessToken, "refresh_token" to grant.refreshToken, "scope" to grant.scope,
            "token_type" to "bearer", "expires_in" to accessTokenLifetime.seconds
        )
    )

    private fun revoke(call: Call): Reply {
        val f = call.form
        val (clientId, secret) = basicAuth(call) ?: (f["client_id"] to f["client_secret"])
        val client = clientId?.let { clients[it] }?.takeIf { it.secret == secret } ?: return Reply.error(401, "invalid_client")
        val token = f["token"] ?: return Reply.error(400, "invalid_request", "token missing")
        val grant = data.grantsByAccess[token] ?: data.grantsByRefresh[token]
        // Revoking either token ends the whole grant; an unknown token is not an error (RFC 7009).
        if (grant != null && grant.clientId == client.id) grant.revoked = true
        return Reply.empty(200)
    }

    private fun basicAuth(call: Call): Pair<String?, String?>? {
        val h = call.header("Authorization")?.takeIf { it.startsWith("Basic ", true) } ?: return null
        // The id and secret are taken from the decoded header as they stand, and the bytes are
        // read in the platform's default charset; an OAuth 2 server also form-URL-decodes each of
        // the two, so an id or secret holding %-escapes or + is read differently here.
        val decoded = String(Base64.getDecoder().decode(h.substring(6).trim()))
        val i = decoded.indexOf(':')
        return if (i < 0) decoded to null else decoded.substring(0, i) to decoded.substring(i + 1)
    }
}
