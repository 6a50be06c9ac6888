/*
 * Shows the user's discounts grouped by store, with a loading spinner, an empty or error state,
 * and a bottom sheet for one chosen discount. MyDiscountsScreen collects the view model's flows,
 * starts a fetch, and wraps view-model actions in remembered callbacks. MyDiscountsContent renders
 * only from the values and callbacks it is given, so the previews can drive it with fixed data.
 * The open detail lives in the view model's openDiscountDetail flow as a discount paired with a
 * profile id. Setting that flow to null closes the sheet, and back closes the sheet before it
 * leaves the screen.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logBulkDiscountSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.SectionTitle
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.discounts.DiscountCard
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.mss.ui.theme.icaTextFamily

@Composable
fun MyDiscountsScreen(
    viewModel: DiscountsViewModel,
    navController: NavController
) {
    // collectAsState subscribes this composable to the flow, so any new value from the view model
    // triggers a recomposition with the latest value.
    val isLoading = viewModel.isLoading.collectAsState().value
    val storeDiscounts = viewModel.storeDiscounts.collectAsState().value
    val detail = viewModel.openDiscountDetail.collectAsState().value
    val hasDiscounts = viewModel.hasDiscounts.collectAsState().value
    val hasError = viewModel.error.collectAsState().value


    // The key is the constant true, so the fetch runs once when the screen enters composition, not
    // on recompositions. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(true) {
        viewModel.fetchUserDiscounts()
    }

    // Reads openDiscountDetail.value when the callback runs rather than capturing detail, so it
    // always acts on the current state. Example: with the sheet open, the first back press only
    // clears the detail, and a second press navigates up.
    val back: () -> Unit = remember(viewModel, navController) {
        {
            if (viewModel.openDiscountDetail.value != null) {
                viewModel.openDiscountDetail.value = null
            } else {
                navController.navigateUp()
            }
        }
    }
    // System back and the toolbar back button share this one callback, so both close an open sheet
    // first.
    BackHandler(onBack = back)

    // Logs the selection with the store id before the view model opens the detail, passing the
    // store's profile id as an Int.
    val openDetail = remember(viewModel) {
        { discount: OfferModels.Discount, store: DB.Store ->
            val profileId = store.profileId.toInt()
            logBulkDiscountSelect(store.id)
            viewModel.openDiscountDetail(discount, profileId)
        }
    }

    // Unlike back, dismissing only clears the detail and never navigates away.
    val dismiss = remember(viewModel) {
        {
            viewModel.openDiscountDetail.value = null
        }
    }

    MyDiscountsContent(
        discounts = storeDiscounts,
        onBack = back,
        hasDiscounts = hasDiscounts,
        hasError = hasError,
        isLoading = isLoading,
        discountDetail = detail,
        openDiscountDetail = openDetail,
        onDismiss = dismiss

    )

}


/**
 * Holds no screen state of its own apart from scroll position; all data and actions come in as
 * parameters.
 */
@Composable
fun MyDiscountsContent(
    discounts: List<StoreDiscountUi>,
    onBack: () -> Unit,
    hasDiscounts: Boolean,
    hasError: Boolean,
    isLoading: Boolean,
    discountDetail: Pair<OfferModels.Discount, Int>?,
    openDiscountDetail: (OfferModels.Discount, DB.Store) -> Unit,
    onDismiss: () -> Unit
) {
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            ToolbarWithBack(
                title = stringResource(R.string.label_my_discounts),
                onBack = remember(onBack) {{ onBack() }}
            )
        },
        backgroundColor = Colors.windowBackground
    ) { padding ->

        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(scrollState)
                .background(Colors.windowBackground)
                .fillMaxSize()
        ) {
            // Branch order matters. Loading wins over everything else, and the list shows only
            // when there are discounts and no error. Example: if hasDiscounts and hasError are
            // both true, the error state is shown.
            when {
                isLoading -> {
                    LoadingView()
                }
                hasDiscounts && !hasError -> {
                    Text(
                        text = stringResource(id = R.string.user_discounts_descr),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                        style = TextStyle(
                            color = Colors.icaBrownDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaTextFamily,
                            textAlign = TextAlign.Left,
                            lineHeight = 24.sp
                        )
                    )

                    Column(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
                        // A store whose discount list is empty is skipped entirely, including its
                        // section title.
                        discounts.forEach { storeDiscount ->

                            if (storeDiscount.discounts.isNotEmpty()) {
                                SectionTitle(
                                    modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 16.dp),
                                    title = storeDiscount.store.storeName,
                                    fontSize = 16.sp,
                                )
                                // The store type is worked out once per store and shared by every
                                // card in that store's section.
                                val type = StoreTypes.getStoreTypeFromProfileId(storeDiscount.store.profileId.toInt())
                                // The cards are shown in reverse list order, and the index counts
                                // the displayed order. Example: discounts [a, b, c] display as c,
                                // b, a with top margins 0, 8 and 8 dp.
                                for (indexedValue in storeDiscount.discounts.reversed().withIndex()) {
                                    val wrapper = indexedValue.value
                                    val topMargin = if (indexedValue.index > 0) 8.dp else 0.dp
                                    val onClick = remember { { _: StoreDiscountWrapper -> } }
                                    // The lambda is keyed on the wrapper and the store, so it is
                                    // rebuilt when a card's data changes. It opens
                                    // wrapper.storeDiscount for this card's store, whatever
                                    // discount the card passes in.
                                    val onOpen = remember(openDiscountDetail, wrapper, storeDiscount) {
                                        { discount: OfferModels.Discount ->
                                            openDiscountDetail(wrapper.storeDiscount, storeDiscount.store)
                                        }
                                    }
                                    DiscountCard(
                                        modifier = Modifier.padding(start = 0.dp, top = topMargin, end = 0.dp),
                                        discount = wrapper,
                                        storeType = type,
                                        highlighted = false,
                                        showSelectButton = false,
                                        onClick = onClick,
                                        onDiscount = onOpen
                                    )
                                }
                            }
                        }
                    }


                    // The Spacer adds 16 dp of empty space after the last section so the list does
                    // not end flush with the bottom.
                    Spacer(Modifier.padding(bottom = 16.dp))
                }
                else -> {
                    // hasError picks between the error message and the empty message; both strings
                    // are resolved here and passed in.
                    EmptyOrErrorState(hasError,
                        stringResource(R.string.my_discounts_error_message),
                        stringResource(R.string.my_discounts_empty_message)
                    )
                }
            }
        }
    }
    // The Box is placed after the Scaffold, so the sheet draws on top of the list. It is composed
    // only while a detail is set.
    Box(modifier = Modifier.fillMaxSize()) {
        discountDetail?.let { detail ->

            DiscountDetailBottomSheet(
                modifier = Modifier,
                discount = detail.first,
                storeType = StoreTypes.getStoreTypeFromProfileId(detail.second),
                onDismiss = onDismiss
            )
        }
    }
}


/**
 * Shows a centred spinner 64 dp below the top of the content area.
 */
@Composable
fun LoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(64.dp))
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.ica_red)
        )
    }
}

/**
 * Previews the list branch with one store holding one discount that is already marked as added to
 * the shopping list.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDiscountCards() {
    MyDiscountsContent(
        hasDiscounts = true,
        hasError = false,
        isLoading = false,
        discounts = listOf(
            StoreDiscountUi(
                store = getPrefilledDebugStore("ICA Kvantum Mall of Scandinavia", "03"),
                discounts = listOf(
                    StoreDiscountWrapper(OffersMockData.discountMock).apply { isAddedToShoppingList.value = true }
                )
            )
        ),
        onBack = {},
        openDiscountDetail = { _, _ -> },
        onDismiss = {},
        discountDetail = null,
    )
}

/**
 * Previews the empty branch: no loading, no error and no discounts.
 */
@Preview(showBackground = true)
@Composable
fun PreviewEmptyState() {
    MyDiscountsContent(
        hasDiscounts = false,
        hasError = false,
        isLoading = false,
        discounts = emptyList(),
        onBack = {},
        discountDetail = null,
        openDiscountDetail = { _, _ -> },
        onDismiss = {},
    )
}
/**
 * Previews the error branch, where hasError selects the error message.
 */
@Preview(showBackground = true)
@Composable
fun PreviewErrorState() {
    MyDiscountsContent(
        hasDiscounts = false,
        hasError = true,
        isLoading = false,
        discounts = emptyList(),
        onBack = {},
        discountDetail = null,
        openDiscountDetail = { _, _ -> },
        onDismiss = {},
    )
}
