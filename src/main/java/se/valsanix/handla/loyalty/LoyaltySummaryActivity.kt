package se.valsanix.handla.loyalty

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Named

import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

@AndroidEntryPoint
class LoyaltySummaryActivity : Hilt_LoyaltySummaryActivity() {

    companion object {
        fun newIntent(context: Context): Intent{
            return Intent(context, LoyaltySummaryActivity::class.java).apply {
                // Opens without a transition animation.
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        }

        // Set to true once the loyalty summary screen has been shown
        const val KEY_HAS_SEEN_LOYALTY_SUMMARY_2025 = "hasSeenLoyaltySummary2025"
    }

    @Named("AppPreferences")
    @Inject
    lateinit var appPrefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val colors = icaColors.current
            val systemUiController = rememberSystemUiController()

            IcaTheme {
                // Keyed on Unit, so this runs once when the screen enters composition, not on
                // recomposition; the flag is stored as soon as the screen shows, even if it is
                // closed at once.
                LaunchedEffect(Unit) {
                    systemUiController.setStatusBarColor(
                        color = colors.backgroundStammisOnDefault
                    )
                    systemUiController.setNavigationBarColor(
                        color = colors.surfaceDefault
                    )

                    // putBoolean returns the editor, so run yields it and apply writes it in the
                    // background.
                    appPrefs.edit().run {
                        putBoolean(KEY_HAS_SEEN_LOYALTY_SUMMARY_2025, true)
                    }.apply()
                }

                LoyaltySummary2025(
                    onCloseButtonClicked = {
                        finish()
                    }
                )
            }
        }
    }
}
