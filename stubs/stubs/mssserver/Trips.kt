// The self-scan trips of the local server (MssServer): baskets per store, lines priced from the
// articles in MssData, optional discounts, checkout, payment, exit code and receipt, all computed
// from what was scanned. Money is kept in öre (1/100 SEK).
package stubs.mssserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.zip.CRC32
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** An answer: HTTP status and JSON body. */
internal class Reply(val status: Int, val body: JsonElement) {
    companion object {
        fun ok(body: JsonElement) = Reply(200, body)

        /** The backend's error body (statusCode, message, problemSource), as mss parses it. */
        fun error(status: Int, message: String) = Reply(status, buildJsonObject {
            put("statusCode", status)
            put("message", message)
            put("problemSource", "MSS")
        })
    }
}

internal class Trips(private val data: MssData) {

    private class Line(
        val id: Long,
        val article: MssData.Article,
        var quantity: Int,
        val created: LocalDateTime,
        var modified: LocalDateTime,
    ) {
        var deleted = false
        val amount get() = article.priceCents * quantity
        val deposit get() = article.depositCents * quantity
    }

    private class Payment(val agreementId: String) {
        var status = "Created"
        var paid: LocalDateTime? = null
    }

    private class Basket(val id: Long, val store: MssData.Store, val pincode: String, val created: LocalDateTime) {
        var modified: LocalDateTime = created
        var status = "Shopping" // Shopping, Locked (checked out), Paid
        val lines = mutableListOf<Line>()
        var selectedEntity = 0L
        val activeDiscounts = linkedSetOf<String>()
        var transactionId: Long? = null
        var checkoutDate: LocalDateTime? = null
        var payment: Payment? = null
        var assistanceDescription: String? = null
        var exitCode: String? = null
        var receiptText: List<List<String>>? = null
        fun liveLines() = lines.filter { !it.deleted }
    }

    private class Totals(
        val items: Long,
        val deposits: Long,
        val discountable: Long,
        val discount: Long,
        val vat: Long,
        val count: Int,
    ) {
        val total get() = items + deposits
        val amountDue get() = total - discount
    }

    private val baskets = linkedMapOf<Long, Basket>()
    private var nextBasketId = 100001L
    private var nextLineId = 1L
    private var nextTransactionId = 700001L
    private var lastTime: LocalDateTime = LocalDateTime.MIN

    /** Strictly increasing local time in milliseconds, so lines sort in the order they were touched. */
    private fun now(): LocalDateTime {
        var t = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS)
        if (!t.isAfter(lastTime)) t = lastTime.plus(1, ChronoUnit.MILLIS)
        lastTime = t
        return t
    }

    // ---------------------------------------------------------------- computation

    private fun discountCents(d: MssData.OptionalDiscount, discountable: Long): Long = when (d.discountType) {
        "percentage" -> Math.round(discountable * d.faceValue / 100.0)
        else -> minOf(Math.round(d.faceValue * 100), discountable)
    }

    private fun totals(b: Basket, activeIds: Set<String> = b.activeDiscounts): Totals {
        val lines = b.liveLines()
        val items = lines.sumOf { it.amount }
        val deposits = lines.sumOf { it.deposit }
        val discount = minOf(
            items + deposits,
            activeIds.mapNotNull { id -> data.optionalDiscounts.firstOrNull { it.discountId == id } }
                .sumOf { discountCents(it, items) },
        )
        // VAT per line at its article's rate, then reduced in proportion to the discount.
        val grossVat = lines.sumOf { (it.amount + it.deposit) * it.article.vatRate.toDouble() / (100 + it.article.vatRate) }
        val total = items + deposits
        val vat = if (total == 0L) 0L else Math.round(grossVat * (total - discount) / total)
        return Totals(items, deposits, items, discount, vat, lines.sumOf { it.quantity })
    }

    private fun isEligible(d: MssData.OptionalDiscount, t: Totals): Boolean {
        val minimum = Math.round((d.minimumRequiredTransactionAmount ?: 0.0) * 100)
        if (t.discountable == 0L || t.discountable < minimum) return false
        return d.discountType == "percentage" || Math.round(d.faceValue * 100) <= t.amountDue
    }

    private fun discountStatus(b: Basket, d: MssData.OptionalDiscount): String {
        if (d.discountId in b.activeDiscounts) return "Active"
        val others = b.activeDiscounts.filter { id -> data.optionalDiscounts.any { it.discountId == id && it.voucherType == d.voucherType } }
        return if (others.isEmpty() && isEligible(d, totals(b))) "Selectable" else "Unavailable"
    }

    /** Drops activated discounts whose conditions the basket no longer meets. */
    private fun revalidateDiscounts(b: Basket) {
        for (id in b.activeDiscounts.toList()) {
            val d = data.optionalDiscounts.firstOrNull { it.discountId == id } ?: continue
            if (!isEligible(d, totals(b, b.activeDiscounts - id))) b.activeDiscounts -= id
        }
    }

    // ---------------------------------------------------------------- JSON

    private fun money(cents: Long): Double = cents / 100.0
    private fun time(t: LocalDateTime?): JsonElement = t?.let { JsonPrimitive(it.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)) } ?: JsonNull

    private fun discountJson(b: Basket, d: MssData.OptionalDiscount) = buildJsonObject {
        put("discountId", d.discountId)
        put("name", d.name)
        put("description", d.description)
        put("expireDate", d.expireDate?.let { JsonPrimitive(it) } ?: JsonNull)
        put("faceValue", d.faceValue)
        put("discountType", d.discountType)
        put("status", discountStatus(b, d))
        put("voucherType", d.voucherType)
        put("minimumRequiredTransactionAmount", d.minimumRequiredTransactionAmount?.let { JsonPrimitive(it) } ?: JsonNull)
    }

    private fun basketJson(b: Basket): JsonObject {
        val t = totals(b)
        return buildJsonObject {
            put("id", b.id)
            put("pincode", b.pincode)
            put("storeId", b.store.extendaStoreId)
            put("amountDue", money(t.amountDue))
            put("totalAmount", money(t.total))
            put("discountableOrderAmount", money(t.discountable))
            put("totalDiscount", money(t.discount))
            put("totalNoOfItems", t.count)
            put("isAbandoned", false)
            put("createdTimestamp", time(b.created))
            put("modifiedTimestamp", time(b.modified))
            put("status", if (b.status == "Paid") "Locked" else b.status)
            put("selectedEntity", b.selectedEntity)
            put("items", buildJsonArray {
                for (line in b.lines) add(buildJsonObject {
                    put("id", line.id)
                    put("ean", line.article.ean)
                    put("name", line.article.name)
                    put("actualUnitPrice", money(line.article.priceCents))
                    put("extendedAmount", money(line.amount))
                    put("unitType", "EA")
                    put("quantity", line.quantity.toDouble())
                    put("ageLimit", line.article.ageLimit?.let { JsonPrimitive(it) } ?: JsonNull)
                    put("postponedValidations", buildJsonArray {
                        if (line.article.controlFlag) add(buildJsonObject { put("level", JsonNull); put("validationType", "CONTROLFLAG") })
                    })
                    put("deleted", line.deleted)
                    put("createdTimestamp", time(line.created))
                    put("modifiedTimestamp", time(line.modified))
                    put("deposit", if (line.article.depositCents == 0L) JsonNull else buildJsonObject {
                        put("extendedAmount", money(line.deposit))
                        put("amount", money(line.article.depositCents))
                        put("quantity", line.quantity.toDouble())
                        put("unitType", "EA")
                    })
                    put("discounts", JsonArray(emptyList()))
                })
            })
            put("globalDiscounts", JsonArray(emptyList()))
            put("optionalDiscounts", buildJsonArray {
                for (id in b.activeDiscounts) data.optionalDiscounts.firstOrNull { it.discountId == id }?.let { add(discountJson(b, it)) }
            })
        }
    }

    // ---------------------------------------------------------------- trips

    private fun basket(receiptId: String): Basket? = receiptId.toLongOrNull()?.let { baskets[it] }

    private inline fun withBasket(receiptId: String, block: (Basket) -> Reply): Reply {
        val b = basket(receiptId) ?: return Reply.error(404, "BasketNotFound")
        return block(b)
    }

    private inline fun withShoppingBasket(receiptId: String, block: (Basket) -> Reply): Reply = withBasket(receiptId) { b ->
        if (b.status != "Shopping") Reply.error(403, "BasketIsLockedForCheckout") else block(b)
    }

    @Synchronized
    fun activeTrips(): Reply = Reply.ok(JsonArray(baskets.values.filter { it.status != "Paid" }.map { basketJson(it) }))

    @Synchronized
    fun initTrip(storeId: String?): Reply {
        val id = storeId?.toIntOrNull() ?: return Reply.error(400, "InvalidStoreId")
        val store = data.store(id)?.takeIf { it.selfScan && it.extendaStoreId != null } ?: return Reply.error(404, "StoreNotFound")
        if (baskets.values.any { it.store.storeId == id && it.status != "Paid" }) {
            return Reply.error(409, "BasketNotCreatedDueToOngoingTripInCurrentStore")
        }
        val basketId = nextBasketId++
        val b = Basket(basketId, store, String.format(Locale.ROOT, "%04d", (basketId * 7919) % 10000), now())
        baskets[basketId] = b
        return Reply.ok(basketJson(b))
    }

    @Synchronized
    fun trip(receiptId: String): Reply = withBasket(receiptId) { Reply.ok(basketJson(it)) }

    private fun eanError(ean: String?): Reply? = when {
        ean.isNullOrBlank() -> Reply.error(400, "NullOrEmptyEAN")
        !ean.all { it.isDigit() } -> Reply.error(400, "NonDigitsInEAN")
        ean.length == 13 && !validCheckDigit(ean) -> Reply.error(400, "InvalidEAN13")
        else -> null
    }

    private fun validCheckDigit(code: String): Boolean {
        val body = code.dropLast(1)
        val sum = body.reversed().mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 3 else 1 }.sum()
        return (10 - sum % 10) % 10 == code.last() - '0'
    }

    /** A scan adds a line of one; the app collapses lines of the same EAN and price. */
    @Synchronized
    fun addEntity(receiptId: String, ean: String?): Reply = withShoppingBasket(receiptId) { b ->
        eanError(ean)?.let { return it }
        val article = data.article(ean!!) ?: return Reply.error(404, "ItemNotFound")
        val t = now()
        val line = Line(nextLineId++, article, 1, t, t)
        b.lines += line
        b.selectedEntity = line.id
        b.modified = t
        revalidateDiscounts(b)
        Reply.ok(basketJson(b))
    }

    private fun liveLinesOf(b: Basket, ean: String) = b.liveLines().filter { it.article.ean.trimStart('0') == ean.trimStart('0') }

    /** Sets the quantity of the EAN's latest line; 0 removes it. */
    @Synchronized
    fun editEntity(receiptId: String, ean: String?, quantity: Int?): Reply = withShoppingBasket(receiptId) { b ->
        eanError(ean)?.let { return it }
        if (quantity == null || quantity < 0) return Reply.error(400, "NegativeQuantity")
        val line = liveLinesOf(b, ean!!).maxByOrNull { it.modified } ?: return Reply.error(404, "ItemNotFound")
        val t = now()
        if (quantity == 0) line.deleted = true else line.quantity = quantity
        line.modified = t
        b.selectedEntity = line.id
        b.modified = t
        revalidateDiscounts(b)
        Reply.ok(basketJson(b))
    }

    /** Removes the EAN's latest line (one scan of a collapsed item, or the whole line). */
    @Synchronized
    fun deleteEntity(receiptId: String, ean: String): Reply = withShoppingBasket(receiptId) { b ->
        eanError(ean)?.let { return it }
        val line = liveLinesOf(b, ean).maxByOrNull { it.modified } ?: return Reply.error(404, "ItemNotFound")
        val t = now()
        line.deleted = true
        line.modified = t
        b.modified = t
        b.selectedEntity = b.liveLines().maxByOrNull { it.modified }?.id ?: 0L
        revalidateDiscounts(b)
        Reply.ok(basketJson(b))
    }

    // ---------------------------------------------------------------- discounts

    @Synchronized
    fun optionalDiscounts(receiptId: String): Reply = withBasket(receiptId) { b ->
        Reply.ok(JsonArray(data.optionalDiscounts(b.store).map { discountJson(b, it) }))
    }

    @Synchronized
    fun activateDiscount(receiptId: String, discountId: String): Reply = withBasket(receiptId) { b ->
        if (discountId.isBlank()) return Reply.error(400, "NullOrEmptyDiscountId")
        val d = data.optionalDiscounts(b.store).firstOrNull { it.discountId == discountId } ?: return Reply.error(404, "OptionalDiscountNotFound")
        when (discountStatus(b, d)) {
            "Active" -> Unit
            "Selectable" -> b.activeDiscounts += discountId
            else -> return Reply.error(406, "OptionalDiscountNotAcceptable")
        }
        b.modified = now()
        Reply.ok(basketJson(b))
    }

    @Synchronized
    fun deactivateDiscount(receiptId: String, discountId: String): Reply = withBasket(receiptId) { b ->
        if (discountId.isBlank()) return Reply.error(400, "NullOrEmptyDiscountId")
        if (data.optionalDiscounts.none { it.discountId == discountId }) return Reply.error(404, "OptionalDiscountNotFound")
        b.activeDiscounts -= discountId
        b.modified = now()
        Reply.ok(basketJson(b))
    }

    // ---------------------------------------------------------------- checkout and controls

    @Synchronized
    fun checkout(receiptId: String, checkoutIdentifier: String?): Reply = withBasket(receiptId) { b ->
        if (b.status == "Paid") return Reply.error(404, "BasketNotFound")
        if (b.liveLines().isEmpty()) return Reply.error(404, "BasketIsEmpty")
        if (checkoutIdentifier.isNullOrBlank()) return Reply.error(400, "BadFormatCheckoutIdentifier")
        if (checkoutIdentifier !in b.store.checkoutIdentifiers) return Reply.error(400, "MismatchedCheckoutIdentifier")
        if (b.transactionId == null) {
            b.transactionId = nextTransactionId++
            b.checkoutDate = now()
            b.status = "Locked"
            b.modified = b.checkoutDate!!
        }
        val t = totals(b)
        Reply.ok(buildJsonObject {
            put("checkoutDate", time(b.checkoutDate))
            put("transactionId", b.transactionId.toString())
            put("amountInclVat", money(t.amountDue))
            put("vatAmount", money(t.vat))
            put("pin", b.pincode)
        })
    }

    private fun byTransaction(transactionId: String): Basket? =
        transactionId.toLongOrNull()?.let { id -> baskets.values.firstOrNull { it.transactionId == id } }

    private fun controlledLines(b: Basket) = b.liveLines().filter { it.article.controlFlag }

    /** A control is needed when the basket holds an article flagged for control in the data. */
    @Synchronized
    fun controlsDetermination(transactionId: String): Reply {
        val b = byTransaction(transactionId) ?: return Reply.error(404, "BasketNotFound")
        return Reply.ok(buildJsonObject { put("status", if (controlledLines(b).isEmpty()) "ControlNotNeeded" else "ControlNeeded") })
    }

    /** The flagged lines are checked at once (no staff here): the control is completed and succeeds. */
    @Synchronized
    fun controlsCalculation(transactionId: String): Reply {
        val b = byTransaction(transactionId) ?: return Reply.error(404, "BasketNotFound")
        val flagged = controlledLines(b)
        return Reply.ok(buildJsonObject {
            put("status", if (flagged.isEmpty()) "NotDetermined" else "Completed")
            put("basketUpdated", false)
            put("basketControls", buildJsonArray {
                if (flagged.isNotEmpty()) add(buildJsonObject {
                    put("controlType", "ControlFlag")
                    put("status", "Completed")
                    put("succeeded", true)
                    put("items", buildJsonArray {
                        for (l in flagged) add(buildJsonObject {
                            put("ean", l.article.ean)
                            put("name", l.article.name)
                            put("price", money(l.article.priceCents))
                            put("quantity", l.quantity)
                            put("action", "Verified")
                        })
                    })
                })
            })
        })
    }

    // ---------------------------------------------------------------- payment

    @Synchronized
    fun initPayment(receiptId: String, paymentPageUrl: (String) -> String): Reply = withBasket(receiptId) { b ->
        if (b.status == "Paid") return Reply.error(409, "PaymentAlreadyCompleted")
        if (b.transactionId == null) return Reply.error(409, "BasketNotCheckedOut")
        if (data.configuration["PaymentEnabled"] == "false") return Reply.error(403, "PaymentNotEnabled")
        val skip = totals(b).amountDue == 0L
        val payment = b.payment ?: Payment("AGR-${b.id}-${b.transactionId}").also { b.payment = it }
        if (skip) completePayment(b, payment)
        Reply.ok(buildJsonObject {
            put("agreementId", payment.agreementId)
            put("paymentCheckoutUrl", if (skip) JsonNull else JsonPrimitive(paymentPageUrl(payment.agreementId)))
            put("skipPayment", skip)
            put("error", JsonNull)
        })
    }

    private fun completePayment(b: Basket, p: Payment) {
        if (p.status == "Completed") return
        p.status = "Completed"
        p.paid = now()
        b.status = "Paid"
        b.exitCode = exitCode(b)
        b.receiptText = receiptText(b, p.paid!!)
    }

    /** What the payment page does when the customer pays: the payment completes (nothing is charged). */
    @Synchronized
    fun pay(agreementId: String): Boolean {
        val b = baskets.values.firstOrNull { it.payment?.agreementId == agreementId } ?: return false
        completePayment(b, b.payment!!)
        return true
    }

    /** The amount the payment page shows, or null for an unknown agreement. */
    @Synchronized
    fun amountOf(agreementId: String): String? =
        baskets.values.firstOrNull { it.payment?.agreementId == agreementId }?.let { kr(totals(it).amountDue) }

    @Synchronized
    fun confirmPayment(receiptId: String): Reply = withBasket(receiptId) { b ->
        val p = b.payment ?: return Reply.error(409, "PaymentNotInitiated")
        Reply.ok(buildJsonObject {
            put("exitCode", b.exitCode?.let { JsonPrimitive(it) } ?: JsonNull)
            put("receiptText", b.receiptText?.let { sections -> JsonArray(sections.map { s -> JsonArray(s.map { JsonPrimitive(it) }) }) } ?: JsonNull)
            put("paymentStatus", p.status)
            put("paidTimestamp", time(p.paid))
        })
    }

    private fun abort(b: Basket): Reply {
        if (b.status == "Paid") return Reply.error(409, "PaymentAlreadyCompleted")
        b.payment = null
        b.transactionId = null
        b.checkoutDate = null
        b.status = "Shopping"
        b.modified = now()
        return Reply.ok(JsonObject(emptyMap()))
    }

    /** Aborting unlocks the basket, so scanning may go on. */
    @Synchronized
    fun abortPayment(receiptId: String): Reply = withBasket(receiptId) { abort(it) }

    @Synchronized
    fun abortPaymentByTransaction(transactionId: String): Reply =
        byTransaction(transactionId)?.let { abort(it) } ?: Reply.error(404, "BasketNotFound")

    /** Eight digits from the basket, its transaction and every scanned line and amount. */
    private fun exitCode(b: Basket): String {
        val crc = CRC32()
        val text = buildString {
            append(b.id).append('|').append(b.transactionId).append('|').append(b.store.storeId)
            for (l in b.liveLines()) append('|').append(l.article.ean).append('x').append(l.quantity)
            append('|').append(totals(b).amountDue)
        }
        crc.update(text.toByteArray())
        return String.format(Locale.ROOT, "%08d", crc.value % 100_000_000)
    }

    private fun kr(cents: Long): String = String.format(Locale.ROOT, "%d,%02d", cents / 100, Math.abs(cents % 100)).let { if (cents < 0 && cents > -100) "-$it" else it }

    private fun receiptText(b: Basket, paid: LocalDateTime): List<List<String>> {
        val t = totals(b)
        val lines = b.liveLines()
        val rows = mutableListOf<String>()
        for ((article, group) in lines.groupBy { it.article }) {
            val qty = group.sumOf { it.quantity }
            rows += "${article.name}  $qty st x ${kr(article.priceCents)}  ${kr(article.priceCents * qty)}"
            if (article.depositCents > 0) rows += "  Pant  $qty st x ${kr(article.depositCents)}  ${kr(article.depositCents * qty)}"
        }
        for (id in b.activeDiscounts) {
            val d = data.optionalDiscounts.firstOrNull { it.discountId == id } ?: continue
            rows += "${d.name}  -${kr(discountCents(d, t.discountable))}"
        }
        return listOf(
            listOf(b.store.storeName, b.store.street, "${b.store.zip} ${b.store.city}"),
            listOf("Kvitto ${b.id}", paid.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))),
            rows,
            listOf(
                "Summa  ${kr(t.total)}",
                "Rabatt  ${kr(t.discount)}",
                "Att betala  ${kr(t.amountDue)}",
                "Varav moms  ${kr(t.vat)}",
                "Betalt med kort  ${kr(t.amountDue)}",
                "Antal varor  ${t.count}",
            ),
            listOf("Transaktion ${b.transactionId}", "Utgångskod ${b.exitCode}"),
        )
    }

    // ---------------------------------------------------------------- receipts and assistance

    @Synchronized
    fun receipts(): Reply = Reply.ok(buildJsonObject {
        put("items", buildJsonArray {
            for (b in baskets.values.filter { it.status == "Paid" }.sortedByDescending { it.payment!!.paid }) add(buildJsonObject {
                put("receipt_id", b.id)
                put("store_name", b.store.storeName)
                put("receipt_date", time(b.payment!!.paid))
            })
        })
    })

    @Synchronized
    fun receiptImage(receiptId: String?): Reply {
        val b = receiptId?.let { basket(it) }?.takeIf { it.status == "Paid" } ?: return Reply.error(404, "ReceiptNotFound")
        return Reply.ok(buildJsonObject {
            put("receiptText", JsonArray(b.receiptText!!.map { s -> JsonArray(s.map { JsonPrimitive(it) }) }))
        })
    }

    @Synchronized
    fun requestAssistance(receiptId: String, description: String?): Reply = withBasket(receiptId) { b ->
        b.assistanceDescription = description.orEmpty()
        Reply.ok(JsonObject(emptyMap()))
    }

    @Synchronized
    fun assistanceStatus(receiptId: String): Reply = withBasket(receiptId) { b ->
        Reply.ok(buildJsonObject {
            put("assistanceNeeded", b.assistanceDescription != null && b.status != "Paid")
            put("description", b.assistanceDescription?.let { JsonPrimitive(it) } ?: JsonNull)
        })
    }
}
