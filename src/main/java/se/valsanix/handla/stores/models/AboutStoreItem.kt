package se.valsanix.handla.stores.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.valsanix.handla.stores.ui.storecard.Service

data class AboutStoreItem(
    val store: DB.Store,
    val openingHours: List<RowContent>,
    val services: RowContent?,
    val onlineServices: List<Service>,
    val contact: RowContent?
) {

    /**
     * Both titleResId and title may be null; nothing here requires either one to be set.
     */
    class RowContent(
        @StringRes val titleResId: Int? = null,
        val title: String? = null,
        val rows: List<Row>
    )

    /**
     * text and subText default to an empty string rather than null, while the resource ids default
     * to null.
     */
    class Row(
        @StringRes val textResId: Int? = null,
        val text: String? = "",
        val subText: String? = "",
        @DrawableRes val drawableResId: Int? = null,
        val action: Action? = null,
        val temporarilyClosed: Api.TemporarilyClosed? = null
    )

    data class Action(
        val intentType: IntentType,
        val intentValue: String,
        val title: String? = null,
    ) {
        sealed class IntentType {
            data object Email : IntentType()
            data object Phone : IntentType()
            data object Webpage : IntentType()
            data object Map : IntentType()

            /**
             * The when is an expression over a sealed class, so adding an IntentType won't compile
             * until it gets a label here.
             */
            fun getClickLabel(): String = when (this) {
                is Email -> "kontakta butiken via email"
                is Phone -> "ringa butiken"
                is Webpage -> "visa i webbläsaren"
                is Map -> "se färdbeskrivning"
            }
        }
    }

    class StoreInfo(
        val storeId: Int,
        val storeName: String,
        val imageProfileId: StoreTypes.StoreType,
        val isSparSmart: Boolean,
        val accountNumber: String?
    )
}
