/*
 * Renders the info-card kind of carousel item as a Compose card. The invoke extension first maps
 * the concrete InfoCard case to its icon, title, optional message and button text through
 * toInfoCardData. It then lays these out in a centered column, ending with a primary button that
 * forwards clicks to the caller's onClick. The outer box reports its size through onSizeChanged,
 * and an optional height sets the card's minimum height. A preview stacks three of the cases.
 */
package se.valsanix.handla.stores.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.ui.toDp
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.icaColors

/**
 * Called explicitly as .invoke(...) on an InfoCard value. A null height keeps the card at its 200
 * dp default minimum.
 */
@Composable
fun CarouselItem.InfoCard.invoke(
    onClick: () -> Unit,
    onSizeChanged: (IntSize) -> Unit = {},
    height: Int? = null
) {
    val colors = icaColors.current
    val cardResources = toInfoCardData()
    // Stays null when no height is given, which selects the 200 dp fallback in the card's heightIn
    // below.
    val calculatedHeight = height?.toDp()
    // The 8 dp top padding sits outside the card, so the box is always 8 dp taller than the card
    // it wraps.
    Box(
        modifier =
            Modifier
                .padding(top = 8.dp)
                .onSizeChanged(onSizeChanged)
    ) {
        // heightIn sets only a minimum, so long text can still make the card taller. For example,
        // a height of 300 dp after conversion gives a 292 dp minimum, and null gives 200 dp.
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    // The top padding of the box is subtracted from a given height
                    .heightIn(min = calculatedHeight?.let { it - 8.dp } ?: 200.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = colors.surfaceDefault,
            elevation = 2.dp
        ) {
            // With Arrangement.Center, any height forced by the minimum is split evenly above and
            // below the content.
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The top and bottom spacers each give at least 28 dp, framing the content
                // symmetrically.
                Spacer(Modifier.heightIn(min = 28.dp))
                Text(
                    text = stringResource(cardResources.title),
                    modifier = Modifier,
                    style =
                        TextStyle(
                            color = colors.foregroundPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaRubrikFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp
                        )
                )
                // When the message is null, as for ManageSavedStores, both the 4 dp gap and the
                // message text are left out, so the title sits directly above the 24 dp spacer.
                cardResources.message?.let { message ->
                    getSpace(4.dp)
                    Text(
                        text = stringResource(message),
                        style =
                            TextStyle(
                                color = colors.foregroundPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = ComposableFonts.icaTextFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                    )
                }
                Spacer(Modifier.heightIn(min = 24.dp))
                // The button's label and icon come from the mapped resources. Its click is passed
                // straight to the caller, so what the button does depends only on the onClick
                // given.
                IcaButton(
                    text = stringResource(cardResources.buttonText),
                    icon = cardResources.icon,
                    size = Size.MEDIUM,
                    variant = IcaButtons.ButtonVariant.PRIMARY,
                    onClick = onClick
                )
                Spacer(Modifier.heightIn(min = 28.dp))
            }
        }
    }
}

/**
 * Cases with data use is checks, while the two location cases are matched by equality as
 * singletons. The result holds resource IDs only, and they are resolved to text in the composable.
 */
private fun CarouselItem.InfoCard.toInfoCardData(): InfoCardResources =
    when (this) {
        is CarouselItem.InfoCard.FindStores ->
            InfoCardResources(
                icon = R.drawable.ic_search,
                title = R.string.carousel_info_add_fave_card_title,
                message = R.string.carousel_info_add_fave_card_message,
                buttonText = R.string.carousel_info_add_fave_card_action
            )

        is CarouselItem.InfoCard.ManageSavedStores ->
            InfoCardResources(
                icon = R.drawable.edit_pen,
                title = R.string.carousel_info_handle_saved_stores_card_title,
                message = null,
                buttonText = R.string.carousel_info_handle_fave_card_message
            )

        // Both location cases produce identical resources, so the two cards look the same; only
        // the caller's onClick can tell them apart.
        CarouselItem.InfoCard.EnableLocationService,
        CarouselItem.InfoCard.LocationPermission ->
            InfoCardResources(
                icon = R.drawable.location,
                title = R.string.carousel_info_no_nearby_card_title,
                message = R.string.carousel_info_no_nearby_card_message,
                buttonText = R.string.carousel_info_no_nearby_card_action
            )
    }

/**
 * The preview passes a null height, so each card shows at its 200 dp default minimum.
 * EnableLocationService is left out because it renders the same as LocationPermission.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun CardPreview() {
    Column(
        modifier =
            Modifier
                .background(Colors.windowBackground)
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        CarouselItem.InfoCard.FindStores.invoke(onClick = {}, height = null)
        CarouselItem.InfoCard.LocationPermission.invoke(onClick = {}, height = null)
        CarouselItem.InfoCard.ManageSavedStores.invoke(onClick = {}, height = null)
    }
}
