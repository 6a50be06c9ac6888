/*
 * Shows a login page inside a WebView and reports the outcome through two callbacks. The view
 * model supplies the state (loading flag, login-flow flag and current URL) and the WebViewClient.
 * The screen loads each new URL into the WebView and hides the WebView while the login flow runs.
 * Cookies are cleared once on entry, and the model is cleaned up when the screen leaves
 * composition.
 */
package se.valsanix.handla.curity.temptoken

import android.graphics.Color
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.common.clearWebViewCookies
import se.valsanix.handla.payment.PaymentLoadingIndicator
import se.valsanix.handla.utils.ui.ObserveEvent

@Composable
fun CurityAuthScreen(
    modifier: Modifier = Modifier,
    model: TempAuthViewModel = hiltViewModel(),
    onAuthSuccess: () -> Unit,
    onDismiss: () -> Unit
) {
    val state by model.state.collectAsStateWithLifecycle()
    // Remembered across recompositions; holds the last URL passed to loadUrl on the current WebView.
    val loadedUrl = remember { mutableStateOf("") }
    val context = LocalContext.current

    // Registered but disabled, so system back is not intercepted
    BackHandler(enabled = false) {
        onDismiss()
    }

    // Clear WebView cookies on first composition
    LaunchedEffect(Unit) {
        clearWebViewCookies(context)
    }

    // A true event calls onAuthSuccess, and a false event calls onDismiss.
    ObserveEvent(model.loginSuccess) { isSuccess ->
        if (isSuccess) {
            onAuthSuccess()
        } else {
            onDismiss()
        }
    }

    // Cleanup on dispose
    DisposableEffect(Unit) {
        onDispose {
            // Because the key is Unit, this runs only when the screen leaves composition, not on
            // recomposition.
            model.cleanup()
        }
    }

    Box(modifier = modifier) {
        // Show loading indicator while loading or while in the login flow
        if (state.isLoading || state.isInLoginFlow) {
            // A zIndex of 2 keeps the indicator drawn above the WebView when both are shown.
            PaymentLoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .zIndex(2f)
            )
        }

        // While the login flow runs, the WebView is removed from composition. When it returns,
        // factory builds a fresh WebView and resets loadedUrl, so update loads the current URL
        // into it again.
        if (!state.isInLoginFlow) {
            AndroidView(
                factory = { ctx ->
                    loadedUrl.value = ""
                    WebView(ctx).apply {
                        // This WebView's navigation callbacks go to the model's client.
                        this.webViewClient = model.webClient
                        settings.javaScriptEnabled = true
                        setBackgroundColor(Color.WHITE)

                        // Disable caching
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        settings.domStorageEnabled = false

                        // Clear any existing cache, form data and history in the WebView
                        clearCache(true)
                        clearFormData()
                        clearHistory()
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { webView ->
                    state.currentUrl?.let { url ->
                        if (url != loadedUrl.value) {
                            // Update runs on every recomposition, and comparing with loadedUrl
                            // loads each URL only once. For example, if currentUrl stays A over
                            // three recompositions, A loads once. When it then becomes B, B loads.
                            webView.loadUrl(url)
                            loadedUrl.value = url
                        }
                    }
                }
            )
        }
    }
}
