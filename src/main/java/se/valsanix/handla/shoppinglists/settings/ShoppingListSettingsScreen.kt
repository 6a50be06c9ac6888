/*
 * Builds the shopping-list settings screen in Jetpack Compose: a scrollable column with the
 * supplied settings groups, a card that opens a shared-account page, and a card of inactive lists
 * that appears only when at least one list qualifies. The screen reads the lists and the inactive
 * limit from ShoppingListsViewModel, filters the lists by age and passes the result to
 * InActiveList, which draws one InActiveItem per list. Clicks on that card go through an
 * InactiveListsCallBack. The screen supplies a ShoppingListSettingsCallBack built from the view
 * model, a coroutine scope, the limit and the scaffold state, so no list is changed directly in
 * these composables.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOpenSettingsLink
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.DrawableInText
import se.valsanix.handla.compose.ui.StandardCard
import se.valsanix.handla.compose.ui.StandardRedButton
import se.valsanix.handla.compose.ui.StandardUpperCaseHeader
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.settings.SettingsGroup
import se.valsanix.handla.settings.SettingsGroupData
import se.valsanix.handla.shoppinglists.InactiveListsCallBack
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.SortingStore
import se.valsanix.handla.shoppinglists.data.api.ServerDateFormat
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel
import se.valsanix.handla.utils.createUrlDefaultParams
import java.util.UUID

@Composable
fun ShoppingListSettingsScreen(
    settingsGroup: List<SettingsGroupData>,
    viewModel: ShoppingListsViewModel,
    onBack: () -> Unit
) {
    // The scope and the scaffold state are remembered across recompositions and handed to the
    // callback below, so its work and the scaffold it may use outlive a single recomposition.
    val scope = rememberCoroutineScope()
    val state = rememberScaffoldState()
    val threshold = viewModel.inactiveLimitShoppingLists
    // observeAsState subscribes to the LiveData while this composable is on screen and triggers
    // recomposition on each emission. Its value is null before the first emission, and the elvis
    // below then gives an empty list, so the inactive card stays hidden.
    val shoppingLists = viewModel.shoppingListsLiveData().observeAsState().value
    // Lists unchanged for at least the inactive limit (in days)
    val inActiveLists = shoppingLists?.filter {
        // A list passes when the day difference for its latestChange is at least the limit. With
        // threshold 30, a list at 45 is kept, one at exactly 30 is kept, and one at 29 is dropped.
        ServerDateFormat.calculateDaysDifference(it.latestChange) >= threshold
    } ?: listOf()

    androidx.compose.material.Scaffold(
        scaffoldState = state,
        topBar = {
            ToolbarWithBack(
                title = stringResource(id = R.string.label_settings),
                onBack = { onBack() }
            )
        },
        backgroundColor = Colors.windowBackground
    )
    { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Colors.windowBackground)
                .padding(
                    top = 0.dp,
                    bottom = 8.dp,
                    start = 2.dp,
                    end = 2.dp
                )
        ) {
            // The order is fixed: all supplied settings groups, then the shared-list card, then
            // the inactive card last.
            settingsGroup.forEach { item -> SettingsGroup(group = item) }
            MutualListCard()
            // The inactive card, with its remove-all action, is left out entirely rather than
            // shown empty.
            if (inActiveLists.isNotEmpty()) {
                InActiveList(
                    inActiveLists = inActiveLists,
                    callback = ShoppingListSettingsCallBack(viewModel, scope, threshold, state)
                )
            }
        }
    }
}


/**
 * Shows a card with a header, a description and a button that navigates the app to a
 * shared-account web page and logs the click.
 */
@Composable
fun MutualListCard() {
    // The context is read here, during composition, because the click lambda later needs it both
    // for the activity lookup and for getString.
    val context = LocalContext.current
    StandardCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 6.dp, end = 4.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            StandardUpperCaseHeader(
                title = stringResource(id = R.string.label_create_shared_lists),
                modifier = Modifier.padding(12.dp),
            )
            Text(
                text = stringResource(id = R.string.label_shared_account_description),
                color = Colors.icaGreyDark,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp),
                fontFamily = ComposableFonts.icaTextFamily,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                lineHeight = 24.sp
            )
            StandardRedButton(
                modifier =
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                text = stringResource(id = R.string.label_create_shared_lists_button),
                icon = R.drawable.ic_new_window,
                click = {
                    val link = createUrlDefaultParams(
                        "https://www.store.example/stammis/att-dela-stammiskonto",
                        "inköpslistsinställningar",
                        "läs mer på store.example"
                    )
                    if (link != null) {
                        // createUrlDefaultParams returns a nullable link. When it is null, the
                        // else branch navigates to the same address without the extra parameters.
                        val activity: MainActivity? = MainActivity.getMainActivity(context)
                        // If the context does not resolve to a MainActivity, the safe call skips
                        // navigation, but the logging call below still runs.
                        activity?.navigateToTarget(
                            link
                        )
                    } else {
                        val activity: MainActivity? = MainActivity.getMainActivity(context)
                        activity?.navigateToTarget(
                            "https://www.store.example/stammis/att-dela-stammiskonto"
                        )
                    }
                    logOpenSettingsLink(
                        context.getString(R.string.label_create_shared_lists_button),
                        "https://www.store.example/stammis/att-dela-stammiskonto"
                    )
                }
            )
        }
    }
}

/**
 * Renders a card with a header row holding a remove-all action, followed by one row per inactive
 * list. All clicks are forwarded to the given callback.
 */
@Composable
fun InActiveList(
    inActiveLists: List<ShoppingList>,
    callback: InactiveListsCallBack
) {
    StandardCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 6.dp, end = 4.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                StandardUpperCaseHeader(
                    title = stringResource(id = R.string.label_inactive_lists),
                    modifier = Modifier
                )
                // Tapping the remove-all text calls deleteInactiveLists once for the whole set. It
                // does not call deleteClick for each list.
                DrawableInText(
                    modifier = Modifier.clickableModifier(true) { callback.deleteInactiveLists() },
                    text = stringResource(id = R.string.label_remove_all),
                    drawableRes = R.drawable.ic_trash,
                    end = true,
                    fontSize = 14.sp
                )
            }
            inActiveLists.forEach {
                InActiveItem(
                    shoppingList = it,
                    lastItem = inActiveLists.lastOrNull() == it,
                    callBack = callback
                )
            }
        }
    }
}

/**
 * Draws one inactive list as a row: the title and an age line on the left, then refresh and delete
 * icons on the right. The divider under the row appears only when lastItem is false.
 */
@Composable
fun InActiveItem(
    shoppingList: ShoppingList,
    lastItem: Boolean,
    callBack: InactiveListsCallBack
) {
    // ConstraintLayout lets the two text lines share a column whose width ends where the icons
    // begin.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.icaWhite)
    ) {
        // The divider reference is always created, even when no divider is placed for the last
        // item.
        val (dependsRef, dateRef, iconRef, deleteRef, divider) = createRefs()
        Text(
            text = shoppingList.title,
            color = Colors.icaGreyDark,
            modifier = Modifier
                .constrainAs(dependsRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(iconRef.start)
                    // fillToConstraints stretches the title from the parent's start to the refresh
                    // icon's start. With maxLines = 1, a long title is cut at one line instead of
                    // running under the icons.
                    width = Dimension.fillToConstraints
                },
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W600,
            fontSize = 16.sp,
            maxLines = 1
        )

        Text(
            text = stringResource(
                R.string.used_days_ago, ServerDateFormat.calculateDaysDifference(shoppingList.latestChange)
            ),
            color = Colors.icaGreyMid,
            modifier = Modifier
                .constrainAs(dateRef) {
                    // The age line hangs below the title. Its bottom padding of 12 dp supplies the
                    // row's lower spacing, because the title has no padding of its own.
                    top.linkTo(dependsRef.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(iconRef.start)
                    width = Dimension.fillToConstraints
                }
                .padding(bottom = 12.dp),
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            maxLines = 1
        )

        // The delete icon is anchored 16 dp from the parent's end and centred vertically. It
        // passes this list to deleteClick.
        Icon(
            painter = painterResource(id = R.drawable.ic_trash),
            "Trash button",
            tint = Colors.icaSecondaryTextCtaLink,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(deleteRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end, margin = 16.dp)
                    bottom.linkTo(parent.bottom)
                }
                .clickableModifier(false) { callBack.deleteClick(shoppingList) }
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_refresh),
            "Refresh button",
            tint = Colors.icaSecondaryTextCtaLink,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The refresh icon sits 16 dp before the delete icon, so the icons run right
                    // to left: delete, then refresh. The text column's end is tied to this icon.
                    end.linkTo(deleteRef.start, margin = 16.dp)
                }
                .clickableModifier(false) { callBack.refreshClick(shoppingList) }
        )

        // The divider is attached below the age line, which separates this row from the next one.
        if (!lastItem) HorizontalDivider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                top.linkTo(dateRef.bottom)
                end.linkTo(parent.end)
            },
            thickness = 1.dp,
            color = Colors.divider
        )
    }
}

@Composable
@Preview
fun PreviewInActiveItem() {
    // A preview of a single non-last row built from fixed constructor arguments. The callback
    // methods are empty, so taps in the preview do nothing.
    InActiveItem(
        shoppingList = ShoppingList(
            UUID(123, 123),
            123,
            "Midsommar 2019",
            "",
            SortingStore.from(0),
            20220909,
            emptyList()
        ),
        lastItem = false,
        callBack = object : InactiveListsCallBack {
            override fun deleteClick(shoppingList: ShoppingList) {}

            override fun refreshClick(shoppingList: ShoppingList) {}

            override fun deleteInactiveLists() {}
        }
    )
}
