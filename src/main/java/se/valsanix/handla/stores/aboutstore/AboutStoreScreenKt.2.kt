package se.valsanix.handla.stores.aboutstore

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult
import se.valsanix.ids.components.labels.StoreHourStatus

/**
 * Shows the address line and, when the open state is known, a status label whose spoken text names
 * the store.
 */
@Composable
fun AboutStoreOpeningInformation(
    modifier: Modifier = Modifier,
    result: StoreAvailabilityResult,
    storeName: String,
    storeAddress: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = storeAddress,
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontFamily = ComposableFonts.icaTextPSFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            )
        )
        // With no known open state, no status label is drawn; only the address shows.
        result.isOpen?.let { isOpen ->
            StoreHourStatus(
                modifier = Modifier.clearAndSetSemantics {
                    // Clearing the label's own semantics lets a screen reader hear one Swedish
                    // sentence: store name, open or closed, then the availability label.
                    this.contentDescription = if (isOpen == true) {
                        "$storeName är öppen, ${result.accessibilityLabel}"
                    } else {
                        "$storeName har stängt, ${result.accessibilityLabel}"
                    }
                },
                status = result.status,
                label = result.label,
                open = isOpen
            )
        }
    }
}

/**
 * Stacks the store sections top to bottom; null inputs skip their section, and empty lists skip
 * online services and opening hours.
 */
@Composable
fun AboutStoreBottomSheetContent(
    modifier: Modifier = Modifier,
    storeName: String,
    storeAddress: String,
    storeCity: String,
    result: StoreAvailabilityResult,
    contacts: AboutStoreItem.RowContent?,
    onlineServices: List<Service>,
    openingHours: List<AboutStoreItem.RowContent>?,
    services: AboutStoreItem.RowContent?,
    onServiceClick: (Service) -> Unit,
    onClick: (AboutStoreItem.Action?) -> Unit,
    onFavourite: () -> Unit,
    isFavourite: Boolean
) {
    // Only phone and e-mail rows are shown as contact info
    val filteredContacts = contacts?.rows?.filter {
        (it.action?.intentType == AboutStoreItem.Action.IntentType.Phone ||
            it.action?.intentType == AboutStoreItem.Action.IntentType.Email)
    }
    // The city joins the address after a comma, so both the visible text and the spoken label
    // carry it.
    val accessibilityStoreAddress = "$storeAddress, $storeCity"

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AboutStoreHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusable(),
                storeName = storeName,
                isFavourite = isFavourite,
                onFavourite = onFavourite
            )
        AboutStoreOpeningInformation(
            modifier = Modifier.padding(top = 8.dp),
            result = result,
            storeName = storeName,
            storeAddress = accessibilityStoreAddress
        )
        // Null only when contacts or its rows are null; an empty filtered list still renders the
        // contact block.
        filteredContacts?.let { contactList ->
            AboutStoreContactInfo(
                modifier = Modifier.padding(top = 24.dp),
                contacts = contactList,
                onClick = onClick
            )
        }

        if(onlineServices.isNotEmpty()) {
            AboutStoreOnlineServices(
                modifier = Modifier.padding(top = 20.dp),
                services = onlineServices,
                onClick = onServiceClick
            )
        }

        openingHours?.let {
            if (it.isNotEmpty()) {
                AboutStoreOpeningHours(
                    modifier = Modifier.padding(top = if(onlineServices.isNotEmpty()) 20.dp else 24.dp),
                    openingHours = it
                )
            }
        }

        services?.let {
            AboutStoreServices(modifier = Modifier.padding(top = 8.dp), content = it)
        }

        // Receives every contact row, not just the phone and e-mail rows shown above.
        contacts?.let {
            AboutStoreContacts(
                modifier = Modifier.padding(top = 8.dp),
                contacts = it,
                onClick = onClick
            )
        }
    }
}
