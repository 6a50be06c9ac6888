package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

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
  // Saved across configuration changes; restoredSearchTerm only seeds it, and later changes to
  // that parameter are ignored.
  val state = rememberSaveable { mutableStateOf(restoredSearchTerm) }

  val searchHintText = LocalContext.current.resources.getString(R.string.label_search_butik)
  val searchBoxBackgroundColor = remember { mutableStateOf(Colors.icaWhite) }
  val borderColor = remember { mutableStateOf(Colors.icaGreyLight) }
  // Seeded once from requestFocus; later values of requestFocus do not update it.
  val textFieldFocusedState = remember { mutableStateOf(requestFocus) }
  val focusManager: FocusManager = LocalFocusManager.current
  // Built once from the saved term; the block below keeps it in step while the term is non-empty.
  val textValueState = remember { mutableStateOf(TextFieldValue(state.value)) }

  // Restarts whenever either key changes. clearFocus runs after the focus request, so hideKeyboard
  // wins when both are true.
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
  if (state.value.isNotEmpty())
    // Runs on every recomposition while the term is non-empty, so any selection is reset to a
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
  // Background is applied before padding, so the 3dp inset stays inside the rounded fill; a 56dp
  // corner on a 56dp height clamps to 28dp, giving a pill shape.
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
        // Scopes the custom selection colours to the search field only.
        CompositionLocalProvider(LocalTextSelectionColors provides ctsColors) {
          SearchBoxContent(
            requester = requester,
            borderColor = borderColor,
            state = state,
            restoredSearchTerm = restoredSearchTerm,
            onTextChanged = onTextChanged,
            source = source,
            textFieldFocusedState = textFieldFocusedState,
            searchBoxBackgroundColor = searchBoxBackgroundColor,
            textValueState = textValueState,
            searchHintText = searchHintText,
          )
        }
      }
    }
}
