/*
 * Draws a comment count as a tinted comment icon followed by the number, with sizes chosen by a
 * Size step through CommentCountSizes. A preview renders one row for each bubble size. The row
 * replaces its children's semantics with a single content description, so accessibility services
 * read one label instead of the icon and the number separately.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.sizes.CommentCountSizes
import se.valsanix.ids.theme.icaColors

/**
 * count is shown as it is, with no formatting or clamping: a negative or very large value prints
 * in full, and Visible overflow lets long numbers draw past the text bounds. The default
 * description is built from count, so a caller passing its own must include the number itself.
 */
@Composable
fun RecipeComments(
    modifier: Modifier = Modifier,
    count: Int,
    size: Size = Size.LARGE,
    contentDescription: String = "$count kommentarer",
) {
    val foregroundColor = icaColors.current.foregroundPrimary
    val configuration = LocalConfiguration.current
    // Only the icon size is given the font scale; the text size and line height are looked up
    // without it.
    val fontScale = configuration.fontScale
    
    val fontSizeSp = CommentCountSizes.getTextSize(size)
    val lineHeightSp = CommentCountSizes.getLineHeight(size)
    val iconSize = CommentCountSizes.getIconSize(size, fontScale)
    val iconToTextPadding = CommentCountSizes.getIconToTextPadding(size)
    
    val commentIcon = R.drawable.ids_ic_comment
    
    // clearAndSetSemantics drops the semantics of the icon and text below, which is why the Icon
    // can pass a null description without losing the label.
    Row(
        modifier = modifier.clearAndSetSemantics { this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Comment icon container
        Box(
            modifier = Modifier.height(iconSize),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier.align(Alignment.Center).size(iconSize),
                painter = painterResource(commentIcon),
                contentDescription = null, // handled by parent's contentDescription
                tint = foregroundColor
            )
        }
        
        // Comment count number
        Text(
            modifier = Modifier.padding(start = iconToTextPadding),
            text = "$count",
            style = TextStyle(
                color = foregroundColor,
                fontSize = fontSizeSp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = lineHeightSp
            ),
            overflow = TextOverflow.Visible
        )
    }
}

@Preview
@Composable
fun CommentCountPreview() {
    Column(
        modifier = Modifier
            .width(300.dp)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws one row for each entry in bubbleSizes, all with the fixed count 42 and separated
        // by 8 dp spacers, so the sizes can be compared one above another.
        CommentCountSizes.bubbleSizes.forEach { size ->
            RecipeComments(
                count = 42,
                size = size
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
