/*
 * Provides a themed pill-shaped button and the per-size and per-state tables it draws from.
 * IcaButton takes a size, state and color role, looks up padding, height, icon size and colors in
 * the Buttons object, and passes them to a Material3 Button containing an optional icon, one line
 * of text and a fading loading spinner. The content Box writes its measured pixel width into a
 * remembered MutableIntState, and ButtonSpinner reads that state back as dp so the spinner spans
 * the same width. The size lookups throw IllegalArgumentException for any Size other than XSMALL
 * through XLARGE. The Indexed samples and the preview call IcaButton with fixed arguments.
 */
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
import se.valsanix.ids.lexicon.PrimarySections
import se.valsanix.ids.lexicon.SubSectionAction
import se.valsanix.ids.theme.buttonHeightDefault
import se.valsanix.ids.theme.buttonHorizontalPadding
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.ids.fonts.icaTextFamily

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
   * Color role of a button, used as the inner key of the color table read by getButtonColors.
   */
  enum class ButtonColor {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    // Returns a capitalised label instead of the enum name, so string templates print, for
    // example, "Primary" rather than "PRIMARY".
    override fun toString(): String =
      when (this) {
        PRIMARY -> "Primary"
        SECONDARY -> "Secondary"
        TERTIARY -> "Tertiary"
      }
  }

  /**
   * Outer key of the color table. In IcaButton, only DISABLED changes behaviour, by disabling
   * clicks and hiding the spinner. ACTIVE and SELECTED only change colors.
   */
  enum class ButtonState {
    DEFAULT,
    ACTIVE,
    DISABLED,
    SELECTED;

    /**
     * Returns a capitalised label, for example "Selected" for SELECTED, in place of the enum name.
     */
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
      // Padding grows by 4dp per step up to LARGE, then by 8dp for XLARGE. With an icon, IcaButton
      // gives 20% of this value to the gap after the icon.
      Size.XSMALL -> 12.dp
      Size.SMALL -> 16.dp
      Size.MEDIUM -> 20.dp
      Size.LARGE -> 24.dp
      Size.XLARGE -> 32.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

  /**
   * Heights rise in 8dp steps from 24dp to 56dp. IcaButton applies this height after the caller's
   * modifier.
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
      // MEDIUM and LARGE share 24dp. IcaButton also uses this value as the spinner size.
      Size.XSMALL -> 16.dp
      Size.SMALL -> 20.dp
      Size.MEDIUM -> 24.dp
      Size.LARGE -> 24.dp
      Size.XLARGE -> 28.dp
      else -> throw IllegalArgumentException("Invalid size: $size")
    }

  // Base modifier for all Buttons
  fun Modifier.defaultButtonModifier(): Modifier =
    composed {
      // Uses the theme's single default height and padding, not the per-size values from the
      // functions above, and IcaButton does not call this.
      Modifier
        .height(buttonHeightDefault)
        .padding(horizontal = buttonHorizontalPadding)
    }

  // ---------- Button Theme Styles ----------
  val ButtonPrimaryBackgroundDefault = Color(0xFFE13205)
  /**
   * Object properties are initialised top to bottom, so each alias below must stay after the value
   * it copies, and the color table must stay after all of them.
   */
  val ButtonSecondaryBackgroundDefault = Color(0xFFFCEDE7)
  val ButtonTertiaryBackgroundDefault = Color.White
  val ButtonPrimaryBackgroundActiveColor = Color(0xFF9B0600)
  /**
   * The Secondary and Tertiary aliases chain back to this one color, so all three roles share one
   * active background. The disabled and selected backgrounds follow the same pattern.
   */
  val ButtonPrimaryBackgroundActive = ButtonPrimaryBackgroundActiveColor
  val ButtonSecondaryBackgroundActive = ButtonPrimaryBackgroundActive
  val ButtonTertiaryBackgroundActive = ButtonSecondaryBackgroundActive
  val ButtonDisabledBackgroundColor = Color(0xFFEDEDED)
  val ButtonPrimaryBackgroundDisabled = ButtonDisabledBackgroundColor
  val ButtonSecondaryBackgroundDisabled = ButtonPrimaryBackgroundDisabled
  val ButtonTertiaryBackgroundDisabled = ButtonSecondaryBackgroundDisabled
  val ButtonPrimaryBackgroundSelected = Color(0xFF008933)
  val ButtonSecondaryBackgroundSelected = ButtonPrimaryBackgroundSelected
  val ButtonTertiaryBackgroundSelected = ButtonSecondaryBackgroundSelected
  /**
   * Secondary and Tertiary share the same red default text. All Active and Selected text is white.
   */
  val ButtonPrimaryTextDefault = Color(0xFFFFFFFF)
  val ButtonSecondaryTextDefault = Color(0xFFCF2E05)
  val ButtonTertiaryTextDefault = Color(0xFFCF2E05)
  val ButtonPrimaryTextActive = Color(0xFFFFFFFF)
  val ButtonSecondaryTextActive = Color(0xFFFFFFFF)
  val ButtonTertiaryTextActive = Color(0xFFFFFFFF)
  val DisabledButtonTextColor = Color(0xFF868686)
  val ButtonPrimaryTextDisabled = DisabledButtonTextColor
  val ButtonSecondaryTextDisabled = ButtonPrimaryTextDisabled
  val ButtonTertiaryTextDisabled = ButtonSecondaryTextDisabled
  val ButtonPrimaryTextSelected = Color(0xFFFFFFFF)
  val ButtonSecondaryTextSelected = Color(0xFFFFFFFF)
  val ButtonTertiaryTextSelected = Color(0xFFFFFFFF)

  // Spinner colors
  val SpinnerTintWhite = Color(0xFFFFFFFF)
  /**
   * The red tint is used for the spinner on light containers, meaning the Secondary and Tertiary
   * defaults and every Disabled entry. White is used on dark or filled backgrounds.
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

  @Indexed(keywords = [PrimarySections.ACTIONS, SubSectionAction.BUTTON, "Primary", "Default", "Red", "CTA", "call", "Component", "Komponent"])
  @Composable
  fun IcaButtonPrimaryDefaultIndexed() {
    // The 8dp end padding is applied before IcaButton adds its own height modifier.
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      buttonText = R.string.button,
      icon = null,
      state = ButtonState.DEFAULT,
      color = ButtonColor.PRIMARY,
      size = Size.LARGE,
      callback = {},
    )
  }

  /**
   * Same as the primary sample but with the Secondary color role.
   */
  @Indexed(keywords = [PrimarySections.ACTIONS, SubSectionAction.BUTTON, "Secondary", "Default", "Pink", "CTA", "call", "Component", "Komponent"])
  @Composable
  fun IcaButtonSecondaryDefaultIndexed() {
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      buttonText = R.string.button,
      icon = null,
      state = ButtonState.DEFAULT,
      color = ButtonColor.SECONDARY,
      size = Size.LARGE,
      callback = {},
    )
  }

  /**
   * Same as the primary sample but with the Tertiary color role.
   */
  @Indexed(keywords = [PrimarySections.ACTIONS, SubSectionAction.BUTTON, "Tertiary", "Default", "CTA", "call", "Action", "Component", "Komponent"])
  @Composable
  fun IcaButtonTertiaryDefaultIndexed() {
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      buttonText = R.string.button,
      icon = null,
      state = ButtonState.DEFAULT,
      color = ButtonColor.TERTIARY,
      size = Size.LARGE,
      callback = {},
    )
  }

  /**
   * Sample that shows the loading spinner after each click.
   */
  @Indexed(
    keywords = [PrimarySections.ACTIONS, SubSectionAction.BUTTON, "Primary", "Default", "Loading", "Red", "CTA", "call", "Component", "Komponent"],
  )
  @Composable
  fun IcaButtonPrimaryLoadingIndexed() {
    // Remembered, so the flag survives recomposition. It starts false, so the spinner is hidden at
    // first.
    val loading = remember { mutableStateOf(false) }
    // Stops the loading indicator two seconds after a click
    LaunchedEffect(loading.value) {
      // The effect is keyed on the flag, so it restarts on every flip. When the flag turns true,
      // it waits 2000 ms and clears the flag. That clear relaunches the effect, which does nothing
      // while the flag is false.
      if (loading.value) {
        delay(2000)
        loading.value = false
      }
    }
    // Clicking sets the flag. IcaButton disables the button while loading, so further clicks are
    // ignored until the effect resets it.
    IcaButton(
      modifier = Modifier.padding(end = 8.dp),
      buttonText = R.string.button_loading,
      icon = null,
      isLoading = loading.value,
      state = ButtonState.DEFAULT,
      color = ButtonColor.PRIMARY,
      size = Size.LARGE,
      callback = { loading.value = true },
    )
  }
}


/**
 * IcaButton
 *
 * The button is disabled while loading or when the state is DISABLED.
 *
 * @param modifier Modifier applied to the button
 * @param buttonText String resource id for the displayed text
 * @param accessibilityLabel Content description for the icon, defaults to the button text
 * @param isLoading Boolean indicating the button should be disabled and the loading spinner displayed
 * @param state Sets the state of the button, DEFAULT by default
 * @param color Sets the color of the button, PRIMARY by default
 * @param size Sets the size of the button, MEDIUM by default
 * @param icon Optional drawable id for the icon displayed on the button
 * @param callback Callback when clicked
 */

@Composable
fun IcaButton(
    modifier: Modifier,
    @StringRes buttonText: Int,
    accessibilityLabel: String? = null,
    isLoading: Boolean = false,
    state: Buttons.ButtonState = Buttons.ButtonState.DEFAULT,
    color: Buttons.ButtonColor = Buttons.ButtonColor.PRIMARY,
    size: Size = Size.MEDIUM,
    @DrawableRes
    icon: Int? = null,
    callback: () -> Unit
) {

    // Each of these lookups throws IllegalArgumentException for a Size outside the five sizes
    // listed in the Buttons object.
    val iconSize = Buttons.getIconSize(size)
    val textSize = getTypographyFontSize(size)
    val lineHeight = getTypographyLineHeight(size)
    val buttonHeight = Buttons.getButtonHeight(size)
    val buttonHorizontalPadding = Buttons.getButtonHorizontalPadding(size)
    // With an icon, 20% of the horizontal padding becomes the gap between icon and text. For
    // LARGE: 24dp × 0.2 = 4.8dp.
    val iconPadding = if (icon != null) {
        buttonHorizontalPadding * 0.2f
    } else {
        0.dp
    }
    // The start padding shrinks by the icon gap. For LARGE with an icon, 24 − 4.8 = 19.2dp, so the
    // start padding plus the gap still adds up to 24dp.
    val startPadding = if (icon != null) {
        buttonHorizontalPadding - iconPadding
    } else {
        buttonHorizontalPadding
    }
    // The spinner is drawn at the icon size for the same button size, for example 16dp at XSMALL.
    val spinnerHeight = iconSize


    // Looks up the state first, then the color. The non-null assertions in getButtonColors hold
    // because every state in the table maps all three color roles.
    val colors = Buttons.getButtonColors(state, color)
    val spinnerColor = colors.spinnerColor

    // Falls back to the resolved button text. It is only used as the icon's contentDescription, so
    // it has no effect when icon is null.
    val accessibilityText = accessibilityLabel ?: stringResource(buttonText)

    // Holds the content width in pixels and is shared with ButtonSpinner. It stays 0 until the
    // first measurement, so before that the spinner box has zero width.
    val contentWidth = remember { mutableIntStateOf(0) }

    // The disabled colors repeat the enabled ones, so a loading button keeps its colors. The
    // DISABLED state gets its grey from the table, not from Material's disabled defaults. Only the
    // pressed elevation is overridden.
    Button(
        modifier = modifier.height(buttonHeight),
        onClick = { callback() },
        enabled = !isLoading && state != Buttons.ButtonState.DISABLED,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.containerColor,
            contentColor = colors.contentColor,
            disabledContainerColor = colors.containerColor,
            disabledContentColor = colors.contentColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            pressedElevation = 0.45.dp
        ),
        contentPadding = PaddingValues(
            start = startPadding,
            end = buttonHorizontalPadding
        )
    ) {
        // Overlays the spinner on the icon-and-text row. The width this Box measures is what the
        // spinner is sized to.
        Box(
            contentAlignment = Alignment.TopStart,
            // Keeps track of the content width for the loading spinner
            modifier = Modifier.onSizeChanged {
                // Runs whenever the size changes and stores the width in pixels. Writing to the
                // state recomposes ButtonSpinner, which reads it.
                contentWidth.intValue = it.width
            }
        ) {
            // Keeps the icon and text centred within the Box.
            Row(
                modifier = Modifier
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn only when a drawable id is given, tinted with the same content
                // color as the text.
                icon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = accessibilityText,
                        modifier = Modifier
                            .size(iconSize),
                        tint = colors.contentColor
                    )
                }
                // iconPadding is 0dp when there is no icon, so text-only buttons get no leading
                // gap here.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(start = iconPadding)
                ) {
                    // maxLines = 1 keeps the text on one line, so every button of a given size
                    // keeps its fixed height.
                    Text(
                        text = stringResource(buttonText),
                        modifier = Modifier,
                        color = colors.contentColor,
                        fontSize = textSize,
                        fontWeight = FontWeight.W600,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = lineHeight,
                        maxLines = 1
                    )
                }
            }
            // Shown only while loading and not DISABLED, fading in and out. The text row
            // underneath stays composed while the spinner is shown.
            androidx.compose.animation.AnimatedVisibility(
                visible = isLoading && state != Buttons.ButtonState.DISABLED,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Receives the shared width state rather than its current value, so the spinner
                // picks up later measurements without IcaButton recomposing.
                ButtonSpinner(
                    colors,
                    contentWidth,
                    spinnerHeight,
                    spinnerColor
                )
            }
        }
    }
}

/**
 * Design-time preview of every size, with and without an icon.
 */
@Preview(
    showBackground = true
)
@Composable
fun PreviewButtons() {
    // Stacks the buttons vertically, centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Draws one Primary Default button per Size entry. Each entry has to be one of the five
        // sizes the lookups accept.
        Size.entries.forEach { size ->
            Buttons.ButtonState.entries.forEach { }
            // Text-only buttons, so the start and end paddings are equal.
            IcaButton(
                modifier = Modifier.padding(end = 0.dp),
                buttonText = R.string.button,
                state = Buttons.ButtonState.DEFAULT,
                color = Buttons.ButtonColor.PRIMARY,
                size = size,
                icon = null,
                callback = {}
            )
            // Adds 8dp of space between buttons.
            Spacer(Modifier.height(8.dp))
        }

        // The divider separates the text-only group from the icon group.
        Spacer(Modifier.height(8.dp))
        Dividers.Divider(color = Color.Black, thickness = 1.dp)
        Spacer(Modifier.height(8.dp))

        // Repeats the same sizes with a cart icon, which shows the 20% icon gap and the reduced
        // start padding.
        Size.entries.forEach { size ->
            IcaButton(
                modifier = Modifier.padding(end = 0.dp),
                buttonText = R.string.button,
                state = Buttons.ButtonState.DEFAULT,
                color = Buttons.ButtonColor.PRIMARY,
                size = size,
                icon = R.drawable.ids_ic_shopping_cart,
                callback = {}
            )
            // Adds 8dp of space between the icon buttons.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * The loading spinner of [IcaButton], centred over the measured content width (in pixels).
 */
@Composable
private fun ButtonSpinner(
    colors: Buttons.IcaButtonColorsDefault,
    contentWidth: MutableIntState,
    spinnerHeight: Dp,
    spinnerColor: Color,
) {
    // Density converts the stored pixel width back to dp.
    val density = LocalDensity.current
    // Matching the measured content width lets the spinner centre over the icon-and-text area
    // rather than over the whole button.
    Box(
        modifier = Modifier.width(with(density) { contentWidth.intValue.toDp() }),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator is square, with the icon-sized height on both sides, and tinted with the
        // table's spinner color for this state and role.
        IcaCircularProgressIndicator(
            modifier = Modifier.size(spinnerHeight),
            color = spinnerColor,
        )
    }
}
