/*
 * Composables for the bottom sheet that adds articles to a shopping list. AddArticlesBottomSheet
 * gets the shared AddArticlesViewModel, draws the elevated sheet surface and hands all callbacks
 * to AddArticlesSheetContent. ArticleSearchField is a controlled search input. DummyIcaSearchField
 * is a look-alike field that only reacts to clicks.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.ids.components.forms.IcaSearchField
import se.valsanix.ids.foundation.sizes.IcaBorders
import se.valsanix.ids.theme.icaColors

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AddArticlesBottomSheet(
    isExpanded: Boolean,
    onExpand: () -> Unit,
    dismiss: () -> Unit,
    onArticleClicked: (AddArticleItem) -> Unit,
    onChooseFavoriteArticles: () -> Unit,
    onScanArticles: () -> Unit,
    preventImeVisibilityObserver: Boolean,
    onImeVisibilityPrevented: () -> Unit
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the query
    // outlives recomposition and has to be reset explicitly on dismiss.
    val viewModel: AddArticlesViewModel = hiltViewModel()
    // Clears the search query before the sheet is dismissed
    val onDismiss = {
        viewModel.resetQuery()
        dismiss()
    }
    // wrapContentHeight with Bottom alignment makes the sheet take its content's height and sit at
    // the bottom when given more room. Only the top corners are rounded, so the sheet meets the
    // screen edge flat.
    Surface(
        modifier = Modifier.wrapContentHeight(align = Alignment.Bottom),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = icaColors.current.surfaceElevatedDefault,
        tonalElevation = 6.dp,
        shadowElevation = 6.dp,
        border = BorderStroke(IcaBorders.borderThin, icaColors.current.borderSubtle),
    ) {
        // Gives AddArticlesSheetContent a shared-transition scope, so its children can use
        // shared-element and shared-bounds modifiers.
        SharedTransitionLayout {
            // dismiss receives the wrapped onDismiss rather than the raw callback, so every close
            // path clears the query first.
            AddArticlesSheetContent(
                isExpanded = isExpanded,
                preventImeVisibilityObserver = preventImeVisibilityObserver,
                dismiss = onDismiss,
                onImeVisibilityPrevented = onImeVisibilityPrevented,
                addArticlesViewModel = viewModel,
                key = "bounds",
                onChooseFavoriteArticles = onChooseFavoriteArticles,
                onArticleClicked = onArticleClicked,
                onScanArticles = onScanArticles,
                onExpand = onExpand
            )
        }
    }
}

/**
 * The field is controlled: it always shows the given query, and each edit goes to onQueryChange.
 * The Done IME action calls onClear instead of submitting.
 */
@Composable
internal fun ArticleSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier
) {
    IcaSearchField(
        modifier = modifier,
        hintRes = R.string.label_shopping_list_search_sheet,
        value = query,
        onTextChanged = { onQueryChange(it) },
        onImeAction = onClear,
        imeAction = ImeAction.Done,
    )
}

/**
 * It draws a rounded search field but has no text input. The whole row acts as a button that runs
 * onClick. The icon is a drawable resource id with no content description, because clickLabel
 * already tells accessibility services what the click does.
 */
@Composable
internal fun DummyIcaSearchField(
    modifier: Modifier = Modifier,
    hint: String = "",
    onClick: () -> Unit = {},
    icon: Int,
    clickLabel: String,
) {
    // clip comes before clickable so the ripple stays inside the pill shape.
    // RoundedCornerShape(100) is a percentage, which rounds the ends fully. Padding comes after
    // border, so the border sits on the outer edge. The 12.dp top and bottom padding plus the
    // 24.dp icon adds up to the 48.dp minimum height.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .clip(shape = RoundedCornerShape(100))
            .clickable(
                interactionSource = null,
                indication = ripple(),
                enabled = true,
                onClickLabel = clickLabel,
                role = Role.Button,
                onClick = onClick
            )
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = icaColors.current.inputFieldBorderDefault,
                shape = RoundedCornerShape(56.dp))
            .padding(start = 16.dp)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    )
    {
        Icon(
            modifier = Modifier
                .size(24.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = icaColors.current.foregroundSecondary,
        )

        getSpace(8.dp)
        // A 24sp line height matches the 24.dp icon, so a single line of hint keeps the row at
        // 48.dp.
        Text(
            text = hint,
            color = icaColors.current.foregroundSecondary,
            fontWeight = FontWeight.W400,
            style = TextStyle(fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily, lineHeight = 24.sp),
        )
    }
}
