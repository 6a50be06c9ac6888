package se.valsanix.mss.ui.cart

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import se.valsanix.ids.foundation.typography.IcaFonts
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.toDp
import se.valsanix.mss.ui.theme.LocalIcaColors

// Lays out the cart and shopping-list tabs, with a pager below them.
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
private fun ShoppingCartAndLists(
    model: CartScreenViewModel,
    state: BottomSheetScaffoldState,
    sheetMaxHeight: Dp,
    paymentPanelMaxHeight: Dp,
    selectedTab: Int,
    onEvent: (ShoppingListsEvent) -> Unit
) {
    // Needed because tab clicks are not suspend contexts but animateScrollToPage is a suspend
    // function.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val pagerState = rememberPagerState(initialPage = selectedTab)

    var newItem by remember { mutableStateOf(false) }
    val colors = LocalIcaColors.current

    // Keyed on the item count, so this runs on first composition and again on every count change.
    // It holds newItem true for 250 ms, which drives the badge pulse below. A change arriving
    // within those 250 ms cancels and restarts the effect, so newItem stays true until 250 ms
    // after the last change.
    LaunchedEffect(key1 = model.totalItemsCount) {
        newItem = true
        delay(250)
        newItem = false
    }

    // Runs for the initial page as well as every swipe or tab tap, so the stored tab always
    // matches what is on screen.
    LaunchedEffect(key1 = pagerState.currentPage) {
        model.selectedTab = pagerState.currentPage
        // We need to persist the last selected tab
        model.persistSelectedTab(model.selectedTab)
    }

    // Snaps without animation when the caller changes selectedTab. Skipping the scroll when the
    // pager is already there avoids a redundant scroll, and the effect above then persists the new
    // page.
    LaunchedEffect(key1 = selectedTab) {
        if (pagerState.currentPage != selectedTab) {
            pagerState.scrollToPage(selectedTab)
        }
    }

    // A single 150 ms tween toward 1.7 while newItem is true, then back toward 1 once it turns
    // false. Each count change therefore gives one brief enlargement of the badge text.
    val infiniteTransition = animateFloatAsState(
        targetValue = if (newItem) 1.7F else 1F,
        animationSpec = repeatable(
            iterations = 1,
            animation = tween(150, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Cart items indicator",
    )

    Column(
        modifier = Modifier
            .background(colors.surfaceElevatedDefault)
            .onGloballyPositioned {
                // Stored in pixels. The pages convert it with toDp and take whatever height the
                // sheet has left: a 600 dp sheet with a 72 dp header gives 528 dp pages.
                model.pagerTabHeight = it.size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Box(modifier = Modifier
            .width(32.dp)
            .height(4.dp)
            .align(Alignment.CenterHorizontally)
            .clip(RoundedCornerShape(4.dp))
            .background(colors.fillDisabled)
        )
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    color = colors.accent
                )
            },
            divider = {},
        ) {
            // Remembered so the list is built only once. Its order must match the pager pages:
            // index 0 is the cart, index 1 is the shopping list.
            remember {
                listOf(
                    R.string.shopping_cart, R.string.shopping_list
                )
            }.forEachIndexed { index, title ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // Tapping animates the pager. The resulting currentPage change is what updates
                    // and persists the model's tab.
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        modifier = Modifier
                            .background(colors.surfaceElevatedDefault)
                            .defaultMinSize(
                                minHeight = 56.dp,
                            ),
                        text = {
                            Text(
                                text = stringResource(id = title),
                                fontSize = 14.sp,
                                fontWeight =
                                if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Medium,
                                style = if (pagerState.currentPage == index) IcaFonts.Footnote2.SemiBold else IcaFonts.Footnote2.Medium,
                                color = if (pagerState.currentPage == index) colors.textDefaultMax else colors.textDefaultMed,
                            )
                            if (index == 0) {
                                // Only the cart tab shows the count badge, nudged 8 dp right and
                                // 12 dp up so it sits at the title's upper corner.
                                Box(
                                    modifier = Modifier
                                        .offset(8.dp, (-12).dp)
                                ) {
                                    // 18 dp wide with an 18 dp height makes a circle for a
                                    // one-digit count. Longer counts get a 24 dp pill.
                                    Row (
                                        modifier = Modifier
                                            .clip(CircleShape)
                                            .background(
                                                colors.sematicTextDefaultInverse
                                            )
                                            .width(if (model.totalItemsCount.toInt()
                                                    .countDigits() == 1
                                            ) 18.dp else 24.dp)
                                            .height(18.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ){
                                        Text(
                                            text = model.totalItemsCount.toString(),
                                            modifier = Modifier.scale(infiniteTransition.value),
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.ExtraBold,
                                            color = Color.White,
                                            style = IcaFonts.Caption3.Bold,
                                        )
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    // count must stay equal to the number of tab titles and the when branches, or tabs and pages
    // fall out of step.
    HorizontalPager(count = 2, state = pagerState) { page ->
        when (page) {
            0 -> {
                ShoppingCart(
                    state = state.bottomSheetState,
                    cartItems = model.cartItems,
                    lastScannedItemId = model.lastScannedItemId,
                    totalItemsCount = model.totalItemsCount,
                    totals = model.totals,
                    expandedItem = model.expandedItem,
                    plusMinusUiState = model.plusMinusUiState,
                    plusMinusEnabled = model.isPlusMinusEnabled,
                    areShoppingListsEnabled = model.areShoppingListsEnabled,
                    areProductImagesEnabled = model.areProductImagesEnabled,
                    paymentSheetPeekHeight = paymentPanelMaxHeight,
                    modifier = Modifier
                        .height(sheetMaxHeight - model.pagerTabHeight.toDp())
                        .fillMaxWidth(),
                    plusMinusHandler = model.plusMinusStateHolder::plusMinusHandler,
                    paymentMethodSelector = Modifier
                        .fillMaxWidth()
                        .height(model.bottomSheetPeakHeight - 100.dp),
                    onEvent = model::cartEventHandler,
                )
            }

            1 -> {
                ShoppingListsTabContent(
                    shoppingCartViewModel = model,
                    state = state,
                    eventSender = onEvent,
                    resources = context.resources,
                    modifier = Modifier
                        .height(sheetMaxHeight - model.pagerTabHeight.toDp())
                )
            }

        }
    }
}
