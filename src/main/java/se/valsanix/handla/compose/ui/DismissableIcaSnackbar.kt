package se.valsanix.handla.compose.ui

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extension of [ClickableIcaSnackbar] with a dismissal callback.
 */
interface DismissableIcaSnackbar : ClickableIcaSnackbar {
    /**
     * The reference is fixed; only the AtomicBoolean's stored value changes.
     */
    val shouldPerformDismissAction: AtomicBoolean
    fun onDismiss()
}
