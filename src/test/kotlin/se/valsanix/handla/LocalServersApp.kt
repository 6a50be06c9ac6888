package se.valsanix.handla

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import se.valsanix.handla.curity.LoginMethod
import se.valsanix.handla.curity.ui.CurityViewModel
import stubs.appserver.AppServer
import stubs.mssserver.MssServer

/**
 * The app as IcaApp, pointed at the local servers of stubs/ (gateway, anonymous-token host, sign-in server, and the
 * self-scan server through the Remote Config values mss reads): the settings the app reads are written before it
 * starts, as a developer sets them. Tests name it in @Config(application).
 */
class LocalServersApp : IcaApp(), TestLifecycleApplication {
    override fun onCreate() {
        LocalServers.pointAt(this)
        super.onCreate()
        // What ML Kit's init provider does at start (Robolectric starts no content providers).
        MlKitContext.initializeIfNeeded(this)
        // What a new process starts with: WorkManager keeps its instance in statics, which outlive a test's application
        // (and its Hilt graph), so each test's app gets its own, built from the app's configuration (Hilt's worker
        // factory); the syncs are not enqueued yet. Android fills in the process name that WorkManager checks to run
        // work in the app's own process; Robolectric leaves it null.
        applicationInfo.processName = packageName
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, workManagerConfiguration))
        IcaApp.hasInitializedSyncs = false
    }

    override fun beforeTest(method: Method) = Unit
    override fun prepareTest(test: Any) = Unit

    /** The Remote Config stand-in outlives the test's application: the next test starts without these values. */
    override fun afterTest(method: Method) = FirebaseRemoteConfig.getInstance().setActivatedValues(emptyMap())
}

object LocalServers {
    val app: AppServer by lazy { AppServer().start() }
    val mss: MssServer by lazy { MssServer().start() }

    fun pointAt(context: Context) {
        context.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit()
            .putString(ICA_API_PROD, app.gatewayUrl)
            .putString(ICA_ANON_TOKEN_URL, app.anonTokenUrl)
            .putString(ICA_CURITY_URL, app.signInUrl)
            .commit()
        FirebaseRemoteConfig.getInstance().setActivatedValues(mss.remoteConfigValues())
    }

    /**
     * Signs in through the web login sheet's own view model (the one CurityFragment shows), from an activity of the
     * app: its login URL is opened and the sign-in server's password form sent, as the WebView does; the redirect
     * to icacurity://app is handed to the view model's WebViewClient, which exchanges the code and starts the session.
     */
    fun signIn(activity: ComponentActivity, user: String = "198501011234", password: String = "handla123") {
        val viewModel = ViewModelProvider(activity)[CurityViewModel::class.java]
        viewModel.initializeCurityLoginUrl(LoginMethod.Password)
        val loginUrl = await { viewModel.loginUrlFlow.value }
        val page = get(loginUrl)
        val tx = Regex("name=\"tx\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val authenticate = Uri.parse(loginUrl).buildUpon().path(Uri.parse(loginUrl).path!!.replace("authorize", "authn/authenticate"))
            .clearQuery().build().toString()
        val redirect = post(authenticate, mapOf("tx" to tx, "method" to "password", "username" to user, "password" to password))
        viewModel.webClient.onPageStarted(null, redirect, null)
        await { (activity.application as IcaApp).accountRepository.isLoggedIn().takeIf { it } }
    }

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun get(url: String): String = (URL(url).openConnection() as HttpURLConnection).inputStream.use { String(it.readBytes()) }

    private fun post(url: String, form: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(form.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
        }
        return connection.getHeaderField("Location") ?: error("no redirect: ${connection.responseCode}")
    }
}
