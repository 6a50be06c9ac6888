package se.valsanix.handla.stores.aboutstore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.ui.storecard.getServiceIcon
import se.valsanix.handla.stores.ui.storecard.getServiceTitle
import se.valsanix.handla.stores.ui.storecard.toClickLabel
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons

@Composable
fun AboutStoreContactInfo(
    modifier: Modifier = Modifier,
    contacts: List<AboutStoreItem.Row>,
    onClick: (AboutStoreItem.Action) -> Unit,
) {
    // Absolute spacing does not mirror in right-to-left layouts; items wrap with 16dp between them
    // on a line and 8dp between lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        // Text comes from the string resource when textResId is set, otherwise from the raw text;
        // a row with neither shows an empty string.
        contacts.forEach { row ->
            HyperlinkWithIcon(
                text = row.textResId?.let { stringResource(it) } ?: row.text.orEmpty(),
                drawableResId = row.drawableResId,
                action = row.action,
                onClick = { onClick(it) },
            )
        }
    }
}

@Composable
fun AboutStoreOnlineServices(
    modifier: Modifier = Modifier,
    services: List<Service>,
    onClick: (Service) -> Unit,
) {
    // Buttons keep an 8dp gap both within a line and between wrapped lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        services.forEach { service ->
            IcaButton(
                modifier =
                    Modifier.semantics {
                        // Announce the service's click label without a custom action
                        this.onClick(label = service.toClickLabel(), action = null)
                        // Sets the button role alongside the click label, so accessibility
                        // services announce it as a button.
                        role = Role.Button
                    },
                text = stringResource(getServiceTitle(service)),
                icon = getServiceIcon(service),
                variant = IcaButtons.ButtonVariant.SECONDARY,
                onClick = { onClick(service) },
            )
        }
    }
}
