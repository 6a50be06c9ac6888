package se.valsanix.mss.ui.storeselection

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.junit.After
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
 * MssInit runs as the host app runs it, with the Remote Config stand-in pointed at the local
 * self-scan server; the store selection screen then gets its view model from mss's factory.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: MssInit.init sets up ThreeTen's time zones once per process, as in the app, and
// other tests may already have used ThreeTen in the shared sandbox.
@Config(instrumentedPackages = ["org.threeten.bp.zone"])
class StoreSelectionScreenTest {
    @get:Rule val rule = createComposeRule()
    private val server = MssServer()

    @Before
    fun setUp() {
        server.start()
        val preInit = MssInit.preInit(1L)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(preInit.firebaseRemoteConfig + server.remoteConfigValues())
        val callback = Proxy.newProxyInstance(
            MssCallback::class.java.classLoader, arrayOf(MssCallback::class.java)
        ) { _, _, _ -> null } as MssCallback
        MssInit.init(
            ApplicationProvider.getApplicationContext<Application>(), HostApplicationData(HostApp.IcaApp, 1L),
            MssEnvironment.Prod, MssAuthentication(Authenticator.NONE, Interceptor { it.proceed(it.request()) }),
            { true }, callback, fileLogEnabled = false, isDebug = false,
        )
        // As mss's MainActivity does on create: this starts the trip manager.
        MssInit.initLoggedIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsTheStoreSelectionScreen() {
        // The loading card's spinner turns for as long as it is shown, so the clock is driven here.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            ICA_MSS_AndroidTheme {
                StoreSelectionScreen(
                    viewModel = viewModel<StoreSelectionScreenViewModel>(factory = mssViewModelFactory),
                    onNavigate = {}, onNavigateToContactStoreStaff = {}, onNavigateToExternalScreen = {}, onBackPressed = {},
                )
            }
        }
        // The trip state becomes known once the trip manager has asked the server; until then
        // only the loading card is shown.
        val until = System.currentTimeMillis() + 10_000
        while (rule.onAllNodesWithText("Välj butik").fetchSemanticsNodes().isEmpty() &&
            System.currentTimeMillis() < until
        ) {
            rule.mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
        rule.onNodeWithText("Välj butik").assertExists()
    }
}
