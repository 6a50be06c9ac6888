/*
 * Holds one reusable Compose block, a drag-handle image, created once with
 * composableLambdaInstance and kept in an object-level val so every use shares one instance.
 */
package se.valsanix.handla.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R

object `ComposableSingletons$PaymentFragmentKt` {

    internal val lambda_1: @Composable() (() -> Unit) = composableLambdaInstance(-913840001, false) @Composable { ->
        Image(
            painter = painterResource(id = R.drawable.drag_handle_single),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 20.dp)
                .sizeIn(minWidth = 36.dp, minHeight = 5.dp)
        )
    } as @Composable() (() -> Unit)
}
