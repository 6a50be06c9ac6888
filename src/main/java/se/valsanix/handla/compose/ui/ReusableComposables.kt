/*
 * Reusable Compose pieces for the app's screens: previews, section titles, hyperlinks, cards,
 * bottom bars, a search box, an underlined text field, a click modifier and two page indicators.
 * Most pieces take their colours either from the fixed Colors object or from the theme read
 * through icaColors.current at composition time. Several overloads resolve a string resource and
 * then delegate to the String version, so styling lives in one place. SearchBox owns the focus
 * requester and the mutable states and hands the same state objects to SearchBoxContent, so values
 * written there are read back here. The preview functions at the top only call the composables
 * below with fixed sample values.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.lerp
import se.valsanix.handla.cards.rememberIndicatorOffset
import androidx.compose.material.Surface

@Preview(showBackground = true)
@Composable
fun PreviewSearchBox() {
    // The keyboard is not hidden and focus is requested, and its callback is empty, so interaction
    // does nothing in the preview.
    SearchBox("GgJj", hideKeyboard = false, modifier = Modifier, requestFocus = true) {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFancyPagerIndicator() {
    // The count lambda returns 5, so the indicator draws five circles, one per page.
    FancyPagerIndicator(pagerState = rememberPagerState { 5 })
}

@Preview(showBackground = true)
@Composable
fun SectionHeaderPreview() {
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .background(Colors.windowBackground)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no count and an empty arg, this takes the plain stringResource(stringId) branch.
        SectionTitleWithStringParams(stringId = R.string.self_scanning_title)
    }
}

@Preview(showBackground = true)
@Composable
fun HyperLinkWithTrailingIconPreview() {
    HyperLinkWithTrailingIcon(
        modifier = Modifier.background(Colors.icaWhite),
        text = "Sök butik",
    ) {

    }
}

@Preview(showBackground = true)
@Composable
fun HyperlinkPreview() {
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .background(Colors.windowBackground)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title doubles as the icon's content description inside HyperLinkWithIcon.
        HyperLinkWithIcon(
            icon = R.drawable.store_icon_find_item,
            title = stringResource(R.string.label_hitta_butik)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AlertInfoMessagePreview() {
    AlertInfoMessage(
        stringResource(R.string.label_alert_dialog_description),
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
    )
}

@Preview(showBackground = true)
@Composable
fun BottomBarRedPreview() {
    BottomBarRed {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCircle() {
    PerfectCircleShape(color = Colors.icaRedDark, size = 64.dp)
}


@Preview(showBackground = true)
@Composable
fun PreviewHeart() {
    // The icon is drawn smaller than its circle.
    HeartIcon(size = 64.dp, iconSize = 36.dp) {

    }
}

/**
 * A pill-shaped button whose label is always drawn in icaWhite, so the contentColor inside colors
 * does not change the label colour.
 */
@Deprecated("Use IDS IcaButton")
@Composable
fun RedButton(
    modifier: Modifier = Modifier,
    @StringRes buttonText: Int,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Colors.icaPrimaryBackground,
        contentColor = Colors.icaWhite
    ),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.5.dp
        ),
        shape = RoundedCornerShape(1000.dp),
        colors = colors
    ) {
        Text(
            text = stringResource(id = buttonText),
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            color = Colors.icaWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily,
            letterSpacing = 0.05.sp,
            lineHeight = 24.sp
        )
    }
}

/**
 * Stacks two copies of the same drawable with a 2 dp gap; both have a null content description, so
 * accessibility services skip them.
 */
@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.drag_handle), contentDescription = null)
        Spacer(modifier = Modifier.height(2.dp))
        Image(painter = painterResource(R.drawable.drag_handle), contentDescription = null)
    }
}

/**
 * Chooses the format arguments by precedence: a count other than -1 wins over arg. For example,
 * count = 3 with arg = "x" gives stringResource(stringId, 3), and arg is ignored. The title is
 * marked as a heading and cut to one line.
 */
@Composable
fun SectionTitleWithStringParams(
    modifier: Modifier = Modifier,
    @StringRes stringId: Int,
    count: Int = -1,
    arg: String = ""
) {
    val colors = icaColors.current
    // A count of -1 means no count argument is given
    val s =
        if (count != -1) stringResource(stringId, count)
        else {
            // Reached only when count is -1; an empty arg means the resource is read with no
            // format arguments at all.
            if (arg.isNotEmpty()) stringResource(stringId, arg) else stringResource(stringId)
        }
    Text(
        text = s,
        modifier = modifier
            .heightIn(min = 28.dp)
            .semantics { heading() },
        color = colors.foregroundPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.W800,
        fontFamily = ComposableFonts.icaRubrikFamily,
        textAlign = TextAlign.Start,
        lineHeight = 28.sp,
        maxLines = 1
    )
}

@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    @StringRes stringId: Int,
    color: Color? = null,
    textSize: TextUnit = 20.sp
) {
    // textSize is passed by position into the fontSize parameter of the String overload, so both
    // overloads share one style.
    SectionTitle(modifier, stringResource(id = stringId), color, textSize)
}

/**
 * A null color falls back to the theme's foregroundPrimary. The text keeps a 28 dp minimum height
 * and one line, and it is exposed as a heading without merging child semantics.
 */
@Composable
fun SectionTitle(
  modifier: Modifier = Modifier,
  title: String,
  color: Color? = null,
  fontSize: TextUnit = 20.sp,
) {
  val icaColors = icaColors.current

  Text(
    text = title,
    color = color ?: icaColors.foregroundPrimary,
    fontFamily = ComposableFonts.icaRubrikFamily,
    lineHeight = 28.sp,
    fontWeight = FontWeight.ExtraBold,
    fontSize = fontSize,
    textAlign = TextAlign.Start,
    maxLines = 1,
    modifier =
      modifier
        .heightIn(min = 28.dp)
        .semantics(mergeDescendants = false) {
          heading()
        }
  )
}

/**
 * The clickable modifier sits on the whole Row, so taps on the text or the trailing icon both call
 * onClick; the icon is decorative with a null description.
 */
@Composable
fun HyperLinkWithTrailingIcon(
  modifier: Modifier = Modifier,
  text: String,
  onClick: () -> Unit
) {
  Row(
    modifier = modifier.clickable { onClick() }
  ) {
    Text(
      text,
      color = Colors.icaSecondaryTextCtaLink,
      fontSize = 16.sp,
      lineHeight = 24.sp,
      fontFamily = ComposableFonts.icaTextFamily,
      fontWeight = FontWeight(700),
      letterSpacing = 0.3.sp,
      modifier = Modifier.padding(end = 4.dp)
    )

    Icon(
      painter = painterResource(R.drawable.hyperlink),
      contentDescription = null,
      tint = Colors.icaSecondaryTextCtaLink
    )
  }
}

/**
 * The icon is tinted with the same theme linkPrimaryDefault colour that HyperLink uses for its
 * text, so the two match.
 */
@Composable
fun HyperLinkWithIcon(
  modifier: Modifier = Modifier,
  @DrawableRes icon: Int,
  title: String
) {
  val icaColors = icaColors.current

  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Center,
    modifier = modifier
  ) {
    Icon(
      painter = painterResource(id = icon),
      contentDescription = title,
      tint = icaColors.linkPrimaryDefault,
      modifier = Modifier.padding(0.dp)
    )

    HyperLink(Modifier.padding(start = 4.dp), title)
  }
}

@Composable
fun HyperLink(
  modifier: Modifier = Modifier,
  @StringRes
  textId: Int,
) {
  // Resolves the resource and delegates, so the String overload's default fontSize and
  // contentDescription apply.
  HyperLink(modifier, stringResource(textId))
}

@Composable
fun HyperLink(modifier: Modifier = Modifier, title: String, fontSize: TextUnit = 16.sp, contentDescription: String? = null) = icaColors.current.let { theme ->
  val modifier = modifier.semantics { this.contentDescription = contentDescription ?: title }
  Text(
    modifier = modifier,
    text = title,
    color = theme.linkPrimaryDefault,
    fontSize = fontSize,
    fontWeight = FontWeight.W600,
    fontFamily = ComposableFonts.icaTextFamily,
    lineHeight = 24.sp
  )
}
/**
 * A search field whose term survives recreation through rememberSaveable. Focus and the keyboard
 * are driven by the requestFocus and hideKeyboard flags, and the field itself is drawn by
 * SearchBoxContent.
 */
@Composable
fun SearchBox(
  restoredSearchTerm: String,
  hideKeyboard: Boolean,
  modifier: Modifier = Modifier,
  requestFocus: Boolean,
  source: MutableInteractionSource = MutableInteractionSource(),
  onTextChanged: (String) -> Unit
) = run {
  val requester = remember { FocusRequester() }
  // The initial value is used only when nothing is saved, so a later change to restoredSearchTerm
  // does not reset the shown term.
  val state = rememberSaveable { mutableStateOf(restoredSearchTerm) }

  val searchHintText = LocalContext.current.resources.getString(R.string.label_search_butik)
  // Only given a first value here; it reaches SearchBoxContent as dropShadow, so any change to the
  // background comes from there.
  val searchBoxBackgroundColor = remember { mutableStateOf(Colors.icaWhite) }
  val borderColor = remember { mutableStateOf(Colors.icaGreyLight) }
  // Initialised from requestFocus on the first composition only; later changes to the flag do not
  // update it.
  val textFieldFocusedState = remember { mutableStateOf(requestFocus) }
  val focusManager: FocusManager = LocalFocusManager.current
  // Built once from the saved term, with the cursor at its end; the block below keeps it in step
  // while the term is non-empty.
  val textValueState = remember { mutableStateOf(TextFieldValue(state.value, TextRange(state.value.length))) }

  // Restarts whenever either flag changes. The steps run in order, so when both are true, focus is
  // requested after 200 ms and then cleared at once by clearFocus.
  LaunchedEffect(requestFocus, hideKeyboard) {
    if (requestFocus) {
      delay(200) // Short wait before requesting focus
      requester.requestFocus()
    } else {
      requester.freeFocus()
    }
    if (hideKeyboard) focusManager.clearFocus()
  }

  // Place the cursor at the end of the current search term
  if (state.value.isNotEmpty() && textValueState.value.text != state.value)
    // Runs only when the field's text differs from the non-empty term, and then places a
    // collapsed cursor at the end, e.g. "milk" gives TextRange(4).
    textValueState.value =
      TextFieldValue(
        text = state.value,
        selection = TextRange(state.value.length)
      )
  // Hide the selection handles and highlight while the search term is blank
  val ctsColors = TextSelectionColors(
    handleColor = if (!state.value.isBlank()) Colors.icaRed else Colors.transparent,
    backgroundColor = if (state.value.isBlank()) Colors.transparent else Colors.icaRed.copy(
      alpha = 0.4f
    )
  )
  // background comes before padding, so the 3 dp padding sits inside the rounded shape. A 56 dp
  // corner radius on a 56 dp height gives fully round ends.
  modifier
    .background(
      color = searchBoxBackgroundColor.value,
      shape = RoundedCornerShape(56.dp)
    )
    .fillMaxWidth()
    .height(56.dp)
    .padding(3.dp)
    .let { modifier ->
      Box(modifier = modifier) {
        // Only SearchBoxContent's subtree sees these selection colours.
        CompositionLocalProvider(LocalTextSelectionColors provides ctsColors) {
          // A new SearchBoxContent is built on each composition, but it receives the same
          // remembered state objects, so what it writes is read here on the next pass.
          SearchBoxContent(
            focus = requester,
            focusedColor = borderColor,
            text = state,
            restoredSearchTerm = restoredSearchTerm,
            onTextChanged = onTextChanged,
            onClick = source,
            hasFocus = textFieldFocusedState,
            dropShadow = searchBoxBackgroundColor,
            textFieldValueState = textValueState,
            hint = searchHintText,
          ).Content()
        }
      }
    }
}

/**
 * The default modifier carries fillMaxWidth and the padding; a caller's own modifier replaces
 * both. The default colour is read from the theme at the call site.
 */
@Composable
fun StoreOfferCard(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(start = 4.dp, top = 6.dp, end = 4.dp),
    color: Color = icaColors.current.surfaceElevatedDefault,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color,
        border = border,
        elevation = 2.dp
    ) {
        content()
    }
}

@Composable
fun StandardCard(
    modifier: Modifier = Modifier,
    color: Color? = null,
    elevation: Dp = 2.dp,
    content: @Composable () -> Unit
) {
    val colors = icaColors.current
    // A null color falls back to the theme's surfaceDefault; the card never has a border.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color ?: colors.surfaceDefault,
        border = null,
        elevation = elevation
    ) {
        content()
    }
}

@Composable
fun BottomBarRed(actionListener: () -> Unit) {
    // clickableModifier is applied after the size modifiers, so the whole 56 dp bar is tappable
    // and shows a bounded ripple.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
                .background(Colors.icaSecondaryTextCtaLink)
                .fillMaxWidth()
                .height(56.dp).clickableModifier(
            onClickLabel = null,
            onClick = { actionListener() }
        )
    ) {
        Text(
            text = "Lägg till i inköpslista",
            color = Colors.icaWhite,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily
        )
    }
}

@Composable
fun IcaSwipeRefresh(
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    reloadCallback: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The indicator's refreshing state comes from isRefreshing; this function only calls
    // reloadCallback, so the caller must set the flag back to false once loading ends.
    val state = rememberSwipeRefreshState(isRefreshing = isRefreshing)
    SwipeRefresh(
        state = state,
        onRefresh = { reloadCallback() },
        modifier = modifier,
        indicator = { indicatorState, trigger ->
            SwipeRefreshIndicator(
                state = indicatorState,
                refreshTriggerDistance = trigger
            )
        }
    ) {
        content()
    }
}

@Composable
fun IcaTextField(
    text: String = "",
    callback: (String) -> Unit
) {
    // A controlled field: the shown value is always the text parameter, so the caller has to pass
    // the new string back through text, or typing shows no change.
    BasicTextField(
        value = text,
        onValueChange = {
            callback.invoke(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            // underline drawn a little below the text
            .drawBehind {
                // One density-scaled pixel unit, for example 3 px at density 3.
                val strokeWidth = 1f * density
                // The 6 is raw pixels, not dp. At height 48 px and density 3, y = 48 + 6 − 1.5 =
                // 52.5, so the line's centre lies below the field's bounds.
                val y = size.height + 6f - strokeWidth / 2

                drawLine(
                    color = Colors.icaRed,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done
        ),
        textStyle = TextStyle(
            color = Colors.textPrimaryDefault,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        ),
        cursorBrush = SolidColor(Colors.icaRed),
        singleLine = true,
    )
}

/**
 * Wrapped in composed so that remember can keep one MutableInteractionSource per modified element.
 * bounded only affects the ripple, and no indication is drawn when shouldRipple is false.
 */
fun Modifier.clickableModifier(
    bounded: Boolean = true,
    enabled: Boolean = true,
    shouldRipple: Boolean = true, // conditionally disable ripple
    onClickLabel: String? = null,
    onClick: () -> Unit
): Modifier = composed {
    // role is null, so accessibility services get the click action and optional label but no
    // element type.
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (shouldRipple) ripple(bounded) else null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = null,
        onClick = { onClick() }
    )
}

/**
 * Draws one circle per page. Its size and colours follow rememberIndicatorOffset, which is used as
 * a 0-to-1 fraction: 0.5 gives lerp(8 dp, 12 dp) = 10 dp and a colour halfway from
 * icaRedLightSpecial to white.
 */
@Composable
fun FancyPagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
) {
    Row(
        modifier = modifier.heightIn(min = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // A page count of zero draws no circles; the Row still keeps its 12 dp minimum height.
        repeat(pagerState.pageCount) {
            val indicatorOffset by rememberIndicatorOffset(pagerState, it)

            val circleSize = lerp(8.dp, 12.dp, indicatorOffset)
            // clip comes before size and background, so the fill and border are cut to a circle.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(circleSize)
                    .border(
                        // border only the selected circle
                        width = if (it == pagerState.currentPage) 2.dp else 0.dp,
                        color = Colors.icaRed.copy(
                            alpha = indicatorOffset
                        ),
                        shape = CircleShape
                    )
                    // color with red for unselected and white for selected circle
                    .background(
                        color = lerp(
                            start = Colors.icaRedLightSpecial,
                            stop = Colors.icaWhite,
                            fraction = indicatorOffset
                        ),
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Highlights the selected index with a 12 dp dot in the primary button colour and draws the others
 * at 8 dp in the disabled colour. A selected value outside 0 until count highlights no dot.
 */
@Composable
fun DotsIndicator(count: Int, selected: Int) {
    val colors = icaColors.current
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        items(count) {
            val size = if (it == selected) 12.dp else 8.dp
            val color = if (it == selected) colors.buttonPrimaryFillDefault else colors.foregroundDisabled
            // The graphicsLayer clip comes before background, so each square Spacer is painted as
            // a circle.
            Spacer(modifier = Modifier
                .size(size, size)
                .graphicsLayer { shape = CircleShape; clip = true }
                .background(color))
        }
    }
}

/**
 * A full-width bar with 4 dp elevation. A white Box with 16 dp side and 12 dp vertical padding
 * centres a 48 dp tall StandardRedButton.
 */
@Composable
fun StandardBottomBar(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    buttonText: String,
    onClick: () -> Unit
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        elevation = 4.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.icaWhite)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The optional icon is passed straight through, and the click lambda simply calls
            // onClick.
            StandardRedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                text = buttonText,
                click = { onClick() },
                icon = icon
            )
        }
    }
}
