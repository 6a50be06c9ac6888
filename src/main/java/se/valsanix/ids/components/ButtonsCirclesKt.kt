/*
 * Shows a tooling preview of the indexed heart button in a padded column, centred horizontally at
 * the top; JvmName fixes the name of the generated class for this top-level function.
 */
@file:JvmName("ButtonsCirclesKt")

package se.valsanix.ids.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
fun PreviewButtonsCircles() {
    // Padding applies only at the start and top, so horizontal centring places the button 4.dp
    // right of the screen's true centre.
    Column(modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ButtonsCircles.HeartedButtonIndexed()
        Spacer(modifier = Modifier.height(8.dp))
    }
}
