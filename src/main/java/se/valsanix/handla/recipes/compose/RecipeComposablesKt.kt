/*
 * Compose pieces for recipe collection screens: an empty-state column with a picture, heading,
 * description and caller-supplied button, a top app bar, a flow row with the recipe count and an
 * owner slot, and a share-management row. Everything these functions show comes in through
 * parameters. The only state they touch is an optional MutableState that ManageShareCollectionRow
 * hands to the private endContent. endContent writes each switch change into that state before it
 * calls onChange. A null share status gives disabled wording and a disabled switch. An Owner
 * status gives the shared wording and an enabled switch. A Recipient status draws nothing.
 */
package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.space
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.recipes.ShareStatus

/**
 * The column keeps a 32 dp margin on each side and stacks its children from the top, centred
 * horizontally.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    buttonContent: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        40.dp.space
        // The picture is decorative, so a null contentDescription keeps screen readers from
        // announcing it. It spans the full width at a fixed 140 dp height.
        Image(
            painter = painterResource(R.drawable.recipe_collection_empty_state),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(140.dp),
        )
        32.dp.space
        // The title is marked as an accessibility heading. Its minimum height of 24 dp matches its
        // line height, so the layout does not shrink when the title is an empty string.
        Text(
            modifier =
                Modifier
                    .heightIn(min = 24.dp)
                    .semantics { heading() },
            text = title,
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
        )

        // The description fills the width so that centred text wraps within the whole column. No
        // gap is added between the title and the description.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = description,
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
        )
        // The button slot sits directly under the description with no spacing added here, so any
        // gap must come from the slot's own content.
        buttonContent()
        // The weighted spacer takes whatever height is left, which holds the content at the top
        // when the caller gives the column a bounded height.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * A null title falls back to the fixed text "Samling". The zero window insets stop the bar from
 * adding status-bar padding of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeCollectionTopBar(
    topBarTitle: String?,
    onBackClicked: () -> Unit,
    onMoreClicked: (() -> Unit)? = null,
) {
    TopAppBar(
        title = {
            Text(
                text = topBarTitle ?: "Samling",
                modifier =
                    Modifier
                        .padding(start = 18.dp)
                        .semantics { heading() },
                style =
                    TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaRubrikFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    ),
            )
        },
        navigationIcon = {
            IconButton(
                modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        // The label is set on the merged button node while the icon's description
                        // stays null, so assistive technology reads exactly one label.
                        contentDescription = "Gå tillbaka"
                    },
                onClick = onBackClicked,
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_back),
                    contentDescription = null,
                    tint = Colors.icaGreyDark,
                )
            }
        },
        actions = {
            if (onMoreClicked != null) {
                // The more action is drawn only when a callback is supplied; otherwise the actions
                // area stays empty.
                IconButton(
                    modifier =
                        Modifier.semantics(mergeDescendants = true) {
                            contentDescription = "Hantera samling"
                        },
                    onClick = onMoreClicked,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_kebab_menu),
                        contentDescription = null,
                        tint = Colors.icaGreyDark,
                    )
                }
            }
        },
        windowInsets = WindowInsets(0),
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = Colors.icaWhite,
            ),
    )
}

/**
 * Items flow at most two per row and over at most two lines. If the owner slot does not fit beside
 * the count, it wraps to the second line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CollectionInfoFlowRow(
    modifier: Modifier = Modifier,
    recipesCount: Int,
    recipeCollectionOwner: @Composable () -> Unit = {},
) {
    FlowRow(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        maxItemsInEachRow = 2,
        maxLines = 2,
    ) {
        // The count label is left out for an empty collection
        if (recipesCount != 0) {
            // For example, a count of 3 is formatted into the plural-free string resource with 3
            // as its argument. The 8 dp end padding separates the count from the owner content.
            Text(
                text = stringResource(R.string.recipe_collection_recipe_count, recipesCount),
                modifier = Modifier.padding(end = 8.dp).align(Alignment.CenterVertically),
                style = TextStyle(
                    color = Color(0xFF757575),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    lineHeight = 24.sp,
                ),
            )
        }
        // By default the owner slot is an empty lambda, which draws nothing, so an empty
        // collection without an owner produces an empty row.
        recipeCollectionOwner()
    }
}

@Composable
fun ManageShareCollectionRow(
    status: ShareStatus?,
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onChange: (Boolean) -> Unit = {},
    state: MutableState<Boolean>? = null,
) {
    // Recipients of a shared collection get no manage row
    if (status !is ShareStatus.Recipient) {
        // The Recipient branches in both whens cannot be reached inside the outer check. They
        // exist so that each when expression covers every case without an else.
        val title = when (status) {
            null -> stringResource(R.string.shared_collection_disabled_title)
            is ShareStatus.Owner -> stringResource(R.string.shared_collection_title)
            is ShareStatus.Recipient -> null
        }
        val text = when (status) {
            null -> stringResource(R.string.shared_collection_disabled_text)
            is ShareStatus.Owner -> stringResource(R.string.shared_collection_text)
            is ShareStatus.Recipient -> null
        }
        // The context is read here during composition because endContent needs the string inside a
        // semantics lambda, where stringResource cannot be called.
        val context = LocalContext.current
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The weight lets the text column take the width left over after the switch. Merging
            // descendants makes assistive technology read the title and the text as one item.
            Column(modifier = Modifier.weight(1f).semantics(mergeDescendants = true) {}) {
                // title is non-null here, because only the excluded Recipient case maps to null.
                Text(
                    text = title!!,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 28.sp,
                    ),
                )
                Text(
                    text = text!!,
                    style = TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextFamily,
                        lineHeight = 20.sp,
                    ),
                )
            }
            // The status, state, callback and fallback value pass through unchanged to the switch.
            endContent(status, context, state, onChange, checked)
        }
    }
}

/**
 * The share switch at the end of the row. Without a share status sharing is unavailable, so the
 * switch is shown but cannot be turned; a given state holds the switch value, else checked does.
 */
@Composable
private fun endContent(
    status: ShareStatus?,
    context: Context,
    state: MutableState<Boolean>?,
    onChange: (Boolean) -> Unit,
    checked: Boolean,
) {
    // When a state is given, its value wins over checked. With state null and checked true,
    // tapping the switch calls onChange(false), but the switch stays on until the caller passes a
    // new checked value. When a state is given, it is written before onChange runs, so the switch
    // redraws at once.
    Switch(
        checked = state?.value ?: checked,
        onCheckedChange = { isChecked ->
            state?.value = isChecked
            onChange(isChecked)
        },
        enabled = status != null,
        modifier = Modifier.semantics {
            // The switch always uses the Owner title string as its label, whatever the status is.
            contentDescription = context.getString(R.string.shared_collection_title)
        },
    )
}
