/*
 * Turns shopping-list quantities, store offers, date strings and opening-hour ranges into display
 * text. All quantity formatting goes through one shared DecimalFormat. getOfferText builds a
 * label, the mechanics splash text, the offer message and an optional end date, and passes that
 * date through formatDate. Both date methods choose a dashed or compact input pattern by whether
 * the string contains '-'. Parse failures are logged and fall back to the input string or to
 * false.
 */
package se.valsanix.handla.utils

import android.content.Context
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.getContentType
import se.valsanix.handla.stores.ui.getOfferMessage
import se.valsanix.handla.stores.ui.getSplashStringContent
import timber.log.Timber

object Formatters {
    /**
     * Prints at most two decimals and drops trailing zeros: 2.5 becomes "2.5", 3.0 becomes "3" and
     * 1.256 becomes "1.26".
     */
    private const val QUANTITY_PATTERN = "0.##"

    /**
     * Created once and returned by quantityFormat on every call.
     */
    private val quantityDecimalFormat = DecimalFormat(QUANTITY_PATTERN)

    @JvmStatic
    fun quantityFormat(): DecimalFormat {
        return quantityDecimalFormat
    }

    fun getFormattedQuantityAndUnit(quantity: Quantity?): String {
        quantity?.let {
            // An empty unit or "x" counts as no unit, so such quantities fall through to the empty
            // result below.
            val quantityUnit = if (it.unit.isNotEmpty() && it.unit != "x") it.unit else ""
            val amount = it.quantity

            // Only positive amounts with a unit are printed, e.g. 2.5 with "kg" gives "2.5 kg"; an
            // amount of 0 or a missing unit gives "".
            if (amount > 0.0f && quantityUnit.isNotEmpty()) {
                return quantityFormat().format(amount) + " " + quantityUnit
            }
        }
        return ""
    }

    fun getOfferText(context: Context, offer: OfferModels.StoreOffer?, date: Date, dateFormat: SimpleDateFormat)
            : String {
        // A null offer or an offer with isUsed set yields an empty string.
        offer?.let {
            if (offer.isUsed) {
                return ""
            } else {
                var result = ""

                // Label precedence is personal first, then loyalty card, then the plain store
                // label.
                result += if (offer.isPersonal) {
                    context.getString(R.string.label_personal_offer) + ": "
                } else if (offer.requiresLoyaltyCard) {
                    context.getString(R.string.label_stammispris) + ": "
                } else {
                    context.getString(R.string.label_store_offer) + ": "
                }

                // Splash text for the offer mechanics
                result += getSplashStringContent(getContentType(offer.parsedMechanics), offer.parsedMechanics)
                result += " "

                result += getOfferMessage(offer)

                // The end date is appended only when validTo is non-null, reformatted through
                // formatDate.
                offer.validTo?.let { validTo ->
                    result += " " + context.getString(R.string.label_valid_to) + " " + formatDate(validTo!!)
                }

                // Result shape is "(<label>: <splash> <message> <valid-to label> <date>)" followed
                // by a newline.
                return "($result)\n"
            }
        }
        return ""
    }

    fun formatDate(date: String): String {
        // Dashed input is parsed and printed in the same pattern, while an eight-digit compact
        // value is rewritten into the dashed form.
        val inputSimpleDateFormat = if (date.contains("-")) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val outputSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return try {
            inputSimpleDateFormat.parse(date)?.let {
                outputSimpleDateFormat.format(it)
            } ?: date
        } catch (exception: ParseException) {
            // Unparseable input is logged and returned unchanged.
            Timber.e(exception, "Error when parsing transaction date!")
            date
        }
    }

    fun isDateOngoing(date: String): Boolean {
        val inputSimpleDateFormat = if (date.contains("-")) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return try {
            inputSimpleDateFormat.parse(date)?.let {
                val currentDate = Calendar.getInstance()
                currentDate.time = it as Date
                // True only when the parsed year is 2099 or later; any earlier year or unparseable
                // input gives false.
                currentDate.get(Calendar.YEAR) >= 2099
            } ?: false
        } catch (exception: ParseException) {
            Timber.e(exception, "Error when parsing transaction date!")
            false
        }
    }

    fun makeOpenHoursNicer(value: String): String {
        try {
            // Exactly two pieces get the first padded with a leading zero when it is one character
            // and are joined by an en dash, so "8-21" becomes "08 – 21"; any other shape is
            // returned unchanged.
            val list = value.split("-")
            if (list.size == 2) {
                return (if (list[0].length == 1) "0" + list[0] else list[0]) + " \u2013 " + list[1]
            }
        } catch (e: Exception) {}
        return value
    }
}
