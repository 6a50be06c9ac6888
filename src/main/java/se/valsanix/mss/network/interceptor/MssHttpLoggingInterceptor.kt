/*
 * Logs each HTTP exchange as an OkHttp interceptor. The level comes from a per-request header, or
 * else from the shared volatile level. BASIC logs the request line and the status line with
 * timing. HEADERS adds redacted headers, and BODY adds bodies that can be read without consuming
 * them. The configuration methods return the interceptor, so calls can be chained.
 */
package se.valsanix.mss.network.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs HTTP requests and responses to [logger] at the chosen [Level]. A request may pick its own
 * level with the MssHttpLoggingHeader.LOG_LEVEL header, which is removed before the request is
 * sent. Headers named by redactHeader (Authorization with redactAuthorizationHeader) are logged
 * as "██".
 */
class MssHttpLoggingInterceptor(private val logger: Logger) : Interceptor {

    fun interface Logger {
        fun log(message: String)
    }

    enum class Level { NONE, BASIC, HEADERS, BODY }

    @Volatile
    private var level = Level.NONE
    /**
     * Holds lowercased names and is guarded by its own lock, so redactHeader and redact can run on
     * different threads.
     */
    private val headersToRedact = mutableSetOf<String>()

    fun level(level: Level) = apply { this.level = level }

    fun redactHeader(name: String) = apply { synchronized(headersToRedact) { headersToRedact.add(name.lowercase()) } }

    fun redactAuthorizationHeader() = redactHeader("Authorization")

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A recognised header value overrides the configured level for this request only; a
        // missing or unknown value keeps this.level.
        val level = when (request.header(MssHttpLoggingHeader.LOG_LEVEL)) {
            MssHttpLoggingHeader.LOG_LEVEL_VALUE_NONE -> Level.NONE
            MssHttpLoggingHeader.LOG_LEVEL_VALUE_BASIC -> Level.BASIC
            MssHttpLoggingHeader.LOG_LEVEL_VALUE_HEADERS -> Level.HEADERS
            MssHttpLoggingHeader.LOG_LEVEL_VALUE_BODY -> Level.BODY
            else -> this.level
        }
        if (request.header(MssHttpLoggingHeader.LOG_LEVEL) != null) {
            // Strips the control header, so it is neither sent to the server nor logged among the
            // request headers.
            request = request.newBuilder().removeHeader(MssHttpLoggingHeader.LOG_LEVEL).build()
        }
        if (level == Level.NONE) return chain.proceed(request)

        val logHeaders = level >= Level.HEADERS
        val logBody = level == Level.BODY
        val requestBody = request.body
        logger.log("--> ${request.method} ${request.url}" + (requestBody?.let { " (${it.contentLength()}-byte body)" } ?: ""))
        if (logHeaders) {
            request.headers.forEach { (name, value) -> logger.log("$name: ${redact(name, value)}") }
            // Duplex and one-shot bodies are skipped because writing them into the buffer would
            // use up the only copy the real call needs.
            if (logBody && requestBody != null && !requestBody.isDuplex() && !requestBody.isOneShot()) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                logger.log("")
                logger.log(if (request.header("Content-Encoding") == null) buffer.readUtf8() else "(encoded body omitted)")
            }
            logger.log("--> END ${request.method}")
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        // Measures only chain.proceed; reading the response body later is not counted.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        logger.log("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        if (logHeaders) {
            response.headers.forEach { (name, value) -> logger.log("$name: ${redact(name, value)}") }
            if (logBody && response.body != null && response.header("Content-Encoding") == null) {
                logger.log("")
                // peekBody copies the whole body into memory without consuming it, so the caller
                // can still read the response.
                logger.log(response.peekBody(Long.MAX_VALUE).string())
            }
            logger.log("<-- END HTTP")
        }
        return response
    }

    /**
     * Both sides are lowercased, so redacting "Authorization" also hides "authorization".
     */
    private fun redact(name: String, value: String): String =
        if (synchronized(headersToRedact) { name.lowercase() in headersToRedact }) "██" else value
}
