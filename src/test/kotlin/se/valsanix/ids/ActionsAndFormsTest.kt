/*
 * Checks that the design system's buttons and form controls hand user actions to their callbacks
 * and respect their disabled and loading states. Each test composes one or a few components inside
 * the light theme, finds them by test tag or by semantics, clicks or types, and then asserts on
 * plain variables captured by the callbacks. Where a control must show its new value, the test
 * keeps that value in Compose state and feeds it back, which gives the usual round trip from
 * callback to state to recomposition.
 */
package se.valsanix.ids

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.forms.IcaCheckBox
import se.valsanix.ids.components.forms.IcaRadioButton
import se.valsanix.ids.components.forms.IcaSearchField
import se.valsanix.ids.components.forms.IcaSwitchButton
import se.valsanix.ids.components.forms.Stepper
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode

@RunWith(RobolectricTestRunner::class)
class ActionsAndFormsTest {
    /**
     * The rule hosts its own activity; each test calls setContent on it once.
     */
    @get:Rule val rule = createComposeRule()

    @Test
    fun buttonClickReachesCallback() {
        var clicks = 0
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                IcaButton(modifier = Modifier.testTag("b"), text = "Köp", onClick = { clicks++ })
            }
        }
        // Asserting that the button is enabled first makes sure the click reaches a live button.
        rule.onNodeWithTag("b").assertIsEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun loadingButtonAnnouncesProgressAndIgnoresClicks() {
        var clicks = 0
        // the spinner turns for ever: drive the clock by hand
        rule.mainClock.autoAdvance = false
        // With autoAdvance off, setContent and the lookups below do not wait for the spinner's
        // endless animation to go idle.
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                IcaButton(modifier = Modifier.testTag("b"), text = "Köp", isLoading = true, onClick = { clicks++ })
            }
        }
        // While loading, the button announces "Jag laddar" as its state description and does not
        // pass the click on, so the count stays 0.
        rule.onNodeWithTag("b")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "Jag laddar"))
            .performClick()
        assertEquals(0, clicks)
    }

    @Test
    fun checkboxRadioAndSwitchToggle() {
        // The checkbox gets its state back through box, which is Compose state; starting from Off,
        // one click should produce On.
        var box by mutableStateOf(ToggleableState.Off)
        // The radio and the switch receive fixed inputs, so only the value their callbacks were
        // given is recorded.
        var radio = ""
        var switch = false
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) { Column {
                IcaCheckBox(modifier = Modifier.testTag("c"), label = "Mjölk", state = box, onStateChange = { box = it })
                IcaRadioButton(modifier = Modifier.testTag("r"), id = "stor", label = "Stor", isSelected = false, onSelect = { radio = it })
                IcaSwitchButton(modifier = Modifier.testTag("s"), checked = false, label = "Notiser", onSwitch = { switch = it })
            } }
        }
        rule.onNodeWithTag("c").performClick()
        rule.onNodeWithTag("r").performClick()
        rule.onNodeWithTag("s").performClick()
        // Waits for the clicks to be handled before the captured values are read.
        rule.waitForIdle()
        assertEquals(ToggleableState.On, box)
        assertEquals("Stor", radio)
        assertEquals(true, switch)
    }

    @Test
    fun searchFieldPassesTypedTextOn() {
        var typed = ""
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // The field has no test tag, so the test finds it as the only node that accepts
                // text input.
                IcaSearchField(hintRes = R.string.search, onTextChanged = { typed = it })
            }
        }
        // The whole string "mjölk" should reach onTextChanged unchanged.
        rule.onNode(hasSetTextAction()).performTextInput("mjölk")
        rule.waitForIdle()
        assertEquals("mjölk", typed)
    }

    @Test
    fun searchFieldWithOnClickOpensOnTap() {
        var opened = 0
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // When it is given onClick, the field reacts to a tap; one tap should invoke the
                // callback exactly once.
                IcaSearchField(modifier = Modifier.testTag("f"), hintRes = R.string.search, onClick = { opened++ }, onTextChanged = {})
            }
        }
        rule.onNodeWithTag("f").performClick()
        rule.waitForIdle()
        assertEquals(1, opened)
    }

    @Test
    fun stepperStopsAtItsBounds() {
        // Compose state, so the stepper gets each new value back and enables or disables its
        // buttons to match.
        var value by mutableIntStateOf(1)
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // Value 1 within the range 0 to 2: one step reaches the top and two steps down
                // reach the bottom.
                Stepper(size = Size.LARGE, min = 0, max = 2, value = value, onValueChange = { value = it })
            }
        }
        // The stepper sets the "Increase Button" and "Decrease Button" tags itself.
        rule.onNodeWithTag("Increase Button").performClick()
        rule.waitForIdle()
        assertEquals(2, value)
        // At max (2) the increase button is disabled, and a click on it leaves value at 2.
        rule.onNodeWithTag("Increase Button").assertIsNotEnabled().performClick()
        assertEquals(2, value)
        rule.onNodeWithTag("Decrease Button").performClick()
        // Two decreases take the value from 2 through 1 to 0, the min.
        rule.onNodeWithTag("Decrease Button").performClick()
        rule.waitForIdle()
        assertEquals(0, value)
        // At the min the decrease button is disabled as well.
        rule.onNodeWithTag("Decrease Button").assertIsNotEnabled()
    }

    @Test
    fun stepperTakesItsDefaultSize() {
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // Only value and onValueChange are given; with the defaults, increase is still
                // enabled at value 1.
                Stepper(value = 1, onValueChange = {})
            }
        }
        rule.onNodeWithTag("Increase Button").assertIsEnabled()
    }
}
