/*
 * Hosts a Compose onboarding flow for picking favourite stores. The user selects stores, may
 * reorder them, and then sees a success or a skipped screen. All state comes from one
 * activity-scoped view model: the store list and finish flag in onboardingState, the next screen
 * in nextDestinationStateFlow, one-off events in navigationSharedFlow, and the snackbar host.
 * Screens change inside a local NavHost, while leaving the flow goes through
 * MainActivity.navigateToStartPage. The activity may rotate freely while the fragment exists and
 * goes back to user portrait when it is destroyed.
 */
package se.valsanix.handla.stores

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity.Companion.getMainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOnboardingReorderStoreList
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.SpacerDp
import se.valsanix.handla.compose.onReorderedEffect
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.repos.OnboardingStore
import se.valsanix.ids.components.lists.IconType
import se.valsanix.ids.components.lists.StoreListItem
import se.valsanix.ids.components.lists.StoreListItemEndContent
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.ids.theme.IcaTheme
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@AndroidEntryPoint
class FavoriteStoresOnboardingFragment : Hilt_FavoriteStoresOnboardingFragment() {

    /**
     * Scoped to the activity rather than the fragment, so the onboarding state outlives a fragment
     * recreation and is shared with anything else in the same activity that asks for this view
     * model.
     */
    internal val onboardingViewModel: FavoriteStoresOnboardingViewModel by activityViewModels()

    override fun getScreenName(): String = "onboarding"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlocks rotation for the onboarding; the safe call means nothing happens when
        // getMainActivity yields null for this context.
        getMainActivity(context)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the activity back to user portrait, undoing onCreate; onboarding is the only
        // stretch of the app that this code lets rotate.
        getMainActivity(context)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    /**
     * Returns a ComposeView whose content owns the nav controller, the effects that react to view
     * model state and the scaffold with every onboarding screen.
     */
    @Suppress("ktlint:standard:function-naming")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            IcaTheme {
                val navController = rememberNavController()
                val backstackEntry = navController.currentBackStackEntryAsState()
                // Recomputed from the current back stack entry on each recomposition; it is null
                // until the NavHost has pushed its first entry, which hides the bottom bar
                // content.
                val destination = backstackEntry.value.getCurrentDestination()

                val onboardingState = onboardingViewModel.onboardingState.collectAsStateWithLifecycle().value

                // The effect sits inside the if, so it starts when Success becomes the current
                // destination and is cancelled when the user leaves; entering Success again
                // launches it once more.
                if (destination is Destination.Success) {
                    LaunchedEffect(Unit) {
                        onboardingViewModel.storeOnboardingAsDone()
                    }
                }

                // Keyed on the flow, so one collector lives for the whole composition, and any
                // NavigateStartPage event leaves the onboarding through onFinish.
                LaunchedEffect(onboardingViewModel.navigationSharedFlow) {
                    onboardingViewModel.navigationSharedFlow.collect { event ->
                        when (event) {
                            is NavigationEvent.NavigateStartPage -> onFinish()
                        }
                    }
                }

                // While the flag stays true, the Unit-keyed effect runs once: it first leaves
                // through the activity and only then resets the selection in the view model.
                if (onboardingState.shouldNavigateToStartPage) {
                    LaunchedEffect(Unit) {
                        onFinish()
                        onboardingViewModel.resetSelected()
                    }
                }

                // The next screen the view model sets (Sorting, Success, Skipped) is navigated to;
                // Finished is left to shouldNavigateToStartPage above.
                val systemUiController = rememberSystemUiController()
                // Unlike onboardingState, this is collected with collectAsState, so collection
                // does not pause when the lifecycle drops below started.
                val nextDestination = onboardingViewModel.nextDestinationStateFlow.collectAsState()
                // Relaunched on every new value; the block captures destination as it was in the
                // composition that launched it, and passes the State itself so the effect can read
                // the latest value. The object built here is invoked with the effect's coroutine
                // scope.
                LaunchedEffect(nextDestination.value) {
                    if (nextDestination.value != Destination.Finished) {
                        NavigateAfterOnboardingEffect(
                            systemUiController,
                            this@FavoriteStoresOnboardingFragment,
                            nextDestination,
                            destination,
                            navController,
                        )(this)
                    }
                }

                // The bottom bar depends on the current destination, and the content is the
                // NavHost followed by the snackbar host sharing the same padding values.
                OnboardingScaffold(
                    bottomBar = { BottomBar(destination, onboardingViewModel) },
                    content = { paddingValues ->
                        NavHost(
                            modifier = Modifier.padding(paddingValues),
                            navController = navController,
                            startDestination = Destination.Start,
                        ) {
                            // Shows the whole store list, and each tap passes a store id to the
                            // view model's select.
                            composable<Destination.Start> {
                                StartScreen(
                                    Modifier
                                        .padding(paddingValues)
                                        .consumeWindowInsets(paddingValues),
                                    onboardingState.list,
                                    onboardingViewModel::select,
                                )
                            }
                            // Reorder callbacks are forwarded with indices taken from the lazy
                            // list.
                            composable<Destination.Sorting> {
                                SortingScreen(
                                    modifier = Modifier.padding(paddingValues).consumeWindowInsets(paddingValues),
                                    list = onboardingState.list,
                                    onReorder = onboardingViewModel::onReorderOnboardingStores,
                                )
                            }
                            composable<Destination.Success> {
                                // The count is the size of the whole onboarding list at the time
                                // of composition and picks the plural form of the success text.
                                SuccessScreen(
                                    count = onboardingState.list.size,
                                    modifier = Modifier.padding(paddingValues),
                                )
                            }
                            composable<Destination.Skipped> {
                                SkippedScreen(Modifier.padding(paddingValues))
                            }
                        }
                        SnackbarHost(onboardingViewModel.snackbarHostState)
                    },
                )
            }
        }
    }

    /**
     * Fills the screen inside the system bar insets on the light brown background; callers provide
     * the bottom bar and a content lambda that receives the scaffold padding.
     */
    @Composable
    internal fun OnboardingScaffold(
        bottomBar: @Composable () -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            modifier = Modifier.Companion
                .fillMaxSize()
                .systemBarsPadding()
                .navigationBarsPadding(),
            containerColor = Colors.icaBrownLightest,
            bottomBar = bottomBar,
            content = content,
        )
    }

    /**
     * Uses requireContext, so it throws if the fragment is not attached; it is only called from
     * effects in the fragment's composition.
     */
    internal fun onFinish() {
        getMainActivity(requireContext())?.navigateToStartPage()
    }

    /**
     * Checks the entry's route against each screen class in turn and returns the first match. A
     * null entry, or a route that is none of the four, gives null, and Finished is never returned
     * here.
     */
    private fun NavBackStackEntry?.getCurrentDestination(): Destination? {
        val destination = this?.destination
        return when {
            destination?.hasRoute(Destination.Start::class) == true -> Destination.Start

            destination?.hasRoute(Destination.Sorting::class) == true -> Destination.Sorting

            destination?.hasRoute(Destination.Success::class) == true -> Destination.Success

            destination?.hasRoute(Destination.Skipped::class) == true -> Destination.Skipped

            else -> null
        }
    }

    /**
     * The surface and its shadow are always drawn, but content appears only for a known
     * destination and is chosen by BottomBarContent from the destination and the view model.
     */
    @Composable
    internal fun BottomBar(destination: Destination?, model: FavoriteStoresOnboardingViewModel) {
        Surface(shadowElevation = 8.dp, color = Colors.icaWhite) {
            destination?.let { BottomBarContent(it, model).Content() }
        }
    }

    @Suppress("ktlint:standard:function-naming")
    @Composable
    private fun StartScreen(
        modifier: Modifier = Modifier,
        list: List<OnboardingStore> = emptyList(),
        onSelect: (id: Int) -> Unit = {},
    ) {
        // hasSelected is true whenever the list has any entry; together with selectedList it forms
        // the key of the remember below.
        val hasSelected = list.isNotEmpty()
        val selectedList = list.filter(OnboardingStore::selected)
        // The shown order only follows the list when its content or selection changes
        val shownStores = remember(hasSelected, selectedList) { list }

        val textModifier = Modifier.padding(horizontal = 24.dp)
        // Marks the scrolling column as a traversal group so accessibility services walk its
        // children together before moving on.
        val selectableListModifier = modifier.semantics { isTraversalGroup = true }
        val scrollState = rememberScrollState()

        Column(
            modifier = selectableListModifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .padding(bottom = 32.dp, top = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(id = R.drawable.favorite_stores_onboarding), contentDescription = null)

            SpacerDp(24.dp)

            val headerTitle = stringResource(R.string.favorite_stores_onboarding_start_title)
            val headerBody = stringResource(R.string.favorite_stores_onboarding_start_desc)
            TextBlock(
                modifier = textModifier,
                headerTitle,
                headerBody,
            )

            SpacerDp(24.dp)

            val selectableListProps = Modifier.padding(horizontal = 8.dp).fillMaxWidth()
            Column(
                modifier = selectableListProps,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                // Iterates the remembered snapshot, not list, so rows follow the order fixed by
                // the remember above.
                shownStores.forEach { model ->
                    SelectableStoreListItem(store = model) {
                        onSelect(model.store.id)
                    }
                }
            }
        }
    }

    /**
     * Draws one tappable store row that behaves as a single checkbox for accessibility; focus
     * feedback and clicks are handled by separate modifiers.
     */
    @Composable
    private fun SelectableStoreListItem(store: OnboardingStore, onClick: () -> Unit) {
        // Shared by indication and focusable, so only focus interactions reach the indication, and
        // the row highlights when focused.
        val interactionSource = remember { MutableInteractionSource() }
        val focusRequester = remember { FocusRequester() }
        val focused = remember { mutableStateOf(false) }
        // Swedish click label for accessibility: a selected store offers removal and an unselected
        // one offers selection.
        val pcClickContentDescription = if (store.selected) "ta bort vald butik" else "välja butiken"

        // Mirrors focus and unfocus interactions from the source into focused for as long as the
        // row is composed.
        LaunchedEffect(Unit) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is FocusInteraction.Focus -> focused.value = true

                    is FocusInteraction.Unfocus -> focused.value = false
                }
            }
        }

        StoreListItem(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 1.dp,
                    ambientColor = Color(0x05000000),
                    spotColor = Color(0x05000000),
                )
                .clip(RoundedCornerShape(4.dp))
                .indication(interactionSource, LocalIndication.current)
                .focusRequester(focusRequester)
                .focusable(interactionSource = interactionSource)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClickLabel = pcClickContentDescription,
                    onClick = onClick,
                )
                .onKeyEvent {
                    // Any key event pulls focus to this row; returning false leaves the event
                    // unconsumed so it still travels on to other handlers.
                    focusRequester.requestFocus()
                    false
                }
                .clearAndSetSemantics {
                    role = Role.Checkbox

                    onClick(label = pcClickContentDescription) {
                        onClick()
                        // Returning true reports the accessibility click as handled after calling
                        // the same callback as a tap.
                        true
                    }
                    contentDescription = "Address: ${store.address}"
                    // For a selected store named X this gives "X, Vald", and for an unselected one
                    // it gives "X, Inte vald".
                    stateDescription = store.store.storeName + ", " + if (store.selected) "Vald" else "Inte vald"
                },
            address = store.address,
            icon = StoreTypes.getStoreNameLogo(StoreTypes.getStoreTypeFromProfileId(store.store.profileId)),
            storeName = store.store.storeName,
            type = IconType.LOGO,
            endContent = StoreListItemEndContent.Select { onClick() },
            selectedState = if (store.selected) ToggleableState.On else ToggleableState.Off,
        )
    }

    /**
     * Shows the onboarding stores as a drag-to-reorder list under a header and reports each move
     * as a pair of indices to onReorder.
     */
    @Suppress("ktlint:standard:function-naming")
    @Composable
    private fun SortingScreen(
        modifier: Modifier = Modifier,
        list: List<OnboardingStore> = emptyList(),
        onReorder: (from: Int, to: Int) -> Unit = { _, _ -> },
    ) {
        // Only the store objects are handed to onReorderedEffect, and its action is the analytics
        // call for a reordered onboarding list.
        val stores = list.map(OnboardingStore::store)

        onReorderedEffect(stores) {
            logOnboardingReorderStoreList()
        }

        val lazyListState = rememberLazyListState()
        // from and to are lazy list items, and the header item holds index 0, so the first store
        // is index 1. For example, dragging the first store below the second calls onReorder(1,
        // 2).
        val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
            onReorder(from.index, to.index)
        }

        LazyColumn(
            modifier = modifier
                .fillMaxSize(),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This header item shifts every store's lazy list index up by one.
            item {
                Column(
                    modifier = Modifier.padding(top = 40.dp, start = 24.dp, end = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val headerTitle = stringResource(R.string.favorite_stores_onboarding_sorting_header)
                    val bodyTitle = stringResource(R.string.favorite_stores_onboarding_sorting_desc)
                    TextBlock(
                        headline = headerTitle,
                        body = bodyTitle,
                    )

                    SpacerDp(16.dp)
                }
            }

            // Each OnboardingStore is its own key, so the entries must be distinct by equals,
            // since a LazyColumn rejects duplicate keys. The same object is passed to
            // ReorderableItem so it can track the dragged row.
            items(list.size, { list[it] }) { i ->
                val item = list[i]
                ReorderableItem(reorderableLazyListState, key = item) {
                    // The drag handle modifier goes on the whole row, so the row can be dragged
                    // from anywhere; i is the position within list, not the lazy list index.
                    ReorderableStoreListItem(item, Modifier.draggableHandle(), i, list.size)
                }
            }

            item {
                SpacerDp(24.dp)
            }
        }
    }

    @Suppress("ktlint:standard:function-naming")
    @Composable
    internal fun ReorderableStoreListItem(
        onboardingStore: OnboardingStore,
        modifier: Modifier = Modifier,
        position: Int,
        size: Int,
    ) {
        // With position 0 and size 3 this reads "Name, Position 1 av 3"; position is zero-based,
        // hence the + 1.
        val contentDescription = onboardingStore.store.storeName + ", " + "Position ${position + 1} av $size"
        StoreListItem(
            modifier = modifier,
            address = onboardingStore.address,
            icon = StoreTypes.getStoreNameLogo(StoreTypes.getStoreTypeFromProfileId(onboardingStore.store.profileId)),
            storeName = onboardingStore.store.storeName,
            type = IconType.LOGO,
            showDragHandle = true,
            contentDescription = contentDescription,
            endContent = StoreListItemEndContent.None,
        )
    }

    /**
     * Static screen for a skipped onboarding: an illustration plus title and text, scrollable when
     * space is short.
     */
    @Suppress("ktlint:standard:function-naming")
    @Composable
    private fun SkippedScreen(modifier: Modifier = Modifier) {
        Column(
            modifier.verticalScroll(rememberScrollState()).fillMaxWidth()
                .padding(start = 24.dp, top = 72.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(id = R.drawable.baking_bowl_empty), contentDescription = null)
            SpacerDp(28.dp)

            val headerTitle = stringResource(R.string.favorite_stores_onboarding_skipped_title)
            val headerBody = stringResource(R.string.favorite_stores_onboarding_skipped_text)
            TextBlock(
                headline = headerTitle,
                body = headerBody,
            )
        }
    }

    /**
     * Static success screen: an illustration of fixed size, a title, and a body chosen from a
     * plural resource by count.
     */
    @Suppress("ktlint:standard:function-naming")
    @Composable
    private fun SuccessScreen(count: Int, modifier: Modifier = Modifier) {
        val optModifier: Modifier = modifier
        Column(
            optModifier.verticalScroll(rememberScrollState()).fillMaxWidth()
                .padding(start = 24.dp, top = 40.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.high_five),
                contentDescription = null,
                modifier = Modifier.size(width = 124.dp, height = 163.dp),
            )
            SpacerDp(24.dp)
            val headerTitle = stringResource(R.string.favorite_stores_onboarding_success_title)
            val headerBody = pluralStringResource(R.plurals.favorite_stores_onboarding_success_text, count)

            TextBlock(
                headline = headerTitle,
                body = headerBody,
            )
            SpacerDp(24.dp)
        }
    }

    @Suppress("ktlint:standard:function-naming")
    @Composable
    internal fun TextBlock(modifier: Modifier = Modifier, headline: String, body: String) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = headline,
                modifier = modifier.semantics { heading() },
                style = TextStyle(
                    color = IcaTheme.colors.foregroundPrimary,
                    fontSize = FontSizes.bodyXLargeFontSize,
                    fontWeight = FontWeights.headingMediumFontWeight,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = LineHeights.bodyXLargeLineHeight,
                ),
            )
            SpacerDp(8.dp)

            Text(
                text = body,
                style = TextStyle(
                    color = IcaTheme.colors.foregroundPrimary,
                    fontSize = FontSizes.bodyMediumFontSize,
                    fontWeight = FontWeights.bodyMediumFontWeight,
                    fontFamily = icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = LineHeights.bodyMediumLineHeight,
                ),
            )
        }
    }

    /**
     * Preview of the success screen using the singular count of one.
     */
    @Preview
    @Composable
    private fun SuccessScreenPreview() {
        SuccessScreen(1)
    }

    companion object {
        /**
         * Tag string under which callers can refer to this fragment; newInstance creates it with
         * no arguments.
         */
        const val TAG_FAVORITE_STORES_ONBOARDING: String = "tag_favorite_stores_onboarding"
        fun newInstance() = FavoriteStoresOnboardingFragment()
    }
}
