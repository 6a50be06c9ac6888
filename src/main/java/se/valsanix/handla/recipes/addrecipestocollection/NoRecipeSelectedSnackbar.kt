/*
 * Defines one fixed warning snackbar with two localized strings, a red-tinted warning icon,
 * matching red text on a pale background, a 2.5-second delay and no action.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbarData

data object NoRecipeSelectedSnackbar : IcaSnackbar {
    /**
     * Because this is a getter, a fresh 2500 ms Duration is built on every read.
     */
    override val delayTimeMillis: Duration
        get() = 2500.toDuration(DurationUnit.MILLISECONDS)

    /**
     * This must run inside composition because stringResource reads the current resources.
     */
    @Composable
    override fun toSnackbarData(): IcaSnackbarData =
        object : IcaSnackbarData() {
            override val title = stringResource(R.string.snackbar_no_recipes_chosen)

            override val description = stringResource(R.string.snackbar_add_recipes_select_at_least_one)

            override val iconResAndTint = R.drawable.ic_warning to Color(0xFFDB000B)

            override val backgroundColor = Color(0xFFFFF4F2)

            override val textColor = Color(0xFFDB000B)

            // Null leaves this snackbar without an action pair.
            override val actionAndOnClick: Pair<Int, () -> Unit>? = null
        }
}
