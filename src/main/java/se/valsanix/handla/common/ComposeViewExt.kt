package se.valsanix.handla.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

fun ComposeView.setContent(
    content: @Composable () -> Unit
) {
    /**
     * Dispose the Composition when the lifecycle of this view's tree is destroyed.
     *
     * See [ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed] for information on this
     * strategy.
     */
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

    // The member setContent takes precedence over this extension, so this call does not recurse.
    setContent { content() }
}
