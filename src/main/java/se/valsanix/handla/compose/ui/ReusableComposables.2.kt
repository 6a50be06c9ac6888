package se.valsanix.handla.compose.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

@Deprecated("Use IDS IcaButton")
@Composable
fun RedButton(
    modifier: Modifier = Modifier,
    @StringRes buttonText: Int,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Colors.icaPrimaryBackground,
        contentColor = Colors.icaWhite
    ),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.5.dp
        ),
        shape = RoundedCornerShape(1000.dp),
        colors = colors
    ) {
        // The label colour is fixed to white, so the contentColor in colors does not affect the
        // text.
        Text(
            text = stringResource(id = buttonText),
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            color = Colors.icaWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily,
            letterSpacing = 0.05.sp,
            lineHeight = 24.sp
        )
    }
}

@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both images are decorative and have no content description, so screen readers skip the
        // handle.
        Image(painter = painterResource(R.drawable.drag_handle), contentDescription = null)
        Spacer(modifier = Modifier.height(2.dp))
        Image(painter = painterResource(R.drawable.drag_handle), contentDescription = null)
    }
}

@Composable
fun SectionTitleWithStringParams(
    modifier: Modifier = Modifier,
    @StringRes stringId: Int,
    count: Int = -1,
    arg: String = ""
) {
    val colors = icaColors.current
    // A count of -1 means no count argument is given
    val s =
        if (count != -1) stringResource(stringId, count)
        else {
            // When count is not -1 it is the only format argument, and arg is ignored; -1 itself
            // can never be shown as a count.
            if (arg.isNotEmpty()) stringResource(stringId, arg) else stringResource(stringId)
        }
    Text(
        text = s,
        modifier = modifier
            .heightIn(min = 28.dp)
            .semantics { heading() },
        color = colors.foregroundPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.W800,
        fontFamily = ComposableFonts.icaRubrikFamily,
        textAlign = TextAlign.Start,
        lineHeight = 28.sp,
        maxLines = 1
    )
}

@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    @StringRes stringId: Int,
    color: Color? = null,
    textSize: TextUnit = 20.sp
) {
    SectionTitle(modifier, stringResource(id = stringId), color, textSize)
}
