/*
 * Screen shown until the user logs in: it asks the stores repository to install stores and shows
 * LoginFragment. While resumed, it watches the account's login state. On HardLogIn it starts
 * MainActivity once, passing on this intent's extras, data and action, and then finishes. The
 * subscription is created in onResume and disposed in onPause, so the activity reacts to login
 * only while it is in the foreground.
 */
package se.valsanix.handla

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.auth.LoginState
import se.valsanix.handla.databinding.ActivityEntranceBinding
import se.valsanix.handla.extensions.setFullScreen
import se.valsanix.handla.extensions.setStatusBarColor
import se.valsanix.handla.login.LoginFragment
import se.valsanix.handla.stores.repos.StoresRepository

@AndroidEntryPoint
class LoginWallActivity : Hilt_LoginWallActivity() {

    private var hasPerformedLogin = false
    private var authDisposable: Disposable? = null
    private var activityEntranceBinding: ActivityEntranceBinding? = null

    @Inject
    lateinit var storesRepository: StoresRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(R.color.surface_elevated_default)

        activityEntranceBinding = DataBindingUtil.setContentView<ActivityEntranceBinding>(this, R.layout.activity_entrance)

        // The extra defaults to false when the caller did not set it, and the value is passed on
        // to LoginFragment.
        val shouldShowNotice = intent.getBooleanExtra(EXTRA_SHOW_LOGGED_OUT_NOTICE, false)

        storesRepository.installStores()

        // Replacing rather than adding leaves exactly one fragment in content_view.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_view, LoginFragment.newInstance(shouldShowNotice), LoginFragment.TAG)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Only HardLogIn values pass the filter; any other state is ignored.
        authDisposable = accountRepository.loginState()
            .subscribeOn(AndroidSchedulers.mainThread())
            .filter { it == LoginState.HardLogIn }
            .subscribe {
                // Execute only once after login
                if (!hasPerformedLogin) {
                    val intent = Intent(this, MainActivity::class.java)
                    // Copying extras, data and action hands whatever link or payload opened this
                    // screen on to MainActivity.
                    intent.putExtras(getIntent())
                    intent.data = getIntent().data
                    intent.action = getIntent().action

                    // Set before startActivity, so a repeated HardLogIn emission cannot start
                    // MainActivity a second time.
                    hasPerformedLogin = true

                    startActivity(intent)
                }
                // finish runs on every HardLogIn emission, even after MainActivity has already
                // been started.
                finish()
            }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscribe in onResume; each resume creates a fresh subscription.
        authDisposable?.dispose()
    }

    /**
     * Switches to another fragment and leaves full-screen mode first; the back-stack entries let
     * Back return to the previous fragment.
     */
    fun navigateTo(fragment: Fragment, tag: String) {
        setFullScreen(false)

        supportFragmentManager
            .beginTransaction()
            .addToBackStack(tag)
            .replace(R.id.content_view, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    companion object {
        /**
         * Key of the boolean extra that tells the login fragment to show a logged-out notice.
         */
        const val EXTRA_SHOW_LOGGED_OUT_NOTICE = "ShouldShowNotice"
    }
}
