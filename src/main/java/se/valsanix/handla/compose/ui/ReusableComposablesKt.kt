package se.valsanix.handla.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

@Composable
fun HeartIcon(
    modifier: Modifier = Modifier,
    size: Dp,
    iconSize: Dp,
    selected: Boolean = true,
    label: String? = null,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    // clearAndSetSemantics drops the semantics of the children, so the whole heart is read as one
    // button node and the inner Image adds nothing.
    val modifierSemanticAdded =
        modifier.clearAndSetSemantics {
            // Only the accessibility label of the click action is set here, with a null action;
            // the click itself comes from clickableModifier below.
            this.onClick(label = label, action = null)
            // Lets UI tests find this node by its testTag as a resource id.
            testTagsAsResourceId = true
            testTag = "heartIconButton"
            this.role = Role.Button
            this.contentDescription = contentDescription ?: ""
        }

    val clickableModifier = clickableModifier(modifier = modifierSemanticAdded, label = null, onClick = onClick)
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center,
    ) {
        // Box stacks children in order, so the circle is drawn first and the heart icon sits on
        // top of it.
        PerfectCircleShape(
            color = if (selected) Colors.icaRedDark else Colors.icaRedSpecial,
            diameter = size,
        )
        val heartImage = if (selected) R.drawable.ic_saved_white else R.drawable.ic_save
        Row(
            modifier = Modifier.size(size, size),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = heartImage),
                contentDescription = null,
                modifier = Modifier.size(iconSize, iconSize),
            )
        }
    }
}
@Composable
fun PerfectCircleShape(
    modifier: Modifier = Modifier,
    color: Color,
    diameter: Dp,
) {
    Canvas(
        modifier =
            modifier
                .size(diameter),
        onDraw = {
            drawCircle(color = color, radius = diameter.toPx() / 2)
        },
    )
}

@Composable
fun StoreDiscountCard(
    modifier: Modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 6.dp, end = 4.dp),
    elevation: Dp = 2.dp,
    backgroundColor: Color,
    border: BorderStroke,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = backgroundColor,
        border = border,
        elevation = elevation,
        content = { content() },
    )
}
