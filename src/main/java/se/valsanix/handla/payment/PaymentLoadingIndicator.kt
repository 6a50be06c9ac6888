package se.valsanix.handla.payment

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.valsanix.handla.compose.Colors

/** The spinner shown while a payment, card list or sign-in step loads; red unless told otherwise. */
@Composable
fun PaymentLoadingIndicator(modifier: Modifier = Modifier, color: Color = Colors.icaRed) {
    CircularProgressIndicator(modifier = modifier, color = color)
}
