/*
 * Shows the migrated-card message in a closable information box 16 dp below what comes before it,
 * used as content for an AnimatedVisibility block. The scope argument is not used, and closeBox is
 * handed straight to the box.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R

internal class CardMigratedInfo(
    private val closeBox: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        InformationBoxWithIconAndClose(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.card_migrated_info),
            closeBox = closeBox
        )
    }
}
