/*
 * Shows a scrollable 2025 loyalty summary screen and records in the injected app preferences that
 * it has been seen. The activity, opened through newIntent, builds the Compose content. A launched
 * effect tints the system bars and writes the flag, and LoyaltySummary2025 draws an image, a
 * title, body text and two buttons. Both buttons end in onCancel, which the activity wires to
 * finish(). The primary button first opens a web page.
 */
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
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.ids.theme.icaColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons

@AndroidEntryPoint
class LoyaltySummaryActivity : Hilt_LoyaltySummaryActivity() {

    companion object {
        /**
         * Assigning flags replaces any existing ones with FLAG_ACTIVITY_NO_ANIMATION, so the
         * screen opens without a transition.
         */
        fun newIntent(context: Context): Intent{
            return Intent(context, LoyaltySummaryActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        }

        // Set to true once the loyalty summary screen has been shown
        const val KEY_HAS_SEEN_LOYALTY_SUMMARY_2025 = "hasSeenLoyaltySummary2025"
    }

    /**
     * Hilt fills this from the binding named AppPreferences. It is used only inside the launched
     * effect, after injection.
     */
    @Named("AppPreferences")
    @Inject
    lateinit var appPrefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val colors = icaColors.current
            val systemUiController = rememberSystemUiController()

            IcaTheme {
                // Keyed on Unit, so it runs once when the content enters composition, not on
                // recompositions. Recreating the activity runs it again, which only writes true
                // again.
                LaunchedEffect(Unit) {
                    systemUiController.setStatusBarColor(
                        color = colors.backgroundStammisOnDefault
                    )
                    systemUiController.setNavigationBarColor(
                        color = colors.surfaceDefault
                    )

                    // run returns the editor that putBoolean gives back, so apply() commits that
                    // edit, writing to disk asynchronously.
                    appPrefs.edit().run {
                        putBoolean(KEY_HAS_SEEN_LOYALTY_SUMMARY_2025, true)
                    }.apply()
                }

                // Because onCancel finishes the activity, either button closes the screen.
                LoyaltySummary2025(
                    onCancel = {
                        finish()
                    }
                )
            }
        }
    }
}

/**
 * The layout holds no state of its own and leaves leaving the screen to onCancel, which does
 * nothing by default.
 */
@Composable
internal fun LoyaltySummary2025(
    onCancel: () -> Unit = { },
) {
    val context = LocalContext.current
    // verticalScroll lets the whole column scroll when the image and text are taller than the
    // screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(icaColors.current.surfaceDefault)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, with no content description. FillWidth scales it to the full
        // width, and its background matches the status bar colour set by the activity.
        Image(
            painter = painterResource(R.drawable.loyalty_summary_2025),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .background(icaColors.current.backgroundStammisOnDefault),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
        )
        getSpace(32.dp)
        Column(
            modifier = Modifier.padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.loyalty_summary_2025_title),
                modifier = Modifier.heightIn(min = 28.dp),
                style = TextStyle(
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            )
            getSpace(8.dp)
            Text(
                text = stringResource(R.string.loyalty_summary_2025_text),
                style = TextStyle(
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = ComposableFonts.icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            Spacer(Modifier.sizeIn(minHeight = 36.dp))
            IcaButton(
                modifier = Modifier,
                text = stringResource(R.string.loyalty_summary_2025_primary_button),
                icon = R.drawable.ic_new_window,
                onClick = remember(context, onCancel) {
                    {
                        context.openWebPage("https://www.retailer.example/members/year-2025")
                        // This runs after the page request, so in the activity the browser is
                        // launched before finish() runs.
                        onCancel()
                    }
                },
            )
            getSpace(8.dp)
            // This tertiary button only calls onCancel, so it closes the screen without opening
            // the page.
            IcaButton(
                text = stringResource(R.string.label_cancel_second),
                variant = IcaButtons.ButtonVariant.TERTIARY,
                onClick = onCancel,
            )
        }
    }
}
