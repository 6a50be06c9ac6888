/*
 * Draws a stamp card as one Material card with an optional channel label on top. Below it is a
 * centered column holding the title, an optional duration line, a wrapping row of stamps that ends
 * in a reward splash, the customer description and a clickable info link. The caller supplies all
 * content and counts. The composable keeps no state of its own and reports only taps on the info
 * link, through infoCallback. The previews below cover the no-label, online, store and gift
 * variants.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

/**
 * Everything is drawn from the arguments. rewardImageUrl is read only when isGift is true, and
 * rewardAmount only when it is false.
 */
@Composable
fun StampCard(
    title: String,
    customerDescription: String,
    durationText: String?,
    stampHolders: Int,
    stamps: Int,
    rewardAmount: String,
    rewardImageUrl: String,
    isGift: Boolean = false,
    isValidOnline: Boolean,
    isValidInStore: Boolean,
    infoCallback: () -> Unit
) {
    // The text column gets 8dp more top padding when the channel label row is drawn above it. For
    // example, online only gives 32dp, while both channels or neither gives 24dp.
    val boxTopPadding = if (isValidOnline xor isValidInStore) 32.dp else 24.dp
    val colors = icaColors.current

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceDefault),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        // The channel label is only shown when the card is valid in exactly one channel
        if (isValidOnline xor isValidInStore) {
            // The label sits at the card's start edge, 12dp below the top, and the image is capped
            // at 20dp high.
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Image(
                    painter = painterResource(if (isValidOnline) R.drawable.stampcard_label_online else R.drawable.stampcard_label_store),
                    contentDescription = if (isValidOnline) "Online" else "I butik",
                    modifier = Modifier
                        .sizeIn(maxHeight = 20.dp)
                        .align(Alignment.CenterStart)
                )
            }
        }

        // Card content stacks vertically, so this column starts below the label row when that row
        // exists.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = boxTopPadding, end = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(0.dp).fillMaxWidth(),
                color = colors.foregroundPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaRubrikFamily,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )

            // A null durationText removes the line together with its 8dp top gap.
            if (durationText != null) {
                Text(
                    text = durationText,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }

            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
            ) {
                // Items go in this order: stamps FilledStamp items, then StampHolder items
                // numbered stamps+1 through stampHolders, then one splash. With stamps = 2 and
                // stampHolders = 4 that is two filled stamps, holders 3 and 4, and the splash,
                // five items in all. If stamps is at least stampHolders the holder range is empty,
                // and stamps of 0 or less draws no filled stamp. Because the per-row item limit is
                // unbounded, rows break only when the width runs out, and items stay centered with
                // 10dp and 8dp gaps.
                FlowRow(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    maxItemsInEachRow = Int.MAX_VALUE
                ) {
                    (1..stamps).forEach { _ ->
                        FilledStamp()
                    }

                    ((stamps + 1)..stampHolders).forEach { index ->
                        StampHolder(number = index)
                    }

                    // The gift splash takes the image URL and reuses customerDescription as its
                    // accessibility text. The amount splash shows rewardAmount instead.
                    if (isGift) {
                        GiftStampSplash(imageUrl = rewardImageUrl, contentDescription = customerDescription)
                    } else {
                        RewardStampSplash(modifier = Modifier.padding(top = 0.dp, end = 0.dp), rewardAmount = rewardAmount)
                    }
                }
            }

            // This text's 4dp bottom padding and the link box's 8dp top padding together put 12dp
            // between the description and the link.
            Text(
                text = customerDescription,
                modifier = Modifier.padding(top = 16.dp, bottom = 4.dp).fillMaxWidth(),
                color = colors.foregroundPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )

            // Since clickable comes after padding, the tap area spans the full width but leaves
            // out the 8dp top and 24dp bottom padding.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 24.dp)
                .clickable(onClick = infoCallback)
            ) {
                // The link label comes from a string resource and is drawn bold in the link color,
                // centered in the box.
                Text(
                    text = stringResource(R.string.stamp_cards_info),
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.linkPrimaryDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = icaTextFamily
                )
            }
        }
    }
}

/**
 * Neither channel is set, so no label is drawn. Two of four stamps are filled, and the reward is
 * an amount.
 */
@Preview
@Composable
fun StampCardPreview() {
    StampCard(
        title = "Stämpelkort",
        customerDescription = "Handla 4 gånger för minst 300 kr och få 50 kr rabatt på ett köp.",
        durationText = "19 dagar kvar att samla stämplar",
        stampHolders = 4,
        stamps = 2,
        rewardAmount = "50:-",
        rewardImageUrl = "",
        isValidOnline = false,
        isValidInStore = false,
        infoCallback = {}
    )
}

/**
 * Online only, so the online label is drawn and the column padding is 32dp. Three of four stamps
 * are filled.
 */
@Preview
@Composable
fun StampCardOnlinePreview() {
    StampCard(
        title = "Stämpelkort",
        customerDescription = "Handla 4 gånger för minst 300 kr och få 50 kr rabatt på ett köp.",
        durationText = "19 dagar kvar att samla stämplar",
        stampHolders = 4,
        stamps = 3,
        rewardAmount = "50:-",
        rewardImageUrl = "",
        isValidOnline = true,
        isValidInStore = false,
        infoCallback = {}
    )
}

/**
 * Store only, so the store label is drawn. One stamp is filled, leaving holders 2 to 4.
 */
@Preview
@Composable
fun StampCardStorePreview() {
    StampCard(
        title = "Stämpelkort",
        customerDescription = "Handla 4 gånger för minst 300 kr och få 50 kr rabatt på ett köp.",
        durationText = "19 dagar kvar att samla stämplar",
        stampHolders = 4,
        stamps = 1,
        rewardAmount = "50:-",
        rewardImageUrl = "",
        isValidOnline = false,
        isValidInStore = true,
        infoCallback = {}
    )
}

/**
 * isGift is true, so the gift splash replaces the amount splash, and the empty rewardAmount is
 * never read.
 */
@Preview
@Composable
fun StampCardGiftPreview() {
    StampCard(
        title = "Stämpelkort",
        customerDescription = "Handla 4 gånger för minst 300 kr och få en gåva.",
        durationText = "19 dagar kvar att samla stämplar",
        stampHolders = 4,
        stamps = 3,
        rewardAmount = "",
        rewardImageUrl = "",
        isValidOnline = true,
        isGift = true,
        isValidInStore = false,
        infoCallback = {}
    )
}
