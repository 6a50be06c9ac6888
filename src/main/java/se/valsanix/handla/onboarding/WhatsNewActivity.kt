/*
 * Shows the What's New pages full screen in Compose, with the system bars colored to match the
 * window background. The activity closes itself when the screen's callback fires. Pages come from
 * the injected repository, which is then told that they were shown.
 */
package se.valsanix.handla.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.accounts.account_v2.settings.news.WhatsNewScreen
import se.valsanix.handla.compose.Colors

@AndroidEntryPoint
class WhatsNewActivity : Hilt_WhatsNewActivity() {

    @Inject lateinit var whatsNewRepository: WhatsNewRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContent {
            rememberSystemUiController().setSystemBarsColor(
                color = Colors.windowBackground
            )
            // The pages are read before `setWhatsNewShown` runs, so they still include ids above
            // the stored last-shown id; they are kept across recompositions and recreation.
            val whatsNewPages = rememberSaveable { whatsNewRepository.getWhatsNewPages() }
            WhatsNewScreen(
                list = whatsNewPages,
                showReadMoreLink = true,
                callBack = {
                    finish()
                }
            )
            // This runs on every composition of the content and stores the highest page id each
            // time, so repeated calls store the same value.
            whatsNewRepository.setWhatsNewShown()
        }
    }
}
