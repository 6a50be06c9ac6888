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
        // Decorative only, with a null description so accessibility services skip it.
        Image(
            painter = painterResource(R.drawable.recipe_collection_empty_state),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(140.dp),
        )
        32.dp.space
        // Marked as a heading so screen readers can jump to it. The minimum height equals the 24sp
        // line height, keeping one line of space even for a short title.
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
        // Placed directly under the description with no added gap, so any spacing must come from
        // the caller's content.
        buttonContent()
        // Takes the leftover height so the content stays at the top. This works only when the
        // caller gives the column a bounded height.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Top bar for a recipe collection. It falls back to "Samling" when the title is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeCollectionTopBar(
    topBarTitle: String?,
    onBackClicked: () -> Unit,
    onMoreClicked: (() -> Unit)? = null,
) {
    // WindowInsets(0) stops the bar from padding itself for the status bar, so the screen hosting
    // it must handle those insets or the title may sit under the system bar.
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
                        // Merging descendants with the description set here, and a null
                        // description on the icon, makes screen readers announce the button once,
                        // by this label.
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
                // The menu button is shown only when a callback is supplied. Passing null removes
                // the action entirely.
                IconButton(
                    modifier =
                        Modifier.semantics(mergeDescendants = true) {
                            // Same merged-label pattern as the back button, so the kebab icon is
                            // not announced separately.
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
