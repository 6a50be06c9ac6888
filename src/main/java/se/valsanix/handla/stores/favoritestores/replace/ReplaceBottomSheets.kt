/*
 * Two bottom-sheet layouts built with Compose. The first is a sheet with an image, a heading, a
 * message that takes a store name, and two buttons. It only forwards button presses to
 * onChooseStore and onCancel, so the caller decides what happens next. The second lists stores as
 * bordered rows and keeps one selection in remembered state. It hands that selection to
 * onReplaceWith only when its bottom button is pressed. StoresListItem draws each row from a store
 * plus an isSelected flag, and the two preview functions render both sheets with sample data.
 */
package se.valsanix.handla.stores.favoritestores.replace

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * Expression body: the whole sheet is one Column with a background rounded only at the two top
 * corners. It fills the space it is given, with 32 dp side padding and all children centred
 * horizontally.
 */
@Composable
fun TooManyFavoriteStoresBottomSheet(
    storeName: String,
    onChooseStore: () -> Unit,
    onCancel: () -> Unit
) = Column(
    Modifier
        .background(
            color = Colors.icaWhite,
            shape = RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp
            )
        )
        .fillMaxSize()
        .padding(horizontal = 32.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    getSpace(65.dp)
    // A null contentDescription makes screen readers skip the illustration.
    Image(
        painter = painterResource(id = R.drawable.city),
        contentDescription = null, // decoration
        modifier = Modifier.padding(horizontal = 24.dp)
    )
    getSpace(24.dp)
    // Marked as a heading in semantics so accessibility services can jump straight to it.
    Text(
        text = stringResource(id = R.string.max_fave_stores_reached_title),
        modifier = Modifier.semantics { heading() },
        style = TextStyle(
            fontFamily = ComposableFonts.icaRubrikFamily,
            fontSize = 20.sp,
            lineHeight = 28.sp,
            color = Colors.icaGreyDark,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
        ),
    )
    getSpace(12.dp)
    // storeName is passed as the format argument of the message resource. No maxLines is set, so a
    // long name wraps instead of being cut.
    Text(
        text = stringResource(
            id = R.string.max_fave_stores_reached_message,
            storeName,
        ),
        style = TextStyle(
            fontFamily = ComposableFonts.icaTextFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            color = Colors.icaGreyDark,
            textAlign = TextAlign.Center,
        ),
    )
    getSpace(32.dp)
    // Both buttons only invoke the given callbacks; the sheet itself neither dismisses nor changes
    // any state.
    IcaButton(
        text = stringResource(id = R.string.replace_fave_store_button),
        size = Size.LARGE,
        onClick = onChooseStore,
        variant = IcaButtons.ButtonVariant.PRIMARY
    )
    getSpace(8.dp)
    IcaButton(
        text = stringResource(id = R.string.label_cancel_second),
        size = Size.LARGE,
        onClick = onCancel,
        variant = IcaButtons.ButtonVariant.TERTIARY
    )
}

/**
 * Shows every store as a tappable row. Tapping only changes the local selection; onReplaceWith is
 * called with the chosen store only when the bottom button is pressed.
 */
@Composable
fun ReplaceFavoriteStoreBottomSheet(
    stores: List<DB.Store>,
    onReplaceWith: (DB.Store) -> Unit,
) {
    // Starts with nothing selected. Because it is held with remember and no key, it survives
    // recomposition but not leaving composition, and it stays set even if the stores list changes.
    var selectedStore by remember { mutableStateOf<DB.Store?>(null) }

    // Scaffold places the bottom bar and reports its height in paddingValues. The card applies
    // that padding so the last rows can scroll clear of the button.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        containerColor = Colors.icaWhite,
        bottomBar = {
            BottomBar(
                buttonState = if (selectedStore == null) IcaButtons.ButtonState.DISABLED else IcaButtons.ButtonState.DEFAULT,
            ) {
                // The button is disabled while nothing is chosen, and the ?.let also skips the
                // callback if it fires with selectedStore still null.
                selectedStore?.let(onReplaceWith)
            }
        },
    ) { paddingValues ->
        Card(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            backgroundColor = Colors.icaWhite,
        ) {
            Column {
                // Rows are matched to the selection by equality, so two equal stores in the list
                // would both show as selected. Tapping a row replaces any earlier choice, and
                // tapping it again keeps it selected.
                stores.forEach { store ->
                    StoresListItem(
                        store = store,
                        isSelected = selectedStore == store,
                        onClick = { selectedStore = store },
                    )
                }
            }
        }
    }
}

/**
 * Elevated card holding the confirm button. Its state is passed in, so the enabled or disabled
 * look follows the parent's selection.
 */
@Composable
private fun BottomBar(buttonState: IcaButtons.ButtonState, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = 8.dp,
    ) {
        IcaButton(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.change_store),
            size = Size.LARGE,
            buttonState = buttonState,
            onClick = onClick,
            variant = IcaButtons.ButtonVariant.PRIMARY
        )
    }
}

/**
 * Stateless row: the selection flag and click handler come from the caller, which owns the single
 * selection.
 */
@Composable
internal fun StoresListItem(
    store: DB.Store,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The border width is 1 dp in both cases and only its colour changes, so selecting a row does
    // not shift the layout.
    val borderColor = if (isSelected) Colors.selectedGren else Colors.icaGreySpecial
    Column(
        modifier = Modifier
            .semantics {
                contentDescription =
                    if (isSelected) {
                        "vald"
                    } else {
                        ""
                    }
            }
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(16.dp)
            .clickableModifier(
                bounded = true,
                onClickLabel = "välja",
                onClick = { onClick() },
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The store name is cut to two lines with an ellipsis. The minimum height keeps even a
        // short name one full 24 sp line tall.
        Text(
            text = store.storeName,
            modifier = Modifier.sizeIn(minHeight = 24.dp),
            style = TextStyle(
                fontFamily = ComposableFonts.icaTextFamily,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = Colors.icaGreyDark,
                fontWeight = FontWeight.W700,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The address reads as street and city joined by a comma and a space, and is also cut to
        // two lines.
        Text(
            text = "${store.street}, ${store.city}",
            modifier = Modifier.sizeIn(minHeight = 20.dp),
            fontFamily = ComposableFonts.icaTextPSFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                fontFamily = ComposableFonts.icaTextFamily,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                color = Colors.icaGreySpecialDark,
                fontWeight = FontWeight.W400,
            ),
        )
    }
}

/**
 * Preview with a long store name to check how the centred message wraps.
 */
@Composable
@Preview(showBackground = true)
fun ChoiceDialogPreview() = TooManyFavoriteStoresBottomSheet(
    storeName = "ICA Stormarknad Lilla Vettershaga Brygga, norra sidan",
    onChooseStore = {},
    onCancel = {}
)

@Composable
@Preview(showBackground = true)
fun StoresListPreview() {
    // Preview with five sample stores that all pass the same second argument. Nothing is selected
    // at first, so the bottom button shows disabled.
    ReplaceFavoriteStoreBottomSheet(
        stores = listOf(
            getPrefilledDebugStore("ICA Supermarket Stora Västermalmsgallerian", "01"),
            getPrefilledDebugStore("ICA Nära Arbrå", "01"),
            getPrefilledDebugStore("ICA Maxi By", "01"),
            getPrefilledDebugStore("ICA Kvantum Oxsjön", "01"),
            getPrefilledDebugStore("ICA Supermarket Vettershaga Brygga", "01"),
        ),
        onReplaceWith = {}
    )
}
