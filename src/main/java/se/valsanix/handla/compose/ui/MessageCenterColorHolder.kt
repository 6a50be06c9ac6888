/*
 * Holds one injected, app-wide message background color as a StateFlow starting at
 * Colors.icaWhite, which any holder can replace and collectors observe.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.ui.graphics.Color
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import se.valsanix.handla.compose.Colors

@Singleton
class MessageCenterColorHolder
    @Inject
    constructor() {
        val color = MutableStateFlow(Colors.icaWhite)

        fun setMessageBackgroundColor(color: Color) {
            this.color.value = color
        }
    }
