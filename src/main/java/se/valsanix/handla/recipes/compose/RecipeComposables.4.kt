package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.getSpace
import se.valsanix.ids.common.shimmeringModifier
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights

// Shimmering placeholder for a recipe card, hidden from accessibility services.
@Composable
fun LoadingRecipeCard() {
    // Modifier order matters here. The outer paddings act as a margin outside the white rounded
    // background, and the inner paddings inset the content within it. clearAndSetSemantics keeps
    // the placeholder texts from being read aloud.
    Column(
        modifier = Modifier
            .clearAndSetSemantics { invisibleToUser() }
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
            .padding(bottom = 6.dp)
            .background(
                Colors.icaWhite,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(bottom = 6.dp)
            .padding(horizontal = 8.dp)
    ) {
        // The clip comes after the top padding, so only the content area gets rounded corners,
        // including the corners of the 132dp box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(IcaCornerRadius.radiusSmall)),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column the width left over after the fixed 132dp box, so the
            // texts never push that box out of the row.
            Column(
                modifier = Modifier
                    .padding(start = 4.dp, end = 16.dp)
                    .weight(1f)
            ) {
                // The X characters are never shown as content. Their count only sets how wide each
                // shimmer bar is.
                Text(
                    text = "XXXXXXXXXX",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .shimmeringModifier(isLoading = true),
                    fontSize = FontSizes.bodyMediumFontSize,
                    lineHeight = LineHeights.bodyMediumLineHeight,
                    overflow = TextOverflow.Clip
                )
                getSpace(4.dp)
                Box(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .shimmeringModifier(isLoading = true)
                ) {
                    Text(
                        text = "XXXXXXXX",
                        fontSize = 14.sp,
                        overflow = TextOverflow.Clip
                    )
                }
                Box(
                    modifier = Modifier
                        .shimmeringModifier(isLoading = true)
                ) {
                    Text(
                        text = "XXXXXXXXXXXXX",
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }
                getSpace(8.dp)
                Box(
                    modifier = Modifier
                        .shimmeringModifier(isLoading = true)
                ) {
                    Text(
                        text = "XXXX",
                        fontSize = 14.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }
            }
            // This is a fixed square placeholder in the image slot.
            Box(
                modifier = Modifier
                    .size(132.dp)
                    .shimmeringModifier(isLoading = true)
            )
        }
        getSpace(8.dp)
        // The shimmer comes before the padding, so it also covers the 8dp above and below the
        // text.
        Box(
            modifier = Modifier
                .shimmeringModifier(isLoading = true)
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                )
                .fillMaxWidth()
        ) {
            Text(
                text = "",
                fontSize = 14.sp,
                overflow = TextOverflow.Clip
            )
        }
    }
}
