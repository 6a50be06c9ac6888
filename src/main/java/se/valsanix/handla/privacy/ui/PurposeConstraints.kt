package se.valsanix.handla.privacy.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.privacy.Purpose

/** A purpose row's constraints: the label on top, left of the switch. */
internal fun labelConstraints(switchRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 16.dp)
    start.linkTo(parent.start)
    end.linkTo(switchRef.start, 16.dp)
    width = Dimension.fillToConstraints
}

/** The description under the label, left of the switch. */
internal fun descriptionConstraints(
    labelRef: ConstrainedLayoutReference,
    switchRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(labelRef.bottom, 8.dp)
    start.linkTo(parent.start)
    end.linkTo(switchRef.start, 16.dp)
    bottom.linkTo(parent.bottom, 16.dp)
    width = Dimension.fillToConstraints
}

/**
 * The switch at the row's end; the required purpose (C0001) cannot be switched off, so its switch is invisible
 * (not gone: it keeps its space, so the texts end at the same place in every row).
 */
internal fun switchConstraints(purpose: Purpose): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 22.dp)
    end.linkTo(parent.end, 16.dp)
    visibility = when (purpose.id) {
        PrivacyManager.REQUIRED_PURPOSE_ID -> Visibility.Invisible
        else -> Visibility.Visible
    }
}

/** What a purpose's switch does: records the choice in the view model (saved with the form). */
internal fun switchChanged(viewModel: PrivacyConsentViewModel, purpose: Purpose): (Boolean) -> Unit =
    { checked -> viewModel.updateConsent(purpose, checked) }
