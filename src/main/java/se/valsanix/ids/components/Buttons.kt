package se.valsanix.ids.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import se.valsanix.ids.R
import se.valsanix.ids.annotations.Indexed
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.buttonHeightDefault
import se.valsanix.ids.theme.buttonHorizontalPadding

// ------------------ Buttons ------------------
object Buttons {
  // Button sizes
  val buttonSizes: List<Size>
    get() =
      listOf(
        Size.XSMALL,
        Size.SMALL,
        Size.MEDIUM,
        Size.LARGE,
        Size.XLARGE,
      )

  /**
   * Every ButtonColor must have an entry under every ButtonState in buttonColors; getButtonColors
   * uses !!, so a missing pair throws NullPointerException.
   */
  enum class ButtonColor {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    // Returns a display label such as "Primary", while name still returns the upper-case constant.
    override fun toString(): String =
      when (this) {
        PRIMARY -> "Primary"
        SECONDARY -> "Secondary"
        TERTIARY -> "Tertiary"
      }
  }

  /**
   * Adding a state also needs a full inner map in buttonColors, or lookups for that state throw.
   */
  enum class ButtonState {
    DEFAULT,
    ACTIVE,
    DISABLED,
    SELECTED;

    override fun toString(): String =
      when (this) {
        DEFAULT -> "Default"
        ACTIVE -> "Active"
        DISABLED -> "Disabled"
        SELECTED -> "Selected"
      }
  }

  // Dimensions per button size
  fun getButtonHorizontalPadding(size: Size): Dp =
    when (size) {
      // Any Size other than the five in buttonSizes throws IllegalArgumentException, so keep that
      // list in step with these branches.
      Size.XSMALL -> 12.dp
      Size.SMALL -> 16.dp
      Size.MEDIUM -> 20.dp
      Size.LARGE -> 24.dp
      Size.XLARGE -> 32.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

  /**
   * Heights grow by 8dp per step, from 24dp for XSMALL to 56dp for XLARGE.
   */
  fun getButtonHeight(size: Size): Dp =
    when (size) {
      Size.XSMALL -> 24.dp
      Size.SMALL -> 32.dp
      Size.MEDIUM -> 40.dp
      Size.LARGE -> 48.dp
      Size.XLARGE -> 56.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

  // Icon size per button size
  fun getIconSize(size: Size): Dp =
    when (size) {
      Size.XSMALL -> 16.dp
      Size.SMALL -> 20.dp
      // MEDIUM and LARGE share 24dp, so icon size does not grow at every step.
      Size.MEDIUM -> 24.dp
      Size.LARGE -> 24.dp
      Size.XLARGE -> 28.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

  // Base modifier for all Buttons
  fun Modifier.defaultButtonModifier(): Modifier =
    composed {
      // This uses the theme defaults rather than the per-size values from getButtonHeight and
      // getButtonHorizontalPadding. The padding is horizontal only, so the fixed height is kept.
      Modifier
        .height(buttonHeightDefault)
        .padding(horizontal = buttonHorizontalPadding)
    }

  // ---------- Button Theme Styles ----------
  val ButtonPrimaryBackgroundDefault = Color(0xFFE13205)
  val ButtonSecondaryBackgroundDefault = Color(0xFFFCEDE7)
  val ButtonTertiaryBackgroundDefault = Color.White
  val ButtonPrimaryBackgroundActiveColor = Color(0xFF9B0600)
  /**
   * This alias chain feeds every color: the color map uses the Tertiary Active value for all three
   * colors, so changing ButtonPrimaryBackgroundActive recolors the active Secondary and Tertiary
   * buttons too.
   */
  val ButtonPrimaryBackgroundActive = ButtonPrimaryBackgroundActiveColor
  val ButtonSecondaryBackgroundActive = ButtonPrimaryBackgroundActive
  val ButtonTertiaryBackgroundActive = ButtonSecondaryBackgroundActive
  val ButtonDisabledBackgroundColor = Color(0xFFEDEDED)
  /**
   * The same chain applies to the disabled state: all three colors resolve to
   * ButtonDisabledBackgroundColor through the Tertiary alias.
   */
  val ButtonPrimaryBackgroundDisabled = ButtonDisabledBackgroundColor
  val ButtonSecondaryBackgroundDisabled = ButtonPrimaryBackgroundDisabled
  val ButtonTertiaryBackgroundDisabled = ButtonSecondaryBackgroundDisabled
  val ButtonPrimaryBackgroundSelected = Color(0xFF008933)
  /**
   * Selected backgrounds chain the same way, so all three colors share 0xFF008933.
   */
  val ButtonSecondaryBackgroundSelected = ButtonPrimaryBackgroundSelected
  val ButtonTertiaryBackgroundSelected = ButtonSecondaryBackgroundSelected
  val ButtonPrimaryTextDefault = Color(0xFFFFFFFF)
  val ButtonSecondaryTextDefault = Color(0xFFCF2E05)
  val ButtonTertiaryTextDefault = Color(0xFFCF2E05)
  val ButtonPrimaryTextActive = Color(0xFFFFFFFF)
  val ButtonSecondaryTextActive = Color(0xFFFFFFFF)
  val ButtonTertiaryTextActive = Color(0xFFFFFFFF)
  val DisabledButtonTextColor = Color(0xFF868686)
  /**
   * All disabled text resolves to DisabledButtonTextColor through the Tertiary alias used in the
   * map.
   */
  val ButtonPrimaryTextDisabled = DisabledButtonTextColor
  val ButtonSecondaryTextDisabled = ButtonPrimaryTextDisabled
  val ButtonTertiaryTextDisabled = ButtonSecondaryTextDisabled
  val ButtonPrimaryTextSelected = Color(0xFFFFFFFF)
  val ButtonSecondaryTextSelected = Color(0xFFFFFFFF)
  val ButtonTertiaryTextSelected = Color(0xFFFFFFFF)

  // Spinner colors
  val SpinnerTintWhite = Color(0xFFFFFFFF)
  /**
   * This is the same value as the Secondary and Tertiary default text color. It is also used for
   * the spinner on every disabled button.
   */
  val SpinnerTintRed = Color(0xFFCF2E05)

  // ---------- Button Colors ----------
  // Container, content and spinner colors of a button
  data class IcaButtonColorsDefault(
    val containerColor: Color,
    val contentColor: Color,
    val spinnerColor: Color,
  )

  // Centralized color mapping
  private val buttonColors =
    mapOf(
      ButtonState.DEFAULT to
        mapOf(
          ButtonColor.PRIMARY to
            IcaButtonColorsDefault(
              containerColor = ButtonPrimaryBackgroundDefault,
              contentColor = ButtonPrimaryTextDefault,
              spinnerColor = SpinnerTintWhite,
            ),
          ButtonColor.SECONDARY to
            IcaButtonColorsDefault(
              containerColor = ButtonSecondaryBackgroundDefault,
              contentColor = ButtonSecondaryTextDefault,
              spinnerColor = SpinnerTintRed,
            ),
          ButtonColor.TERTIARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundDefault,
              contentColor = ButtonTertiaryTextDefault,
              spinnerColor = SpinnerTintRed,
            ),
        ),
      ButtonState.ACTIVE to
        mapOf(
          ButtonColor.PRIMARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundActive,
              contentColor = ButtonPrimaryTextActive,
              spinnerColor = SpinnerTintWhite,
            ),
          ButtonColor.SECONDARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundActive,
              contentColor = ButtonSecondaryTextActive,
              spinnerColor = SpinnerTintWhite,
            ),
          ButtonColor.TERTIARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundActive,
              contentColor = ButtonTertiaryTextActive,
              spinnerColor = SpinnerTintWhite,
            ),
        ),
      ButtonState.DISABLED to
        mapOf(
          ButtonColor.PRIMARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundDisabled,
              contentColor = ButtonTertiaryTextDisabled,
              spinnerColor = SpinnerTintRed,
            ),
          ButtonColor.SECONDARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundDisabled,
              contentColor = ButtonTertiaryTextDisabled,
              spinnerColor = SpinnerTintRed,
            ),
          ButtonColor.TERTIARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundDisabled,
              contentColor = ButtonTertiaryTextDisabled,
              spinnerColor = SpinnerTintRed,
            ),
        ),
      ButtonState.SELECTED to
        mapOf(
          ButtonColor.PRIMARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundSelected,
              contentColor = ButtonPrimaryTextSelected,
              spinnerColor = SpinnerTintWhite,
            ),
          ButtonColor.SECONDARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundSelected,
              contentColor = ButtonSecondaryTextSelected,
              spinnerColor = SpinnerTintWhite,
            ),
          ButtonColor.TERTIARY to
            IcaButtonColorsDefault(
              containerColor = ButtonTertiaryBackgroundSelected,
              contentColor = ButtonTertiaryTextSelected,
              spinnerColor = SpinnerTintWhite,
            ),
        ),
    )

  // accessor for all button colors
  fun getButtonColors(
    state: ButtonState,
    color: ButtonColor,
  ): IcaButtonColorsDefault = buttonColors[state]!![color]!!

  /**
   * This sample fixes LARGE size and an 8dp end padding; onClick does nothing.
   */
  @Indexed(keywords = ["Actions", "Button", "Primary", "Default", "Red", "CTA", "call", "Component", "Komponent"])
  @Composable
  fun IcaButtonPrimaryDefaultIndexed() {
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      text = R.string.button,
      icon = null,
      buttonState = ButtonState.DEFAULT,
      buttonColor = ButtonColor.PRIMARY,
      size = Size.LARGE,
      onClick = {},
    )
  }

  @Indexed(keywords = ["Actions", "Button", "Secondary", "Default", "Pink", "CTA", "call", "Component", "Komponent"])
  @Composable
  fun IcaButtonSecondaryDefaultIndexed() {
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      text = R.string.button,
      icon = null,
      buttonState = ButtonState.DEFAULT,
      buttonColor = ButtonColor.SECONDARY,
      size = Size.LARGE,
      onClick = {},
    )
  }

  @Indexed(keywords = ["Actions", "Button", "Tertiary", "Default", "CTA", "call", "Action", "Component", "Komponent"])
  @Composable
  fun IcaButtonTertiaryDefaultIndexed() {
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      text = R.string.button,
      icon = null,
      buttonState = ButtonState.DEFAULT,
      buttonColor = ButtonColor.TERTIARY,
      size = Size.LARGE,
      onClick = {},
    )
  }

  @Indexed(
    keywords = ["Actions", "Button", "Primary", "Default", "Loading", "Red", "CTA", "call", "Component", "Komponent"],
  )
  @Composable
  fun IcaButtonPrimaryLoadingIndexed() {
    // remember keeps the flag across recompositions but not across activity recreation, so loading
    // resets to false then.
    val loading = remember { mutableStateOf(false) }
    // Stops the loading indicator two seconds after a click
    LaunchedEffect(loading.value) {
      // The effect also runs on first composition and again after being reset to false; this guard
      // makes those runs do nothing.
      if (loading.value) {
        delay(2000)
        loading.value = false
      }
    }
    // A click while already loading sets the same value, so the effect key does not change and the
    // two-second timer is not extended.
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      text = R.string.button_loading,
      icon = null,
      loading = loading.value,
      buttonState = ButtonState.DEFAULT,
      buttonColor = ButtonColor.PRIMARY,
      size = Size.LARGE,
      onClick = { loading.value = true },
    )
  }
}
