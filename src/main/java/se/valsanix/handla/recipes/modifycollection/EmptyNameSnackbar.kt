/*
 * Builds the warning snackbar shown when the collection-name form is submitted with a blank name.
 * Its message depends on the kind of modification: Create and CreateAndAdd share one text, and
 * Rename has its own. The icon and colours are fixed. The description is resolved through
 * stringResource, so toSnackbarData has to run in composition.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbarData

internal data class EmptyNameSnackbar(val modifyCollection: ModifyCollection<*>) : IcaSnackbar {
    override val delayTimeMillis: Duration
        get() = 2500.toDuration(DurationUnit.MILLISECONDS)

    @Composable
    override fun toSnackbarData() = object : IcaSnackbarData() {
        override val description = when (modifyCollection) {
            ModifyCollection.Create, ModifyCollection.CreateAndAdd -> stringResource(R.string.snackbar_create_collection_empty_name)
            is ModifyCollection.Rename -> stringResource(R.string.snackbar_rename_collection_empty_name)
        }

        override val iconResAndTint = R.drawable.ic_warning to Color(0xFFDB000B)
        override val backgroundColor = Color(0xFFFFF4F2)
        override val textColor = Color(0xFFDB000B)
    }
}
