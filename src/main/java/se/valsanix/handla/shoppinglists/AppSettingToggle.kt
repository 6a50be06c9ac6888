/*
 * Describes one settings switch: its labels, checked and enabled state, and the callback run when
 * it flips.
 */
package se.valsanix.handla.shoppinglists

import android.widget.CompoundButton

data class AppSettingToggle(
    val title: String,
    val subTitle: String,
    val isChecked: Boolean,
    val enabled: Boolean = true,
    val onCheckedChanged: (CompoundButton, Boolean) -> Unit
) {

}
