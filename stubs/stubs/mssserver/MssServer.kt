// Local stand-in for the self-scan servers that mss (se.valsanix.mss) calls: the common API and the
// cloud trip API (under mss/), the payment page (payment/) and the Splunk HEC collector (splunk/).
// It runs on the JDK's HttpServer on 127.0.0.1, speaks JSON only, keeps what it is sent and computes
// its answers from MssData (mss-data.json). Nothing is charged: the payment page completes a payment
// when the customer pays. mss is pointed at it through the Remote Config values of
// remoteConfigValues(); the Extenda host is never needed: zero-friction stores keep the scan-and-go
// entity operations on, which send quantity edits to this trip API.
package stubs.mssserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class MssServer(private val data: MssData = MssData.load()) {

    /** One request as received: method, path with query, headers (lower-case names) and body text. */
    class Received(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val trips = Trips(data)
    private val onboarding = Collections.synchronizedMap(mutableMapOf<String, Boolean>())

    /** Every request to the API, in order. */
    val requests: MutableList<Received> = Collections.synchronizedList(mutableListOf())
    /** Bodies of v1/survey. */
    val surveys: MutableList<JsonElement> = Collections.synchronizedList(mutableListOf())
    /** v1/log uploads (the log text, unzipped), with their headers. */
    val logs: MutableList<Received> = Collections.synchronizedList(mutableListOf())
    /** Every event the HEC collector received, one JSON object per event. */
    val splunkEvents: MutableList<JsonElement> = Collections.synchronizedList(mutableListOf())

    /** http://127.0.0.1:PORT/ once started. */
    lateinit var baseUrl: String
        private set

    /** Base URL of the common API and the trip API (mss_base_url_common_api_… and mss_base_url_mss_api_…). */
    val apiBaseUrl: String get() = baseUrl + "mss/"

    /** URL of the HEC collector (mss_url_mss_splunk_hec_…). */
    val splunkHecUrl: String get() = baseUrl + "splunk/v1/submit"

    /** The Remote Config values that point mss here, for both environments. */
    fun remoteConfigValues(): Map<String, String> = listOf("prod", "ver").flatMap { env ->
        listOf(
            "mss_base_url_common_api_$env" to apiBaseUrl,
            "mss_base_url_mss_api_$env" to apiBaseUrl,
            "mss_url_mss_splunk_hec_$env" to splunkHecUrl,
        )
    }.toMap()

    /** Starts on 127.0.0.1:[port] (0: a free port). */
    fun start(port: Int = 0): MssServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    /** What the payment page does when its pay button is pressed; false for an unknown agreement. */
    fun completePayment(agreementId: String): Boolean = trips.pay(agreementId)

    // ---------------------------------------------------------------- HTTP

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.rawPath
            val query = parseQuery(exchange.requestURI.rawQuery)
            var bytes = exchange.requestBody.readBytes()
            if (exchange.requestHeaders.getFirst("Content-Encoding")?.contains("gzip", ignoreCase = true) == true && bytes.isNotEmpty()) {
                bytes = GZIPInputStream(ByteArrayInputStream(bytes)).readBytes()
            }
            val body = String(bytes, Charsets.UTF_8)
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val received = Received(method, path + (exchange.requestURI.rawQuery?.let { "?$it" } ?: ""), headers, body)
            requests += received

            when {
                path.startsWith("/mss/") -> {
                    val segments = path.removePrefix("/mss/").split('/').filter { it.isNotEmpty() }.map { decode(it) }
                    val reply = api(method, segments, query, body, received)
                    send(exchange, reply.status, "application/json; charset=utf-8", reply.body.toString())
                }
                path.startsWith("/payment/") -> payment(exchange, method, path.removePrefix("/payment/").split('/').map { decode(it) })
                // Any POST under splunk/ is stored and answered with HEC's success body, whatever
                // the path and without looking at the Authorization header. A real Splunk HEC
                // collector rejects a missing or wrong token with 401. It also answers malformed
                // event data with an error, where splitEvents here keeps such text as a JSON
                // string event.
                path.startsWith("/splunk/") && method == "POST" -> {
                    splunkEvents += splitEvents(body)
                    send(exchange, 200, "application/json; charset=utf-8", """{"text":"Success","code":0}""")
                }
                else -> send(exchange, 404, "application/json; charset=utf-8", Reply.error(404, "NotFound").body.toString())
            }
        } catch (e: Exception) {
            send(exchange, 500, "application/json; charset=utf-8", Reply.error(500, e.toString()).body.toString())
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    private fun json(body: String): JsonObject? = try {
        Json.parseToJsonElement(body) as? JsonObject
    } catch (e: Exception) {
        null
    }

    private fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    // ---------------------------------------------------------------- the common and trip API

    private fun api(method: String, s: List<String>, query: Map<String, String>, body: String, received: Received): Reply {
        val p = s.joinToString("/")
        fun seg(i: Int) = s.getOrElse(i) { "" }
        return when {
            method == "GET" && p == "v1/mobile/marco" -> Reply.ok(JsonObject(emptyMap()))

            // configuration
            method == "GET" && p == "v1/configuration/config" -> Reply.ok(JsonArray(data.configuration.map { (k, v) ->
                buildJsonObject { put("configurationName", k); put("configurationValue", v) }
            }))
            method == "GET" && p == "v1/configuration/getmessages" -> Reply.ok(buildJsonObject { put("messages", JsonArray(data.messages)) })
            method == "GET" && p == "v1/configuration/errors/active" -> Reply.ok(JsonArray(data.urgentMessages))
            method == "GET" && s.size == 5 && p.startsWith("v1/configuration/errors/active/") -> {
                val storeId = seg(4).toIntOrNull()
                Reply.ok(JsonArray(data.urgentMessages.filter { m ->
                    val id = ((m as? JsonObject)?.get("storeId") as? JsonPrimitive)?.intOrNull
                    id == null || id == storeId
                }))
            }
            method == "GET" && p == "v1/configuration/availablestores" -> Reply.ok(JsonArray(mssStores().map { storeJson(it, false) }))
            method == "GET" && p == "v1/configuration/storesbyposition" -> storesByPosition(query)

            // onboarding, survey, log, token
            method == "GET" && s.size >= 3 && seg(0) == "v1" && seg(1) == "onboarding" -> {
                val version = s.drop(2).joinToString("/")
                Reply.ok(buildJsonObject { put("onboarded", onboarding[version] ?: false) })
            }
            method == "POST" && p == "v1/onboarding" -> {
                val o = json(body) ?: return Reply.error(400, "BadRequest")
                val version = o.string("version") ?: return Reply.error(400, "BadRequest")
                val onboarded = o.string("onboarded")?.toBooleanStrictOrNull() ?: return Reply.error(400, "BadRequest")
                onboarding[version] = onboarded
                Reply.ok(buildJsonObject { put("onboarded", onboarded) })
            }
            method == "POST" && p == "v1/survey" -> {
                surveys += json(body) ?: return Reply.error(400, "BadRequest")
                Reply.ok(JsonObject(emptyMap()))
            }
            method == "POST" && p == "v1/log" -> {
                logs += received
                Reply.ok(JsonObject(emptyMap()))
            }
            method == "GET" && p == "v1/mobile/trip/token" -> Reply.ok(buildJsonObject {
                put("extendaTripToken", "local-" + UUID.randomUUID())
                put("grantAccessToken", JsonNull)
                put("appAccessToken", JsonNull)
            })

            // receipts
            method == "GET" && p == "v1/receipt/list" -> trips.receipts()
            method == "GET" && p == "v1/receipt/image" -> trips.receiptImage(query["receiptId"])

            // trips
            method == "GET" && p == "v1/mobile/trips" -> trips.activeTrips()
            method == "POST" && p == "v1/mobile/trip" -> trips.initTrip(query["storeId"])
            method == "POST" && s.size == 6 && p.startsWith("v1/mobile/trip/assistance/") && seg(5) == "request" ->
                trips.requestAssistance(seg(4), json(body)?.string("description"))
            method == "GET" && s.size == 6 && p.startsWith("v1/mobile/trip/assistance/") && seg(5) == "status" -> trips.assistanceStatus(seg(4))
            s.size >= 4 && seg(0) == "v1" && seg(1) == "mobile" && seg(2) == "trip" -> trip(method, s.drop(3), body)
            method == "PUT" && s.size == 4 && seg(0) == "v1" && seg(1) == "basket" && seg(3) == "ean" -> {
                val o = json(body) ?: return Reply.error(400, "NullOrEmptyEAN")
                trips.editEntity(seg(2), o.string("ean"), o.string("quantity")?.toDoubleOrNull()?.toInt())
            }

            // payment
            s.size == 4 && seg(0) == "v1" && seg(1) == "payment" -> when {
                method == "POST" && seg(3) == "init" -> trips.initPayment(seg(2)) { agreementId -> baseUrl + "payment/" + agreementId }
                method == "POST" && seg(3) == "confirm" -> trips.confirmPayment(seg(2))
                method == "DELETE" && seg(3) == "abort" -> trips.abortPayment(seg(2))
                else -> Reply.error(404, "NotFound")
            }
            method == "DELETE" && s.size == 5 && seg(0) == "v1" && seg(1) == "payment" && seg(2) == "transaction" && seg(4) == "abort" ->
                trips.abortPaymentByTransaction(seg(3))

            else -> Reply.error(404, "NotFound")
        }
    }

    /** v1/mobile/trip/{id}/…, where {id} is a receipt id, or a transaction id for the controls. */
    private fun trip(method: String, rest: List<String>, body: String): Reply {
        val id = rest[0]
        val tail = rest.drop(1)
        return when {
            tail.isEmpty() && method == "GET" -> trips.trip(id)
            tail.isEmpty() && method == "POST" -> trips.addEntity(id, json(body)?.string("ean"))
            tail.size == 2 && tail[0] == "ean" && method == "DELETE" -> trips.deleteEntity(id, tail[1])
            tail == listOf("checkout") && method == "POST" -> trips.checkout(id, json(body)?.string("checkoutIdentifier"))
            tail == listOf("controls-determination") && method == "GET" -> trips.controlsDetermination(id)
            tail == listOf("controls-calculation") && method == "GET" -> trips.controlsCalculation(id)
            tail == listOf("optionaldiscounts") && method == "GET" -> trips.optionalDiscounts(id)
            tail.size == 3 && tail[0] == "optionaldiscounts" && tail[2] == "activate" && method == "POST" -> trips.activateDiscount(id, tail[1])
            tail.size == 3 && tail[0] == "optionaldiscounts" && tail[2] == "deactivate" && method == "DELETE" -> trips.deactivateDiscount(id, tail[1])
            else -> Reply.error(404, "NotFound")
        }
    }

    // ---------------------------------------------------------------- stores

    private fun mssStores() = data.stores.filter { it.selfScan && it.extendaStoreId != null }

    private fun storeJson(store: MssData.Store, byPosition: Boolean) = buildJsonObject {
        put("storeId", store.storeId)
        if (store.extendaStoreId != null) put("extendaStoreId", store.extendaStoreId)
        put("storeName", store.storeName)
        put("street", store.street)
        put("zip", store.zip)
        put("city", store.city)
        put("latitude", store.latitude)
        put("longitude", store.longitude)
        if (byPosition) {
            put("hasIcaScanna", store.hasIcaScanna)
            put("shortProfileName", store.shortProfileName)
        }
    }

    /** Self-scan stores and the other stores, each sorted by great-circle distance from the position. */
    private fun storesByPosition(query: Map<String, String>): Reply {
        val lat = query["latitude"]?.toDoubleOrNull() ?: return Reply.error(400, "InvalidPosition")
        val lon = query["longitude"]?.toDoubleOrNull() ?: return Reply.error(400, "InvalidPosition")
        val sorted = data.stores.sortedBy { distanceMeters(lat, lon, it.latitude, it.longitude) }
        val (mss, other) = sorted.partition { it.selfScan && it.extendaStoreId != null }
        return Reply.ok(buildJsonObject {
            put("stores", JsonArray(mss.map { storeJson(it, true) }))
            put("otherStores", JsonArray(other.map { storeJson(it, true) }))
        })
    }

    private fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6_371_000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)))
    }

    // ---------------------------------------------------------------- payment page

    /**
     * payment/{agreementId}: the page (HTML) that paymentCheckoutUrl names; payment/{agreementId}/menu.js:
     * its script alone, for a page that loads the URL as a script; POST payment/{agreementId}/complete:
     * the payment completes.
     */
    private fun payment(exchange: HttpExchange, method: String, s: List<String>) {
        val agreementId = s.getOrElse(0) { "" }
        val amount = trips.amountOf(agreementId)
        when {
            amount == null -> send(exchange, 404, "text/plain; charset=utf-8", "unknown payment")
            s.size == 1 && method == "GET" -> send(exchange, 200, "text/html; charset=utf-8", paymentPage(agreementId, amount))
            s.size == 2 && s[1] == "menu.js" && method == "GET" ->
                send(exchange, 200, "application/javascript; charset=utf-8", paymentScript(baseUrl + "payment/" + agreementId))
            s.size == 2 && s[1] == "complete" && method == "POST" -> {
                trips.pay(agreementId)
                send(exchange, 200, "application/json; charset=utf-8", """{"status":"Completed"}""")
            }
            else -> send(exchange, 404, "text/plain; charset=utf-8", "not found")
        }
    }

    private fun paymentPage(agreementId: String, amount: String) = """
        <!DOCTYPE html>
        <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Betalning</title></head>
        <body>
        <p>Att betala: <b>$amount kr</b></p>
        <button id="pay">Betala med kort</button>
        <script src="$agreementId/menu.js"></script>
        </body></html>
    """.trimIndent()

    /**
     * Calls the callbacks of the page's "MSS" bridge (PaymentScreen's PayexInterface) as a payment
     * menu would: configured, card selected, and on pay created, completed here, successful.
     */
    private fun paymentScript(paymentUrl: String) = """
        (function () {
          var mss = window.MSS;
          function call(name, arg) {
            if (!mss || !mss[name]) return;
            if (mss.logCallback) mss.logCallback(name, arg === undefined ? null : JSON.stringify(arg));
            if (arg === undefined) mss[name](); else mss[name](arg);
          }
          function pay() {
            call("onPaymentCreated", "CreditCard");
            call("onPaymentPending");
            var xhr = new XMLHttpRequest();
            xhr.open("POST", "$paymentUrl/complete");
            xhr.onload = function () { call(xhr.status === 200 ? "onPaymentSuccessful" : "onPaymentFailed"); };
            xhr.onerror = function () { call("onPaymentTransactionFailed"); };
            xhr.send();
          }
          call("onApplicationConfigured");
          call("onPaymentMenuInstrumentSelected", "CreditCard");
          var button = document.getElementById("pay");
          if (button) button.onclick = pay; else pay();
        })();
    """.trimIndent()

    // ---------------------------------------------------------------- HEC

    /** A HEC batch is JSON objects one after another; each becomes one stored event. */
    private fun splitEvents(body: String): List<JsonElement> {
        val events = mutableListOf<JsonElement>()
        var depth = 0
        var start = -1
        var inString = false
        var escaped = false
        for ((i, c) in body.withIndex()) {
            if (inString) {
                if (escaped) escaped = false else if (c == '\\') escaped = true else if (c == '"') inString = false
                continue
            }
            when (c) {
                '"' -> inString = true
                '{' -> { if (depth == 0) start = i; depth++ }
                '}' -> {
                    depth--
                    if (depth == 0 && start >= 0) {
                        events += try {
                            Json.parseToJsonElement(body.substring(start, i + 1))
                        } catch (e: Exception) {
                            JsonPrimitive(body.substring(start, i + 1))
                        }
                        start = -1
                    }
                }
            }
        }
        if (events.isEmpty() && body.isNotBlank()) events += JsonPrimitive(body)
        return events
    }
}

/**
 * Starts the server and keeps it running: `[port] [data file]`. Prints the base URL and the
 * Remote Config values that point mss at it.
 */
fun main(args: Array<String>) {
    val data = MssData.load(args.getOrNull(1)?.let { File(it) })
    val server = MssServer(data).start(args.getOrNull(0)?.toIntOrNull() ?: 0)
    println("self-scan server at ${server.baseUrl}")
    server.remoteConfigValues().forEach { (k, v) -> println("$k=$v") }
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
