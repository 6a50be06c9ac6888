package se.valsanix.handla

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Play Store's update service on the test host (named in robolectric.properties, so every test and StartApp has
 * it): the factory answers with the app-update library's own FakeAppUpdateManager, the one LocalServersApp keeps for
 * the test (no update unless a test sets one), or a new one ("no update") on another application.
 */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            (context.applicationContext as? LocalServersApp)?.appUpdates ?: FakeAppUpdateManager(context)
    }
}
