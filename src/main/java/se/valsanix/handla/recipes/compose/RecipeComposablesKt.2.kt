package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.ShareStatus

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CollectionInfoFlowRow(
    modifier: Modifier = Modifier,
    recipesCount: Int,
    recipeCollectionOwner: @Composable () -> Unit = {},
) {
    // With at most two items per row and two lines, the count label and owner share one row when
    // they fit, and the owner wraps to a second line otherwise.
    FlowRow(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        maxItemsInEachRow = 2,
        maxLines = 2,
    ) {
        // The count label is left out for an empty collection
        if (recipesCount != 0) {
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
        // The owner slot is always laid out, even for an empty collection; its default draws
        // nothing.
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
        // The when must be exhaustive over ShareStatus, so the Recipient branch yields null; it is
        // never taken here because the outer check excludes Recipient, which is what keeps title!!
        // and text!! below from throwing.
        val title = when (status) {
            // A null status means sharing is unavailable, so the disabled title and text are
            // shown.
            null -> stringResource(R.string.shared_collection_disabled_title)
            is ShareStatus.Owner -> stringResource(R.string.shared_collection_title)
            is ShareStatus.Recipient -> null
        }
        val text = when (status) {
            null -> stringResource(R.string.shared_collection_disabled_text)
            is ShareStatus.Owner -> stringResource(R.string.shared_collection_text)
            is ShareStatus.Recipient -> null
        }
        val context = LocalContext.current
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Merging descendants lets accessibility services read the title and text as one
            // element instead of two separate stops.
            Column(modifier = Modifier.weight(1f).semantics(mergeDescendants = true) {}) {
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
            endContent(status, context, state, onChange, checked)
        }
    }
}
