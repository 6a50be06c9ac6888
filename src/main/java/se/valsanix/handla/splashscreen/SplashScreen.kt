/*
 * Holds a consent state that goes from Waiting to Success once, and drives the screen with two
 * effects: one fills in the state after the startup calls and a minimum wait, the other reports
 * it.
 */
package se.valsanix.handla.splashscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.stores.StoresViewModel

/**
 * The wait starts only after the consent call returns, so the splash lasts one second plus the
 * time both calls take.
 */
private const val MIN_SPLASH_MILLIS = 1000L

/**
 * The logo and the greeting of the day while the app starts: it starts loading the first favourite store's offers,
 * asks whether cookie consent has been collected, and after at least a second reports that answer to onFinished.
 */
@Composable
fun SplashScreen(
    greetingHolder: GreetingHolder,
    storesViewModel: StoresViewModel,
    onFinished: (Boolean) -> Unit,
    privacyManager: PrivacyManager,
) {
    // Remembered across recompositions, so the state changes only when the first effect writes it.
    var consent: CookieConsentResult by remember { mutableStateOf(CookieConsentResult.Waiting) }
    // Keyed on Unit, so it runs once per entry into composition; if the splash leaves composition
    // early, the effect is cancelled and onFinished is never called.
    LaunchedEffect(Unit) {
        storesViewModel.loadFirstStoreOffersAndDiscounts()
        val collected = privacyManager.isConsentCollected()
        delay(MIN_SPLASH_MILLIS)
        consent = CookieConsentResult.Success(collected)
    }
    // Restarts whenever consent changes; the safe cast skips Waiting, so onFinished is called only
    // after the Success value arrives.
    LaunchedEffect(consent) {
        (consent as? CookieConsentResult.Success)?.let { onFinished(it.isConsentCollected) }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Visible is always true, so the fade-in plays just once, on first composition.
        AnimatedVisibility(visible = true, enter = fadeIn(), content = SplashScreenLogoContent)
        Text(
            text = "${greetingHolder.greeting} ${greetingHolder.name}",
            color = Colors.icaRed,
            fontSize = 28.sp,
            fontFamily = ComposableFonts.icaRubrikFamily,
            textAlign = TextAlign.Center,
        )
    }
}
