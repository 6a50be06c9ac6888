package se.valsanix.handla.launcher

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import se.valsanix.handla.LoginWallActivity

/** J1: the app starts at LauncherActivity; a user who is not logged in is sent to the login wall. */
@RunWith(AndroidJUnit4::class)
class LauncherActivityTest {

    @Test
    fun loggedOutUserGoesToLoginWall() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).create().get()
        assertEquals(LoginWallActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
        Robolectric.buildActivity(LoginWallActivity::class.java).setup()
    }
}
