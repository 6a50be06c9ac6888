/*
 * Holds the offer and discount models that arrive from store responses, and turns an offer's
 * ParsedMechanics into display text. StoreOffer can be converted into the flatter Discount shape
 * by toDiscount, which replaces missing optional strings with empty ones. Both classes work out
 * validity on each read by parsing validTo against the device clock, and treat an unparseable date
 * as not valid. deriveSplashContentType picks a layout from the mechanics type and from which
 * values are filled. toFormattedString then builds the text for that layout from the private
 * extractDigitsText and extractText helpers.
 */
package se.valsanix.handla.stores.offers.models

import android.os.Parcelable
import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import timber.log.Timber
import se.valsanix.handla.stores.ui.SplashContentType

object OfferModels {

  @Parcelize
  @Serializable
  data class StoreOffer(
    val id: String,
    val packageInformation: String,
    val pictureUrl: String?,
    val listImageUrl: String?,
    val isPersonal: Boolean,
    val parsedMechanics: ParsedMechanics,
    val isUsed: Boolean,
    val requiresLoyaltyCard: Boolean,
    val isSelfScan: Boolean,
    val condition: String,
    val name: String,
    val category: Category,
    val brand: String,
    val referencePriceText: String?,
    val validFrom: String?,
    val restriction: String?,
    val mediumImageUrl: String?,
    val largeImageUrl: String?,
    val eans: List<Ean>? = emptyList(),
    val stores: List<Store>? = emptyList(),
    val disclaimer: String?,
    val customerInformation: String?,
    val referenceInfo: String?,
    val validTo: String?,
    @Transient val isSelected: Boolean = false,
    @Transient val isAddedToShoppingList: Boolean = false,
    val isProfileHighlight: Boolean = false,
    val isStoreHighlight: Boolean = false,
    val isKlipp: Boolean = false
  ) : Parcelable {
    /**
     * A null validTo gives false without parsing. Otherwise validTo is read as a local date-time
     * in the default time zone and must be after now, so "2030-01-31T23:59:59" gives true. A parse
     * exception is logged and gives false.
     */
    val isValid get() = validTo != null && try {
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(validTo)?.after(Date.from(Instant.now())) ?: false
    } catch (e: Exception) {
      Timber.e(e, "Could not check if offer is valid")
      false
    }

    fun sizeOrQuantity() = packageInformation

    /**
     * Reads the passed offer rather than this one. requiresLoyaltyCard wins over isPersonal: a
     * loyalty-card offer is "stammis" even when it is personal.
     */
    fun getOfferType(offer: StoreOffer): String {
      return when (offer.requiresLoyaltyCard) {
        true -> "stammis"
        false -> {
          when (offer.isPersonal) {
            true -> "personal"
            false -> "store"
          }
        }
      }
    }
  }

  @Parcelize
  @Serializable
  data class Ean(
    val articleDescription: String,
    val id: String,
    val imageUrl: String
  ) : Parcelable

  @Parcelize
  @Serializable
  data class Store(
    val referencePriceText: String,
    val id: Int,
    val isValidInStore: Boolean,
    val isValidOnline: Boolean,
  ) : Parcelable

  data class StoreDiscount(
    @Json(name = "storeId") val storeId: Int,
    @Json(name = "discounts") val discounts: List<Discount>,
  )

  data class StoreDiscountResponse(
    @Json(name = "stores") val stores: List<StoreDiscount>,
  )

  /**
   * Unlike StoreOffer, Discount is not kotlinx-serializable, and its selection flags carry the JVM
   * transient marker instead.
   */
  @Parcelize
  data class Discount(
    val id: String,
    val condition: String,
    val conditionInfo: String,
    val pictureUrl: String,
    val listImageUrl: String?,
    val mediumImageUrl: String?,
    val largeImageUrl: String?,
    val customerInformation: String,
    val name: String,
    val restriction: String,
    val validityMiscInformation: String,
    val isUsed: Boolean,
    val validTo: String,
    val validFrom: String,
    val disclaimer: String,
    val parsedMechanics: ParsedMechanics,
    @kotlin.jvm.Transient val isSelected: Boolean = false,
    @kotlin.jvm.Transient val isAddedToShoppingList: Boolean = false
  ) : Parcelable {
    /**
     * Works like StoreOffer.isValid, but validTo is non-null. An empty validTo, which toDiscount
     * produces when the offer had none, fails to parse, is logged, and counts as not valid.
     */
    val valid
      get() = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(validTo)?.after(Date.from(Instant.now())) ?: false
      } catch (e: Exception) {
        Timber.e(e, "Could not check if offer is valid")
        false
      }
  }

  /**
   * The nested StoreOffer shadows the outer one, so offers must name OfferModels.StoreOffer to
   * mean the offer model.
   */
  @Serializable
  data class OfferSearchResponse(val storeOffers: List<StoreOffer>) {
    @Serializable
    data class StoreOffer(val storeId: Int,
                          val offers: List<OfferModels.StoreOffer>)
  }

  data class DiscountsAndOffers(
    val discounts: List<Discount>?,
    val offers: List<StoreOffer>?
  )

  @Serializable
  data class OfferDetailBody(
    val offerIds: List<String>,
    val storeIds: List<Int>)

  /**
   * conditionInfo and validityMiscInformation always become "". Category, brand, eans, stores and
   * the highlight flags are dropped. The selection flags are copied over.
   */
  fun StoreOffer.toDiscount(): Discount {
    return Discount(
      id = id,
      condition = condition,
      conditionInfo = "",
      pictureUrl = pictureUrl ?: "",
      listImageUrl = listImageUrl ?: "",
      mediumImageUrl = mediumImageUrl ?: "",
      largeImageUrl = largeImageUrl ?: "",
      customerInformation = customerInformation ?: "",
      name = name,
      restriction = restriction ?: "",
      validityMiscInformation = "",
      isUsed = isUsed,
      validTo = validTo ?: "",
      validFrom = validFrom ?: "",
      disclaimer = disclaimer ?: "",
      parsedMechanics = parsedMechanics,
      isSelected = isSelected,
      isAddedToShoppingList = isAddedToShoppingList
    )
  }

  /**
   * A "Gift" type returns "Gåva" at once. Otherwise value2, value3 and value4 each get a leading
   * space, and unitSign is attached with no space. For example, value1 "2 för", value2 "30" and
   * unitSign ":-" give "2 för 30:-". If value1 is empty, the result starts with a space.
   */
  fun ParsedMechanics.getOldOfferConditionFromParsedMechanics(): String {
    val stringBuffer = StringBuffer()
    if(type == "Gift") {
      return "Gåva"
    }
    if (value1.isNotEmpty()) {
      stringBuffer.append(value1)
    }
    if (value2.isNotEmpty()) {
      stringBuffer.append(" ").append(value2)
    }
    if (value3.isNotEmpty()) {
      stringBuffer.append(" ").append(value3)
    }
    if (unitSign.isNotEmpty()) {
      stringBuffer.append(unitSign)
    }
    if (value4.isNotEmpty()) {
      stringBuffer.append(" ").append(value4)
    }
    return stringBuffer.toString()
  }
}

/**
 * For "Standard", the choice depends on value1 and value4: both filled gives DigitsPrefixSuffix,
 * only value1 gives DigitsPrefix, only value4 gives DigitsSuffix. Any unknown type falls back to
 * Digits.
 */
fun deriveSplashContentType(parsedMechanics: ParsedMechanics): SplashContentType =
    when (parsedMechanics.type) {
        "Standard" -> {
            when {
                parsedMechanics.value1.isNotEmpty() && parsedMechanics.value4.isNotEmpty() ->
                    SplashContentType.DigitsPrefixSuffix
                parsedMechanics.value1.isNotEmpty() ->
                    SplashContentType.DigitsPrefix
                parsedMechanics.value4.isNotEmpty() ->
                    SplashContentType.DigitsSuffix
                else ->
                    SplashContentType.Digits
            }
        }
        "Gift" -> SplashContentType.Gift
        "MultiLine" -> if (parsedMechanics.value4.isNotEmpty()) SplashContentType.TextSuffix else SplashContentType.Text
        else -> SplashContentType.Digits
    }


/**
 * value1 always goes before the digits and value4 after, separated by single spaces. For example,
 * a "Standard" type with value1 "2 för", value2 "30" and unitSign ":-" becomes DigitsPrefix and
 * gives "2 för 30:-". Gift gives the uppercase "GÅVA", unlike the "Gåva" from
 * getOldOfferConditionFromParsedMechanics.
 */
fun toFormattedString(parsedMechanics: ParsedMechanics): String {
    val splashType = deriveSplashContentType(parsedMechanics)
    return StringBuffer().apply {
        when (splashType) {
            SplashContentType.Digits -> append(extractDigitsText(parsedMechanics))

            SplashContentType.DigitsPrefix -> {
                append(parsedMechanics.value1)
                append(" ")
                append(extractDigitsText(parsedMechanics))
            }

            SplashContentType.DigitsSuffix -> {
                append(extractDigitsText(parsedMechanics))
                append(" ")
                append(parsedMechanics.value4)
            }

            SplashContentType.DigitsPrefixSuffix -> {
                append(parsedMechanics.value1)
                append(" ")
                append(extractDigitsText(parsedMechanics))
                append(" ")
                append(parsedMechanics.value4)
            }

            SplashContentType.Text -> append(extractText(parsedMechanics))

            SplashContentType.TextSuffix -> {
                append(extractText(parsedMechanics))
                append(" ")
                append(parsedMechanics.value4)
            }

            SplashContentType.Gift -> append("GÅVA")
        }
    }.toString()
}

/**
 * A filled value3 is joined to value2 with a comma, so "29", "90" and "/kg" give "29,90/kg".
 * Otherwise value2 and unitSign are simply concatenated.
 */
private fun extractDigitsText(parsedMechanics: ParsedMechanics): String =
    StringBuffer().apply {
        if (parsedMechanics.value3.isNotEmpty()) {
            append(parsedMechanics.value2)
            append(",")
            append(parsedMechanics.value3)
            if (parsedMechanics.unitSign.isNotEmpty()) {
                append(parsedMechanics.unitSign)
            }
        } else {
            append(parsedMechanics.value2)
            append(parsedMechanics.unitSign)
        }
    }.toString()

/**
 * All three values are joined with single spaces even when some are empty, so an empty value
 * leaves a double or trailing space.
 */
private fun extractText(parsedMechanics: ParsedMechanics): String =
    StringBuffer().apply {
        append(parsedMechanics.value1)
        append(" ")
        append(parsedMechanics.value2)
        append(" ")
        append(parsedMechanics.value3)
    }.toString()
