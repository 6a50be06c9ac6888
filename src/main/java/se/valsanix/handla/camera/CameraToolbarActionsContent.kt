/*
 * Wraps a composable block of toolbar actions with developer-settings values; calling the object
 * inside a composable runs that block against the given row scope.
 */
package se.valsanix.handla.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class CameraToolbarActionsContent(
    private val actions: @Composable (androidx.compose.foundation.layout.RowScope.() -> kotlin.Unit),
    private val showDevSettings: kotlin.Boolean,
    private val onDevSettingsClicked: () -> kotlin.Unit,
    private val devSettingsIconColor: androidx.compose.ui.graphics.Color
) {
    @Composable
    operator fun invoke(topAppBar: RowScope) {
        // Calls the stored lambda as an extension receiver, so its items lay out in the app bar's
        // row.
        topAppBar.actions()
    }
}
