package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.IcaSwipeRefresh
import se.valsanix.handla.recipes.api2.Folders

/**
 * Shows the liked-recipes header, the user's collections, an empty state and a bottom add button.
 */
@Composable
fun ContentUi(
    collections: List<Folders.Folder>,
    numberOfLikedRecipes: Int?,
    errorLoadingPair: Pair<Throwable?, Boolean>,
    reloadCallback: () -> Unit,
    actionCallback: (Long) -> Unit,
    openCreateDialog: () -> Unit,
    openFragmentCallback: () -> Unit,
    openCollectionCallback: (Pair<Long, String>) -> Unit,
) {
    Box {
        // The second value of errorLoadingPair drives the refresh indicator; the first, when not
        // null, marks a load error.
        IcaSwipeRefresh(
            refreshing = errorLoadingPair.second,
            onRefresh = { reloadCallback() }
        ) {
            // The 80 dp bottom padding matches the overlaid add button card (48 dp button plus 16
            // dp padding above and below), so the last collection can scroll clear of it.
            LazyColumn(
                modifier = Modifier
                    .background(Colors.windowBackground)
                    .padding(bottom = 80.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Show load-error
                if (errorLoadingPair.first != null) {
                    // The error item goes above the header, and any collections still follow it.
                    item {
                        LoadingErrorItem()
                    }
                }

                // Show content header
                item {
                    ContentUiHeader(
                        numberOfLikedRecipes = numberOfLikedRecipes,
                        openFragmentCallback = openFragmentCallback
                    )
                }

                // Each item gets the whole list plus its index rather than a single folder.
                items(collections.size) { index ->
                    ContentUiItem(
                        collections = collections,
                        actionCallback = actionCallback,
                        openCollectionCallback = openCollectionCallback,
                        index = index
                    )
                }
            }
        }

        // The empty state shows only when there are no collections, no error and no refresh
        // running, so it never appears behind the error item or during a load.
        if (collections.isEmpty() &&
            errorLoadingPair.first == null &&
            errorLoadingPair.second.not()
        ) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                EmptyState(onClick = openCreateDialog)
            }
        }

        // This column is drawn after the list inside the Box, so the snackbar and add button
        // overlay the list at the bottom; the snackbar sits above the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,

            horizontalAlignment = Alignment.Start
        ) {
            AnimatedSnackBar()
            // The add button shows only when collections exist, because the empty state already
            // offers the create action through openCreateDialog.
            if (collections.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Card(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = colorResource(
                            id = R.color.ica_white
                        ),
                        elevation = 16.dp,
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Button(
                                onClick = { openCreateDialog() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp),
                                elevation = ButtonDefaults.elevation(
                                    0.dp,
                                    0.45.dp
                                ),
                                shape = CircleShape,
                                colors = ButtonDefaults.buttonColors(
                                    Colors.icaPrimaryBackground
                                ),
                                contentPadding = PaddingValues(0.dp),
                            ) {
                                Text(
                                    color = Colors.icaOnPrimaryText,
                                    text = stringResource(R.string.collections_screen_content_add_collection_button),
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
