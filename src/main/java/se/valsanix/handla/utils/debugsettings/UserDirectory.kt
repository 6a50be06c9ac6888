/*
 * Shows a debug popup that lists test users, lets the user search them and pick one, and holds a
 * switch for automatic login. UserDirectory is the stateful entry point: it starts loading the
 * users once, collects the view model's search results and query, and passes plain values and
 * callbacks to UserDirectoryContent, which only draws. Text typed into the search field goes back
 * to the view model through searchVerUsers, and the results it publishes flow back into the list.
 * A tapped row is handed to the caller through onUserSelected, while SwitchRowSmall is a reusable
 * labelled switch row.
 */
package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.common.dialogCornerRadius
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.noRippleClickable
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.components.forms.IcaSearchField
import se.valsanix.ids.components.forms.IcaSwitchButton
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

/**
 * Connects the view model to the stateless content: the two collected flows recompose this screen
 * when the list or query changes, and search and auto-login changes are forwarded back to the view
 * model.
 */
@Composable
fun UserDirectory(
    viewModel: IcaDevSettingsViewModel,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    onCloseClicked: () -> Unit = {},
    onUserSelected: (VerUser) -> Unit = {},
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The list comes from the search results rather than the full user set, so it always reflects
    // the last query passed to searchVerUsers.
    val users by viewModel.searchResultsVerUsers.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val shouldAutoLogin = viewModel.shouldAutoLogin
    val isInteracting = viewModel.isInteractingWithCameraViewProperties

    // The constant key makes this effect run only once, when UserDirectory enters the composition,
    // so users are not reloaded on each recomposition.
    LaunchedEffect(true) {
        // The load runs in the composable's remembered scope, so it is cancelled when
        // UserDirectory leaves the composition.
        coroutineScope.launch {
            loadVerUsers(viewModel, context)
        }
    }

    UserDirectoryContent(
        modifier = modifier,
        contentModifier = contentModifier,
        isInteracting = isInteracting,
        list = users,
        searchQuery = searchQuery,
        shouldAutoLogin = shouldAutoLogin,
        onCloseClicked = onCloseClicked,
        onSearchQueryChanged = { viewModel.searchVerUsers(it) },
        onUserSelected = onUserSelected,
        onAutoLoginChanged = { viewModel.toggleAutoLogin(it) }
    )
}

/**
 * Holds no state of its own and draws only from its parameters, which lets the preview render it
 * without a view model.
 */
@Composable
private fun UserDirectoryContent(
    modifier: Modifier,
    contentModifier: Modifier,
    isInteracting: Boolean,
    list: List<VerUser>,
    searchQuery: String,
    shouldAutoLogin: Boolean,
    onCloseClicked: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onUserSelected: (VerUser) -> Unit,
    onAutoLoginChanged: (Boolean) -> Unit
) {
    val colors = icaColors.current
    val listState = rememberScrollState()

    // This full-height layer acts as a backdrop: it is a translucent black scrim normally and
    // turns red while isInteracting is true, and tapping it anywhere outside the card closes the
    // popup.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(
                if (!isInteracting) Color(0x80000000)
                else Colors.icaRed
            )
            .noRippleClickable { onCloseClicked() }
            .clip(RoundedCornerShape(IcaCornerRadius.radiusMedium))
    ) {
        // The empty click handler catches taps on the card itself, so they do not fall through to
        // the backdrop and close the popup.
        Column(
            modifier = contentModifier
                .padding(bottom = 8.dp)
                .noRippleClickable { }
        ) {
            // Rotated square acting as the popup's pointer
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .align(Alignment.End)
                    .offset(x = (-10).dp, y = 11.dp)
                    .rotate(45f)
                    .background(
                        if (isInteracting) colors.transparent
                        else colors.backgroundDefault
                    )
            )

            // While isInteracting is true, both the card and its pointer turn transparent, so only
            // the red backdrop stays visible.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(
                        if (isInteracting) colors.transparent
                        else colors.backgroundDefault
                    )
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp)
            ) {
                Box(modifier = Modifier
                    .padding(start = 4.dp, end = 14.dp)
                    .fillMaxWidth()) {
                    IconButton(
                        modifier = Modifier.size(34.dp),
                        onClick = {
                            onCloseClicked()
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.close),
                            modifier = Modifier.size(28.dp),
                            tint = colors.foregroundPrimary
                        )
                    }
                    // The 36dp start padding, added to the Box's 4dp, places the title just past
                    // the 34dp close button at the start edge.
                    Text(
                        text = "Testpersoner",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 36.dp),
                        fontSize = 16.sp,
                        color = colors.foregroundPrimary,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaRubrikFamily,
                    )
                }
                Text(
                    text = "Klicka på person för att kopiera pnr.",
                    modifier = Modifier.padding(start = 44.dp, bottom = 12.dp),
                    color = colors.foregroundPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
                // Each text change is sent on unchanged; filtering happens in the view model's
                // searchVerUsers and comes back as a new list.
                IcaSearchField(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    hintRes = R.string.label_search,
                    onTextChanged = { onSearchQueryChanged(it) }
                )
                IcaDivider()
                SwitchRowSmall("Logga in automatiskt (enbart VER)",
                    shouldAutoLogin,
                    onAutoLoginChanged,
                    Modifier.padding(start = 16.dp, end = 16.dp)
                    )
                IcaDivider()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp)
                        .scrollable(
                            state = listState,
                            orientation = Orientation.Vertical
                        ),
                    content = {
                        if (list.isEmpty() && searchQuery.isNotEmpty()) {
                            item {
                                NoSearchResults(searchQuery = searchQuery, colors = colors)
                            }
                        } else {
                            // Each row passes its user to onUserSelected, which goes straight to
                            // the caller of UserDirectory.
                            items(list) { user ->
                                VerUserItem(verUser = user, colors = colors, onItemClick = onUserSelected)
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * The row has a fixed height of 38dp; the label takes all width left over by the switch, so long
 * labels wrap instead of pushing the switch off the edge.
 */
@Composable
fun SwitchRowSmall(
    optionText: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = icaColors.current

    Row(
        modifier = modifier.height(38.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = optionText,
            modifier = Modifier.weight(1f),
            color = colors.foregroundPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )

        // The checked state is not kept here: the switch shows whatever the caller passes in and
        // only reports taps through onCheckedChange.
        IcaSwitchButton(
            modifier = Modifier.offset(x = 0.dp),
            checked = checked,
            onSwitch = { onCheckedChange(it) }
        )
    }
}

/**
 * Renders the popup with an empty list and an empty query, so it shows the header, search field
 * and switch but no user rows and no empty-result message.
 */
@Preview
@Composable
fun UserDirectoryContentPreview() {
    UserDirectoryContent(
        modifier = Modifier,
        contentModifier = Modifier,
        isInteracting = false, // You may change this to see both states
        list = emptyList(), // Provide dummy data if needed
        searchQuery = "",
        shouldAutoLogin = false,
        onCloseClicked = {},
        onSearchQueryChanged = {},
        onUserSelected = {},
        onAutoLoginChanged = {}
    )
}
