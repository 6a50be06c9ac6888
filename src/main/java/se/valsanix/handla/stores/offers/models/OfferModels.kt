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
    val isStoreHighlight: Boolean = false,
    val isKlipp: Boolean = false
  ) : Parcelable {
    /**
     * Missing, unparseable or past validTo all count as not valid; parse failures are logged, not
     * thrown. The pattern is read in the device's default time zone, and any text after the
     * seconds is ignored.
     */
    val isValid get() = validTo != null && try {
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(validTo)?.after(Date.from(Instant.now())) ?: false
    } catch (e: Exception) {
      Timber.e(e, "Could not check if offer is valid")
      false
    }

    fun sizeOrQuantity() = packageInformation

    /**
     * Needing a loyalty card yields "stammis" whatever isPersonal says.
     */
    fun getOfferType(offer: StoreOffer): String {
      return when (offer.requiresLoyaltyCard) {
        true -> "stammis"
        false -> {
          when (isPersonal) {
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
     * validTo is never null here, but toDiscount turns a missing one into "", which fails to parse
     * and so reads as not valid.
     */
    val valid
      get() = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(validTo)?.after(Date.from(Instant.now())) ?: false
      } catch (e: Exception) {
        Timber.e(e, "Could not check if offer is valid")
        false
      }
  }

  @Serializable
  data class OfferSearchResponse(val storeOffers: List<StoreOffer>) {
    /**
     * This nested StoreOffer shadows the outer one, so the offer list must name
     * OfferModels.StoreOffer in full.
     */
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
   * Absent text becomes "" because Discount fields are non-null; conditionInfo and
   * validityMiscInformation have no source and are always empty.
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
   * Gift short-circuits. Otherwise non-empty parts are joined by spaces, except unitSign, which
   * sticks to the previous part: value1 "2", value2 "for", value3 "30", unitSign ":-", value4 ""
   * gives "2 for 30:-".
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
