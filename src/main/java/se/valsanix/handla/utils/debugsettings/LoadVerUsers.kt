/*
 * Suspending helper that hands the context to the view model's getVerUsers call.
 */
package se.valsanix.handla.utils.debugsettings

import android.content.Context

internal suspend fun loadVerUsers(model: IcaDevSettingsViewModel, context: Context) {
    model.getVerUsers(context)
}
