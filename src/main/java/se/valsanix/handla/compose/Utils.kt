/*
 * Composable helpers that place a square Spacer of the given Dp size.
 */
package se.valsanix.handla.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun SpacerDp(size: Dp) {
    Spacer(Modifier.size(size))
}

/**
 * Reading this property inside composition emits the Spacer.
 */
val Dp.space: Unit
    @Composable get() = Spacer(Modifier.size(this))
