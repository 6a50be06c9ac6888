package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.clickableModifier

private val cardHeight = 160.dp

// The liked recipe card: a card that holds a constraint layout and reacts to taps.
@Composable
fun LikedRecipeCard(
    numberOfSaved: Int,
    onClick: () -> Unit
) {
    // Padding comes after height, so the 160dp slot holds a card 152dp tall and 12dp narrower than
    // the width. Modifiers chained after the padding, including the click handling, act on that
    // inner area only.
    val modifier = Modifier
        .fillMaxWidth()
        .height(cardHeight)
        .padding(start = 6.dp, top = 8.dp, end = 6.dp)
        .clickableModifier(true) { onClick() }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        backgroundColor = colorResource(R.color.ica_white),
        elevation = 2.dp
    ) {
        ConstraintLayout {
        }
    }
}
