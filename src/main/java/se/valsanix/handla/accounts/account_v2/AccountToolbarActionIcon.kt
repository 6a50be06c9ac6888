/*
 * Turns a drawable id and a string id into a callable Compose icon, drawn at 24 dp in the
 * secondary CTA link tint.
 */
package se.valsanix.handla.accounts.account_v2

import android.content.res.Resources

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.compose.Colors

internal class AccountToolbarActionIcon(
    private val rightActionIcon: Int,
    private val resources: Resources,
    private val contentDescription: Int
) {

    @Composable
    operator fun invoke() {
        // The description text is looked up through the held Resources each time this composes, so
        // it follows that object's configuration.
        Icon(
            painter = painterResource(id = rightActionIcon),
            contentDescription = resources.getString(
                contentDescription
            ),
            modifier = Modifier.size(24.dp),
            tint = Colors.icaSecondaryTextCtaLink,
        )
    }
}
