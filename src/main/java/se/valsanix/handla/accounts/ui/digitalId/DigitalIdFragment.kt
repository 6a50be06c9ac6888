/*
 * Shows the digital ID screen in Compose inside a fragment. Creating the view starts a load on the
 * view model, then renders DigitalIdScreen with that view model and a callback. The callback's
 * menu action asks the widget manager to pin the digital ID app widget.
 */
package se.valsanix.handla.accounts.ui.digitalId

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.accounts.widget.DigitalIdAppWidgetProvider
import se.valsanix.handla.deeplink.DeepLink

@AndroidEntryPoint
internal class DigitalIdFragment : Hilt_DigitalIdFragment() {
    private val viewModel: DigitalIdViewModel by viewModels()

    override fun getScreenName(): String = "digitalt id"

    companion object {
        /**
         * Builds a deep link that targets the "digitalId" screen.
         */
        fun deepLink(): DeepLink =
            DeepLink.Builder()
                .screen("digitalId")
                .build()
    }

    interface DigitalIdCallBack {
        fun menuClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation, so the load repeats whenever the view is recreated.
        viewModel.loadDigitalId()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Lets content draw behind the system bars; skipped when no activity is attached.
                activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
                DigitalIdScreen(viewModel, object : DigitalIdCallBack {
                    override fun menuClick() {
                        val appWidgetManager = AppWidgetManager.getInstance(rootView.context)

                        // The request below passes no extras and no success callback, so the app
                        // is not told whether pinning succeeded.
                        val myProvider = ComponentName(
                            rootView.context,
                            DigitalIdAppWidgetProvider::class.java
                        )

                        // Ask the launcher to pin the digital ID widget
                        appWidgetManager.requestPinAppWidget(myProvider, null, null)
                    }
                })
            }
        }
    }
}
