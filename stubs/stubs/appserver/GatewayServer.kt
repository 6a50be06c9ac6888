// Local stand-in servers (not app code): the app's API gateway (every *service/v1 path of the app's
// Retrofit interfaces, plus the tracking collector path). It answers from the data file and keeps what
// users change (shopping lists merged by offlineId and latestChange, favourites, favourite stores,
// saved recipes, collections, ratings, comments, stamp cards, devices, payments) in memory.
// Customer paths need "Authorization: Bearer <access token from SignInServer>"; content paths answer
// without one, but a token that is sent must be valid (else 401, which makes the app refresh). The three
// public-content paths need a token from AnonTokenServer. "{base}" in data strings becomes this server's
// base URL; img/<name>.png answers a small one-colour picture.
package stubs.appserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import kotlin.random.Random

class GatewayServer(private val data: AppData) : LocalServer("gateway-server") {

    private val ids = AtomicLong(10_000)
    private fun nextId() = ids.incrementAndGet()

    private class Denied(val reply: Reply) : Exception()

    override fun handle(call: Call): Reply = try {
        val reply = synchronized(data.lock) { route(call) }
        if (reply.contentType?.startsWith("application/json") == true) {
            Reply(reply.status, String(reply.body).replace("{base}", baseUrl).toByteArray(), reply.contentType, reply.headers)
        } else reply
    } catch (d: Denied) {
        d.reply
    }

    /** The signed-in customer's id; 401 without a valid access token. */
    private fun customerId(call: Call): Long {
        val grant = data.grantFor(call.bearer()) ?: throw Denied(Reply.error(401, "invalid_token", "A valid access token is required"))
        return grant.customerId
    }

    private fun customer(call: Call) = data.customer(customerId(call)) ?: throw Denied(Reply.error(404, "not_found", "No customer"))

    /** Content paths: no token is fine, a sent token must be valid. */
    private fun optionalCustomerId(call: Call): Long? = if (call.bearer() == null) null else customerId(call)

    private fun route(call: Call): Reply {
        val s = call.segments
        val m = call.method
        if (s.firstOrNull() == "img" && s.size == 2) return image(s[1])
        if (call.path == "app.collector.event" && m == "POST") return tracking(call)
        if (s.size < 2 || s[1] != "v1") return notFound(call)
        val rest = s.drop(2)
        return when (s[0]) {
            "customerservice" -> customerService(call, m, rest)
            "cardservice" -> cardService(call, m, rest)
            "contentservice" -> contentService(call, m, rest)
            "configservice" -> if (m == "GET" && rest == listOf("config", "android")) {
                optionalCustomerId(call); Reply.json(data.root["config"])
            } else notFound(call)
            "shoppinglistservice" -> shoppingListService(call, m, rest)
            "bonusservice" -> bonusService(call, m, rest)
            "recipeservice" -> recipeService(call, m, rest)
            "offerservice" -> offerService(call, m, rest)
            "productservice" -> if (m == "GET" && rest.size == 2 && rest[0] == "product") {
                optionalCustomerId(call)
                data.list("products").maps().firstOrNull { it["gtin"].str() == rest[1] }?.let { Reply.json(it) } ?: notFound(call)
            } else notFound(call)
            "storeservice" -> storeService(call, m, rest)
            else -> notFound(call)
        }
    }

    private fun notFound(call: Call) = Reply.error(404, "not_found", "No such path: ${call.method} /${call.path}")

    private fun nowLocal(): String = LocalDateTime.ofInstant(data.now(), ZoneOffset.UTC).format(AppData.LOCAL)

    // customerservice ------------------------------------------------------------------------------

    private fun customerInfo(c: Map<String, Any?>, grant: AppData.Grant?) = linkedMapOf(
        "houseHoldId" to c["houseHoldId"], "cookieConsentId" to c["cookieConsentId"], "cookieConsentSigned" to c["cookieConsentSigned"],
        "surname" to c["surname"], "name" to c["name"], "customerId" to c["customerId"], "personId" to (c["pid"] ?: c["personId"]),
        "analyticsId" to c["analyticsId"], "isLoggedInWithBankId" to (grant?.bankId ?: false)
    )

    /** Age from the personal number's birth date (yyyyMMdd...). */
    private fun age(personId: String?): Int? = try {
        val birth = LocalDate.parse(personId!!.take(8), DateTimeFormatter.BASIC_ISO_DATE)
        java.time.Period.between(birth, LocalDate.ofInstant(data.now(), data.zone)).years
    } catch (e: Exception) {
        null
    }

    private fun customerService(call: Call, m: String, r: List<String>): Reply {
        val c = customer(call)
        val cid = c["customerId"].long()!!
        val grant = data.grantFor(call.bearer())
        return when {
            m == "GET" && r == listOf("customer") -> Reply.json(customerInfo(c, grant))
            m == "POST" && r == listOf("customer", "session", "start") -> {
                val a = age(c["personId"].str())
                if (a != null && a < 18) return Reply.json(mapOf("isUnderage" to true), 403)
                data.userState(cid)["sessionStarted"] = data.now().toString()
                Reply.json(customerInfo(c, grant))
            }
            m == "GET" && r == listOf("customer", "preferences") -> Reply.json(mapOf("centralPreferences" to c["preferences"].asList()))
            m == "POST" && r == listOf("push", "device") -> {
                val body = call.json.asMap()
                val devices = data.userList(cid, "pushDevices")
                devices.removeAll { it.asMap()["muId"] == body["muId"] }
                devices += body
                Reply.empty(200)
            }
            m == "DELETE" && r.size == 3 && r[0] == "push" && r[1] == "device" -> {
                data.userList(cid, "pushDevices").removeAll { it.asMap()["muId"].str() == r[2] }
                Reply.empty(200)
            }
            m == "GET" && r == listOf("digitalid", "qrcode") -> qr("${c["personId"]}:${c["customerId"]}:${data.now().epochSecond / 30}")
            m == "POST" && r == listOf("feedback") -> {
                val body = call.json.asMap()
                val rating = body["rating"].int()
                if (body["text"] == null || rating == null) return Reply.error(400, "invalid_request", "text and rating are required")
                data.userList(cid, "feedback") += body + ("received" to nowLocal())
                Reply.empty(200)
            }
            m == "POST" && r == listOf("deviceinfo") -> {
                data.userList(cid, "deviceInfo") += call.json.asMap() + ("received" to nowLocal())
                Reply.empty(200)
            }
            else -> notFound(call)
        }
    }

    private fun qr(text: String): Reply {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
        val img = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) img.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return png(img)
    }

    private fun png(img: BufferedImage): Reply {
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Reply(200, out.toByteArray(), "image/png")
    }

    private fun image(name: String): Reply {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val colour = (name.removeSuffix(".png").hashCode() and 0x7F7F7F) or 0x404040
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, colour)
        return png(img)
    }

    private fun tracking(call: Call): Reply {
        val body = call.json.asMap()
        if (body["events"] !is List<*>) return Reply.error(400, "invalid_request", "events missing")
        data.list("trackingPayloads") += body
        return Reply.empty(200)
    }

    // cardservice ----------------------------------------------------------------------------------

    private fun account(c: Map<String, Any?>, number: String?) = c["accounts"].maps().firstOrNull { it["accountNumber"].str() == number }

    private fun cardService(call: Call, m: String, r: List<String>): Reply {
        val c = customer(call)
        val cid = c["customerId"].long()!!
        val grant = data.grantFor(call.bearer())!!
        val state = data.userState(cid)
        val payments = state.getOrPut("payments") { LinkedHashMap<String, Any?>() }.asMap()
        return when {
            m == "GET" && r == listOf("card", "cardaccounts") -> Reply.json(
                linkedMapOf(
                    "accounts" to c["accounts"].maps().map { a -> a + ("availableAmountError" to false) },
                    "externalCards" to c["externalCards"].asList(), "bonusCards" to c["bonusCards"].asList(),
                    "swishMinAmount" to c["swishMinAmount"], "swishMaxAmount" to c["swishMaxAmount"],
                    "showSwishableError" to c["accounts"].maps().none { it["swishable"] == true }, "isLoggedInWithBankId" to grant.bankId
                )
            )
            m == "GET" && r == listOf("card", "authorization") -> {
                val ticket = "qb-" + AppData.randomToken(9)
                state["quickBalanceTicket"] = ticket
                Reply.json(mapOf("ticket" to ticket))
            }
            m == "POST" && r == listOf("swish", "initialize") -> {
                val b = call.json.asMap()
                val amount = b["amount"].double() ?: return Reply.error(400, "invalid_request", "amount missing")
                val acc = account(c, b["accountNumber"].str()) ?: return Reply.error(404, "not_found", "Unknown account")
                if (acc["swishable"] != true) return Reply.error(400, "not_swishable", "Account cannot be topped up")
                if (amount < (c["swishMinAmount"].double() ?: 0.0) || amount > (c["swishMaxAmount"].double() ?: Double.MAX_VALUE)) {
                    return Reply.error(400, "invalid_amount", "Amount outside the allowed range")
                }
                val id = UUID.randomUUID().toString()
                payments["swish-$id"] = linkedMapOf("account" to acc["accountNumber"], "amount" to amount, "status" to "CREATED")
                val callback = java.net.URLEncoder.encode(b["callbackUrl"].str() ?: "", "UTF-8")
                Reply.json(mapOf("paymentId" to id, "swishRedirectUrl" to "swish://paymentrequest?token=$id&callbackurl=$callback"))
            }
            m == "GET" && r.size == 3 && r[0] == "swish" && r[1] == "status" -> {
                val p = payments["swish-${r[2]}"]?.asMap() ?: return Reply.error(404, "not_found", "Unknown payment")
                // Stand-in for the Swish app: the payment is paid when its status is first asked for.
                if (p["status"] == "CREATED") {
                    p["status"] = "PAID"
                    account(c, p["account"].str())?.let { it["available"] = (it["available"].double() ?: 0.0) + p["amount"].double()!! }
                }
                Reply.json(mapOf("swishStatus" to p["status"]))
            }
            m == "GET" && r == listOf("payment", "ticket") -> {
                val cardId = call.query["cardId"]
                if (c["accounts"].maps().flatMap { it["cards"].maps() }.none { it["cardId"].str() == cardId }) return Reply.error(404, "not_found", "Unknown card")
                val ticket = "pt-" + AppData.randomToken(9)
                payments["ticket-$ticket"] = linkedMapOf("cardId" to cardId)
                Reply.json(mapOf("ticket" to ticket, "serviceClosed" to false))
            }
            m == "POST" && r == listOf("payment", "pay") -> {
                val b = call.json.asMap()
                val t = payments.remove("ticket-${b["ticket"]}")?.asMap() ?: return Reply.error(400, "invalid_ticket", "Unknown or used ticket")
                val posId = b["posId"].str() ?: return Reply.error(400, "invalid_request", "posId missing")
                val amounts = data.root["payment"].asMap()["posAmounts"].asMap()
                val conversation = UUID.randomUUID().toString()
                payments["conv-$conversation"] = linkedMapOf(
                    "cardId" to t["cardId"], "posId" to posId, "amount" to (amounts[posId] ?: amounts["default"]).double(), "status" to "WaitingForApproval"
                )
                Reply.json(mapOf("conversationId" to conversation))
            }
            m == "GET" && r == listOf("payment", "status") -> {
                val p = payments["conv-${call.query["conversationId"]}"]?.asMap()
                if (p == null || p["posId"].str() != call.query["posId"]) return Reply.error(404, "not_found", "Unknown conversation")
                Reply.json(mapOf("status" to p["status"], "amount" to p["amount"], "transactionType" to "Köp", "serviceClosed" to false))
            }
            m == "POST" && (r == listOf("payment", "approve") || r == listOf("payment", "cancel")) -> {
                val b = call.json.asMap()
                val p = payments["conv-${b["conversationId"]}"]?.asMap()
                if (p == null || p["posId"].str() != b["posId"].str()) return Reply.error(404, "not_found", "Unknown conversation")
                if (p["status"] != "WaitingForApproval") return Reply.json(mapOf("resultCode" to "InvalidState"))
                if (r[1] == "cancel") {
                    p["status"] = "TransactionDenied"
                    return Reply.json(mapOf("resultCode" to "Cancelled"))
                }
                if (b["amount"].double() != p["amount"].double()) return Reply.json(mapOf("resultCode" to "AmountMismatch"))
                val acc = c["accounts"].maps().firstOrNull { a -> a["cards"].maps().any { it["cardId"] == p["cardId"] } }
                val available = acc?.get("available").double() ?: 0.0
                if (acc == null || available < p["amount"].double()!!) {
                    p["status"] = "TransactionDenied"
                    return Reply.json(mapOf("resultCode" to "InsufficientFunds"))
                }
                acc["available"] = available - p["amount"].double()!!
                p["status"] = "TransactionApproved"
                Reply.json(mapOf("resultCode" to "OK"))
            }
            else -> notFound(call)
        }
    }

    // contentservice -------------------------------------------------------------------------------

    private fun contentService(call: Call, m: String, r: List<String>): Reply {
        if (m != "GET") return notFound(call)
        if (r.firstOrNull() == "public-content") {
            if (!data.anonValid(call.bearer())) return Reply.error(401, "invalid_token", "A valid public access token is required")
            return when (r.drop(1)) {
                listOf("systemmessages", "android") -> Reply.json(mapOf("content" to data.list("systemMessages").maps().filter { it["showInNotLoggedInMode"] == true }))
                listOf("recallbanners") -> Reply.json(mapOf("content" to data.list("recallBanners")))
                listOf("forced-logout-messages") -> Reply.json(mapOf("content" to data.list("forcedLogoutMessages")))
                else -> notFound(call)
            }
        }
        customerId(call)
        return when (r) {
            listOf("content", "systemmessages", "android") -> Reply.json(mapOf("content" to data.list("systemMessages").maps().filter { it["showLoggedInMode"] == true }))
            listOf("content", "partneroffers", "carousel"), listOf("content", "partneroffers", "all") -> {
                val all = data.list("partnerOffers").maps().filter { r[2] == "all" || it["carousel"] == true }
                Reply.json(mapOf("content" to all.map { o ->
                    o.filterKeys { it != "carousel" } + mapOf(
                        "image" to mapOf("url" to "{base}img/${o["contentId"]}.png"),
                        "partnerLogo" to mapOf("url" to "{base}img/logo-${o["partnerName"]}.png")
                    )
                }))
            }
            listOf("content", "advertbanners") -> Reply.json(mapOf("content" to data.list("advertBanners").maps().map { it + ("image" to mapOf("url" to "{base}img/${it["contentId"]}.png")) }))
            else -> notFound(call)
        }
    }

    // storeservice ---------------------------------------------------------------------------------

    private val dayKeys = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")

    /** Opening hours of one day as local times, or null when closed; "00-24" is open all day. */
    private fun hoursOn(store: Map<String, Any?>, date: LocalDate): Pair<LocalTime, LocalTime?>? {
        val special = store["specialHours"].maps().firstOrNull { it["date"].str() == date.toString() }?.get("hours").str()
        val text = special ?: store["hours"].asMap()[dayKeys[date.dayOfWeek.value - 1]].str() ?: return null
        if (text.equals("closed", true)) return null
        val (a, b) = text.split('-').map { it.trim().toInt() }
        return LocalTime.of(a % 24, 0) to (if (b >= 24) null else LocalTime.of(b, 0))
    }

    private fun todayText(store: Map<String, Any?>): String {
        val h = hoursOn(store, LocalDate.ofInstant(data.now(), data.zone)) ?: return "Stängt idag"
        return "%02d-%02d".format(h.first.hour, h.second?.hour ?: 24)
    }

    /** Open and closed periods from yesterday to a week ahead, in UTC, with a status and label. */
    private fun periods(store: Map<String, Any?>): List<Map<String, Any?>> {
        val today = LocalDate.ofInstant(data.now(), data.zone)
        val opens = ArrayList<Pair<ZonedDateTime, ZonedDateTime>>()
        for (d in -1L..7L) {
            val date = today.plusDays(d)
            val h = hoursOn(store, date) ?: continue
            val start = date.atTime(h.first).atZone(data.zone)
            val end = h.second?.let { date.atTime(it).atZone(data.zone) } ?: date.plusDays(1).atStartOfDay(data.zone)
            if (opens.isNotEmpty() && opens.last().second == start) opens[opens.size - 1] = opens.last().first to end else opens += start to end
        }
        val fmt = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val out = ArrayList<Map<String, Any?>>()
        var cursor = today.minusDays(1).atStartOfDay(data.zone)
        for ((start, end) in opens) {
            if (start.isAfter(cursor)) {
                out += linkedMapOf("startUtc" to cursor.withZoneSameInstant(ZoneOffset.UTC).format(fmt), "endUtc" to start.withZoneSameInstant(ZoneOffset.UTC).format(fmt),
                    "open" to false, "status" to "Stängt", "label" to "Öppnar ${label(start)}")
            }
            out += linkedMapOf("startUtc" to start.withZoneSameInstant(ZoneOffset.UTC).format(fmt), "endUtc" to end.withZoneSameInstant(ZoneOffset.UTC).format(fmt),
                "open" to true, "status" to "Öppet", "label" to "Stänger ${label(end)}")
            cursor = end
        }
        return out
    }

    private fun label(t: ZonedDateTime): String {
        val today = LocalDate.ofInstant(data.now(), data.zone)
        val day = when (t.toLocalDate()) {
            today -> ""
            today.plusDays(1) -> "i morgon "
            else -> listOf("mån", "tis", "ons", "tors", "fre", "lör", "sön")[t.dayOfWeek.value - 1] + " "
        }
        return day + "%02d:%02d".format(t.hour, t.minute)
    }

    private fun regularHours(store: Map<String, Any?>): List<Map<String, Any?>> {
        val names = listOf("Måndag", "Tisdag", "Onsdag", "Torsdag", "Fredag", "Lördag", "Söndag")
        val h = store["hours"].asMap()
        // Consecutive days with the same hours share one row, as "Måndag-Fredag".
        val rows = ArrayList<Map<String, Any?>>()
        var i = 0
        while (i < 7) {
            var j = i
            while (j + 1 < 7 && h[dayKeys[j + 1]] == h[dayKeys[i]]) j++
            rows += linkedMapOf("title" to if (i == j) names[i] else "${names[i]}-${names[j]}", "hours" to (h[dayKeys[i]].str() ?: "Stängt"), "temporarilyClosed" to null)
            i = j + 1
        }
        return rows
    }

    private fun storeSummary(s: Map<String, Any?>) = linkedMapOf(
        "id" to s["id"], "accountNumber" to s["accountNumber"], "storeName" to s["storeName"], "address" to s["address"], "coordinates" to s["coordinates"],
        "isActive" to true, "profileId" to s["profileId"], "openHoursToday" to todayText(s), "filterItems" to s["filterItems"],
        "shoppingRound" to null, "shoppingRoundType" to null, "defaultShoppingRound" to null, "services" to s["services"], "serviceFilterNames" to s["services"],
        "storeMapActive" to (s["storeMapActive"] ?: false), "storeOnlineEngagements" to emptyList<Any>(), "otherOnlineEngagements" to emptyList<Any>(),
        "isSparSmart" to (s["isSparSmart"] ?: false)
    )

    private fun storeService(call: Call, m: String, r: List<String>): Reply {
        val storeId = r.getOrNull(1)?.toIntOrNull()
        return when {
            m == "GET" && r == listOf("stores") -> { optionalCustomerId(call); Reply.json(mapOf("stores" to data.stores().map { storeSummary(it) })) }
            m == "GET" && r == listOf("stores", "openinghours") -> {
                optionalCustomerId(call)
                Reply.json(mapOf("stores" to data.stores().map { linkedMapOf("id" to it["id"], "today" to todayText(it), "openingHours" to periods(it)) }))
            }
            m == "GET" && r.size == 2 && r[0] == "stores" && storeId != null -> {
                optionalCustomerId(call)
                val s = data.store(storeId) ?: return notFound(call)
                Reply.json(linkedMapOf(
                    "id" to s["id"], "accountNumber" to s["accountNumber"], "marketingName" to s["storeName"], "phone" to s["phone"], "email" to s["email"],
                    "address" to s["address"], "coordinates" to s["coordinates"], "webURL" to "https://www.valsanix.se/butiker/${s["id"]}", "facebookUrl" to null,
                    "filterItems" to s["filterItems"], "profileId" to s["profileId"],
                    "banners" to mapOf("tablet" to emptyList<Any>(), "mobile" to listOf(mapOf("id" to s["id"], "name" to s["storeName"], "url" to "{base}img/store-${s["id"]}.png"))),
                    "openingHours" to linkedMapOf("today" to todayText(s), "regularHours" to regularHours(s),
                        "specialHours" to s["specialHours"].maps().map { mapOf("title" to "${it["title"]} ${it["date"]}", "hours" to it["hours"], "temporarilyClosed" to null) },
                        "otherOpeningHours" to emptyList<Any>(), "serviceOpeningHours" to emptyList<Any>()),
                    "storeMapActive" to (s["storeMapActive"] ?: false), "shoppingRound" to null, "shoppingRoundType" to null,
                    "services" to s["services"], "serviceFilterNames" to s["services"], "storeOnlineEngagements" to emptyList<Any>(),
                    "otherOnlineEngagements" to emptyList<Any>(), "isSparSmart" to (s["isSparSmart"] ?: false)
                ))
            }
            m == "GET" && r.size >= 3 && r[0] == "stores" && r[2] == "map" && storeId != null -> {
                optionalCustomerId(call)
                val s = data.store(storeId) ?: return notFound(call)
                if (s["storeMapActive"] != true) Reply.json(mapOf("isValid" to false, "responseObject" to null, "message" to "Butiken har ingen karta", "statusCode" to 404))
                else Reply.json(mapOf("isValid" to true, "responseObject" to s[if (r.getOrNull(3) == "settings") "mapSettings" else "map"], "message" to null, "statusCode" to 200))
            }
            m == "GET" && r == listOf("filters") -> { optionalCustomerId(call); Reply.json(mapOf("categories" to data.list("storeFilters"))) }
            m == "GET" && r == listOf("onboarding") -> {
                val c = customer(call)
                val visited = c["visitedStores"].asList().mapNotNull { it.int() }
                val fav = favouriteStores(c)
                val list = visited.filter { it !in fav }.map { mapOf("storeId" to it, "selectionCriteria" to "Visited") }
                Reply.json(mapOf("stores" to list))
            }
            r == listOf("favorites") && m == "GET" -> {
                val c = customer(call)
                Reply.json(mapOf("favoriteStores" to favouriteStores(c), "visitedStores" to c["visitedStores"].asList()))
            }
            r == listOf("favorites") && m == "PUT" -> {
                val c = customer(call)
                val ids = call.json.asMap()["storeIds"].asList().mapNotNull { it.int() }
                if (ids.any { data.store(it) == null }) return Reply.error(400, "invalid_store", "Unknown store id")
                data.userState(c["customerId"].long()!!)["favoriteStores"] = ArrayList<Any?>(ids.distinct())
                Reply.empty(204)
            }
            r.size == 2 && r[0] == "favorites" && m == "DELETE" -> {
                val c = customer(call)
                val fav = favouriteStores(c).toMutableList()
                if (!fav.remove(r[1].toIntOrNull())) return notFound(call)
                data.userState(c["customerId"].long()!!)["favoriteStores"] = ArrayList<Any?>(fav)
                Reply.empty(204)
            }
            else -> notFound(call)
        }
    }

    private fun favouriteStores(c: Map<String, Any?>): List<Int> =
        (data.userState(c["customerId"].long()!!)["favoriteStores"] ?: c["favoriteStores"]).asList().mapNotNull { it.int() }

    // offerservice ---------------------------------------------------------------------------------

    private fun offerJson(o: Map<String, Any?>, storeId: Int?): Map<String, Any?> {
        val img = "{base}img/${o["id"]}.png"
        return linkedMapOf(
            "id" to o["id"], "packageInformation" to o["packageInformation"], "pictureUrl" to img, "listImageUrl" to img,
            "isPersonal" to (o["isPersonal"] ?: false), "parsedMechanics" to o["parsedMechanics"], "isUsed" to false,
            "requiresLoyaltyCard" to (o["requiresLoyaltyCard"] ?: false), "isSelfScan" to (o["isSelfScan"] ?: false), "condition" to o["condition"],
            "name" to o["name"], "category" to o["category"], "brand" to o["brand"], "referencePriceText" to o["referencePriceText"],
            "validFrom" to o["validFrom"], "restriction" to o["restriction"], "mediumImageUrl" to img, "largeImageUrl" to img,
            "eans" to o["eans"].maps().map { it + ("imageUrl" to "{base}img/${it["id"]}.png") },
            "stores" to o["stores"].asList().mapNotNull { it.int() }.filter { storeId == null || it == storeId }.map {
                mapOf("referencePriceText" to (o["referencePriceText"] ?: ""), "id" to it, "isValidInStore" to true, "isValidOnline" to false)
            },
            "disclaimer" to o["disclaimer"], "customerInformation" to o["customerInformation"], "referenceInfo" to o["referencePriceText"],
            "validTo" to o["validTo"], "isStoreHighlight" to false, "isKlipp" to false
        )
    }

    private fun validNow(from: String?, to: String?): Boolean {
        val now = LocalDateTime.ofInstant(data.now(), data.zone)
        return (from == null || !LocalDateTime.parse(from).isAfter(now)) && (to == null || LocalDateTime.parse(to).isAfter(now))
    }

    private fun storeOffers(storeId: Int) = data.offers().filter { o ->
        o["stores"].asList().any { it.int() == storeId } && validNow(o["validFrom"].str(), o["validTo"].str())
    }

    /** An offer fits a recipe when an ingredient's name and the offer's name share a word stem. */
    private fun offerMatchesRecipe(o: Map<String, Any?>, recipe: Map<String, Any?>): Boolean {
        val name = o["name"].str().orEmpty().lowercase()
        return recipe["ingredientGroups"].maps().flatMap { it["ingredients"].maps() }.any { ing ->
            val i = ing["ingredient"].str().orEmpty().lowercase()
            i.length >= 4 && (name.contains(i.take(5)) || i.contains(name.take(5)))
        }
    }

    private fun discountJson(d: Map<String, Any?>): Map<String, Any?> {
        val img = "{base}img/${d["id"]}.png"
        return linkedMapOf(
            "id" to d["id"], "condition" to d["condition"], "conditionInfo" to (d["conditionInfo"] ?: ""), "pictureUrl" to img, "listImageUrl" to img,
            "mediumImageUrl" to img, "largeImageUrl" to img, "customerInformation" to (d["customerInformation"] ?: ""), "name" to d["name"],
            "restriction" to (d["restriction"] ?: ""), "validityMiscInformation" to "", "isUsed" to (d["isUsed"] ?: false), "validTo" to d["validTo"],
            "validFrom" to d["validFrom"], "disclaimer" to (d["disclaimer"] ?: ""), "parsedMechanics" to d["parsedMechanics"]
        )
    }

    private fun offerService(call: Call, m: String, r: List<String>): Reply {
        return when {
            m == "POST" && r.size == 3 && r[0] == "offers" && r[2] == "recipes" -> {
                optionalCustomerId(call)
                val storeId = r[1].toIntOrNull() ?: return notFound(call)
                val offers = storeOffers(storeId)
                val ids = call.json.asMap()["recipeIds"].asList().mapNotNull { it.long() }
                Reply.json(mapOf("recipeIds" to ids.filter { id -> data.recipe(id)?.let { rec -> offers.any { offerMatchesRecipe(it, rec) } } == true }))
            }
            m == "GET" && r.size == 4 && r[0] == "offers" && r[2] == "recipe" -> {
                optionalCustomerId(call)
                val storeId = r[1].toIntOrNull() ?: return notFound(call)
                val recipe = data.recipe(r[3].toLongOrNull()) ?: return notFound(call)
                Reply.json(storeOffers(storeId).filter { offerMatchesRecipe(it, recipe) }.map { offerJson(it, storeId) })
            }
            m == "POST" && r == listOf("offers", "search") -> {
                optionalCustomerId(call)
                val b = call.json.asMap()
                val offerIds = b["offerIds"].asList().map { it.str() }.toSet()
                Reply.json(mapOf("storeOffers" to b["storeIds"].asList().mapNotNull { it.int() }.map { sid ->
                    mapOf("storeId" to sid, "offers" to storeOffers(sid).filter { it["id"].str() in offerIds }.map { offerJson(it, sid) })
                }))
            }
            m == "GET" && r.size == 2 && r[0] == "offersdiscounts" -> {
                val storeId = r[1].toIntOrNull() ?: return notFound(call)
                val cid = optionalCustomerId(call)
                val discounts = cid?.let { data.customer(it) }?.get("personalDiscounts").maps()
                    .filter { d -> d["stores"].asList().any { it.int() == storeId } && validNow(d["validFrom"].str(), d["validTo"].str()) }
                Reply.json(mapOf("discounts" to discounts.map { discountJson(it) }, "offers" to storeOffers(storeId).map { offerJson(it, storeId) }))
            }
            m == "POST" && r == listOf("discounts") -> {
                val c = customer(call)
                val sids = call.json.asMap()["storeIds"].asList().mapNotNull { it.int() }
                Reply.json(mapOf("stores" to sids.map { sid ->
                    mapOf("storeId" to sid, "discounts" to c["personalDiscounts"].maps()
                        .filter { d -> d["stores"].asList().any { it.int() == sid } && validNow(d["validFrom"].str(), d["validTo"].str()) }.map { discountJson(it) })
                }))
            }
            m == "GET" && r.size == 2 && r[0] == "stampcards" -> {
                val c = customer(call)
                if (data.stores().none { it["accountNumber"].str() == r[1] }) return notFound(call)
                val activated = stampActivated(c)
                val optedOut = data.userState(c["customerId"].long()!!)["stampCardsOptedOut"].asList().mapNotNull { it.long() }
                val cards = data.list("stampCards").maps().filter { it["id"].long() !in optedOut }.map { stampJson(it, it["id"].long() in activated) }
                // Running: an activated card still collecting, or one still open to activation; an activated card that is
                // completed or past its collection end is inactive (the app shows its reward or expiry once).
                val running = cards.filter {
                    if (it["isActivated"] == true) it["isCompleted"] != true && validNow(null, it["collectEndDate"].str())
                    else validNow(null, it["activationEndDate"].str())
                }
                Reply.json(mapOf("activeStampCards" to running, "inactiveStampCards" to cards.filter { it["isActivated"] == true && it !in running }))
            }
            m == "GET" && r.size == 3 && r[0] == "stampcard" && r[1] == "rewards" -> {
                optionalCustomerId(call)
                val card = data.list("stampCards").maps().firstOrNull { it["rewardId"].str() == r[2] } ?: return notFound(call)
                val reward = card["reward"].asMap()
                Reply.json(mapOf("reward" to reward + ("eans" to reward["eans"].maps().map { it + ("imageUrl" to "{base}img/${it["id"]}.png") })))
            }
            m == "POST" && r.size == 4 && r[0] == "stampcards" && (r[2] == "activate" || r[2] == "optout") -> {
                val c = customer(call)
                val id = r[1].toLongOrNull()
                if (data.list("stampCards").maps().none { it["id"].long() == id }) return notFound(call)
                val set = stampActivated(c).toMutableSet()
                if (r[2] == "activate") set += id!! else set -= id!!
                data.userState(c["customerId"].long()!!)["stampCards"] = ArrayList<Any?>(set)
                // An opted-out card is no longer offered to the customer.
                if (r[2] == "optout") data.userList(c["customerId"].long()!!, "stampCardsOptedOut") += id
                Reply.empty(204)
            }
            else -> notFound(call)
        }
    }

    private fun stampActivated(c: Map<String, Any?>): Set<Long> =
        (data.userState(c["customerId"].long()!!)["stampCards"] ?: c["stampCards"]).asList().mapNotNull { it.long() }.toSet()

    private fun stampJson(s: Map<String, Any?>, activated: Boolean): Map<String, Any?> {
        val count = s["stampCount"].int() ?: 0
        val required = s["requiredStamps"].int() ?: 1
        val end = s["collectEndDate"].str()?.let { LocalDateTime.parse(it) }
        val daysLeft = end?.let { java.time.Duration.between(LocalDateTime.ofInstant(data.now(), data.zone), it).toDays() }
        return s.filterKeys { it != "reward" } + linkedMapOf(
            "rewardImageUrl" to "{base}img/reward-${s["rewardId"]}.png", "isActivated" to activated, "isCompleted" to (count >= required),
            "rewardDetails" to s["reward"].asMap()["name"], "collectDaysLeftDescription" to daysLeft?.let { "$it dagar kvar" },
            "customerStampCardId" to if (activated) s["id"] else null
        )
    }

    // bonusservice ---------------------------------------------------------------------------------

    private fun bonusService(call: Call, m: String, r: List<String>): Reply {
        val c = customer(call)
        if (m != "GET") return notFound(call)
        val points = c["bonusPoints"].maps()
        val levels = data.list("bonusLevels").maps()
        fun voucherFor(p: Int) = levels.lastOrNull { (it["pointValueFrom"].int() ?: 0) <= p }?.get("voucherValue").int() ?: 0
        fun groups(month: String) = points.filter { it["month"] == month }.map { p ->
            val pv = p["pointValue"].int() ?: 0
            linkedMapOf("balanceCode" to p["balanceCode"], "balanceDescription" to p["balanceDescription"], "pointValue" to pv, "voucherValue" to voucherFor(pv),
                "detailedBalances" to listOf(mapOf("sender" to p["sender"], "balanceDescription" to p["balanceDescription"], "voucherValue" to voucherFor(pv), "pointValue" to pv)))
        }
        val tx = c["transactions"].maps()
        fun discountIn(month: String) = tx.filter { it["transactionDate"].str().orEmpty().startsWith(month) }.sumOf { it["totalDiscount"].double() ?: 0.0 }.toInt()
        return when (r) {
            listOf("bonus", "transactions") -> Reply.json(mapOf("errorFetchingTransactions" to false, "summaries" to tx.groupBy { it["transactionDate"].str()!!.take(7) }.map { (ym, list) ->
                mapOf("month" to ym.substring(5).toInt().toString(), "year" to ym.take(4), "transactions" to list.map { it.filterKeys { k -> k != "storeId" } })
            }))
            listOf("bonus", "sixmonthshistory") -> Reply.json(mapOf("history" to points.map { it["month"].str()!! }.distinct().sortedDescending().take(6).map { month ->
                val g = groups(month)
                linkedMapOf("loyaltyMonth" to month.substring(5).toInt().toString(), "loyaltyYear" to month.take(4).toInt(),
                    "totalVoucherValue" to g.sumOf { it["voucherValue"] as Int }, "totalDiscountPerMonth" to discountIn(month),
                    "totalDiscountPerYear" to discountIn(month.take(4)), "groupedBalances" to g)
            }))
            listOf("bonus", "current") -> {
                val month = LocalDate.ofInstant(data.now(), data.zone).toString().take(7)
                val latest = points.map { it["month"].str()!! }.filter { it <= month }.maxOrNull() ?: month
                val g = groups(latest)
                val stammis = g.firstOrNull { it["balanceCode"].int() == 1 }?.get("pointValue").int() ?: 0
                val next = levels.firstOrNull { (it["pointValueFrom"].int() ?: 0) > stammis }
                val end = LocalDate.ofInstant(data.now(), data.zone).withDayOfMonth(1).plusMonths(1)
                val vouchers = c["vouchers"].maps()
                Reply.json(linkedMapOf(
                    "stammisBoostText" to "", "stammisBoostBonusLevelText" to "",
                    "discountSummary" to mapOf("totalDiscount" to tx.sumOf { it["totalDiscount"].double() ?: 0.0 }.toInt(), "numberOfPurchases" to tx.size),
                    "bonusLevels" to levels,
                    "vouchers" to mapOf("active" to vouchers.filter { it["used"] != true }.map { it.filterKeys { k -> k != "used" } },
                        "used" to vouchers.filter { it["used"] == true }.map { it.filterKeys { k -> k != "used" } }),
                    "accountBalance" to linkedMapOf(
                        "showPreliminaryBonus" to false, "preliminaryBonusText" to null, "loyaltyMonth" to latest.substring(5).toInt().toString(),
                        "voucherMonth" to end.monthValue.toString(), "totalVoucherValue" to g.sumOf { it["voucherValue"] as Int },
                        "nextVoucherValue" to (next?.get("voucherValue").int() ?: voucherFor(stammis)),
                        "remainingPointsIncludingBoost" to ((next?.get("pointValueFrom").int() ?: stammis) - stammis),
                        "remainingDays" to java.time.temporal.ChronoUnit.DAYS.between(LocalDate.ofInstant(data.now(), data.zone), end).toInt(),
                        "groupedBalances" to g, "title" to "Din bonus", "boostInfo" to null
                    )
                ))
            }
            else -> if (r.size == 3 && r[1] == "compensationcheck") {
                val sid = r[2].toIntOrNull()
                Reply.json(mapOf("vouchers" to data.list("compensationChecks").maps().filter { it["storeId"].int() == sid }))
            } else notFound(call)
        }
    }

    // recipeservice --------------------------------------------------------------------------------

    private fun ratingsOf(recipe: Map<String, Any?>): List<Int> {
        val rid = recipe["id"].long()
        val base = recipe["ratings"].asList().mapNotNull { it.int() }
        val users = data.customers().mapNotNull { c ->
            data.userList(c["customerId"].long()!!, "recipeRatings") { c["recipeRatings"] }.maps().firstOrNull { it["recipeId"].long() == rid }?.get("userRating").int()
        }
        return base + users
    }

    private fun commentsOf(recipe: MutableMap<String, Any?>): MutableList<Any?> = recipe.getOrPut("comments") { ArrayList<Any?>() }.asList()

    private fun ingredientGroups(recipe: Map<String, Any?>, portions: Int? = null): List<Map<String, Any?>> {
        val base = recipe["portions"].int() ?: 4
        val factor = (portions ?: base).toDouble() / base
        return recipe["ingredientGroups"].maps().map { g ->
            linkedMapOf("groupName" to g["groupName"], "portions" to (portions ?: base), "ingredients" to g["ingredients"].maps().map { i ->
                val q = (i["quantity"].double() ?: 0.0) * factor
                val qText = if (q == 0.0) "" else if (q % 1.0 == 0.0) q.toLong().toString() else "%.1f".format(q)
                linkedMapOf("ingredientId" to i["ingredientId"], "ingredient" to i["ingredient"], "quantity" to q, "unit" to i["unit"],
                    "text" to listOf(qText, i["unit"].str().orEmpty(), i["ingredient"].str().orEmpty()).filter { it.isNotEmpty() }.joinToString(" "))
            })
        }
    }

    /** One recipe in list form; the same fields under both names where the app's models differ. */
    private fun recipeJson(recipe: MutableMap<String, Any?>, cid: Long?): MutableMap<String, Any?> {
        val id = recipe["id"].long()!!
        val ratings = ratingsOf(recipe)
        val avg = if (ratings.isEmpty()) 0.0 else ratings.average()
        val minutes = recipe["cookingTimeMinutes"].int() ?: 0
        val img = "{base}img/recipe-$id.png"
        val userRating = cid?.let { c -> data.userList(c, "recipeRatings") { data.customer(c)?.get("recipeRatings") }.maps().firstOrNull { it["recipeId"].long() == id }?.get("userRating").int() }
        val saved = cid?.let { c -> savedRecipes(c).maps().any { it["recipeId"].long() == id } } ?: false
        return linkedMapOf(
            "id" to id, "recipeId" to id, "title" to recipe["title"], "imageUrl" to img, "originalImageUrl" to img, "listImageUrl" to img,
            "mediumImageUrl" to img, "largeImageUrl" to img, "discoveryImageUrl" to img, "difficulty" to recipe["difficulty"],
            "cookingTime" to "$minutes minuter", "cookingTimeAbbreviated" to "$minutes min",
            "ingredientCount" to recipe["ingredientGroups"].maps().sumOf { it["ingredients"].asList().size },
            "numberOfUserRatings" to ratings.size, "averageRating" to avg, "rating" to avg, "commentCount" to commentsOf(recipe).size,
            "isGoodClimateChoice" to (recipe["isGoodClimateChoice"] ?: false), "goodClimateChoice" to (recipe["isGoodClimateChoice"] ?: false),
            "isKeyHole" to (recipe["isKeyHole"] ?: false), "keyHole" to (recipe["isKeyHole"] ?: false),
            "ingredientGroups" to ingredientGroups(recipe), "userRating" to userRating, "userRatingScore" to userRating, "saved" to saved
        )
    }

    private fun recipeDetails(recipe: MutableMap<String, Any?>, cid: Long?): Map<String, Any?> {
        val steps = recipe["steps"].maps()
        val portions = recipe["portions"].int() ?: 4
        val similar = data.recipes().filter { it["id"] != recipe["id"] && it["categories"].asList().any { c -> c in recipe["categories"].asList() } }
        // The list fields flat (random recipe) and under "recipe" (the details model the app reads with Moshi).
        return recipeJson(recipe, cid) + linkedMapOf(
            "recipe" to recipeJson(recipe, cid),
            "details" to linkedMapOf(
                "cookingSteps" to steps.map { it["description"] }, "cookingStepsWithTimers" to steps.map { mapOf("description" to it["description"], "timersInMinutes" to it["timersInMinutes"].asList()) },
                "preambleHTML" to "<p>${recipe["preamble"] ?: ""}</p>", "portions" to portions, "portionsDescription" to "$portions portioner",
                "nutritionPerPortion" to recipe["nutritionPerPortion"],
                "numberOfCarbonLeaves" to recipe["numberOfCarbonLeaves"], "carbonPerPortion" to recipe["carbonPerPortion"],
                "climateAdjustments" to recipe["climateAdjustments"], "dietaryInfo" to recipe["dietaryInfo"], "preparationAdvice" to recipe["preparationAdvice"],
                "extraPortions" to listOf(2, portions, portions * 2).distinct().sorted().flatMap { ingredientGroups(recipe, it) },
                "moreLikeThis" to similar.map { recipeJson(it, cid).filterKeys { k -> k != "ingredientGroups" } }
            )
        )
    }

    private fun savedRecipes(cid: Long) = data.userList(cid, "savedRecipes") { data.customer(cid)?.get("savedRecipes") }

    private fun folders(cid: Long) = data.userList(cid, "folders") { data.customer(cid)?.get("folders") }

    private fun folderJson(f: Map<String, Any?>, c: Map<String, Any?>): MutableMap<String, Any?> {
        val items = f["items"].maps()
        return linkedMapOf("id" to f["id"], "created" to f["created"], "updated" to f["updated"], "name" to f["name"], "shared" to f["shared"],
            "numberOfRecipes" to items.size, "imageUrls" to items.take(4).map { "{base}img/recipe-${it["recipeId"]}.png" },
            // A followed collection (shared by another user) names its owner; the customer's own name the rest.
            "isOwner" to (f["ownerName"] == null), "customerFirstName" to (f["ownerName"] ?: c["name"]))
    }

    private fun recipeBodyIds(call: Call) = call.json.let { b -> (if (b is List<*>) b else b.asMap()["recipes"]).asList().mapNotNull { it.long() } }

    private fun recipeService(call: Call, m: String, r: List<String>): Reply {
        val q = call.query
        // Content paths first: they answer without a customer.
        when {
            m == "GET" && r == listOf("search", "recipes", "byfilter") -> {
                val cid = optionalCustomerId(call)
                val phrase = q["phrase"].orEmpty().lowercase()
                val filters = q["filters"].orEmpty().split(',').filter { it.isNotBlank() }
                var hits = data.recipes().filter { rec ->
                    (phrase.isBlank() || rec["title"].str().orEmpty().lowercase().contains(phrase) ||
                        rec["ingredientGroups"].maps().flatMap { it["ingredients"].maps() }.any { it["ingredient"].str().orEmpty().lowercase().contains(phrase) }) &&
                        filters.all { f -> rec["filters"].asList().any { it == f } }
                }
                hits = when (q["sorting"]?.toIntOrNull()) {
                    1 -> hits.sortedByDescending { ratingsOf(it).let { r2 -> if (r2.isEmpty()) 0.0 else r2.average() } }
                    2 -> hits.sortedBy { it["cookingTimeMinutes"].int() ?: 0 }
                    3 -> hits.sortedBy { it["title"].str() }
                    else -> hits
                }
                val size = q["recordsPerPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
                val page = q["pageNumber"]?.toIntOrNull() ?: 0
                val pageHits = hits.drop(page * size).take(size)
                return Reply.json(linkedMapOf("totalNumberOfRecipes" to hits.size, "totalCount" to hits.size, "pageNumber" to page, "recordsPerPage" to size,
                    "numberOfPages" to (hits.size + size - 1) / size, "recipes" to pageHits.map { recipeJson(it, cid) }))
            }
            m == "POST" && r == listOf("search", "recipes", "byids") -> {
                val cid = optionalCustomerId(call)
                return Reply.json(recipeBodyIds(call).mapNotNull { data.recipe(it) }.map { recipeJson(it, cid) })
            }
            m == "GET" && r == listOf("search", "filters") -> {
                optionalCustomerId(call)
                val cats = data.list("recipeFilters").maps().map { cat ->
                    val filters = cat["filters"].maps().map { f -> f + ("numberOfHits" to data.recipes().count { it["filters"].asList().contains(f["id"]) }) }
                    // The app reads a category as title + options (displayName, id).
                    cat + mapOf("filters" to filters, "title" to cat["name"], "options" to filters.map { f -> f + ("displayName" to f["name"]) })
                }
                return Reply.json(mapOf("filterCategories" to cats, "categories" to cats))
            }
            m == "GET" && r == listOf("categories") -> {
                val cid = optionalCustomerId(call)
                val withMix = q["includeWeeklyMix"] != "false"
                return Reply.json(mapOf("categories" to data.list("recipeCategories").maps().filter { withMix || it["isWeeklyMix"] != true }.map { cat ->
                    val recs = data.recipes().filter { rec -> rec["categories"].asList().any { it.long() == cat["id"].long() } }
                    cat + mapOf("title" to cat["name"], "totalNumberOfRecipes" to recs.size, "recipes" to recs.map { recipeJson(it, cid) })
                }))
            }
            m == "GET" && r == listOf("recipes", "random") -> {
                val cid = optionalCustomerId(call)
                val all = data.recipes()
                return if (all.isEmpty()) notFound(call) else Reply.json(recipeDetails(all[Random.nextInt(all.size)], cid))
            }
            m == "GET" && r.size == 2 && r[0] == "recipes" && r[1] != "ratings" -> {
                val cid = optionalCustomerId(call)
                val recipe = data.recipe(r[1].toLongOrNull()) ?: return notFound(call)
                return Reply.json(recipeDetails(recipe, cid))
            }
            m == "GET" && r.size == 3 && r[0] == "recipes" && r[2] == "comments" -> {
                val cid = optionalCustomerId(call)
                val recipe = data.recipe(r[1].toLongOrNull()) ?: return notFound(call)
                return Reply.json(commentsJson(recipe, cid))
            }
        }
        val c = customer(call)
        val cid = c["customerId"].long()!!
        return when {
            m == "GET" && r == listOf("favorites") -> {
                val phrase = q["searchPhrase"].orEmpty().lowercase()
                var saved = savedRecipes(cid).maps().filter { s -> data.recipe(s["recipeId"].long()) != null }
                    .filter { s -> phrase.isBlank() || data.recipe(s["recipeId"].long())!!["title"].str().orEmpty().lowercase().contains(phrase) }
                saved = when (q["sortOrder"]) {
                    "Title" -> saved.sortedBy { data.recipe(it["recipeId"].long())!!["title"].str() }
                    "Rating" -> saved.sortedByDescending { ratingsOf(data.recipe(it["recipeId"].long())!!).let { r2 -> if (r2.isEmpty()) 0.0 else r2.average() } }
                    else -> saved.sortedByDescending { it["createdDate"].str() }
                }
                val total = saved.size
                if (q["pagingMode"] == "Paged") saved = saved.drop(q["skip"]?.toIntOrNull() ?: 0).take(q["take"]?.toIntOrNull() ?: 20)
                val favorites = saved.map { s -> recipeJson(data.recipe(s["recipeId"].long())!!, cid) + mapOf("createdDate" to s["createdDate"], "recipe" to recipeJson(data.recipe(s["recipeId"].long())!!, cid)) }
                Reply.json(linkedMapOf("totalCount" to total, "images" to favorites.take(4).map { it["imageUrl"] }, "favorites" to favorites))
            }
            m == "POST" && r == listOf("favorites") -> {
                val list = savedRecipes(cid)
                val ids = recipeBodyIds(call)
                if (ids.any { data.recipe(it) == null }) return Reply.error(404, "not_found", "Unknown recipe id")
                ids.filter { id -> list.none { it.asMap()["recipeId"].long() == id } }.forEach { list += linkedMapOf("recipeId" to it, "createdDate" to nowLocal()) }
                Reply.empty(200)
            }
            m == "POST" && r == listOf("favorites", "delete") -> {
                val ids = recipeBodyIds(call).toSet()
                savedRecipes(cid).removeAll { it.asMap()["recipeId"].long() in ids }
                Reply.empty(200)
            }
            m == "POST" && r.size == 3 && r[0] == "recipes" && r[2] == "comments" -> {
                val recipe = data.recipe(r[1].toLongOrNull()) ?: return notFound(call)
                val b = call.json.asMap()
                val text = (b["message"] ?: b["text"] ?: b["comment"]).str()?.trim()
                if (text.isNullOrEmpty()) return Reply.error(400, "invalid_request", "message missing")
                commentsOf(recipe) += linkedMapOf("id" to nextId(), "name" to c["name"], "message" to text, "created" to nowLocal(), "customerId" to cid)
                Reply.json(commentsJson(recipe, cid))
            }
            m == "GET" && r == listOf("recipes", "ratings") ->
                Reply.json(data.userList(cid, "recipeRatings") { c["recipeRatings"] }.maps().map { it + ("rating" to it["userRating"]) })
            m == "POST" && r.size == 3 && r[0] == "recipes" && r[2] == "rating" -> {
                val id = r[1].toLongOrNull()
                data.recipe(id) ?: return notFound(call)
                val b = call.json
                val rating = (if (b is Number) b else b.asMap().let { it["rating"] ?: it["userRating"] ?: it["score"] }).int()
                if (rating == null || rating !in 1..5) return Reply.error(400, "invalid_request", "rating must be 1 to 5")
                val list = data.userList(cid, "recipeRatings") { c["recipeRatings"] }
                list.removeAll { it.asMap()["recipeId"].long() == id }
                list += linkedMapOf("recipeId" to id, "userRating" to rating)
                Reply.empty(200)
            }
            r.firstOrNull() == "folders" -> folderService(call, m, r.drop(1), c, cid)
            else -> notFound(call)
        }
    }

    private fun commentsJson(recipe: MutableMap<String, Any?>, cid: Long?) = commentsOf(recipe).maps().sortedByDescending { it["created"].str() }.map {
        linkedMapOf("id" to it["id"], "commentId" to it["id"], "recipeId" to recipe["id"], "name" to it["name"], "author" to it["name"],
            "message" to it["message"], "text" to it["message"], "created" to it["created"], "createdDate" to it["created"],
            "isOwnComment" to (cid != null && it["customerId"].long() == cid), "commenter" to it["name"], "isByCurrentUser" to (cid != null && it["customerId"].long() == cid))
    }

    private fun folderService(call: Call, m: String, r: List<String>, c: Map<String, Any?>, cid: Long): Reply {
        val folders = folders(cid)
        val folder = r.firstOrNull()?.toLongOrNull()?.let { id -> folders.maps().firstOrNull { it["id"].long() == id } }
        val shareEnabled = true
        return when {
            m == "GET" && r == listOf("all") -> {
                val recipeId = call.query["recipeId"]?.toLongOrNull()
                if (recipeId == null) Reply.json(mapOf("folders" to folders.maps().map { folderJson(it, c) }, "sharedEnabled" to shareEnabled))
                // Each entry flat and as "folder" beside "recipeExists" (the app's Moshi model reads the nested form).
                else Reply.json(mapOf("folders" to folders.maps().map { f -> folderJson(f, c) + mapOf("folder" to folderJson(f, c), "recipeExists" to f["items"].maps().any { it["recipeId"].long() == recipeId }) },
                    "sharedEnabled" to shareEnabled))
            }
            m == "POST" && r.isEmpty() -> {
                val b = call.json.asMap()
                val name = b["folderName"].str()?.trim()
                if (name.isNullOrEmpty()) return Reply.error(400, "invalid_request", "folderName missing")
                val now = nowLocal()
                val f = linkedMapOf<String, Any?>("id" to nextId(), "name" to name, "shared" to (b["shared"] ?: false), "created" to now, "updated" to now,
                    "items" to b["recipeIds"].asList().mapNotNull { it.long() }.filter { data.recipe(it) != null }.mapTo(ArrayList<Any?>()) {
                        linkedMapOf("id" to nextId(), "recipeId" to it, "created" to now)
                    })
                folders += f
                Reply.json(folderJson(f, c), 201)
            }
            folder == null -> notFound(call)
            m == "PUT" && r.size == 1 -> {
                val name = call.json.asMap()["folderName"].str()?.trim()
                if (name.isNullOrEmpty()) return Reply.error(400, "invalid_request", "folderName missing")
                folder["name"] = name; folder["updated"] = nowLocal()
                Reply.empty(200)
            }
            m == "DELETE" && r.size == 1 -> { folders.remove(folder); Reply.empty(200) }
            m == "POST" && r.size == 2 && r[1] == "share" -> {
                folder["shared"] = call.json.asMap()["shared"].bool() ?: return Reply.error(400, "invalid_request", "shared missing")
                folder["updated"] = nowLocal()
                Reply.empty(200)
            }
            r.size == 2 && r[1] == "items" && m == "GET" -> Reply.json(itemsJson(folder, cid))
            r.size == 2 && r[1] == "items" && m == "POST" -> {
                val items = folder.getOrPut("items") { ArrayList<Any?>() }.asList()
                val ids = call.json.asMap()["items"].maps().mapNotNull { it["recipeId"].long() }
                if (ids.any { data.recipe(it) == null }) return Reply.error(404, "not_found", "Unknown recipe id")
                ids.filter { id -> items.none { it.asMap()["recipeId"].long() == id } }.forEach { items += linkedMapOf("id" to nextId(), "recipeId" to it, "created" to nowLocal()) }
                folder["updated"] = nowLocal()
                Reply.json(itemsJson(folder, cid))
            }
            m == "DELETE" && r.size == 3 && r[1] == "recipes" -> {
                val rid = r[2].toLongOrNull()
                if (!folder["items"].asList().removeAll { it.asMap()["recipeId"].long() == rid }) return notFound(call)
                folder["updated"] = nowLocal()
                Reply.empty(200)
            }
            else -> notFound(call)
        }
    }

    private fun itemsJson(folder: Map<String, Any?>, cid: Long) = folder["items"].maps().mapNotNull { item ->
        data.recipe(item["recipeId"].long())?.let { mapOf("id" to item["id"], "created" to item["created"], "recipe" to recipeJson(it, cid)) }
    }

    // shoppinglistservice --------------------------------------------------------------------------

    private fun parseTime(s: String?): Instant? {
        if (s.isNullOrBlank()) return null
        return try { Instant.parse(s) } catch (e: Exception) {
            try { java.time.OffsetDateTime.parse(s).toInstant() } catch (e2: Exception) {
                try { LocalDateTime.parse(s).toInstant(ZoneOffset.UTC) } catch (e3: Exception) { null }
            }
        }
    }

    /** True when [incoming] is not older than [current] (equal times: the change that arrives wins). */
    private fun newerOrSame(incoming: String?, current: String?): Boolean {
        val a = parseTime(incoming) ?: return current == null
        val b = parseTime(current) ?: return true
        return !a.isBefore(b)
    }

    private fun lists(cid: Long) = data.userList(cid, "shoppingLists") { data.customer(cid)?.get("shoppingLists") }

    private fun rowFrom(row: Map<String, Any?>, old: Map<String, Any?>?): MutableMap<String, Any?> {
        val merged = LinkedHashMap<String, Any?>(old ?: emptyMap())
        row.forEach { (k, v) -> if (v != null || old == null) merged[k] = v }
        merged.putIfAbsent("shoppingListItemId", nextId())
        merged.putIfAbsent("isStrikedOver", false)
        merged.putIfAbsent("internalOrder", Int.MAX_VALUE)
        merged.putIfAbsent("sourceId", 0)
        listOf("articleGroupId", "articleGroupIdExtended").forEach { k -> merged[k]?.let { merged[k] = it.str() } }
        return merged
    }

    private fun shoppingListService(call: Call, m: String, r: List<String>): Reply {
        when {
            m == "GET" && r == listOf("articles") -> { optionalCustomerId(call)
                val groups = data.list("articleGroupsExtended").maps()
                return Reply.json(mapOf("articles" to data.list("articles").maps().map { a ->
                    val ext = groups.firstOrNull { it["id"].int() == a["parentIdExtended"].int() }?.get("nameExtended")
                    a + linkedMapOf("materializedPath" to "/${a["parentId"]}/${a["id"]}", "status" to 2, "latestChange" to a["latestChange"],
                        "maxiFormatCategoryId" to a["parentIdExtended"].str(), "maxiFormatCategoryName" to ext,
                        "kvantumFormatCategoryId" to a["parentIdExtended"].str(), "kvantumFormatCategoryName" to ext,
                        "supermarketFormatCategoryId" to a["parentIdExtended"].str(), "supermarketFormatCategoryName" to ext,
                        "naraFormatCategoryId" to a["parentIdExtended"].str(), "naraFormatCategoryName" to ext)
                })) }
            m == "GET" && r == listOf("articles", "articlegroups") -> { optionalCustomerId(call)
                return Reply.json(mapOf("articleGroups" to data.list("articleGroups").maps().map { it + ("lastSyncDate" to nowLocal()) })) }
            m == "GET" && r == listOf("articles", "storearticlegroups") -> { optionalCustomerId(call)
                return Reply.json(mapOf("articleGroups" to data.list("articleGroupsExtended"))) }
            m == "POST" && r == listOf("articles", "storearticlegroups", "query") -> {
                optionalCustomerId(call)
                val groups = data.list("articleGroups").maps()
                val ext = data.list("articleGroupsExtended").maps()
                return Reply.json(mapOf("results" to call.json.asMap()["terms"].asList().map { t ->
                    val term = t.str().orEmpty().trim().lowercase()
                    val a = data.list("articles").maps().firstOrNull { a ->
                        term.isNotEmpty() && listOf(a["name"], a["pluralName"]).any { n -> n.str().orEmpty().lowercase().let { it == term || term.contains(it) || it.contains(term) } }
                    }
                    mapOf("text" to t, "storeArticleGroups" to mapOf(
                        "articleGroupId" to a?.get("parentId"), "extendedArticleGroupId" to a?.get("parentIdExtended"),
                        "articleGroupName" to a?.let { groups.firstOrNull { g -> g["id"].int() == it["parentId"].int() }?.get("name") },
                        "extendedArticleGroupName" to a?.let { ext.firstOrNull { g -> g["id"].int() == it["parentIdExtended"].int() }?.get("nameExtended") }))
                }))
            }
        }
        val c = customer(call)
        val cid = c["customerId"].long()!!
        val lists = lists(cid)
        return when {
            m == "GET" && r == listOf("shoppinglists") -> Reply.json(mapOf("shoppingLists" to lists))
            m == "POST" && r == listOf("shoppinglists") -> {
                val b = call.json.asMap()
                val offlineId = b["offlineId"].str() ?: return Reply.error(400, "invalid_request", "offlineId missing")
                lists.maps().firstOrNull { it["offlineId"] == offlineId }?.let { return Reply.json(mapOf("id" to it["id"])) }
                val list = linkedMapOf<String, Any?>("offlineId" to offlineId, "id" to nextId(), "title" to b["title"], "commentText" to b["commentText"],
                    "sortingStore" to b["sortingStore"], "latestChange" to (b["latestChange"] ?: nowLocal()),
                    "rows" to b["rows"].maps().mapTo(ArrayList<Any?>()) { rowFrom(it, null) })
                lists += list
                Reply.json(mapOf("id" to list["id"]))
            }
            m == "POST" && r.size == 3 && r[0] == "shoppinglists" && r[2] == "sync" -> {
                val list = lists.maps().firstOrNull { it["offlineId"].str() == r[1] || it["id"].str() == r[1] } ?: return notFound(call)
                val b = call.json.asMap()
                val rows = list.getOrPut("rows") { ArrayList<Any?>() }.asList()
                val props = b["changedShoppingListProperties"].asMap()
                if (newerOrSame(props["latestChange"].str(), list["latestChange"].str())) {
                    listOf("sortingStore", "title", "commentText").forEach { k -> props[k]?.let { list[k] = it } }
                    props["latestChange"]?.let { list["latestChange"] = it }
                }
                (b["createdRows"].maps() + b["changedRows"].maps()).forEach { row ->
                    val id = row["offlineId"].str() ?: return@forEach
                    val i = rows.indexOfFirst { it.asMap()["offlineId"] == id }
                    if (i < 0) rows += rowFrom(row, null)
                    else if (newerOrSame(row["latestChange"].str(), rows[i].asMap()["latestChange"].str())) rows[i] = rowFrom(row, rows[i].asMap())
                }
                val deleted = b["deletedRows"].asList().map { it.str() }.toSet()
                rows.removeAll { it.asMap()["offlineId"] in deleted }
                val latest = (rows.maps().map { it["latestChange"].str() } + list["latestChange"].str()).filterNotNull().maxByOrNull { parseTime(it) ?: Instant.MIN }
                list["latestChange"] = latest ?: nowLocal()
                Reply.json(list)
            }
            m == "POST" && r == listOf("shoppinglists", "delete") -> {
                val ids = (call.json.asList()).map { it.str() }.toSet()
                if (lists.none { it.asMap()["offlineId"] in ids || it.asMap()["id"].str() in ids }) return notFound(call)
                lists.removeAll { it.asMap()["offlineId"] in ids || it.asMap()["id"].str() in ids }
                Reply.empty(200)
            }
            m == "GET" && (r == listOf("shoppinglists", "common") || (r.size == 3 && r[0] == "shoppinglists" && r[2] == "common")) -> {
                val onList = if (r.size == 3) (lists.maps().firstOrNull { it["offlineId"].str() == r[1] || it["id"].str() == r[1] } ?: return notFound(call))["rows"].maps()
                    .map { it["productName"].str().orEmpty().lowercase() }.toSet() else emptySet()
                // The seed list, then the articles the customer's lists hold most often. Ids and article ids are numbers
                // (the app stores a common article only when both parse as Int); ids number the whole list, so an
                // article keeps its id when a list's own items are left out.
                val counts = lists.maps().flatMap { it["rows"].maps() }.groupingBy { it["productName"].str().orEmpty() }.eachCount()
                val seed = c["commonArticles"].maps()
                val fromLists = counts.entries.filter { (n, k) -> k >= 2 && n.isNotBlank() && seed.none { it["productName"] == n } }.sortedByDescending { it.value }.mapNotNull { (n, _) ->
                    val a = data.list("articles").maps().firstOrNull { it["name"].str().equals(n, true) || it["pluralName"].str().equals(n, true) } ?: return@mapNotNull null
                    linkedMapOf<String, Any?>("productName" to n, "articleId" to a["id"].str(), "articleGroupId" to (a["parentId"] ?: 0), "articleGroupIdExtended" to (a["parentIdExtended"] ?: 0))
                }
                Reply.json(mapOf("commonArticles" to (seed + fromLists).mapIndexed { i, a -> mapOf("id" to "${i + 1}") + a }.filter { it["productName"].str().orEmpty().lowercase() !in onList }))
            }
            m == "GET" && r == listOf("mostpurchaseditems") -> Reply.json(c["mostPurchased"].asList())
            m == "GET" && r == listOf("suggestions", "lists") -> Reply.json(mapOf("lists" to data.list("suggestions").maps()
                .filter { validNow(it["validFrom"].str() + "T00:00:00", it["validTo"].str() + "T23:59:59") }.map { it + ("imageUrl" to "{base}img/${it["id"]}.png") }))
            m == "GET" && r == listOf("smartreminders") -> Reply.json(mapOf("items" to c["smartReminders"].asList(), "updated" to nowLocal()))
            m == "GET" && r == listOf("baseitems") -> Reply.json(data.userList(cid, "favourites") { c["favourites"] }.maps().sortedBy { it["sortOrder"].int() ?: 0 })
            m == "POST" && r == listOf("baseitems") -> {
                val items = call.json.maps()
                if (items.any { it["id"] == null || it["text"] == null }) return Reply.error(400, "invalid_request", "id and text are required")
                data.userState(cid)["favourites"] = ArrayList<Any?>(items)
                Reply.empty(200)
            }
            else -> notFound(call)
        }
    }
}
