package se.valsanix.handla

import androidx.test.core.app.ActivityScenario
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/**
 * A returning user's session on the local servers: signed in through the sign-in stand-in (LocalServers.signIn), and
 * the cookie choice made on an earlier start (accept all, through the app's PrivacyManager), so that MainActivity's
 * splash goes on to the start page. Tests running on LocalServersApp call it before they open the app. Robolectric
 * creates no content provider of a library's manifest, so Picasso's (which gives Picasso.get() its context) is set up here.
 */
object SignedInSession {
    fun start(user: String = "198501011234", password: String = "handla123") {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ActivityScenario.launch(LoginWallActivity::class.java).use { it.onActivity { wall -> LocalServers.signIn(wall, user, password) } }
        ActivityScenario.launch(MainActivity::class.java).use {
            it.onActivity { main -> runBlocking { main.privacyManager.consentToAllPurposes() } }
        }
    }
}
