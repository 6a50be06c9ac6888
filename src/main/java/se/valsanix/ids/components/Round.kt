/*
 * Preview that renders the default indexed circle from RoundAndRound.
 */
package se.valsanix.ids.components

import androidx.compose.runtime.Composable

@ComponentPreview
@Composable()
fun CirclePreview() = RoundAndRound.CircleIndexed()
