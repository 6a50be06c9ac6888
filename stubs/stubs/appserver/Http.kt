// Local stand-in servers (not app code): small HTTP and JSON helpers shared by the gateway, the
// anonymous-token host and the sign-in server in this package. JSON is kept as plain Kotlin maps and
// lists and goes over the wire through kotlinx.serialization's JsonElement.
package stubs.appserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** Converts a JsonElement to plain Kotlin values: Map, List, String, Long, Double, Boolean or null. */
fun fromJson(element: JsonElement): Any? = when (element) {
    is JsonNull -> null
    is JsonObject -> element.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k to fromJson(v) }
    is JsonArray -> element.mapTo(ArrayList()) { fromJson(it) }
    is JsonPrimitive -> when {
        element.isString -> element.content
        element.booleanOrNull != null -> element.booleanOrNull
        element.longOrNull != null -> element.longOrNull
        else -> element.doubleOrNull
    }
}

/** Converts plain Kotlin values back to a JsonElement. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    is Array<*> -> JsonArray(value.map { toJson(it) })
    is Boolean -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}

fun parseJson(text: String): Any? = if (text.isBlank()) null else fromJson(Json.parseToJsonElement(text))

fun jsonText(value: Any?): String = toJson(value).toString()

@Suppress("UNCHECKED_CAST")
fun Any?.asMap(): MutableMap<String, Any?> = this as? MutableMap<String, Any?> ?: LinkedHashMap()

@Suppress("UNCHECKED_CAST")
fun Any?.asList(): MutableList<Any?> = this as? MutableList<Any?> ?: ArrayList()

fun Any?.maps(): List<MutableMap<String, Any?>> = asList().map { it.asMap() }

fun Any?.str(): String? = when (this) {
    null -> null
    is Double -> if (this % 1.0 == 0.0) this.toLong().toString() else this.toString()
    else -> this.toString()
}

fun Any?.long(): Long? = when (this) {
    is Number -> this.toLong()
    is String -> this.toLongOrNull() ?: this.toDoubleOrNull()?.toLong()
    else -> null
}

fun Any?.int(): Int? = long()?.toInt()

fun Any?.double(): Double? = when (this) {
    is Number -> this.toDouble()
    is String -> this.toDoubleOrNull()
    else -> null
}

fun Any?.bool(): Boolean? = when (this) {
    is Boolean -> this
    is String -> this.toBooleanStrictOrNull()
    else -> null
}

fun decodeForm(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val key = if (i < 0) it else it.substring(0, i)
        val value = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

/** One request as the handlers see it: method, path below the server's root, query, headers and body. */
class Call(val exchange: HttpExchange, val path: String) {
    val method: String = exchange.requestMethod.uppercase()
    val query: Map<String, String> = decodeForm(exchange.requestURI.rawQuery)
    val bodyText: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
    val json: Any? by lazy { parseJson(bodyText) }

    /** Form fields of a form body together with the query (a field in both: the body wins). */
    val form: Map<String, String> by lazy {
        val type = header("Content-Type").orEmpty()
        query + if (type.contains("json")) emptyMap() else decodeForm(bodyText)
    }
    val segments: List<String> = path.split('/').filter { it.isNotEmpty() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun bearer(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
}

class Reply(val status: Int, val body: ByteArray = ByteArray(0), val contentType: String? = null, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, jsonText(value).toByteArray(), "application/json; charset=utf-8")
        fun html(text: String, status: Int = 200) = Reply(status, text.toByteArray(), "text/html; charset=utf-8")
        fun empty(status: Int = 204) = Reply(status)
        fun error(status: Int, error: String, description: String? = null) =
            json(linkedMapOf("error" to error, "error_description" to (description ?: error), "statusCode" to status, "message" to (description ?: error)), status)
        fun redirect(location: String) = Reply(302, "<a href=\"$location\">continue</a>".toByteArray(), "text/html; charset=utf-8", mapOf("Location" to location))
    }
}

/**
 * One HttpServer on a free port of 127.0.0.1 (or the port given). Each request is passed to [handle]
 * with its path relative to "/"; the reply is written back. Errors in a handler answer 500.
 */
abstract class LocalServer(private val name: String) {
    private var server: HttpServer? = null

    val port: Int get() = server?.address?.port ?: error("$name is not started")

    /** The base URL the app takes, with its trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Paths answered (for the request log). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    protected abstract fun handle(call: Call): Reply

    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            s.createContext("/") { exchange -> serve(exchange) }
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, name).apply { isDaemon = true } }
            s.start()
            server = s
        }
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange, exchange.requestURI.rawPath.removePrefix("/"))
            requests += "${call.method} /${call.path}"
            handle(call)
        } catch (e: Exception) {
            Reply.error(500, "server_error", e.toString())
        }
        exchange.use {
            reply.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
            val noBody = reply.body.isEmpty() || exchange.requestMethod.equals("HEAD", true)
            exchange.sendResponseHeaders(reply.status, if (noBody) -1 else reply.body.size.toLong())
            if (!noBody) exchange.responseBody.write(reply.body)
        }
    }
}
