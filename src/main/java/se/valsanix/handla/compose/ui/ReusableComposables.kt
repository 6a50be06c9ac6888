package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

@Preview(showBackground = true)
@Composable
fun PreviewSearchBox() {
    // The box is shown disabled but visible, and its callback is empty, so interaction does
    // nothing in the preview.
    SearchBox("GgJj", enabled = false, modifier = Modifier, visible = true) {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFancyPagerIndicator() {
    // The trailing lambda supplies the page count, so the indicator renders five pages from a
    // state remembered across recompositions.
    FancyPagerIndicator(state = rememberPagerState { 5 })
}

@Preview(showBackground = true)
@Composable
fun SectionHeaderPreview() {
    // A 60dp full-width strip on the window background with 16dp start padding frames the title as
    // it would sit in a header row.
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .background(Colors.windowBackground)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionTitleWithStringParams(resId = R.string.self_scanning_title)
    }
}

@Preview(showBackground = true)
@Composable
fun HyperLinkWithTrailingIconPreview() {
    HyperLinkWithTrailingIcon(
        modifier = Modifier.background(Colors.icaWhite),
        text = "Sök butik",
    ) {

    }
}

@Preview(showBackground = true)
@Composable
fun HyperlinkPreview() {
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .background(Colors.windowBackground)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HyperLinkWithIcon(
            iconRes = R.drawable.store_icon_find_item,
            text = stringResource(R.string.label_hitta_butik)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AlertInfoMessagePreview() {
    AlertInfoMessage(
        stringResource(R.string.label_alert_dialog_description),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
    )
}

@Preview(showBackground = true)
@Composable
fun BottomBarRedPreview() {
    BottomBarRed {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCircle() {
    PerfectCircleShape(color = Colors.icaRedDark, size = 64.dp)
}


@Preview(showBackground = true)
@Composable
fun PreviewHeart() {
    // Width and height differ, so the preview shows the icon at a non-square size.
    HeartIcon(width = 64.dp, height = 36.dp) {

    }
}
