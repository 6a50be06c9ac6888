/*
 * Draws a saved-recipes card header inside an existing ConstraintLayout scope: a header image, a
 * centered title column showing the saved count, and a heart icon, each placed through constraint
 * references. Each call to invoke writes the shared tracker state and resets the scope. It then
 * lays out the three children and calls the callback when the scope's helpers changed during the
 * pass.
 */
package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.HeartIcon

internal class LikedRecipeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val numberOfSaved: Int,
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker on every composition lets whatever reads this state, such as a
        // measure policy, be invalidated whenever this content recomposes.
        contentTracker.value = Unit

        // Snapshot taken before reset so the end of the pass can tell whether the helpers changed.
        val helpersHashCode = scope.helpersHashCode

        // Clears the previous pass's references so createRefs yields the same three in the same
        // order each time.
        scope.reset()

        val (imageRef, titleRef, countRef) = scope.createRefs()

        Image(
            painter = painterResource(id = R.drawable.recipe_card_header_bg),
            contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .padding(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .constrainAs(imageRef, ImageConstraints)
            },
            contentScale = ContentScale.FillWidth
        )

        // Keyed on both refs, so the constraints object is rebuilt only when a reference it points
        // at changes.
        val titleConstraints = remember(imageRef, countRef) {
            TitleConstraints(imageRef, countRef)
        }

        Column(
            modifier = with(scope) { Modifier.constrainAs(titleRef, titleConstraints) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Sparade Recept",
                color = Colors.textPrimaryDefault,
                fontSize = 20.sp,
                style = ComposableFonts.typography.h2
            )

            // For example, numberOfSaved of 3 renders "3 recept".
            Text(
                text = "$numberOfSaved recept",
                color = Colors.icaGreySpecialDark,
                fontSize = 16.sp,
                style = ComposableFonts.typography.subtitle1
            )
        }

        val countConstraints = remember(imageRef) {
            CountConstraints(imageRef)
        }

        HeartIcon(
            modifier = with(scope) {
                Modifier
                    .width(144.dp)
                    .constrainAs(countRef, countConstraints)
            },
            boxSize = 64.dp,
            iconSize = 32.dp
        )

        // The callback is deferred with SideEffect so it runs after composition commits, and only
        // when the hash differs from the snapshot.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
