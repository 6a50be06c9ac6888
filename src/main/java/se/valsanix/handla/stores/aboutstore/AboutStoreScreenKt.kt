/*
 * Composables that lay out the "about store" sheet: a fixed vertical column of header, address
 * with open or closed status, contact shortcuts, online services, opening hours, services and full
 * contacts. AboutStoreBottomSheetContent takes all the data and callbacks as parameters and leaves
 * out each section whose data is null or empty. The saved state of the store belongs to the
 * caller, who passes isFavorite and reacts to the click callbacks. The only local state is the
 * focus flag inside the favourite button.
 */
package se.valsanix.handla.stores.aboutstore

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult
import se.valsanix.ids.components.labels.StoreHourStatus

// Button that saves or unsaves the store; it is darkened while focused.
@Composable
fun AboutStoreTransitionButton(modifier: Modifier = Modifier, text: String, isFavorite: Boolean, containerColor: Color, onClick: () -> Unit) {
    // Remembered per call site, so focus survives recomposition but is lost if the button leaves
    // composition.
    var isFocused by remember { mutableStateOf(false) }
    // Focus is tracked here only to drive the 20% black overlay blended into the container colour below.
    val focusModifier = Modifier
        .onFocusChanged { isFocused = it.isFocused }
        .semantics {
            // Screen readers get the visible text as the label and the saved or unsaved state as a
            // separate state description, which changes with isFavorite.
            contentDescription = text
            stateDescription = if (isFavorite) "Sparad butik" else "Ej sparad butik"
        }

    // The action announced for a click names what will happen next, so it is the opposite of the
    // current saved state.
    val clickLabel = if (isFavorite) "Ta bort sparad butik" else "Spara butik"

    // onClick is given both to Button and to the clickable modifier, which carries the click label
    // and Role.Button.
    Button(
        modifier = modifier.then(
            focusModifier
                .clickable(
                    onClickLabel = clickLabel,
                    role = Role.Button,
                    onClick = onClick
                )
        ),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isFocused) Colors.icaBlack.copy(alpha = 0.2f).compositeOver(containerColor)
            else containerColor,
        )
    ) {
        // Clearing semantics on the row stops the icon and text from being read a second time
        // beside the button's own description and state.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.clearAndSetSemantics { }
        ) {
            // The lambda uses its favorite argument rather than isFavorite, so the outgoing icon
            // keeps its old shape while it fades out.
            AnimatedContent(
                targetState = isFavorite,
                transitionSpec = {
                    (fadeIn() + scaleIn()) togetherWith fadeOut()
                }
            ) { favorite ->
                Icon(
                    imageVector = if (favorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
            Text(
                text = text,
                modifier = Modifier.padding(start = 4.dp),
                style = TextStyle(
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    color = Colors.icaWhite,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}

/**
 * Shows the address line, then the open or closed status row only when the availability result
 * knows whether the store is open.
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
        // A null isOpen means no status row is drawn at all; the address still shows.
        result.isOpen?.let { isOpen ->
            StoreHourStatus(
                modifier = Modifier.clearAndSetSemantics {
                    // The spoken text replaces the status row's own semantics. For example, a
                    // closed store named Nord reads "Nord har stängt, " followed by
                    // accessibilityLabel.
                    this.contentDescription = if (isOpen == true) {
                        "$storeName är öppen, ${result.accessibilityLabel}"
                    } else {
                        "$storeName har stängt, ${result.accessibilityLabel}"
                    }
                },
                status = result.status,
                label = result.label,
                isOpen = isOpen
            )
        }
    }
}

/**
 * Sections are emitted in a fixed order, and the top paddings set the gaps between them, so
 * changing which section appears can change the spacing below it.
 */
@Composable
fun AboutStoreBottomSheetContent(
    modifier: Modifier = Modifier,
    storeName: String,
    street: String,
    city: String,
    storeAvailability: StoreAvailabilityResult,
    contact: AboutStoreItem.RowContent?,
    onlineServices: List<Service>,
    openingHours: List<AboutStoreItem.RowContent>?,
    services: AboutStoreItem.RowContent?,
    onServiceClick: (Service) -> Unit,
    onClick: (AboutStoreItem.Action) -> Unit,
    onFavorite: () -> Unit,
    isFavorite: Boolean
) {
    // Only phone and e-mail rows are shown as contact info
    val filteredContacts = contact?.rows?.filter {
        (it.action?.intentType == AboutStoreItem.Action.IntentType.Phone ||
            it.action?.intentType == AboutStoreItem.Action.IntentType.Email)
    }
    // Used as the visible address text as well. For example, street "Storgatan 1" and city "Umeå"
    // give "Storgatan 1, Umeå".
    val accessibilityStoreAddress = "$street, $city"

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // focusable lets keyboard or accessibility focus land on the header row as a whole.
            AboutStoreHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusable(),
                storeName = storeName,
                isFavorite = isFavorite,
                onFavorite = onFavorite
            )
        AboutStoreOpeningInformation(
            modifier = Modifier.padding(top = 8.dp),
            result = storeAvailability,
            storeName = storeName,
            storeAddress = accessibilityStoreAddress
        )
        // This is null only when contact or its rows are null. A filtered list that comes out
        // empty is still passed on.
        filteredContacts?.let { contactList ->
            AboutStoreContactInfo(
                modifier = Modifier.padding(top = 24.dp),
                contacts = contactList,
                onClick = onClick
            )
        }

        // An empty list skips this section, and that also changes the padding of the opening hours
        // below.
        if(onlineServices.isNotEmpty()) {
            AboutStoreOnlineServices(
                modifier = Modifier.padding(top = 20.dp),
                services = onlineServices,
                onClick = onServiceClick
            )
        }

        openingHours?.let {
            // Both null and an empty list hide the opening hours.
            if (it.isNotEmpty()) {
                // The gap above is 20.dp when online services sit directly above and 24.dp
                // otherwise.
                AboutStoreOpeningHours(
                    modifier = Modifier.padding(top = if(onlineServices.isNotEmpty()) 20.dp else 24.dp),
                    openingHours = it
                )
            }
        }

        // The services content is passed through as is, with no filtering.
        services?.let {
            AboutStoreServices(modifier = Modifier.padding(top = 8.dp), content = it)
        }

        // The unfiltered contact content goes here, so rows of every intent type reach this
        // section, unlike the phone and e-mail shortcuts above.
        contact?.let {
            AboutStoreContacts(
                modifier = Modifier.padding(top = 8.dp),
                contacts = it,
                onClick = onClick
            )
        }
    }
}
