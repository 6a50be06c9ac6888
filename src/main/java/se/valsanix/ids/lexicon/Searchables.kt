/*
 * Lists the component classes that the search scans. ComponentSearchImpl reads only this list, so
 * a class left out is never searched, and the list order sets the scan order.
 */
package se.valsanix.ids.lexicon

import kotlin.reflect.KClass

import se.valsanix.ids.components.Buttons
import se.valsanix.ids.components.ButtonsCircles
import se.valsanix.ids.components.Dividers
import se.valsanix.ids.components.RoundAndRound
import se.valsanix.ids.components.Search
import se.valsanix.ids.components.SwitchButton

val classesToScan: List<KClass<*>> = listOf(
    Search::class,
    Buttons::class,
    ButtonsCircles::class,
    SwitchButton::class,
    Dividers::class,
    RoundAndRound::class
)
