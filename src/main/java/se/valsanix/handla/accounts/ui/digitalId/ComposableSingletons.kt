package se.valsanix.handla.accounts.ui.digitalId

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R

object ComposableSingletons {
    
    /**
     * Kept in an object so one lambda instance is reused on every recomposition instead of
     * recreated.
     */
    object DigitalIdScreenAccountKt {
        // Content of the "add to home screen" dropdown menu item
        internal val `lambda-1`: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.digital_id_add_to_home))
        }
    }
}
