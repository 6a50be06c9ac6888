package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.accounts.api.AdvertBannerModel
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.utils.createUrlDefaultParams

// Blends the toolbar, status bar and message background colour from pink towards white.
private fun userAccountScreenContentSyncToolbarStatusBarColor(
    toolbarColor: MutableState<Color>,
    systemUiController: SystemUiController,
    colorHolder: MessageCenterColorHolder,
    pageIndex: Int,
    pageSize: Int,
) {
    val baseFraction = 0.0009f
    // The floor of 1 keeps the divisor non-zero when pageSize is 0.
    val indexMultiplier = (pageSize * 2).coerceAtLeast(1)
    // Worked example: pageIndex 10 and pageSize 5 give 0.0009 × 10 / 10 = 0.0009, so the colour
    // stays almost fully pink; the result is clamped to lerp's 0..1 range.
    val fraction = (baseFraction * pageIndex.toFloat() / indexMultiplier.toFloat()).coerceIn(0f, 1f)
    val blendedColor = lerp(Colors.icaPinkCard, Colors.icaWhite, fraction)
    toolbarColor.value = blendedColor
    systemUiController.setStatusBarColor(color = blendedColor)
    colorHolder.messageBackgroundColor = blendedColor
}

private fun DisposableEffectScope.userAccountScreenContentLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    pagerState: PagerState,
    thisPage: Int,
    coroutineScope: CoroutineScope,
    colorHolder: MessageCenterColorHolder,
    toolbarColor: MutableState<Color>,
    systemUiController: SystemUiController,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START && pagerState.currentPage != thisPage) {
            // On returning to the screen, the pager scrolls back to this page if it has moved
            // elsewhere.
            coroutineScope.launch { pagerState.animateScrollToPage(thisPage) }
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // On resume, the colours are reapplied from the toolbar state because the status bar
            // and message colour are shared outside this screen.
            colorHolder.messageBackgroundColor = toolbarColor.value
            systemUiController.setStatusBarColor(color = toolbarColor.value)
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer stops lifecycle events from reaching it after the effect leaves
    // composition.
    return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}

@Composable
private fun StamisktuelltImage(
    banner: List<AdvertBannerModel.AdvertBanner>,
    onUrlClicked: (url: String) -> Unit,
) {
    // The list must not be empty, or this throws; only the first banner is shown.
    val firstBanner = banner[0]
    val tag = stringResource(R.string.accessibility_open_link_postfix)

    Surface(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
        shape = RoundedCornerShape(4.dp),
        shadowElevation = 2.dp,
    ) {
        val baseModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp)
            .clip(RoundedCornerShape(2.dp))
        // Keyed on the banner and callback so the click lambda is rebuilt only when either
        // changes.
        val onClick: () -> Unit = remember(firstBanner, onUrlClicked) {
            {
                // Nothing happens when no URL can be built; logging only runs when navigationUrl
                // is present.
                createUrlDefaultParams(firstBanner.navigationUrl, "konto", "stammisaktuellt")?.let {
                    if (firstBanner.navigationUrl != null) logWebLinkSelect("konto", firstBanner.imageText ?: "", firstBanner.navigationUrl!!, "stammisaktuellt")
                    onUrlClicked(it)
                }
            }
        }
        val imageModifier = baseModifier
            .clickableModifier(true, onClick = onClick)
            .clearAndSetSemantics {
                contentDescription = firstBanner.imageText ?: "Stammisaktuellt"
                role = Role.Button
                // Repeats the click action for accessibility services and returns true to mark the
                // action as handled.
                onClick(label = tag) {
                    createUrlDefaultParams(firstBanner.navigationUrl, "konto", "stammisaktuellt")?.let {
                        if (firstBanner.navigationUrl != null) logWebLinkSelect("konto", firstBanner.imageText ?: "", firstBanner.navigationUrl!!, "stammisaktuellt")
                        onUrlClicked(it)
                    }
                    true
                }
            }

        AsyncImage(
            modifier = imageModifier,
            model = firstBanner.image?.url,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_placeholder_images),
            error = painterResource(R.drawable.ic_placeholder_images),
            contentScale = ContentScale.Crop,
        )
    }
}
