/*
 * Draws a section header: a title on the left and an optional icon-and-link group that the user
 * can tap. SectionHeaderWithHyperLink measures the title and link text at the width it is given,
 * then picks one of two private layouts that take the same arguments. The Large layout stacks the
 * link under the title and the Normal layout keeps both on one row. In both, the icon-and-link
 * group is clickable only when onClick is non-null. SectionHeaderWithIconHyperLink is a fixed
 * one-row variant whose link box is always clickable.
 */
package se.valsanix.handla.common.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.cards.rememberLineCount
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.HyperLink
import se.valsanix.handla.compose.ui.HyperLinkWithIcon
import se.valsanix.handla.compose.ui.SectionTitle
import se.valsanix.handla.compose.ui.SectionTitleWithStringParams
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.ids.theme.icaColors

/**
 * The icon defaults to ic_filter, so callers must pass null to show no icon. Only the text is
 * measured when choosing a layout, so the icon's width never affects the choice. For example,
 * header "Filter" with link "Offers" is measured as "Filter Offers". A line count of 2 at maxWidth
 * selects the Large layout, and 1 selects the Normal layout.
 */
@Composable
fun SectionHeaderWithHyperLink(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = R.drawable.ic_filter,
    @StringRes header: Int,
    hyperlinkText: String? = null,
    hyperLinkAccessibilityText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    val colors = icaColors.current
    // Measures the title and link as they would sit on one line, joined by a space. A null link
    // text adds no width.
    val partnerHeaderText =
        stringResource(id = header) + (hyperlinkText?.let { " $it" } ?: "")
    // This style is used only for measuring. The drawn title comes from
    // SectionTitleWithStringParams, so the layout choice holds only as far as that title renders
    // with the same font metrics.
    val style = TextStyle(
        color = colors.foregroundPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.W800,
        fontFamily = ComposableFonts.icaRubrikFamily,
        lineHeight = 28.sp
    )
    // BoxWithConstraints exposes maxWidth from the incoming constraints, so the line count, and
    // with it the chosen layout, is worked out again when the available width changes.
    BoxWithConstraints {
        // Put the link below the title when title and link together would wrap
        if (rememberLineCount(
                text = partnerHeaderText,
                style = style,
                maxWidth = maxWidth
            ) > 1
        ) {
            // Arguments are passed by position, so their order must follow the shared parameter
            // order of both layouts: modifier, icon, header, link text, accessibility text,
            // onClick.
            SectionHeaderWithHyperLinkLarge(
                modifier,
                icon,
                header,
                hyperlinkText,
                hyperLinkAccessibilityText,
                onClick
            )
        } else
            SectionHeaderWithHyperLinkNormal(
                modifier,
                icon,
                header,
                hyperlinkText,
                hyperLinkAccessibilityText,
                onClick
            )
    }
}

/**
 * Stacked layout: the title takes its own line and the icon-and-link row sits under it, aligned to
 * the start. The 2dp bottom padding is used only in this layout.
 */
@Composable
private fun SectionHeaderWithHyperLinkLarge(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = R.drawable.ic_filter,
    @StringRes headerRes: Int,
    hyperLinkText: String? = null,
    hyperLinkAccessibilityText: String? = null,
    onClick: (() -> Unit)?,
) {
    val colors = icaColors.current
    Column(
        modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitleWithStringParams(stringId = headerRes)
        Row(
            modifier = onClick?.let {
                Modifier
                    .clickableModifier(
                        bounded = true,
                        onClick = { onClick() }
                    )
            } ?: Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon?.let {
                // The icon is decorative, so it has no content description and is tinted with the
                // link colour. Its 8dp end padding is the only gap between icon and link in this
                // layout.
                Image(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .height(24.dp),
                    painter = painterResource(id = it),
                    colorFilter = ColorFilter.tint(colors.linkPrimaryDefault),
                    contentDescription = null,
                )
            }
            // With a null link text, only the icon is left in the row.
            hyperLinkText?.let {
                HyperLink(
                    title = it,
                    contentDescription = hyperLinkAccessibilityText,
                    modifier = Modifier.wrapContentWidth(),
                )
            }
        }
    }
}

/**
 * One-row layout: title at the start and the icon-and-link group pushed to the end.
 */
@Composable
private fun SectionHeaderWithHyperLinkNormal(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = R.drawable.ic_filter,
    @StringRes headerRes: Int,
    hyperLinkText: String? = null,
    hyperLinkAccessibilityText: String? = null,
    onClick: (() -> Unit)?
) {
    val colors = icaColors.current
    Row(
        modifier
            .padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val headerModifier =
            Modifier
                .alignByBaseline()
        SectionTitleWithStringParams(modifier = headerModifier, stringId = headerRes)

        // The weighted Spacer takes up all leftover width, which pushes the link group against the
        // end padding.
        Spacer(
            modifier = Modifier
                .size(4.dp)
                .weight(1f)
        )

        Row(
            modifier = (onClick?.let {
                Modifier
                    .clickableModifier(
                        bounded = true,
                        onClick = { onClick() }
                    )
            } ?: Modifier)
                .alignByBaseline(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon?.let {
                // Unlike the Large layout, the icon has no end padding here. The gap comes from
                // the link's start padding, so an icon with no link has nothing after it.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp),
                    colorFilter = ColorFilter.tint(colors.linkPrimaryDefault),
                )
            }
            hyperLinkText?.let {
                HyperLink(
                    title = it,
                    contentDescription = hyperLinkAccessibilityText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp)
                )
            }
        }
    }
}

/**
 * The preview passes an empty but non-null onClick lambda, so the link row is rendered as
 * clickable. The link text is formatted with the argument 0.
 */
@IcaPreviews
@Composable
private fun PreviewSectionHeaderWithHyperLinkLarge() {
    SectionHeaderWithHyperLink(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(Colors.windowBackground),
        header = R.string.label_dina_favoritbutiker_message,
        hyperlinkText = stringResource(id = R.string.label_filter_offers_header, 0),
    ) {

    }
}

@IcaPreviews
@Composable
private fun PreviewSectionHeaderWithHyperLinkNormal() {
    SectionHeaderWithHyperLink(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(Colors.windowBackground),
        header = R.string.label_filter,
        hyperlinkText = stringResource(id = R.string.label_filter_offers_header, 0),
    ) {

    }
}

/**
 * Every argument except modifier is required, so the icon, the link text and the click handler are
 * always present. The title is centred vertically rather than aligned by baseline, and no text
 * measuring takes place.
 */
@Composable
fun SectionHeaderWithIconHyperLink(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    hyperLinkText: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    val colors = icaColors.current
    Row(
        modifier = modifier.padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionTitle(
            modifier = Modifier,
            stringId = titleRes,
        )
        Spacer(modifier = Modifier.size(4.dp).weight(1f))
        // The clickable Box wraps all of HyperLinkWithIcon, so the icon and the text share one tap
        // target.
        Box(
            modifier = Modifier
                .clickableModifier(
                    bounded = true,
                    onClick = { onClick() },
                ),
        ) {
            HyperLinkWithIcon(
                modifier = Modifier.wrapContentWidth(),
                icon = iconRes,
                title = hyperLinkText,
            )
        }
    }
}
