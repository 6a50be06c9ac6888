/*
 * Shows the digital ID in a full-height modal bottom sheet and keeps the screen at full brightness
 * while the sheet is composed. On first composition the view model is asked to load the ID, and
 * the sheet renders whatever state its flow holds. Both sheet dismissal and the close handle call
 * onClose, so the caller removes the sheet, which disposes the brightness override and restores
 * the earlier value.
 */
package se.valsanix.handla.accounts.ui.digitalId.digitalIdStartPage

import android.view.WindowManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.MainActivity
import se.valsanix.handla.accounts.ui.digitalId.DigitalIdContent
import se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.ids.theme.icaColors

@Composable
internal fun DigitalIdModalBottomSheet(
    model: DigitalIdViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    // Keyed on Unit, so the load runs once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadDigitalId()
    }

    // Collecting as state makes the sheet recompose whenever the view model emits a new value.
    val digitalIdState by model.digitalIdStateFlow.collectAsState()

    val iCAColors = icaColors.current

    ForceScreenBrightness()

    // Skipping the partially expanded state opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = bottomSheetCornerRadius,
            topEnd = bottomSheetCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        ),
        containerColor = iCAColors.surfaceElevatedDefault,
        scrimColor = iCAColors.backgroundOverlay,
        dragHandle = {
            CloseSheetHandle(
                modifier = Modifier.padding(top = 8.dp),
                onClick = { onClose() },
            )
        },
        contentWindowInsets = {
            WindowInsets.navigationBars
        },
        modifier = Modifier.statusBarsPadding(),
    ) {
        DigitalIdContent(digitalIdState)
    }
}

@Composable
internal fun ForceScreenBrightness() {
    val activity = LocalContext.current.let { MainActivity.getMainActivity(it) }
    // With no activity resolved there is no window to adjust, so brightness is left unchanged.
    if (activity != null) {
        DisposableEffect(Unit) {
            val layoutParams = activity.window.attributes
            // Saved before the override so disposal can put back the exact prior value.
            val originalBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            // Reassigning the attributes is what makes the window apply the new brightness.
            activity.window.attributes = layoutParams

            // Runs when this composable leaves composition, such as when the sheet closes.
            onDispose {
                layoutParams.screenBrightness = originalBrightness
                activity.window.attributes = layoutParams
            }
        }
    }
}
