/*
 * Builds the app's top bars as composables: back-and-title bars, a bar with a row of active filter
 * chips, a search-box bar with chips, a bar with one right-hand action, and modal bars with a
 * close button. Each bar reads its palette from icaColors.current during composition and paints
 * its background with surfaceElevatedDefault. Taps leave these composables through the callbacks
 * the caller passes in, such as onBack, actionCallback and the filter-deselect handlers. What they
 * show, such as titles, filter lists and flags, also comes from the caller. The preview functions
 * at the end render several bars with sample data and empty callbacks.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.common.ui.filters.FilterButton
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.findstores.FilterRequest
import se.valsanix.handla.stores.findstores.FilterUi
import se.valsanix.handla.utils.ui.nonScaledSp
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.ui.theme.icaRubrikFamily

/**
 * Draws a header with a back button, a title over a subtitle and a filter icon at the right edge,
 * with an optional horizontal row of chips below. Every chip in filters is drawn as selected, so
 * the row lists the active filters, and tapping one reports that Filter through
 * onFilterDeselected. This composable keeps no selection of its own, so a chip only leaves the row
 * once the caller passes a list without it.
 */
@Composable
fun ToolBarWithBackAndFilter(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    elevation: Dp = 4.dp,
    filters: List<Filter>,
    scrollState: ScrollState,
    showFilters: Boolean,
    openFilterCallback: () -> Unit,
    onFilterDeselected: (Filter) -> Unit,
    onBack: () -> Unit = {}
) {
    val colors = icaColors.current
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colors.surfaceElevatedDefault,
        elevation = elevation
    ) {
        Column(modifier = Modifier.padding(start = 2.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconButton(onClick = { onBack() }, modifier = Modifier.wrapContentSize()) {
                    ToolbarBackIcon(colors)
                }
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = title,
                        color = colors.foregroundPrimary,
                        style = ComposableFonts.typography.h3
                    )

                    Text(
                        text = subTitle,
                        style = ComposableFonts.typography.subtitle1.copy(color = colors.foregroundSecondary),
                        textDecoration = TextDecoration.None
                    )
                }
                // The weighted spacer takes all leftover width, which pushes the filter icon to
                // the end of the row however long the titles are.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = {
                    openFilterCallback()
                }) {
                    ToolbarFilterIcon(colors)
                }
            }
            // When showFilters is false the chip row is left out of composition entirely, and the
            // header shrinks to the single top row.
            if (showFilters) {
                // The list state key is the toolbar title, so the chip row keeps one state and
                // its scroll position while the outer content scrolls.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = rememberForeverLazyListState(
                        key = title
                    )
                ) {
                    // The index from itemsIndexed is ignored, and items are given no key, so the
                    // lazy row tracks chips by their position in the list.
                    itemsIndexed(filters) { _, filter ->
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            // isSelected is fixed to true and onToggleFilter only reports
                            // deselection, so a chip here can be removed but never switched on.
                            FilterButton(
                                filter = filter,
                                isSelected = true,
                                name = filter.name,
                                count = filter.count,
                                modifier = Modifier.padding(horizontal = 4.dp),
                                onToggleFilter = {
                                    onFilterDeselected(filter)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a back button and a title taken from a string resource, and reveals them with
 * AnimatedVisibility's default enter animation when the toolbar first appears.
 */
@Composable
fun FindStoreSearchToolbar(
    title: Int,
    onBack: () -> Unit,
    source: MutableInteractionSource = MutableInteractionSource(),
) {
    val colors = icaColors.current
    // The flag starts false, so the first frame shows nothing, and the effect below then sets it
    // to true. That change from false to true makes AnimatedVisibility run its enter animation
    // instead of showing the row at once.
    val state = remember {
        mutableStateOf(false)
    }
    // Because the effect is keyed on Unit, it runs once when the toolbar enters composition and
    // not on recomposition, so the reveal plays once each time the toolbar appears.
    LaunchedEffect(Unit) {
        state.value = true
    }

    Column(
        modifier = Modifier
            .padding(start = 2.dp)
            .background(colors.surfaceElevatedDefault)
    ) {
        AnimatedVisibility(visible = state.value) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconButton(onClick = onBack, modifier = Modifier.wrapContentSize()) {
                    FindStoreSearchToolbarBackIcon(colors)
                }
                // title is a resource id resolved here with stringResource, so callers pass an
                // R.string value, not text.
                Text(
                    text = stringResource(id = title),
                    modifier = Modifier.padding(start = 20.dp),
                    color = colors.foregroundPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    letterSpacing = (-0.41).sp,
                    lineHeight = 22.sp,
                )
            }
        }
    }
}

/**
 * Stacks SearchBoxPortalWithFilter over an optional chip row inside an elevated Card. The search
 * term, focus flag and filter list all come from the caller, and typed text is passed on unchanged
 * through onTextChanged.
 */
@Composable
fun ToolBarWithBackAndSearchBoxFilter(
    restoredSearchTerm: String,
    isSearchFocused: Boolean,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    isFilterVisible: Boolean = false,
    filters: List<FilterUi>,
    openFilterCallback: () -> Unit,
    onBack: () -> Unit,
    onTextChanged: (String) -> Unit,
    onFilterDeselected: (FilterRequest) -> Unit
) {
    val colors = icaColors.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .background(colors.surfaceElevatedDefault)
        )
        {
            // The search box passes a Boolean along with its back navigation. It is dropped here,
            // so every back press becomes a plain onBack call.
            SearchBoxPortalWithFilter(
                source = source,
                onTextChanged = { term ->
                    onTextChanged(term)
                },
                onBackNav = { _: Boolean -> onBack() },
                centered = true,
                restoredSearchTerm = restoredSearchTerm,
                openFilterCallback = openFilterCallback,
                isSearchFocused = isSearchFocused
            )

            // isFilterVisible defaults to false, so callers must turn it on for chips to show,
            // even when filters is not empty.
            if (isFilterVisible) {
                Column {
                    LazyRow(modifier = Modifier.fillMaxWidth()) {
                        itemsIndexed(filters) { _, filter ->
                            Row(
                                modifier = Modifier.wrapContentSize(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // Deselecting a chip builds a fresh FilterRequest for the chip's
                                // filter, unchecked.
                                FilterButton(
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    buttonText = filter.name,
                                    isEnabled = filter.isEnabled,
                                    isSelected = true
                                ) {
                                        // For a chip whose FilterUi has isEnabled = true, the
                                        // request is FilterRequest(filterUi = that chip, isEnabled
                                        // = true, isChecked = false). The enabled flag is copied
                                        // from the chip and only the checked flag is set.
                                        onFilterDeselected(FilterRequest(filterUi = filter, isEnabled = filter.isEnabled, isChecked = false))
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * A back-arrow bar whose title is marked as a heading for accessibility. It ends with one icon
 * action that can be hidden, dimmed or made to ignore taps.
 */
@Composable
fun ToolBarWithBackAndRightAction(
    title: String,
    rightActionIcon: Int,
    elevation: Dp = 2.dp,
    shouldHandleDisableRightAction: Boolean = true,
    shouldDisableRightAction: Boolean = false,
    shouldHideRightAction: Boolean = false,
    onBack: () -> Unit,
    actionCallback: () -> Unit,
    contentDescription: String? = null
) {
    val colors = icaColors.current
    // For example, handle = true and disable = true gives linkPrimaryDisabled, while handle = true
    // and disable = false gives linkPrimaryDefault. With handle = false the colour is
    // linkPrimaryDefault whatever disable is, so shouldDisableRightAction only matters while
    // shouldHandleDisableRightAction is true.
    val actionIconColor = when (shouldHandleDisableRightAction) {
        true -> (if (shouldDisableRightAction) colors.linkPrimaryDisabled else colors.linkPrimaryDefault)
        else -> colors.linkPrimaryDefault
    }
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.semantics { heading() },
                text = title,
                color = colors.foregroundPrimary,
                fontSize = 18.nonScaledSp,
                style = ComposableFonts.typography.h3
            )
        },
        navigationIcon = {
                IconButton(onClick = onBack) {
                    ToolbarBackIcon(colors)
                }
            },
        actions = {
            if (!shouldHideRightAction) {
                IconButton(
                    onClick = {
                        // A disabled action only swallows the tap when disabling is handled
                        when (shouldHandleDisableRightAction) {
                            true -> if (shouldDisableRightAction == false) {
                                actionCallback()
                            }
                            else -> actionCallback()
                        }
                    }
                ) {
                    // The icon gets the resource id, the optional contentDescription (null by
                    // default) and the colour picked above, so what it shows always matches the
                    // tap rule in onClick.
                    ToolbarRightActionIcon(rightActionIcon, contentDescription, actionIconColor)
                }
            }
        },
        backgroundColor = colors.surfaceElevatedDefault,
        elevation = elevation
    )
}

/**
 * A back-arrow bar with a title over a one-line subtitle, both styled with inline TextStyle values
 * rather than the theme typography.
 */
@Composable
fun ToolBarWithBackAndSubtitle(title: String, subtitle: String, onBack: () -> Unit) {
    val colors = icaColors.current
    return TopAppBar(
        title = {
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = title, style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = icaRubrikFamily,
                        lineHeight = 22.sp,
                        color = colors.foregroundPrimary
                    )
                )

                // maxLines = 1 with TextOverflow.Visible keeps only the first line of the subtitle
                // and adds no ellipsis. Glyphs that do not fit on that line may be drawn past the
                // text bounds.
                Text(
                    modifier = Modifier,
                    text = subtitle,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = icaRubrikFamily,
                        lineHeight = 16.sp,
                        color = colors.foregroundSecondary
                    )
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack, modifier = Modifier.wrapContentSize()) {
                // The icon helper is called with the colours and its result is then invoked, so
                // what it returns is itself run as a composable.
                ToolBarWithBackAndSubtitleIcon(colors)()
            }
        },

        backgroundColor = colors.surfaceElevatedDefault,
    )
}

/**
 * A title-only bar with an empty actions slot and no navigation icon.
 */
@Composable
fun TopLevelToolbar(
    title: String,
    themeMode: ThemeMode,
    onToggleTheme: () -> Unit = {}
) {
    val colors = icaColors.current
    TopAppBar(
        title = {
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    color = colors.foregroundPrimary,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = icaRubrikFamily,
                        lineHeight = 22.sp
                    )
                )
            }
        },
        actions = {},
        backgroundColor = colors.surfaceElevatedDefault,
        )
}

/**
 * A back-arrow bar whose title style, elevation, icon colour and trailing actions can all be
 * overridden. The actions lambda runs in RowScope inside the TopAppBar actions slot.
 */
@Composable
fun ToolbarWithBack(
    title: String,
    actions: @Composable() (RowScope.() -> Unit) = {},
    style: TextStyle = TextStyle(
        fontSize = 20.nonScaledSp,
        fontWeight = FontWeight.W300,
        fontFamily = ComposableFonts.icaRubrikFamily,
        letterSpacing = (-0.41).sp,
        lineHeight = 28.sp
    ),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    iconColor: Color? = null,
    onBack: () -> Unit
) {
    val colors = icaColors.current
    // A null iconColor falls back to linkPrimaryDefault, the same colour
    // ToolBarWithBackAndRightAction gives an enabled action.
    val iconColorInternal = iconColor ?: colors.linkPrimaryDefault
    return TopAppBar(
        title = {
            Text(
                modifier = Modifier
                    .semantics {
                        heading()
                        // Traversal index sets accessibility focus order, with lower values first.
                        // The title at -2 is therefore read before the back button at -1, and both
                        // come before siblings left at the default of 0.
                        traversalIndex = -2f
                    }
                    .padding(top = 0.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                text = title,
                style = style,
                color = colors.foregroundPrimary
            )
        },
        navigationIcon = {
            IconButton(onClick = onBack, modifier = Modifier
                .wrapContentSize()
                .semantics {
                    traversalIndex = -1f
                }) {
                ToolbarWithBackIcon(iconColorInternal)()
            }
        },
        actions = actions,
        elevation = elevation,
        backgroundColor = colors.surfaceElevatedDefault,
        )
}

/**
 * A Material 3 bar with a centred title and the close button in the trailing actions slot, whereas
 * ModalToolBar below puts its close button in the leading navigation slot.
 */
@Composable
fun ModalTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit
) {
    val colors = icaColors.current
    // The Material 3 bar takes its colours as a TopAppBarColors object, so the container colour is
    // set through topAppBarColors instead of a background parameter, and the other colours keep
    // their defaults.
    val appBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = colors.surfaceElevatedDefault
    )

    return CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 20.nonScaledSp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikPSFamily,
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )
        },
        modifier = modifier,
        actions = {
            IconButton(onClick = { onBack.invoke() }) {
                ModalTopBarCloseIcon(colors)
            }
        },
        colors = appBarColors
    )
}


/**
 * The Material 2 counterpart of ModalTopBar. Its close button sits in the navigationIcon slot at
 * the start, and its elevation defaults to 2dp.
 */
@Composable
fun ModalToolBar(title: String, elevation: Dp = 2.dp, onBack: () -> Unit) {
    val colors = icaColors.current
    val containerColor = colors.surfaceElevatedDefault
    return TopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.W300,
                fontFamily = ComposableFonts.icaRubrikFamily,
                color = colors.foregroundPrimary,
                letterSpacing = (-0.41).sp,
                textAlign = TextAlign.Center
            )
        },
        navigationIcon = {
            IconButton(onClick = { onBack.invoke() }) {
                ModalToolBarCloseIcon(colors)
            }
        },
        elevation = elevation,
        backgroundColor = containerColor,
    )
}

/**
 * These previews render with sample text or string resources and empty callbacks, so taps in them
 * do nothing.
 */
@Preview
@Composable
fun PreviewModelTopLevelToolbar() {
    Column {
        // ThemeMode.default is passed here only because the parameter has no default value.
        TopLevelToolbar("Top level toolbar", ThemeMode.default)
    }
}

@Preview
@Composable
fun PreviewModelTopBar() {
    ModalTopBar(
        modifier = Modifier.fillMaxWidth(),
        title = "Välj butik att byta ut",
        onBack = {}
    )
}

@Preview
@Composable
fun ToolBarWithBackPreview() {
    // Passing iconColor exercises the override path in ToolbarWithBack, so the back icon uses the
    // accent colour instead of linkPrimaryDefault.
    ToolbarWithBack(
        title = stringResource(R.string.label_technical_information),
        iconColor = IcaTheme.colors.accent,
        onBack = {}
    )
}

@Preview
@Composable
fun ToolBarWithBackAndRightActionPreview() {
    // Only the required arguments and a content description are set, so the action is shown in its
    // enabled colour with disable handling on.
    ToolBarWithBackAndRightAction(
        title = stringResource(R.string.label_about_store),
        rightActionIcon = R.drawable.ic_search,
        onBack = {},
        actionCallback = {},
        contentDescription = stringResource(R.string.label_search)
    )
}

@Preview
@Composable
fun PreviewFindStoresSearchToolbar() {
    FindStoreSearchToolbar(
        title = R.string.label_dina_butiker,
        onBack = {}
    )
}

@Preview
@Composable
fun PreviewToolBarWithBackAndFilter() {
    val filters = listOf(
        Filter(-1, false, false, 0, "Personliga erbjudanden"),
        Filter(3, false, false, 0, "Bröd, kex och bageri"),
        Filter(5, false, false, 0, "Djupfryst"),
    )
    // The preview needs a real ScrollState because the toolbar takes one as a parameter.
    val scrollState: ScrollState = rememberScrollState()
    // showFilters is true so the chip row renders, and all three sample filters appear as selected
    // chips.
    ToolBarWithBackAndFilter(
        title = "Alla erbjudanden",
        subTitle = "Exempelbutiken Centrum",
        filters = filters,
        scrollState = scrollState,
        showFilters = true,
        openFilterCallback = {

        },
        onFilterDeselected = {},
        onBack = {}
    )
}

@Preview
@Composable
fun ToolBarWithBackAndSearchBoxFilterPV() {
    // Every sample FilterUi is enabled and checked. The call below leaves isFilterVisible at its
    // false default, so this preview shows the search box without the chip row.
    val filters = listOf(
        FilterUi(
            "ATG-Ombud",
            emptyList(),
            isEnabled = true,
            isChecked = true
        ),
        FilterUi(
            "PostNord-Ombud",
            emptyList(),
            isEnabled = true,
            isChecked = true
        ),
        FilterUi(
            "Apoteksombud",
            emptyList(),
            isEnabled = true,
            isChecked = true
        ),
    )

    ToolBarWithBackAndSearchBoxFilter(
        restoredSearchTerm = "",
        isSearchFocused = false,
        filters = filters,
        openFilterCallback = {},
        onBack = {},
        onTextChanged = {},
        onFilterDeselected = {}
    )
}
