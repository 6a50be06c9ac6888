/*
 * Draws an "added" badge: a drawable with the uppercased localized label text layered on top of
 * it. It comes in two variants. The grid badge has a fixed height. The list badge shrinks to its
 * content, and its image stretches to match the text width. The preview composables show both
 * variants, stacked, against a dark grey background.
 */
package se.valsanix.handla.stores.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.mss.ui.common.nonScaledSp
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * The Box is fixed at 24dp tall. Both children are aligned CenterStart, so the text lies over the
 * left part of the image, shifted right by its 8dp start padding.
 */
@Composable
fun AddedLabelGrid(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.height(24.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.added_label_grid),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterStart)
        )
        // Declared after the Image, so it is drawn above it. The label is uppercased at
        // composition time from the string resource.
        Text(
            text = stringResource(id = R.string.label_added).uppercase(),
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterStart),
            style = TextStyle(
                color = Colors.icaGreenDark,
                fontSize = 16.sp.nonScaledSp,
                fontWeight = FontWeight.W800,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * width(IntrinsicSize.Min) sizes the Box to its children's minimum intrinsic width, which in
 * practice is the text plus its 16dp and 8dp padding. The fillMaxWidth image then spans exactly
 * that width. heightIn sets only a 22dp floor, so the badge can grow taller than that.
 */
@Composable
fun AddedLabelList(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .heightIn(min = 22.dp)
            .width(IntrinsicSize.Min)
    ) {
        val painter = painterResource(id = R.drawable.added_label_list)
        // With ContentScale.FillWidth, the drawable is scaled to the Box width and anchored at
        // CenterEnd, keeping its right edge under the text.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterEnd),
            contentScale = ContentScale.FillWidth
        )
        // The semantics block replaces the accessibility text with a fixed string instead of the
        // uppercased resource label. It is applied before padding, so it covers the padded area.
        Text(
            text = stringResource(id = R.string.label_added).uppercase(),
            modifier = Modifier
                .semantics { text = AnnotatedString("Tillagd i inköpslista") }
                .padding(start = 16.dp, end = 8.dp)
                .align(Alignment.CenterEnd),
            style = TextStyle(
                color = Colors.icaGreenDark,
                fontSize = 14.sp.nonScaledSp,
                fontWeight = FontWeight.W800,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.End,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * Stacks the grid badge above the list badge, 20dp apart, inside 8dp padding on a grey background.
 */
@Composable
fun PreviewLabelLeft() {
    Box(
        modifier = Modifier
            .background(Colors.icaGreyDark)
    ) {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            AddedLabelGrid()
            Spacer(modifier = Modifier.height(20.dp))
            AddedLabelList()
        }
    }
}

@Preview
@Composable
private fun PreviewAddedLabel() {
    AddedLabelGrid()
}
