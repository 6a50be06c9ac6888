package se.valsanix.handla.stores.mystores

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

/**
 * Back button of the my-stores top bar; its semantics are replaced by a single
 * button node with a click action and content description.
 */
@Composable
internal fun MyStoresBackButton(
    onBack: () -> Unit,
) {
    IconButton(
        onClick = onBack,
        modifier =
            Modifier.clearAndSetSemantics {
                // Clearing semantics drops IconButton's own click action, so it is declared again
                // here.
                role = Role.Button
                onClick(label = "backa tillbaks") {
                    onBack()
                    // Returning true reports the accessibility action as handled.
                    true
                }
                contentDescription = "Backa"
            },
    ) {
        // Null because the cleared parent node already supplies the description.
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
    }
}
