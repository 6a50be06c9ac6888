/*
 * Builds the fixed, ordered list of settings rows, each pairing an icon, a title, an optional
 * subtitle and a click action. Some actions only navigate to a settings destination. Others first
 * return to the account home destination and then open a web page or activity through the
 * MainActivity found from the context. Web links get default parameters from
 * createUrlDefaultParams and are logged under the "konto mer-meny" source before opening. The
 * lambdas capture context, resources and navController and use them at click time, not when the
 * list is built.
 */
package se.valsanix.handla.accounts.account_v2.settings

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.navigation.NavController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.AccountDestination
import se.valsanix.handla.accounts.account_v2.SettingsDestination
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.settings.SettingsRowData
import se.valsanix.handla.settings.SettingsRowType
import se.valsanix.handla.utils.createUrlDefaultParams

/**
 * Returns a new list on each call, with nine rows, all of type INFO, in the order of the add calls
 * below.
 */
fun getSettingsList(
    context: Context,
    resources: Resources,
    navController: NavController,
): List<SettingsRowData> = arrayListOf<SettingsRowData>().apply {
    add(
        SettingsRowData(
            R.drawable.handshake,
            SettingsRowType.INFO,
            resources.getString(R.string.help_us_help_you_title),
            resources.getString(R.string.help_us_help_you_subtitle),
        ) {
            NavigationController.navigate(navController, SettingsDestination.HELP_US_HELP_YOU)
        },
    )
    add(
        SettingsRowData(
            R.drawable.chatbot,
            SettingsRowType.INFO,
            resources.getString(R.string.label_kundservice),
            resources.getString(R.string.label_kundservice_subtitle),
            opensExternal = true,
        ) {
            // Only this row wraps its action in try/catch. Any Exception from the navigation or
            // from opening the page shows a short toast instead of propagating.
            try {
                NavigationController.navigate(navController, AccountDestination.ACCOUNT_HOME)
                // Opens the about URL as is, without createUrlDefaultParams or logWebLinkSelect,
                // unlike the other external rows. If getMainActivity returns null, the safe call
                // skips the page silently.
                MainActivity.getMainActivity(context)?.openWebPage(
                    ICA_ABOUT_URL,
                )
            } catch (exception: Exception) {
                Toast.makeText(
                    context,
                    "Kunde inte öppna webbplatsen.",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        },
    )
    add(
        SettingsRowData(
            R.drawable.ic_info_svg,
            SettingsRowType.INFO,
            resources.getString(R.string.label_technical_information),
        ) {
            NavigationController.navigate(navController, SettingsDestination.TECHNICAL_INFO)
        },
    )
    add(
        SettingsRowData(
            R.drawable.whats_new,
            SettingsRowType.INFO,
            resources.getString(R.string.account_settings_whatsnew),
        ) {
            NavigationController.navigate(navController, SettingsDestination.NEWS)
        },
    )
    add(
        SettingsRowData(
            R.drawable.ic_settings,
            SettingsRowType.INFO,
            resources.getString(R.string.account_settings_account_settings),
            opensExternal = true,
        ) {
            // Builds the link from the base URL, the fixed source label and the row title: here
            // ICA_ACCOUNT_SETTINGS_URL, "konto mer-meny" and the account settings string. The
            // title is read from resources when the row is clicked.
            val url =
                createUrlDefaultParams(
                    ICA_ACCOUNT_SETTINGS_URL,
                    "konto mer-meny",
                    resources.getString(R.string.account_settings_account_settings),
                )
            NavigationController.navigate(navController, AccountDestination.ACCOUNT_HOME)
            // Logs the plain base constant rather than the parameterised url, and passes the
            // source label as both the first and last argument.
            logWebLinkSelect(
                "konto mer-meny",
                resources.getString(R.string.account_settings_account_settings),
                ICA_ACCOUNT_SETTINGS_URL,
                "konto mer-meny",
            )
            // Opening comes after navigation and logging, so the event is logged even when
            // getMainActivity returns null and no page opens.
            MainActivity.getMainActivity(context)?.openWebPage(
                url!!,
            )
        },
    )
    // Cookies row: it has no opensExternal flag, and its action opens the privacy consent flow
    // through MainActivity rather than a URL, with no analytics call.
    add(
        SettingsRowData(
            R.drawable.cookies,
            SettingsRowType.INFO,
            resources.getString(R.string.account_settings_cookies),
        ) {
            NavigationController.navigate(navController, AccountDestination.ACCOUNT_HOME)
            MainActivity.getMainActivity(context)?.openPrivacyConsentActivityForResult(true, true)
        },
    )
    // The privacy and terms rows repeat the account settings pattern: build url, navigate home,
    // log, then open.
    add(
        SettingsRowData(
            R.drawable.protection,
            SettingsRowType.INFO,
            resources.getString(R.string.account_settings_privacy),
            opensExternal = true,
        ) {
            val url =
                createUrlDefaultParams(
                    DATA_PROTECTION,
                    "konto mer-meny",
                    resources.getString(R.string.account_settings_privacy),
                )
            NavigationController.navigate(navController, AccountDestination.ACCOUNT_HOME)
            logWebLinkSelect(
                "konto mer-meny",
                resources.getString(R.string.account_settings_privacy),
                DATA_PROTECTION,
                "konto mer-meny",
            )
            MainActivity.getMainActivity(context)?.openWebPage(
                url!!,
            )
        },
    )
    add(
        SettingsRowData(
            R.drawable.legalese,
            SettingsRowType.INFO,
            resources.getString(R.string.account_settings_legalese),
            opensExternal = true,
        ) {
            val url =
                createUrlDefaultParams(
                    LEGALESE,
                    "konto mer-meny",
                    resources.getString(R.string.account_settings_legalese),
                )
            NavigationController.navigate(navController, AccountDestination.ACCOUNT_HOME)
            logWebLinkSelect(
                "konto mer-meny",
                resources.getString(R.string.account_settings_legalese),
                LEGALESE,
                "konto mer-meny",
            )
            MainActivity.getMainActivity(context)?.openWebPage(
                url!!,
            )
        },
    )
    // The debug row is added unconditionally here, with a literal title instead of a string
    // resource.
    add(
        SettingsRowData(
            R.drawable.ic_settings,
            SettingsRowType.INFO,
            "Debug",
        ) {
            // Navigates first, then calls the toggle on MainActivity's urgentViewModel. If either
            // lookup returns null, only the navigation takes effect.
            NavigationController.navigate(navController, SettingsDestination.DEBUG)
            // The developer panel (environment and toggles) opens over the debug information.
            MainActivity.getMainActivity(context)?.urgentViewModel?.toggleDevSettingsPanel()
        },
    )
}

/**
 * Base URLs for the web rows. DATA_PROTECTION, LEGALESE and ICA_ACCOUNT_SETTINGS_URL go through
 * createUrlDefaultParams, while ICA_ABOUT_URL is opened unchanged.
 */
const val DATA_PROTECTION = "https://www.shop.example/dataskydd/stammis"

const val LEGALESE =
    "https://shop.example/appar-och-tjanster/appen/villkor"

const val ICA_ABOUT_URL =
    "https://www.shop.example/kundservice/?appen"

const val ICA_ACCOUNT_SETTINGS_URL =
    "https://www.shop.example/mitt-konto/#/installningar"
