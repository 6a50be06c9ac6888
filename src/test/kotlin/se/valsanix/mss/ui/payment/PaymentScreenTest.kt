/*
 * A Robolectric test starts a local MssServer, sets up mss against it and renders PaymentScreen
 * with its view model from mssViewModelFactory. setUp runs preInit, the Remote Config defaults,
 * init and then initLoggedIn, in that order, before anything is composed, and tearDown stops the
 * server. The test drives the main clock by hand. It looks for "Startar betalning", presses Back
 * through the activity's dispatcher and then expects the onBackPressed lambda to have set its
 * flag.
 */
package se.valsanix.mss.ui.payment

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.init.MssInit
import se.valsanix.mss.models.HostApp
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.network.MssAuthentication
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.theme.ICA_MSS_AndroidTheme
import stubs.mssserver.MssServer

/**
 * The payment screen before the Payex page is known: the progress covers it, and Back leaves the
 * screen through the view model's NavigateBack event.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox, as StoreSelectionScreenTest: MssInit.init sets up ThreeTen's time zones once per process.
@Config(instrumentedPackages = ["org.threeten.bp.zone"])
class PaymentScreenTest {
    /**
     * A rule over a ComponentActivity, so the test can reach rule.activity and its back-press
     * dispatcher.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * A local server, started before each test and stopped after it; its remoteConfigValues feed
     * the Remote Config defaults below.
     */
    private val server = MssServer()

    @Before
    fun setUp() {
        server.start()
        val preInit = MssInit.preInit(1L)
        // With Kotlin's Map plus, a key present in both maps takes the server's value, so the
        // server's settings win over preInit's.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(preInit.firebaseRemoteConfig + server.remoteConfigValues())
        // A dynamic proxy implements MssCallback with a handler that does nothing and returns null
        // for every call.
        val callback = Proxy.newProxyInstance(
            MssCallback::class.java.classLoader, arrayOf(MssCallback::class.java)
        ) { _, _, _ -> null } as MssCallback
        MssInit.init(
            ApplicationProvider.getApplicationContext<Application>(), HostApplicationData(HostApp.IcaApp, 1L),
            MssEnvironment.Prod, MssAuthentication(Authenticator.NONE, Interceptor { it.proceed(it.request()) }),
            { true }, callback, fileLogEnabled = false, isDebug = false,
        )
        // Runs after init has returned, before the screen is set.
        MssInit.initLoggedIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsProgressUntilThePaymentPageAndLeavesOnBack() {
        var left = false
        // The progress spinner turns for as long as it is shown, so the clock is driven here.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            ICA_MSS_AndroidTheme {
                PaymentScreen(
                    viewModel = viewModel<PaymentScreenViewModel>(factory = mssViewModelFactory),
                    onNavigate = {}, onNavigateToContactStoreStaff = {}, onRedirectToSwish = { _, _ -> },
                    onRedirectToExternalBrowser = {}, onBackPressed = { left = true },
                )
            }
        }
        // With autoAdvance off, the clock moves 500 ms here so pending frames and effects run
        // before the text is looked up.
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Startar betalning").assertExists()

        // The back press is sent on the UI thread, where the dispatcher runs its callbacks.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.mainClock.advanceTimeBy(500)
        assertTrue(left)
    }
}
