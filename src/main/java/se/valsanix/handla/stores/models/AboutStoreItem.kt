/*
 * Builds the display model for a store's about page from API store details plus a stored DB store.
 * AboutStoreItem holds sections as RowContent, each a title and a list of Row, and a row may carry
 * an Action whose IntentType says how a tap is handled. toAboutStoreItem turns each non-empty
 * opening-hours list into its own section and adds one section per service. It collects the
 * service names into one section and the contact fields into another, and takes online services
 * from the DB store. Phone numbers get spaced for display by formatPhoneNumber and
 * parsePhoneNumber, while the action keeps the raw number.
 */
package se.valsanix.handla.stores.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.valsanix.handla.stores.ui.storecard.Service
import android.text.TextUtils
import se.valsanix.handla.R
import se.valsanix.handla.stores.ui.storecard.getOnlineServices

/**
 * openingHours is an empty list when the store has no hours; services and contact are null instead
 * of holding a section with no rows.
 */
data class AboutStoreItem(
    val store: DB.Store,
    val openingHours: List<RowContent>,
    val services: RowContent?,
    val onlineServices: List<Service>,
    val contact: RowContent?
) {

    class RowContent(
        @StringRes val titleResId: Int? = null,
        val title: String? = null,
        val rows: List<Row>
    )

    /**
     * A row shows textResId when one is set, as the email and web rows do; otherwise it shows
     * text. text and subText default to an empty string, not null.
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
        /**
         * getClickLabel's when is exhaustive over the four objects, so a new subtype must get its
         * own label branch.
         */
        sealed class IntentType {
            data object Email : IntentType()
            data object Phone : IntentType()
            data object Webpage : IntentType()
            data object Map : IntentType()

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

/**
 * Splits into pairs when the length is even, else into triples when it divides by 3, else returns
 * it unchanged. The even check runs first, so "123456" becomes "12 34 56", not "123 456".
 * "123456789" becomes "123 456 789", and a 7-digit string is left as is.
 */
private fun parsePhoneNumber(phoneNumber: String): String =
    when {
        phoneNumber.length % 2 == 0 -> phoneNumber.chunked(2).joinToString(" ")
        phoneNumber.length % 3 == 0 -> phoneNumber.chunked(3).joinToString(" ")
        else -> phoneNumber
    }

/**
 * Keeps only the first and last space-separated pieces, so any middle pieces are dropped. "08
 * 123456" gives "08 12 34 56". With no space, prefix and suffix are the same whole string, so
 * "0812" gives "0812 08 12".
 */
private fun formatPhoneNumber(number: String): String {
    val list = number.split(" ")
    val prefix = list.first()
    val suffix = (list.last())

    return "$prefix " + parsePhoneNumber(suffix)
}

fun Api.StoreDetails.toAboutStoreItem(store: DB.Store): AboutStoreItem {
    fun toDrawableId(id: Int?): Int? {
        return when (id) {
            1,
            2,
            3,
            ->
                R.drawable.hyperlink
            14 -> R.drawable.ic_account_balance
            8 -> R.drawable.ic_grillpan
            15 -> R.drawable.ic_stores_services_forsakring
            else -> null
        }
    }

    // Sections are added in a fixed order: regular, special, other, then one per service. Each is
    // added only when its list is non-null and non-empty. The !! re-reads the property that the
    // takeIf just checked.
    val storeOpeningDays = buildList<AboutStoreItem.RowContent> {
        openingHours?.regularHours?.takeIf { it.isNotEmpty() }?.let {
            add(
                AboutStoreItem.RowContent(
                    titleResId = R.string.label_opening_hours,
                    rows = openingHours!!.regularHours!!.map {
                        AboutStoreItem.Row(
                            text = it.title.orEmpty(),
                            subText = it.hours.orEmpty(),
                            temporarilyClosed = it.temporarilyClosed
                        )
                    }
                )
            )
        }
        openingHours?.specialHours?.takeIf { it.isNotEmpty() }?.let {
            add(
                AboutStoreItem.RowContent(
                    titleResId = R.string.label_special_hours,
                    rows = openingHours!!.specialHours!!.map {
                        AboutStoreItem.Row(
                            text = it.title.orEmpty(),
                            subText = it.hours.orEmpty(),
                            temporarilyClosed = it.temporarilyClosed
                        )
                    }
                )
            )
        }
        openingHours?.otherOpeningHours?.takeIf { it.isNotEmpty() }?.let {
            add(
                AboutStoreItem.RowContent(
                    titleResId = R.string.label_other_hours,
                    rows = openingHours!!.otherOpeningHours!!.map {
                        AboutStoreItem.Row(
                            text = it.title.orEmpty(),
                            subText = it.hours.orEmpty(),
                            temporarilyClosed = it.temporarilyClosed
                        )
                    }
                )
            )
        }

        // Each service entry becomes its own section, titled by the service name, or an empty
        // string if that is null. Its regular rows come first and its special rows after them. An
        // entry with neither list still adds a section with no rows.
        openingHours?.serviceOpeningHours?.takeIf { it.isNotEmpty() }?.let {
            openingHours!!.serviceOpeningHours!!.forEach { serviceHours ->
                add(
                    AboutStoreItem.RowContent(
                        title = serviceHours.service.orEmpty(),
                        rows = serviceHours.regularHours.orEmpty()
                            .map {
                                AboutStoreItem.Row(
                                    text = it.title.orEmpty(),
                                    subText = it.hours.orEmpty(),
                                    temporarilyClosed = it.temporarilyClosed
                                )
                            }
                            .plus(
                                serviceHours.specialHours.orEmpty()
                                    .map {
                                        AboutStoreItem.Row(
                                            text = it.title.orEmpty(),
                                            subText = it.hours.orEmpty(),
                                            temporarilyClosed = it.temporarilyClosed
                                        )
                                    }
                            )
                    )
                )
            }
        }
    }

    // Each service string becomes one plain-text row. A null or empty list gives a null section,
    // not an empty one.
    val storeServices = services?.takeIf { it.isNotEmpty() }?.let { definedServices ->
        AboutStoreItem.RowContent(
            titleResId = R.string.label_service_butiken,
            rows = definedServices.map {
                AboutStoreItem.Row(
                    text = it
                )
            },
        )
    }

    // Online services come from the DB store, not from these API details.
    val resolvedOnlineServices = store.getOnlineServices()

    val contactRows =
        buildList {
            // The row label is the formatted number, but the Phone action gets the unformatted
            // phone value.
            phone?.let { definedPhone ->
                val label = formatPhoneNumber(definedPhone)
                add(
                    AboutStoreItem.Row(
                        text = label,
                        drawableResId = R.drawable.ic_contact,
                        action = AboutStoreItem.Action(
                            AboutStoreItem.Action.IntentType.Phone,
                            phone,
                            "Telefon"
                        )
                    ),
                )
            }
            // listOfNotNull drops missing parts before joining, so street "Street 1", zip null and
            // city "Town" gives "Street 1, Town". The text is empty only when all three parts are
            // null; parts that are empty strings still leave the separators.
            val fullAddress = listOfNotNull(address?.street, address?.zip, address?.city).joinToString(", ")
            if (!TextUtils.isEmpty(fullAddress)) {
                add(
                    AboutStoreItem.Row(
                        text = fullAddress,
                        drawableResId = R.drawable.ic_location,
                        action = AboutStoreItem.Action(
                            AboutStoreItem.Action.IntentType.Map,
                            fullAddress
                        )
                    ),
                )
            }
            // The first positional argument is textResId, so the email and web rows show a string
            // resource while the address goes only into the action.
            email?.let { definedEmail ->
                add(
                    AboutStoreItem.Row(
                        R.string.label_mail_store,
                        drawableResId = R.drawable.ic_mail,
                        action = AboutStoreItem.Action(
                            AboutStoreItem.Action.IntentType.Email,
                            definedEmail,
                            "Maila butiken"
                        )
                    ),
                )
            }
            webURL?.let { definedURL ->
                add(
                    AboutStoreItem.Row(
                        R.string.label_contact_homepage,
                        drawableResId = R.drawable.ic_website,
                        action = AboutStoreItem.Action(
                            AboutStoreItem.Action.IntentType.Webpage,
                            definedURL,
                            "Butikens hemsida"
                        )
                    ),
                )
            }
            // The Facebook link uses the same Webpage intent and website icon as the homepage row;
            // only its text and title differ.
            facebookUrl?.let { definedFacebook ->
                add(
                    AboutStoreItem.Row(
                        R.string.label_contact_facebook,
                        drawableResId = R.drawable.ic_website,
                        action = AboutStoreItem.Action(
                            AboutStoreItem.Action.IntentType.Webpage,
                            definedFacebook,
                            "Butikens Facebook"
                        )
                    ),
                )
            }
        }.takeIf { it.isNotEmpty() }
    // contactRows is null when no contact field produced a row, so the contact section is then
    // null as well.
    val storeContacts = contactRows?.let { definedContactRows ->
        AboutStoreItem.RowContent(
            titleResId = R.string.label_contact_information,
            rows = definedContactRows
        )
    }
    // The arguments are passed by position and must stay in constructor order: store,
    // openingHours, services, onlineServices, contact.
    return AboutStoreItem(
        store,
        storeOpeningDays,
        storeServices,
        resolvedOnlineServices,
        storeContacts
    )
}
