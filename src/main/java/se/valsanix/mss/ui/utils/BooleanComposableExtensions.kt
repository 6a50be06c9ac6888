/*
 * Builds a composable string only for an explicit false; true or null yield null.
 */
package se.valsanix.mss.ui.utils

import androidx.compose.runtime.Composable

@Composable
fun Boolean?.ifFalseThen(block: @Composable () -> String): String? =
    if (this == false) {
        block()
    }else{
        null
    }
