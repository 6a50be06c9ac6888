/*
 * Groups settings switches under one header given as a string resource id.
 */
package se.valsanix.handla.shoppinglists

import androidx.annotation.StringRes

data class AppSettingToggleGroup(
    @StringRes val headerResId: Int, val appSettings: List<AppSettingToggle>
) {

}
