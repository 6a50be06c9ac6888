/*
 * Builds the store-filter screen: a toolbar, then one header and one wrapping row of filter
 * buttons per section, and a bottom bar whose buttons depend on how many filters are checked. Each
 * button tap goes up to the caller as a FilterRequest through onFilterSelected. Filters folds a
 * long section to about 96dp using remembered state updated from its own measured height, and adds
 * a toggle to show everything. DualButtonBottom animates between a single primary button and a
 * clear-plus-primary pair.
 */
package se.valsanix.handla.stores.findstores

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.filters.FilterButton
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.HyperLinkWithIcon
import se.valsanix.handla.compose.ui.ModalToolBar
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.theme.icaColors
import timber.log.Timber

/**
 * The Boolean passed to onBack tells the caller how the screen was left: true from the toolbar
 * back action, false from the primary bottom button that shows the filtered stores.
 */
@Composable
fun FilterScreen (
    filters: List<FilterSectionUi>,
    storeCount: Int,
    onBack: ((Boolean) -> Unit),
    onFilterSelected: (FilterRequest) -> Unit,
    onAllFiltersCleared: () -> Unit,
) {

    val title = stringResource(R.string.filter_stores_title)
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    // Total of checked filters over all sections; for example, sections with 2 and 1 checked give
    // 3. It drives both the clear button label and whether that button appears at all.
    val selectedCount = filters.sumOf { section ->
        section.filters.count { it.isChecked }
    }
    // storeCount is formatted into the primary button label, and that label is also used as the
    // button's content description.
    val buttonText = stringResource(id = R.string.label_show_filtered_stores, storeCount)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            ModalToolBar(
                title = title,
                onBack = {
                    onBack(true)
                },
            )
        },
        bottomBar = {
            DualButtonBottom(
                selectedFilterCount = selectedCount,
                buttonText = buttonText,
                leftButtonCallBack = onAllFiltersCleared,
                rightButtonCallBack = {
                    onBack(false)
                })
        },
        backgroundColor = Colors.icaWhite
    ) { padding ->

        val headerTopPadding = 16.dp
        val headerBottomPadding = 8.dp
        // The first section header gets 16dp above it and later ones get 24dp, so sections sit
        // further apart than the top of the list; every header gets 8dp below.
        val headerModifierA =
            Modifier.padding(top = headerTopPadding, bottom = headerBottomPadding)

        val headerTopPaddingB = 24.dp //16+8
        val headerModifierB =
            Modifier.padding(top = headerTopPaddingB, bottom = headerBottomPadding)

        // Only start padding is set horizontally, and the 80dp at the bottom adds scrollable space
        // below the last section. The whole column scrolls as one, so folded and expanded sections
        // share one scroll position.
        val fillWidth = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, bottom = 80.dp)
            .verticalScroll(scrollState)

        Column(
            modifier = fillWidth,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Sections render in list order, and the header title doubles as the filterType sent
            // with every request from that section.
            filters.forEachIndexed { index, section ->
                val modifier = if (index == 0) headerModifierA else headerModifierB
                FilterHeader(section.headerTitle, modifier)
                Filters(section.filters, section.headerTitle, onFilterSelected)
            }
        }
    }
}

/**
 * Shows one full-width primary button while no filter is checked, and a secondary clear button
 * with the count beside a narrower primary button once at least one is checked. Both states use
 * the same shared-element key for the primary button, so it animates between its wide and narrow
 * bounds when the count crosses zero.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun DualButtonBottom (
    modifier: Modifier = Modifier,
    selectedFilterCount: Int,
    buttonText: String,
    leftButtonCallBack: () -> Unit,
    rightButtonCallBack: () -> Unit
) {

    val icaColors = icaColors.current
    SharedTransitionLayout {
        // The content key is the Boolean, not the count, so going from 2 to 3 checked filters only
        // updates the label without replaying the transition; only 0 to 1 and 1 to 0 switch
        // layouts.
        AnimatedContent(selectedFilterCount > 0) { targetState ->
            if (targetState) {
                Row(
                    modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .background(color = icaColors.surfaceElevatedDefault),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically) {

                    IcaButton(
                        Modifier.sharedElement(
                                state = rememberSharedContentState(key = "clearButton"),
                                animatedVisibilityScope = this@AnimatedContent
                            )
                            .clearAndSetSemantics {
                                // clearAndSetSemantics drops the button's own semantics, so the
                                // accessibility click and description must be set again here;
                                // returning true reports the action as handled.
                                onClick { leftButtonCallBack(); true }
                                contentDescription = "Rensa val"
                            }
                            .height(48.dp)
                            .weight(0.45f),
                        "Rensa ($selectedFilterCount)",
                        onClick = { leftButtonCallBack() },
                        buttonState = IcaButtons.ButtonState.DEFAULT,
                        variant = IcaButtons.ButtonVariant.SECONDARY,
                    )

                    // The 0.45 and 0.75 weights split the free width 3:5 between the clear and
                    // primary buttons, and the 8dp start padding sits inside the primary button's
                    // weighted slot.
                    IcaButton(
                        Modifier.sharedElement(
                                state = rememberSharedContentState(key = "primaryButton"),
                                animatedVisibilityScope = this@AnimatedContent
                            )
                            .clearAndSetSemantics {
                                onClick { rightButtonCallBack(); true }
                                contentDescription = buttonText
                            }
                            .padding(start = 8.dp)
                            .height(48.dp)
                            .weight(0.75f),
                        buttonText,
                        onClick = { rightButtonCallBack() },
                        buttonState = IcaButtons.ButtonState.DEFAULT,
                        variant = IcaButtons.ButtonVariant.PRIMARY,
                    )

                }
            } else {
                // With no checked filters only the primary button remains, centered and filling
                // the width; the clear button's key has no counterpart in this state.
                Row(
                    modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .background(color = icaColors.surfaceElevatedDefault),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    IcaButton(
                        Modifier.sharedElement(
                                state = rememberSharedContentState(key = "primaryButton"),
                                animatedVisibilityScope = this@AnimatedContent
                            )
                            .clearAndSetSemantics {
                                onClick { rightButtonCallBack(); true }
                                contentDescription = buttonText
                            }
                            .height(48.dp)
                            .fillMaxWidth(),
                        buttonText,
                        onClick = { rightButtonCallBack() },
                        buttonState = IcaButtons.ButtonState.DEFAULT,
                        variant = IcaButtons.ButtonVariant.PRIMARY,
                    )
                }
            }
        }
    }
}

/**
 * Draws one section's filters in a wrapping row. If the first measured height exceeds
 * foldedHeight, it hides trailing filters until the row fits and shows a toggle to reveal or fold
 * them. All fold state is remembered without keys, so it carries over when the filters list
 * changes.
 */
@Composable
fun Filters(
    filters: List<FilterUi>,
    filterType: String,
    onFilterSelected: (FilterRequest) -> Unit
)  {

    // An empty section draws neither buttons nor the toggle, though the caller still draws its
    // header.
    if (filters.isEmpty()) return

    val density = LocalDensity.current
    // Height above which the list starts out folded
    val foldedHeight = 96.dp
    // Last measured height of the row in dp, written from onSizeChanged. The row content reads it,
    // so that content recomposes after each new measurement.
    val currentHeight = remember { mutableStateOf(0.dp) }
    // Makes the toggle decision depend only on the first measurement, taken before any filter has
    // been hidden.
    val isFirstMeasure = remember { mutableStateOf(true) }
    val isExpanded = remember { mutableStateOf(false) }
    // Number of filters hidden from the end of the list while folded; it is only ever incremented.
    val cap = remember { mutableStateOf(0) }
    // Set on the first toggle tap and never cleared. Without it, the taller expanded row would
    // keep raising the cap, and folding again would hide more filters than before.
    val isCapFrozen = remember { mutableStateOf(false) }
    // Once true it stays true, so the toggle remains even after the folded row fits.
    val isPlusVisible = remember { mutableStateOf(false) }


    FlowRow(
        modifier = Modifier.onSizeChanged { size ->
            currentHeight.value = with(density) { size.height.toDp() }
            // Only the first size counts: a first height of 120dp shows the toggle, while a
            // section first measured at 80dp never gets one.
            if (isFirstMeasure.value && currentHeight.value > foldedHeight) {
                isPlusVisible.value = true
            }
            isFirstMeasure.value = false
            Timber.d("FILTER_ currentHeight: " + currentHeight.value)
        },
        mainAxisSize = SizeMode.Expand,
        mainAxisSpacing = 8.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Start,
        crossAxisSpacing = 8.dp,
        mainAxisAlignment = MainAxisAlignment.Start,
        lastLineMainAxisAlignment = MainAxisAlignment.Start
    ) {
        // Hide one more filter per pass until the row fits within the folded height
        if (currentHeight.value > foldedHeight && !isCapFrozen.value) {
             // This runs during composition. Each pass where the last measured height is still
             // above 96dp hides one more trailing filter, and the smaller row is then measured
             // again.
             cap.value++
        }

        // A filter is shown when expanded or when its index is below size minus cap. With 10
        // filters and a cap of 3, indices 0 to 6 show and 7 to 9 are hidden.
        filters.forEachIndexed { index, f ->
            if (isExpanded.value || !(!isExpanded.value && index >= (filters.size - cap.value)) ) {
                FilterButton(
                    buttonText = f.name,
                    isEnabled = f.isEnabled,
                    isSelected = f.isChecked,
                    callback = { isChecked: Boolean ->
                        onFilterSelected(
                            FilterRequest(
                                filterUi = f,
                                isEnabled = f.isEnabled,
                                isChecked = isChecked,
                                filterType = filterType,
                            )
                        )
                    }
                )
            }
        }
    }
    if (isPlusVisible.value ) {
        // Freezing before toggling keeps the cap reached while folded, so collapsing again shows
        // the same filters as before expanding.
        val plusCallback = {
            isCapFrozen.value = true
            isExpanded.value = !isExpanded.value
        }
        val mModifier = Modifier.fillMaxWidth()
            .height(32.dp).background(color = Colors.icaWhite)
        val normalModifier = mModifier.clickableModifier(
            true,
            onClick = plusCallback,
        )
        Row(
            normalModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon and label follow the current state: minus with the show-less text while
            // expanded, plus with show-more while folded.
            val iconId = if (isExpanded.value) R.drawable.ic_minus_large else R.drawable.ic_plus_large
            val labelId = if (isExpanded.value) R.string.label_show_less else R.string.label_show_more
            HyperLinkWithIcon(
                icon = iconId,
                title = stringResource(labelId)
            )
        }
    }
}


/**
 * Single-line section title; the default padding matches what FilterScreen gives every header
 * after the first.
 */
@Composable
fun FilterHeader(title: String, modifier: Modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)) {
    Text(
        text = title,
        modifier = modifier,
        color = Colors.textPrimaryDefault,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaRubrikFamily,
        letterSpacing = 0.06.sp,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        maxLines = 1
    )
}

/**
 * Preview with debug filter data, a store count of 3 and callbacks that do nothing.
 */
@Preview
@Composable
fun PreviewView() {
    val defaultCallBack: (FilterRequest) -> Unit = {}
    val onClear: () -> Unit = {}

    FilterScreen(
        filters = getDebugListOfFilters(),
        storeCount = 3,
        onBack = {},
        onFilterSelected = defaultCallBack,
        onAllFiltersCleared = onClear,
    )
}
