package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors

@Composable
fun StandardBottomBar(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    buttonText: String,
    onClick: () -> Unit
) {
    // The caller's modifier reaches only this Surface; the Box and button inside always fill
    // whatever width it gets.
    Surface(
        modifier = modifier.fillMaxWidth(),
        elevation = 4.dp
    ) {
        // The 12dp top and bottom padding around the 48dp button make the bar 72dp tall (12 + 48 +
        // 12).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.icaWhite)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            StandardRedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                text = buttonText,
                onClick = { onClick() },
                drawable = icon
            )
        }
    }
}
