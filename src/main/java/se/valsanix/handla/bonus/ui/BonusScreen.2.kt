package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSelectBonusHistory
import se.valsanix.handla.analytics.logSelectBonusPoints
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun LinkRow(
    linkType: LinkType,
    modifier: Modifier = Modifier,
    onEvent: (BonusScreenEvent) -> Unit,
) {
    // This `when` is an expression with no else branch, so a new LinkType will not compile until
    // it is handled here and in onClick.
    val text = when (linkType) {
        LinkType.BonusHistory -> stringResource(R.string.bonus_history_button)
        LinkType.BonusHowTo -> stringResource(R.string.bonus_how_it_works)
        LinkType.BonusHowToReadMore -> stringResource(R.string.bonus_how_to_read_more)
    }
    val accessibilityLabel = stringResource(R.string.accessibility_open_link_postfix)
    // The same lambda instance is handed to linkRowContent across recompositions until linkType or
    // onEvent changes; a caller passing a new onEvent lambda on every recomposition rebuilds it
    // each time.
    val onClick = remember(linkType, onEvent) {
        {
            when (linkType) {
                // Analytics is logged before the event is forwarded, so the log fires even if
                // onEvent navigates away.
                LinkType.BonusHistory -> {
                    logSelectBonusHistory()
                    onEvent(BonusScreenEvent.OnHistoryClick)
                }
                LinkType.BonusHowTo -> {
                    logSelectBonusPoints()
                    onEvent(BonusScreenEvent.OnHowToClick)
                }
                // Read-more only forwards the event; unlike the other two links, it logs no
                // analytics.
                LinkType.BonusHowToReadMore -> {
                    onEvent(BonusScreenEvent.OnReadMoreClick)
                }
            }
        }
    }

    Surface(
        shape = RoundedCornerShape(4.dp),
        elevation = 1.dp,
        color = Colors.icaWhite,
    ) {
        // The caller's modifier applies to the row content inside the Surface, not to the Surface
        // itself.
        linkRowContent(modifier, text, accessibilityLabel, onClick, linkType)
    }
}

@Composable
fun PendingBonusVouchers(preliminaryBonusText: String?) {
    Surface(
        Modifier
            .fillMaxWidth()
            .background(Colors.icaWhite, shape = RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
        elevation = 1.dp
    ) {
        // The 8dp padding comes before the pink background, so the banner sits 8dp inside the
        // white surface; the 16dp vertical padding comes after, inside the pink.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .background(Colors.icaPinkSpecial, shape = RoundedCornerShape(4.dp))
                // Read the whole banner as one element for accessibility
                .semantics(mergeDescendants = true) { }
                .padding(vertical = 16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_preliminary_bonus_2),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(Modifier.weight(1f).padding(end = 32.dp)) {
                Text(
                    text = stringResource(id = R.string.bonus_pending_title),
                    fontWeight = FontWeight.Bold,
                    style = ComposableFonts.typographyBonus.body1,
                    color = Colors.icaGreyDark,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = preliminaryBonusText ?: "",
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    style = ComposableFonts.typographyBonus.body1,
                    color = Colors.icaGreyDark,
                )
            }
        }
    }
}

@Composable
private fun EmptyVouchers() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                fontWeight = FontWeight.Bold,
                text = stringResource(R.string.bonus_vouchers_empty_list_heading),
                color = Colors.icaBlack,
                style = ComposableFonts.typographyBonus.h3,
                fontSize = 20.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.bonus_vouchers_empty_list_description_2),
                color = Colors.icaBlack,
                fontSize = 18.sp,
                lineHeight = 28.sp,
            )
        }
    }
}
