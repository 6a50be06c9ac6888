/*
 * Preview entry point that renders the red preset from Dividers.
 */
@file:JvmName("DividersKt")

package se.valsanix.ids.components

import androidx.compose.runtime.Composable

@Composable
fun DividerPreview() {
	Dividers.DividerRedIndexed()
}
