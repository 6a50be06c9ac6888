/*
 * Renders the store-list UI in Jetpack Compose: single store rows, store cards, the list header
 * with its filter and map/list toggle, and a progress spinner. Each store composable gets a
 * DB.Store and an optional Location and turns them into a distance text with
 * Distance.getDistanceText. When that text is blank, the distance is left out. Taps are reported
 * through callbacks that receive the same store object, one to open the store and one to toggle it
 * as a favourite. The composables hold no state of their own, so the caller must pass a new
 * isFavourite or isMapView for the UI to change. The @Preview functions at the end render sample
 * states in the Swedish locale.
 */
package se.valsanix.handla.stores.ui

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.filters.FilterButton
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.compose.ui.HeartIcon
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.utils.Distance

/**
 * A flat store row without a card. The left text column opens the store when tapped, and the heart
 * on the right calls onFavorite. Both lambdas are called with this row's store.
 */
@Composable
fun StoreListItem(
    store: DB.Store,
    location: Location?,
    isFavourite: Boolean,
    showDebugInfo: Boolean = false,
    onFavorite: (store: DB.Store) -> Unit,
    openStoreCallback: (store: DB.Store) -> Unit
) {

    // Worked out again on each recomposition from the store and the possibly null location. A
    // blank result hides the pin icon and the distance text further down.
    val distanceText: String = Distance.getDistanceText(store, location)

    Column(Modifier
        .defaultMinSize(minWidth = 96.dp)
        .fillMaxWidth()) {
        Row(Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically) {

                // The heart is not weighted, so it is measured first, and the rest of the width is
                // split 9 : 0.5 with the Spacer below. For example, 380dp left over gives 360dp to
                // this column and 20dp to the spacer. Only this column is clickable, so tapping
                // the gap or the heart does not open the store.
                Column(
                    Modifier
                        .padding(0.dp)
                        .weight(9f)
                        .clickableModifier(bounded = true, onClick = { openStoreCallback(store) }))
                {

                    // The name wraps to at most two lines and then ends in an ellipsis. The 24dp
                    // minimum height keeps one-line names at the same height as the line height.
                    Text(
                        text = store.storeName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 24.dp),
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                        // In Compose Text, explicit arguments take precedence over the style. This
                        // address therefore uses the explicit colour and TextAlign.Start, not the
                        // Center in the style.
                        Text(
                            text =  "${store.street}, ${store.city}",
                            modifier = Modifier.sizeIn(minHeight = 20.dp),
                            color = Colors.icaGreySpecialDark,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = ComposableFonts.icaTextFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(
                                color = Colors.icaGreySpecialDark,
                                textAlign = TextAlign.Center
                            )
                        )

                    // The second line holds today's opening hours and, when it is known, the
                    // distance, each with its own small icon.
                    Row(modifier = Modifier.padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(Modifier.padding(0.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_clock_small),
                                contentDescription = "Open",
                                modifier = Modifier.size(18.dp),
                                tint = Colors.icaGreySpecialDark
                            )
                            Text(
                                text = store.openHoursToday,
                                color = Colors.icaGreySpecialDark,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = ComposableFonts.icaTextFamily,
                                letterSpacing = 0.2.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                        }

                        Row(modifier = Modifier.padding(start = 8.dp),
                            verticalAlignment = Alignment.CenterVertically) {

                            // Only the contents are conditional. The wrapping Row with its 8dp
                            // start padding is still composed when the distance text is blank.
                            if (distanceText.isNotBlank()) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_location),
                                    contentDescription = "Info",
                                    modifier = Modifier.size(18.dp),
                                    tint = Colors.icaGreySpecialDark
                                )

                                Text(
                                    text = distanceText,
                                    color = Colors.icaGreySpecialDark,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = ComposableFonts.icaTextFamily,
                                    letterSpacing = 0.2.sp,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                )
                            } }
                    }

                    // This row shows only the store id. The card body below also adds the account
                    // number.
                    if (showDebugInfo) {
                        Text(
                            text = "Store id: ${store.id}",
                            modifier = Modifier.padding(2.dp),
                            color = Colors.icaGreySpecialDark,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = ComposableFonts.icaTextFamily,
                            lineHeight = 20.sp,
                            maxLines = 1
                        )
                    }
                }

                // The weight is 0.5 against the text column's 9, so the spacer takes 1/19 of the
                // width left after the heart.
                Spacer(modifier = Modifier.weight(0.5f))

                val buttonSize = 40.dp
                val iconSize = 24.dp
                // Built from isFavourite and passed to HeartIcon with the action phrase. For a
                // saved store named "ICA Maxi By" this gives "ICA Maxi By är sparad som
                // favoritbutik" and "för att ta bort". For an unsaved one it gives "inte sparad"
                // and "för att spara".
                val contentS = "${store.storeName} är ${if (isFavourite) "sparad" else "inte sparad"} som favoritbutik"
                val actionS = "för att ${if (isFavourite) "ta bort" else "spara"}"
                HeartIcon(
                    Modifier,
                    buttonSize,
                    iconSize,
                    isFavourite,
                    actionS,
                    contentS,
                    onClick = { onFavorite(store) })
            }
        }
}


/**
 * The card form of a store entry. It wraps StoreListCardBody in a Material Card with a rounded 4dp
 * shape, a white background and an adjustable elevation. showFavouriteToggle and showActionAsIcon
 * decide whether the favourite control is shown and in which form.
 */
@Composable
fun StoreListCard(
    store: DB.Store,
    location: Location?,
    isFavourite: Boolean,
    showFavouriteToggle : Boolean = true,
    elevation: Dp = 2.dp,
    showDebugInfo: Boolean = false,
    showActionAsIcon: Boolean,
    modifier: Modifier = Modifier,
    onFavourite: (store: DB.Store) -> Unit,
    openStoreCallback: (store: DB.Store) -> Unit
) {

    // Worked out here and passed down as plain text, so the body never needs the Location.
    val distanceText: String = Distance.getDistanceText(store, location)

    // The caller's modifier comes first and the fixed sizing is appended after it. Card draws its
    // shape and background after this modifier chain, so the padding acts as an outer margin: 4dp
    // on each side and a 6dp gap below each stacked card.
    Card(
        modifier = modifier.then(Modifier
            .defaultMinSize(minWidth = 96.dp)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, top = 0.dp, bottom = 6.dp)
        ),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = colorResource(id = R.color.ica_white),
        elevation = elevation

    ) {
        // These arguments are positional, so their order must match the parameter order of
        // StoreListCardBody.
        StoreListCardBody(
            showDebugInfo,
            showFavouriteToggle,
            openStoreCallback,
            store,
            isFavourite,
            onFavourite,
            showActionAsIcon,
            distanceText
        )
    }
}



/**
 * When isDisplayed is false nothing is emitted, so the spinner takes up no space.
 */
@Composable
fun ProgressBar(isDisplayed: Boolean, modifier: Modifier = Modifier) {
    if (isDisplayed) {
        val color = colorResource(id = R.color.ica_red)
        // The padding arguments are start, top, end, bottom. This gives 16dp above and below and
        // nothing at the sides.
        CircularProgressIndicator(
            modifier = modifier
                .padding(0.dp, 16.dp, 0.dp, 16.dp),
            color = color
        )
    }
}

/**
 * The list header: a title with an optional subtitle on the left, and the "open now" filter and
 * view toggle on the right. Both callbacks only report a tap. The caller must pass new openNow,
 * filterEnabled or isMapView values for the header to change.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    openNow: Boolean,
    filterEnabled: Boolean,
    isMapView: Boolean,
    filterCallback: (enable: Boolean) -> Unit,
    toggleViewCallback: () -> Unit
) {


    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    )
    {

        // Weight 1f lets the text take all the width the button row leaves over. Long titles
        // therefore shrink before the buttons do.
        HeaderText(
            Modifier.weight(1f),
            title, subtitle
        )

        Row(verticalAlignment = Alignment.Top)
        {
            // Read from resources, so the label follows the device locale.
            val openNowLabel = stringResource(R.string.label_open_now)
            FilterButton(
                Modifier.height(32.dp),
                openNowLabel,
                openNow,
                filterEnabled,
                filterCallback
            )

            // This toggle gets no modifier and uses its own 4dp start padding to keep apart from
            // the filter.
            MapListViewButton(isMapView = isMapView, callback = toggleViewCallback)
        }
    }
}



@Composable
fun HeaderText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?
) {


            // A column with the title and, when present, a subtitle below it. The caller's
            // modifier sets the width, for example the weight given by Header.
            Column(modifier.wrapContentHeight()) {

                // The fixed 28dp height and maxLines = 1 keep the title to a single line. As with
                // other Text calls, the explicit colour and TextAlign.Start take precedence over
                // the style.
                Text(text = title,
                    modifier = Modifier.height(28.dp),
                    color = Colors.icaBrownDark,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W800,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp,
                    maxLines = 1,
                    style = TextStyle(
                        color = Colors.icaGreyLight,
                        textAlign = TextAlign.Center
                    )
                )

                // A null subtitle adds nothing, so the column is just the 28dp title.
                subtitle?.let {
                    Text(text = it,
                        color = Colors.icaBrownDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                        style = TextStyle(
                            color = Colors.icaGreyLight,
                            textAlign = TextAlign.Center
                        )
                    )
                }
         }
}

@Composable
fun MapListViewButton(
    modifier: Modifier = Modifier,
    isMapView: Boolean,
    callback: () -> Unit
) {

    val buttonHeight = 32.dp

    // The icon and label switch together on isMapView. True gives the location icon with the
    // "kartvy" label, and false gives the sort icon with the "listvy" label.
    val iconDrawable = if (isMapView) R.drawable.ic_location_24_24 else R.drawable.ic_sort
    val contentText = if (isMapView) R.string.label_kartvy else R.string.label_listvy
    // A pill-shaped, nearly flat button. The 100dp corner radius exceeds half the 32dp height, so
    // the ends are fully rounded. The content padding is 8dp at the start and 12dp at the end,
    // with none at the top or bottom.
    Button(
        onClick = callback,
        modifier = modifier
            .height(buttonHeight)
            .padding(start = 4.dp),
        shape = RoundedCornerShape(100.dp),
        contentPadding = PaddingValues(8.dp, 0.dp, 12.dp, 0.dp ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.5.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Colors.windowBackground),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically,
        ) {

            Icon(
                painter = painterResource(id = iconDrawable),
                contentDescription = "Info",
                modifier = Modifier.size(24.dp),
                tint = Colors.icaSecondaryTextCtaLink
            )

            Text(
                text = stringResource(id = contentText),
                color = Colors.icaSecondaryTextCtaLink,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextFamily,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
        }
    }
}

/**
 * Renders the filter button enabled and unselected, disabled and selected, and enabled and
 * selected, with 2dp gaps between them.
 */
@Preview(locale = "sv")
@Composable

fun PreviewFilterButton() {
    Column(modifier = Modifier.padding(4.dp)) {
        Spacer(modifier = Modifier.size(2.dp))
        FilterButton(Modifier, "Öppet nu", isEnabled = true, isSelected = false) { }
        Spacer(modifier = Modifier.size(2.dp))
        FilterButton(Modifier, "Öppet nu", isEnabled = false, isSelected = true) { }
        Spacer(modifier = Modifier.size(2.dp))
        FilterButton(Modifier, "Öppet nu", isEnabled = true, isSelected = true) { }
        Spacer(modifier = Modifier.size(2.dp))
    }
}



@Preview(locale = "sv")
@Composable
fun PreviewHeader() {

    Column(modifier = Modifier.background(Colors.icaWhite))
    {
        // The header is shown twice, first with isMapView true and then false, so both icon and
        // label states of the toggle can be compared. The format argument 0 fills the count in the
        // title.
        Header(
            title = stringResource(R.string.header_number_of_stores, 0),
            modifier = Modifier.padding(12.dp, 16.dp, 8.dp, 12.dp),
            subtitle = null,
            openNow = true,
            filterEnabled = false,
            isMapView = true,
            filterCallback = { },
            toggleViewCallback = { }
        )

        // A 2dp white strip that separates the two header previews.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .background(Colors.icaWhite)
                .fillMaxWidth()
                .height(2.dp)
        ) { } // Dummy element for rendering

        Header(
            title = stringResource(id = R.string.header_number_of_stores, 0),
            modifier = Modifier.padding(12.dp, 16.dp, 8.dp, 12.dp),
            subtitle = null,
            openNow = true,
            filterEnabled = false,
            isMapView = false,
            filterCallback = { },
            toggleViewCallback = { }
        )

    }
}

@Preview(locale = "sv")
@Composable
fun PreviewHeaderText() {
    HeaderText(
        modifier = Modifier.wrapContentHeight().padding(16.dp, 16.dp, 16.dp, 12.dp),
        title = stringResource(R.string.label_saved_stores_title),
        subtitle = stringResource(R.string.label_dina_favoritbutiker_message))
}



@Preview(locale = "sv")
@Composable
fun PreviewStoreListItem() {
    // Previews the card rather than the row. A null location is passed, so the distance text comes
    // from Distance.getDistanceText with no position.
    StoreListCard(
        store = getPrefilledDebugStore("ICA Maxi By", "01"),
        location = null,
        isFavourite = true,
        elevation = 2.dp,
        showDebugInfo = false,
        showActionAsIcon = true,
        modifier = Modifier,
        onFavourite = { },
        openStoreCallback = { })
}

/**
 * The body of a store card: name, address and distance (a tap opens the store), and the favourite
 * toggle as a heart or as a text action. With showDebugInfo the store and account ids are shown.
 */
@Composable
private fun StoreListCardBody(
    showDebugInfo: Boolean,
    showFavouriteToggle: Boolean,
    openStoreCallback: (store: DB.Store) -> Unit,
    store: DB.Store,
    isFavourite: Boolean,
    onFavourite: (store: DB.Store) -> Unit,
    showActionAsIcon: Boolean,
    distanceText: String,
) {
    // The 12dp padding sits inside the card, so the content stays clear of its rounded edges.
    Row(
        Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text everything the favourite control leaves over. When
        // showFavouriteToggle is false, the text takes the whole row.
        Column(
            Modifier
                .weight(1f)
                .clickableModifier(bounded = true, onClick = { openStoreCallback(store) })
        ) {
            Text(store.storeName, fontFamily = ComposableFonts.icaTextFamily, fontWeight = FontWeight.W700, fontSize = 16.sp)
            Text("${store.street}, ${store.city}", fontFamily = ComposableFonts.icaTextFamily, fontSize = 14.sp)
            if (distanceText.isNotBlank()) Text(distanceText, fontFamily = ComposableFonts.icaTextFamily, fontSize = 14.sp)
            // Shown smaller than the other lines, and with the account number, which the flat row
            // leaves out.
            if (showDebugInfo) Text("Store id: ${store.id}, accountNo: ${store.accountNumber}", fontSize = 10.sp)
        }
        // When the toggle is hidden, nothing on the card calls onFavourite.
        if (showFavouriteToggle) {
            if (showActionAsIcon) {
                HeartIcon(
                    Modifier,
                    40.dp,
                    24.dp,
                    isFavourite,
                    onClick = { onFavourite(store) })
            } else {
                // The text form of the toggle. It shows one label when the store is saved and
                // another when it is not, and a tap calls onFavourite with this store either way.
                Text(
                    text = stringResource(if (isFavourite) R.string.label_is_saved else R.string.save_store),
                    modifier = Modifier.clickableModifier(bounded = true, onClick = { onFavourite(store) }),
                    color = Colors.icaRed,
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight = FontWeight.W700,
                )
            }
        }
    }
}
