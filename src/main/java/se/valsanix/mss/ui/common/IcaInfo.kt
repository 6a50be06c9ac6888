/*
 * Draws status message cards whose icon and colours are chosen by an IcaInfoType. IcaInfo shows an
 * optional title, the text and an optional action link, and hands its body to IcaInfoContent.
 * IcaInfoSmall shows only an icon and one text in a tighter row. The get-type helpers map each
 * type to theme colours from LocalIcaColors and to a drawable id. The colour helpers are
 * composable, so they can only be called while composing.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import se.valsanix.ids.foundation.colors.IcaColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.fontSizeS
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * Preview with every optional part set, so the title, the text and the action link all show.
 */
@MssPreview
@Composable
fun IcaInfoPreview() {
    IcaInfo(
        infoType = IcaInfoType.Information,
        title = "För långt från butiken",
        text = "Det finns inga butiker nära dig som har självscanning med ICA-appen.",
        actionLabel = "Gå till inställningar",
        onActionClick = { }
    )
}

/**
 * title and actionLabel default to empty strings, and IcaInfoContent leaves out either one when it
 * is empty. The card always fills the width it is given, after any caller modifier.
 */
@Composable
fun IcaInfo(
    infoType: IcaInfoType,
    modifier: Modifier = Modifier,
    title: String = "",
    text: String,
    actionLabel: String = "",
    onActionClick: () -> Unit = { }
) {
    // Read once here and passed down, so IcaInfoContent takes its link colour from the same theme
    // as the card.
    val colors = LocalIcaColors.current

    // Background and border both come from the type helpers, so one IcaInfoType styles the whole
    // card.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = getTypeBackgroundColor(infoType),
        border = BorderStroke(1.dp, getTypeFrameColor(infoType))
    ) {
        IcaInfoContent(
            actionLabel,
            infoType,
            title,
            text,
            colors,
            onActionClick
        )
    }
}

@MssPreview
@Composable
fun IcaInfoSmallPreview() {
    IcaInfoSmall(
        infoType = IcaInfoType.Information,
        text = "Gäller vid köp av 4 varor."
    )
}

/**
 * Compact form with no title or action. It uses 12dp padding and an 8dp gap, where IcaInfo uses
 * 16dp and 12dp.
 */
@Composable
fun IcaInfoSmall(
    infoType: IcaInfoType,
    text: String,
    modifier: Modifier = Modifier
) {
    // elevation is 0dp here, while IcaInfo keeps the Card default elevation.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = getTypeBackgroundColor(infoType),
        border = BorderStroke(1.dp, getTypeFrameColor(infoType)),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = getTypeIcon(infoType)),
                contentDescription = null,
                tint = getTypeForegroundColor(infoType)
            )

            Spacer(Modifier.width(8.dp))

            // weight(1f) gives the text all the width left after the icon and gap, so long text
            // wraps instead of pushing the icon out of the row.
            Column(
                Modifier
                    .weight(1f)
            ) {
                Text(
                    text = text,
                    color = getTypeForegroundColor(infoType),
                    fontSize = fontSizeS,
                    style = mssTypography.body1
                )
            }
        }
    }
}

/**
 * Used for the icon tint and for all non-link text, so icon and text share one colour for each
 * type.
 */
@Composable
fun getTypeForegroundColor(type: IcaInfoType): Color {
    val colors = LocalIcaColors.current

    // The when has no else branch, so a new IcaInfoType stops the build until each helper maps it.
    return when (type) {
        IcaInfoType.Notification -> colors.foregroundStatusPositiveSubtle
        IcaInfoType.Information -> colors.foregroundStatusNeutralSubtle
        IcaInfoType.Warning -> colors.foregroundStatusWarningSubtle
        IcaInfoType.Error -> colors.foregroundStatusNegativeSubtle
    }
}

/**
 * Fill colour of the card, taken from the subtle status surface tokens.
 */
@Composable
fun getTypeBackgroundColor(type: IcaInfoType): Color {
    val colors = LocalIcaColors.current

    return when (type) {
        IcaInfoType.Notification -> colors.surfaceStatusPositiveSubtle
        IcaInfoType.Information -> colors.surfaceStatusNeutralSubtle
        IcaInfoType.Warning -> colors.surfaceStatusWarningSubtle
        IcaInfoType.Error -> colors.surfaceStatusNegativeSubtle
    }
}

/**
 * Colour of the 1dp card border.
 */
@Composable
fun getTypeFrameColor(type: IcaInfoType): Color {
    val colors = LocalIcaColors.current

    return when (type) {
        IcaInfoType.Notification -> colors.surfaceStatusPositiveSubtle
        IcaInfoType.Information -> colors.surfaceStatusNeutralSubtle
        IcaInfoType.Warning -> colors.surfaceStatusWarningSubtle
        IcaInfoType.Error -> colors.surfaceStatusNegativeSubtle
    }
}

/**
 * Plain function returning a drawable resource id, so unlike the colour helpers it needs no
 * composition.
 */
fun getTypeIcon(type: IcaInfoType): Int {
    return when (type) {
        IcaInfoType.Notification -> R.drawable.ic_check
        IcaInfoType.Information -> R.drawable.ic_info
        IcaInfoType.Warning -> R.drawable.ic_warning
        // Error reuses the warning icon, so Warning and Error cards differ only in colour.
        IcaInfoType.Error -> R.drawable.ic_warning
    }
}

/**
 * Body of IcaInfo: the type's icon beside the title (when given) and the text, with the action
 * label (when given) as a link below.
 */
@Composable
fun IcaInfoContent(
    actionLabel: String,
    infoType: IcaInfoType,
    title: String,
    text: String,
    colors: IcaColors,
    onActionClick: () -> Unit,
) {
    // Top alignment keeps the icon level with the first line when the title or text wraps onto
    // several lines.
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = getTypeIcon(infoType)),
            contentDescription = null,
            tint = getTypeForegroundColor(infoType)
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // An empty title adds no Text at all, so no blank heading line takes up space.
            if (title.isNotEmpty()) {
                Text(text = title, color = getTypeForegroundColor(infoType), style = mssTypography.h4)
            }
            Text(text = text, color = getTypeForegroundColor(infoType), style = mssTypography.body1)
            // With an empty label no link is drawn, and onActionClick can never be called.
            if (actionLabel.isNotEmpty()) {
                // The 8dp top padding comes before clickable, so only the label itself reacts to
                // taps, not the gap above it.
                Text(
                    text = actionLabel,
                    color = colors.linkPrimaryDefault,
                    style = mssTypography.button,
                    modifier = Modifier.padding(top = 8.dp).clickable(onClick = onActionClick),
                )
            }
        }
    }
}
