// Local stand-in servers (not app code): the data the servers start from (the plain data file
// data.json beside this file) and what users change while they run, plus the tokens the sign-in
// server and the anonymous-token host hand out, which the gateway checks.
package stubs.appserver

import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class AppData(dataFile: File = locateDataFile()) {
    /** The data file as plain maps and lists; what users change is written into it (in memory only). */
    val root: MutableMap<String, Any?> = parseJson(dataFile.readText(Charsets.UTF_8)).asMap()

    val zone: ZoneId = ZoneId.of(root["timeZone"].str() ?: "Europe/Stockholm")

    /** Clock of the servers; tests may move it. */
    @Volatile var now: () -> Instant = { Instant.now() }

    val lock = Any()

    fun list(key: String): MutableList<Any?> = root.getOrPut(key) { ArrayList<Any?>() }.asList()

    fun customers(): List<MutableMap<String, Any?>> = list("customers").maps()

    fun customer(customerId: Long?): MutableMap<String, Any?>? = customers().firstOrNull { it["customerId"].long() == customerId }

    /** What one customer has changed: shopping lists, favourites, saved recipes, folders ... */
    fun userState(customerId: Long): MutableMap<String, Any?> =
        root.getOrPut("userState") { LinkedHashMap<String, Any?>() }.asMap()
            .getOrPut(customerId.toString()) { LinkedHashMap<String, Any?>() }.asMap()

    fun userList(customerId: Long, key: String, seed: () -> Any? = { null }): MutableList<Any?> =
        userState(customerId).getOrPut(key) { ArrayList(seed().asList().map { deepCopy(it) }) }.asList()

    fun stores(): List<MutableMap<String, Any?>> = list("stores").maps()

    fun store(id: Int?): MutableMap<String, Any?>? = stores().firstOrNull { it["id"].int() == id }

    fun recipes(): List<MutableMap<String, Any?>> = list("recipes").maps()

    fun recipe(id: Long?): MutableMap<String, Any?>? = recipes().firstOrNull { it["id"].long() == id }

    fun offers(): List<MutableMap<String, Any?>> = list("offers").maps()

    // Tokens ---------------------------------------------------------------------------------------

    class Grant(
        val customerId: Long,
        val scope: String,
        val bankId: Boolean,
        val clientId: String,
        @Volatile var accessToken: String,
        @Volatile var refreshToken: String,
        @Volatile var accessExpires: Instant,
        @Volatile var revoked: Boolean = false,
    )

    /** Access and refresh tokens issued by the sign-in server, by token. */
    val grantsByAccess = ConcurrentHashMap<String, Grant>()
    val grantsByRefresh = ConcurrentHashMap<String, Grant>()

    /** Anonymous public tokens from the anonymous-token host, with their expiry. */
    val anonTokens = ConcurrentHashMap<String, Instant>()

    /** The grant of a valid (known, unrevoked, unexpired) access token, else null. */
    fun grantFor(accessToken: String?): Grant? {
        val grant = accessToken?.let { grantsByAccess[it] } ?: return null
        return grant.takeIf { !it.revoked && it.accessToken == accessToken && now().isBefore(it.accessExpires) }
    }

    fun anonValid(token: String?): Boolean = token != null && anonTokens[token]?.let { now().isBefore(it) } == true

    companion object {
        private val random = SecureRandom()

        fun randomToken(bytes: Int = 24): String {
            val b = ByteArray(bytes)
            random.nextBytes(b)
            return Base64.getUrlEncoder().withoutPadding().encodeToString(b)
        }

        /** UTC with milliseconds and a Z, as "2025-01-31T12:00:00.000Z". */
        val UTC_MILLIS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        /** Local date-time without zone, as "2025-01-31T12:00:00". */
        val LOCAL: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        @Suppress("UNCHECKED_CAST")
        fun deepCopy(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k.toString() to deepCopy(v) }
            is List<*> -> value.mapTo(ArrayList()) { deepCopy(it) }
            else -> value
        }

        /**
         * The data file: the system property appserver.data if set, else stubs/stubs/appserver/data.json
         * found from the working directory or one of its parents (the project root or its app module).
         */
        fun locateDataFile(): File {
            System.getProperty("appserver.data")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/stubs/appserver/data.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            error("stubs/stubs/appserver/data.json not found from ${System.getProperty("user.dir")}; set -Dappserver.data")
        }
    }
}
