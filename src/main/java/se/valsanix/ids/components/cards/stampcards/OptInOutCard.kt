/*
 * Shows a stamp-card offer as a Compose card that asks the user to opt in or out, and reports the
 * choice through one callback with OPT.IN or OPT.OUT. From top to bottom, the card stacks an
 * optional channel label, then a row with a gift or discount splash beside the title, message and
 * activation text, then two full-width buttons. Whether the offer is valid in exactly one channel
 * decides both the label image and how top padding is split between the splash and the content
 * row. While isLoading is true, a translucent spinner overlay is drawn over the whole card in the
 * same Box.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.ids.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

/**
 * Used only as a minimum through sizeIn, so a card with longer text grows taller instead of
 * clipping.
 */
private val optCardHeight = 272.dp

@Composable
fun OptInOutCard(
    title: String,
    amount: String,
    isGift: Boolean = false,
    imageUrl: String,
    isLoading: Boolean,
    message: String,
    activationDate: String,
    isValidOnline: Boolean,
    isValidInStore: Boolean,
    callback: (OPT) -> Unit,
) {
    val colors = icaColors.current
    // True only when exactly one channel flag is set. For example, online=true and store=false
    // gives true, while both true or both false gives false and no label is shown.
    val singleChannel = isValidOnline != isValidInStore
    // With a label present, the splash is nudged down 6dp and the content row loses its own 16dp
    // top padding, because the label box already supplies 12dp above. For example, a
    // single-channel card uses 0dp on the row and 6dp on the splash, and a two-channel card uses
    // 16dp on the row and 0dp on the splash.
    val splashTopPadding = if (singleChannel) 6.dp else 0.dp
    val contentTopPadding = if (singleChannel) 0.dp else 16.dp

    Card(
        modifier =
            Modifier
                .padding(bottom = 0.dp)
                .sizeIn(minHeight = optCardHeight),
        shape = RoundedCornerShape(4.dp),
        colors =
            CardDefaults
                .cardColors(
                    containerColor = colors.surfaceDefault,
                ),
        elevation =
            CardDefaults
                .cardElevation(
                    defaultElevation = 2.dp,
                ),
    ) {
        Box {
            Column {
                if (singleChannel) {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                    ) {
                        // The drawable and its contentDescription are picked by the same
                        // isValidOnline test. When this branch runs, isValidInStore is therefore
                        // the opposite, so the store label means store-only.
                        Image(
                            painter =
                                painterResource(
                                    if (isValidOnline) {
                                        R.drawable.stampcard_label_online
                                    } else {
                                        R.drawable.stampcard_label_store
                                    },
                                ),
                            contentDescription = if (isValidOnline) "Online" else "I butik",
                            modifier =
                                Modifier
                                    .sizeIn(maxHeight = 20.dp)
                                    .align(Alignment.CenterStart),
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(top = contentTopPadding, start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Only one of the two inputs is read: imageUrl for a gift, amount otherwise.
                    // The unused one can be any value, as the previews show with empty strings.
                    if (isGift) {
                        GiftSplash(
                            modifier = Modifier.padding(top = splashTopPadding),
                            imageUrl = imageUrl,
                        )
                    } else {
                        Splash(
                            modifier = Modifier.padding(top = splashTopPadding),
                            amount = amount,
                            subtitle = "rabatt",
                            amountSize = 28.sp,
                        )
                    }

                    Column(modifier = Modifier.padding(start = 16.dp)) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = colors.foregroundPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaRubrikFamily,
                            lineHeight = 28.sp,
                        )

                        Text(
                            text = message,
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = colors.foregroundPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp,
                        )

                        // activationDate is passed unchanged as a format argument to the string
                        // resource, and it is not parsed or validated here.
                        Text(
                            text = stringResource(R.string.stamp_cards_activate_by, activationDate),
                            modifier = Modifier.padding(top = 4.dp),
                            color = colors.foregroundSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaTextFamily,
                            lineHeight = 20.sp,
                        )
                    }
                }

                // The two buttons are centered horizontally, with 16dp above them and 24dp below
                // before the card edge.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 0.dp,
                                top = 16.dp,
                                end = 0.dp,
                                bottom = 24.dp,
                            ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    // The primary action sends OPT.IN. The lambda captures callback, so whatever
                    // the caller passes decides what happens next.
                    IcaButton(
                        modifier =
                            Modifier
                                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                                .fillMaxWidth(),
                        text = stringResource(R.string.stamp_cards_start_collecting_stamps),
                        onClick = { callback(OPT.IN) },
                    )
                    // The tertiary variant marks the decline action, which sends OPT.OUT through
                    // the same callback.
                    IcaButton(
                        modifier =
                            Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .fillMaxWidth(),
                        text = stringResource(R.string.stamp_cards_not_interested),
                        variant = IcaButtons.ButtonVariant.TERTIARY,
                        onClick = { callback(OPT.OUT) },
                    )
                }
            }

            // Declared after the Column inside the same Box, so it is drawn on top of the content
            // and sized to the area that the Column measured.
            if (isLoading) {
                SpinnerOverlay()
            }
        }
    }
}

/**
 * The BoxScope receiver is required for matchParentSize, so this overlay can be called only from
 * inside a Box.
 */
@Composable
private fun BoxScope.SpinnerOverlay() {
    val colors = icaColors.current
    // A half-alpha copy of the card's surface color dims the content underneath while keeping it
    // visible.
    Surface(
        modifier = Modifier.matchParentSize(),
        color = colors.surfaceDefault.copy(alpha = 0.5f),
    ) {
        // The box's TopStart alignment is overridden by the indicator's own align(Center), so the
        // spinner sits in the middle of the card.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colors.accent,
            )
        }
    }
}

/**
 * Exercises the discount path with an online-only offer, so the online label, the 6dp splash
 * offset and the 0dp row padding are shown.
 */
@Preview(showBackground = true)
@Composable
fun OptInOutCardPreview() {
    OptInOutCard(
        title = "Samla stämplar",
        amount = "50:-",
        isGift = false,
        imageUrl = "",
        isLoading = false,
        message = "Handla för 300 kr och få 50 kr rabatt",
        activationDate = "2024-12-31",
        isValidOnline = true,
        isValidInStore = false,
        callback = {},
    )
}

/**
 * Exercises the gift path with a store-only offer, and amount is empty because the gift branch
 * never reads it.
 */
@Preview(showBackground = true)
@Composable
fun OptInOutCardGiftPreview() {
    OptInOutCard(
        title = "Samla stämplar",
        amount = "",
        isGift = true,
        imageUrl = "",
        isLoading = false,
        message = "Handla för 300 kr och få en gåva",
        activationDate = "2024-12-31",
        isValidOnline = false,
        isValidInStore = true,
        callback = {},
    )
}
