/*
 * Draws the full-width, large, secondary save button for the consent form inside a row. It is
 * enabled only when there are purposes, shows a loading state while saving, and sends clicks to
 * the view model.
 */
package se.valsanix.handla.privacy.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.privacy.Purpose
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

internal class PrivacyConsentSaveButtonContent(
    private val purposes: List<Purpose>,
    private val isSavingConsent: Boolean,
    private val viewModel: PrivacyConsentViewModel,
) {

    @Composable
    operator fun RowScope.invoke() {
        IcaButton(
            modifier = Modifier.fillMaxWidth(),
            size = Size.LARGE,
            text = stringResource(R.string.cookie_consent_save_settings),
            variant = IcaButtons.ButtonVariant.SECONDARY,
            buttonState = if (purposes.isNotEmpty()) {
                IcaButtons.ButtonState.DEFAULT
            } else {
                IcaButtons.ButtonState.DISABLED
            },
            isLoading = isSavingConsent,
            onClick = viewModel::saveConsentForm
        )
    }
}
