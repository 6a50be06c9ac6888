/*
 * Defines the offer JSON models, decoded by Moshi from PascalCase keys through the @Json names,
 * and makes them Parcelable so they can be passed between Android components. Offer holds nested
 * lists of Article and ValidStore. Its writeToParcel writes the fields in a fixed order, and its
 * Parcel constructor reads them back in exactly that order, handing each nested item to that
 * type's CREATOR. Nullable non-string values carry an int presence flag, strings are written
 * directly because Parcel's string calls accept null, and dates go through Serializable. Any
 * added, removed or reordered field must change on both sides together, or every later read is
 * shifted.
 */
package se.valsanix.handla.stores.offers.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date

object Api {

    /**
     * Every property except checkedForAdding maps to a named JSON key; checkedForAdding is the
     * only var, defaults to false when absent, and is parcelled as the last value.
     */
    @Deprecated("With Nya Butikssidan we will go to new offer endpoint. @see se.valsanix.handla.offers.OffersApi")
    data class Offer(
        @Json(name = "Id")
        val offerId: Long,
        @Json(name = "StoreId")
        val storeId: Int?,
        @Json(name = "StoreGroupId")
        val storeGroupId: Int?,
        @Json(name = "ArticleGroupId")
        val articleGroupId: String?,
        @Json(name = "ArticleGroupIdExtended")
        val articleGroupIdExtended: String?,
        @Json(name = "OfferType")
        val offerType: String?,
        @Json(name = "PriceComparison")
        val priceComparison: String?,
        @Json(name = "ImageUrl")
        val imageUrl: String?,
        @Json(name = "ProductName")
        val productName: String?,
        @Json(name = "SizeOrQuantity")
        val sizeOrQuantity: String?,
        @Json(name = "Disclaimer")
        val disclaimer: String?,
        @Json(name = "OfferCondition")
        val offerCondition: String?,
        @Json(name = "LoadedOnCard")
        val loadedOnCard: Boolean?,
        @Json(name = "OfferUsed")
        val offerUsed: Boolean?,
        @Json(name = "Expired")
        val expired: Boolean?,
        @Json(name = "Articles")
        val articles: List<Article>?,
        @Json(name = "SelfScan")
        val selfScan: Boolean?,
        @Json(name = "IsCardPrice")
        val isCardPrice: Boolean?,
        @Json(name = "IsPersonalOffer")
        val IsPersonalOffer: Boolean?,
        @Json(name = "CampaignId")
        val campaignId: Int?,
        @Json(name = "Category")
        val category: Int?,
        @Json(name = "CategoryDescription")
        val categoryDescription: String?,
        @Json(name = "CategoryDisclaimer")
        val categoryDisclaimer: String?,
        @Json(name = "From")
        val validFrom: Date?,
        @Json(name = "To")
        val validTo: Date?,
        @Json(name = "Condition")
        val condition: String?,
        @Json(name = "MaxValidCondition")
        val maxValidCondition: String?,
        @Json(name = "ValidIn")
        val validIn: List<ValidStore>?,
        var checkedForAdding: Boolean = false
    ) : Parcelable {

        // Nullable non-string values are preceded by a presence flag (0 = null).
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ArrayList<Article>().apply {
                // The element count comes right after the presence flag, so two articles read as
                // 1, 2 and then two strings per article.
                repeat(parcel.readInt()) {
                    // Article.createFromParcel reads exactly the two strings that
                    // Article.writeToParcel wrote, which leaves the parcel positioned at the
                    // selfScan flag.
                    this.add(Article.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<ValidStore>().apply {
                // Same flag, count and elements layout as articles, with each ValidStore taking
                // one int and one string.
                repeat(parcel.readInt()) {
                    this.add(ValidStore.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0
        )

        // The write order here must match the reads in the Parcel constructor one for one, because
        // Parcel stores values by position, not by name.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(offerId)
            // A storeId of 42 writes 1 then 42; null writes a single 0, and the reader then skips
            // the value read.
            if (storeId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(storeId)
            }
            if (storeGroupId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(storeGroupId)
            }
            // Strings need no presence flag because writeString and readString carry null
            // themselves.
            parcel.writeString(articleGroupId)
            parcel.writeString(articleGroupIdExtended)
            parcel.writeString(offerType)
            parcel.writeString(priceComparison)
            parcel.writeString(imageUrl)
            parcel.writeString(productName)
            parcel.writeString(sizeOrQuantity)
            parcel.writeString(disclaimer)
            parcel.writeString(offerCondition)
            // A nullable Boolean takes two ints: true writes 1, 1, false writes 1, 0, and null
            // writes only 0, which the constructor turns back into null before comparing the value
            // with 0.
            if (loadedOnCard == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (loadedOnCard) 1 else 0)
            }
            if (offerUsed == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (offerUsed) 1 else 0)
            }

            if (expired == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (expired) 1 else 0)
            }
            // An empty list writes 1, 0 and reads back as an empty ArrayList, not null, so empty
            // and missing lists stay distinct across the parcel.
            if (articles == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(articles.size)
                for (article in articles) {
                    article.writeToParcel(parcel, flags)
                }
            }

            if (selfScan == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (selfScan) 1 else 0)
            }

            if (isCardPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isCardPrice) 1 else 0)
            }

            // The property is named IsPersonalOffer with a capital I, and the JSON key
            // IsPersonalOffer maps to it.
            if (IsPersonalOffer == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (IsPersonalOffer) 1 else 0)
            }

            // Int fields use the same flag-then-value layout as storeId, so campaignId 7 writes 1,
            // 7.
            if (campaignId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(campaignId)
            }

            if (category == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(category)
            }

            parcel.writeString(categoryDescription)
            parcel.writeString(categoryDisclaimer)
            // writeSerializable accepts a null Date, and the constructor's cast to Date? turns it
            // back into null.
            parcel.writeSerializable(validFrom)
            parcel.writeSerializable(validTo)
            parcel.writeString(condition)
            parcel.writeString(maxValidCondition)

            // validIn is written after the condition strings, matching the constructor, which
            // reads it just before checkedForAdding.
            if (validIn == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(validIn.size)
                for (store in validIn) {
                    store.writeToParcel(parcel, flags)
                }
            }

            // checkedForAdding is non-null, so it is written as a bare 1 or 0 with no flag, and it
            // is the last value that the constructor reads.
            parcel.writeInt(if (checkedForAdding) 1 else 0)
        }

        // Returns 0 because no file descriptors are written into the parcel.
        override fun describeContents(): Int {
            return 0
        }

        // The companion object is named CREATOR, which Android's Parcelable machinery looks for to
        // rebuild Offer instances.
        companion object CREATOR : Parcelable.Creator<Offer> {
            override fun createFromParcel(parcel: Parcel): Offer {
                return Offer(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, for the platform to fill.
             */
            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both fields are non-null String, so this type is only ever written with two non-null
     * strings.
     */
    data class Article(
        @Json(name = "EanId")
        val eanId: String,
        @Json(name = "ArticleDescription")
        val articleDescription: String,
    ) : Parcelable {
        /**
         * The !! assertions throw if a string reads back as null, which can only happen when the
         * parcel layout does not match writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eanId)
            parcel.writeString(articleDescription)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article {
                return Article(parcel)
            }

            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key StoreName maps to the property name; storeId is a non-null Int, so it is
     * parcelled without a presence flag.
     */
    data class ValidStore(
        @Json(name = "StoreId")
        val storeId: Int,
        @Json(name = "StoreName")
        val name: String
    ) : Parcelable {
        /**
         * Reads storeId then name, the same order that writeToParcel writes them; the non-null
         * name assertion fails on a misaligned parcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(storeId)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * As with the other models, this CREATOR lets Offer's constructor rebuild each ValidStore
         * element in place from the shared parcel.
         */
        companion object CREATOR : Parcelable.Creator<ValidStore> {
            override fun createFromParcel(parcel: Parcel): ValidStore {
                return ValidStore(parcel)
            }

            override fun newArray(size: Int): Array<ValidStore?> {
                return arrayOfNulls(size)
            }
        }
    }
}
