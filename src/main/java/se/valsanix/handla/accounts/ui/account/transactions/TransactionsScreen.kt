/*
 * Builds the purchase-history screen from two view-model flows. TransactionScreen starts both
 * models once, collects their states and passes them to TransactionScreenStateContent, which picks
 * a layout for each UiState. Every state puts KivraCard first; only Success becomes a LazyColumn,
 * holding the delay notice, one TransactionYear item per year and a bottom inset spacer. Each
 * month row keeps its own saveable expanded flag and, while open, shows TransactionItemCardContent
 * with that month's rows. The info icon sets a saveable flag that keeps a ModalBottomSheet in
 * composition until the sheet is dismissed.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DecimalFormat
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.TransactionMonthly
import se.valsanix.handla.bonus.models.TransactionYearly
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.digitalreceipts.DigitalReceiptsViewModel
import se.valsanix.handla.digitalreceipts.KivraState
import se.valsanix.handla.utils.Formatters
import se.valsanix.mss.ui.external.purchasehistory.PurchaseHistoryItem
import se.valsanix.mss.ui.external.purchasehistory.PurchaseHistoryItemViewModel

/**
 * The purchase history: a Kivra card, then per year the months of transactions (parsed by
 * parseTransactions into TransactionYearly), each month opening to its summary cards and rows.
 * The info icon opens TransactionsBottomSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TransactionScreen(
    transactionsViewModel: TransactionsViewModel,
    digitalReceiptsViewModel: DigitalReceiptsViewModel,
    mssViewModel: PurchaseHistoryItemViewModel,
    onBack: () -> Unit
) {
    // Keyed on Unit, so both calls run once when the screen enters composition, not on each
    // recomposition. They run again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        transactionsViewModel.subscribe()
        digitalReceiptsViewModel.updateViewState()
    }
    // Each new value from either flow recomposes the screen. uiState is also the AnimatedContent
    // target, so a change of state animates from one layout to the next.
    val uiState by transactionsViewModel.uiState.collectAsState()
    val kivraState by digitalReceiptsViewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet open across configuration changes such as rotation, where
    // plain remember would reset it to false.
    var showInfo by rememberSaveable { mutableStateOf(false) }
    // The lambda is rebuilt on each recomposition, so a click always passes the kivraState
    // collected last, not the one from the first composition.
    val onKivraClick = { digitalReceiptsViewModel.onClick(kivraState) }

    // The padding the Scaffold hands to its content includes the top bar's height. Every state
    // layout applies it, so nothing is drawn under the bar.
    Scaffold(
        containerColor = Colors.icaWhite,
        topBar = {
            TopAppBar(
                title = { TransactionsTitle.invoke() },
                navigationIcon = { IconButton(onClick = onBack) { TransactionsBackIcon.invoke() } },
                actions = { IconButton(onClick = { showInfo = true }) { TransactionsInfoIcon.invoke() } },
                windowInsets = WindowInsets.statusBars,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Colors.icaWhite)
            )
        }
    ) { paddingValues ->
        AnimatedContent(targetState = uiState, label = "transactions") { targetState ->
            TransactionScreenStateContent(targetState, paddingValues, kivraState, onKivraClick, mssViewModel)
        }
    }

    // The sheet exists only while showInfo is true. Dismissing it sets the flag back to false,
    // which removes the sheet from composition.
    if (showInfo) {
        ModalBottomSheet(
            onDismissRequest = { showInfo = false },
            containerColor = Colors.icaWhite,
            dragHandle = { TransactionsInfoSheetDragHandle.invoke() }
        ) {
            // this is the ColumnScope receiver of the sheet's content slot.
            TransactionsInfoSheetContent.invoke(this)
        }
    }
}

/**
 * Maps one UiState to a layout. Loading, Empty and Error each stack KivraCard over a fixed block
 * in a plain Column. Only Success, whose length grows with the data, uses a LazyColumn. During a
 * transition AnimatedContent composes this for both the old and the new state at once.
 */
@Composable
private fun TransactionScreenStateContent(
    state: UiState,
    paddingValues: PaddingValues,
    kivraState: KivraState,
    onClick: () -> Unit,
    mssViewModel: PurchaseHistoryItemViewModel
) {
    // One modifier serves every KivraCard: full width, 8 dp at the sides and top, nothing at the
    // bottom. The block below sets the gap with its own top padding: 16 dp for the spinner and the
    // delay notice, 40 dp for the empty and error states.
    val kivraModifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 8.dp)
    when (state) {
        UiState.Loading -> Column(
            modifier = Modifier.padding(paddingValues).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KivraCard(kivraModifier, kivraState, onClick)
            TransactionLoadingContent(Modifier.padding(horizontal = 8.dp, vertical = 16.dp))
        }

        // Unlike Loading and Error, this Column is not centred. TransactionsEmptyState fills the
        // width and centres its own children, so the result looks the same.
        UiState.Empty -> Column(modifier = Modifier.padding(paddingValues)) {
            KivraCard(kivraModifier, kivraState, onClick)
            TransactionsEmptyState(
                Modifier.padding(start = 32.dp, top = 40.dp, end = 32.dp),
                stringResource(R.string.my_discounts_empty_title),
                stringResource(R.string.purchase_history_empty_text),
                R.drawable.crashpot
            )
        }

        UiState.Error -> Column(
            modifier = Modifier.padding(paddingValues).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KivraCard(kivraModifier, kivraState, onClick)
            TransactionsEmptyState(
                Modifier.padding(start = 32.dp, top = 40.dp, end = 32.dp),
                stringResource(R.string.error_title_general),
                stringResource(R.string.purchase_history_error_text),
                R.drawable.crashpot
            )
        }

        is UiState.Success -> LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            verticalArrangement = Arrangement.Top
        ) {
            item { KivraCard(kivraModifier, kivraState, onClick) }
            item { TransactionsDelayNoticeItem.invoke(this) }
            // No key is given, so each year item is tracked by its position. Expansion does not
            // depend on that, because TransactionYear keys it on the year and month strings. With
            // three years the list holds six items: card, notice, three years and the spacer.
            items(state.transactions) { year -> TransactionYear(year, mssViewModel) }
            item { TransactionsBottomInsetSpacerItem.invoke(this) }
        }
    }
}

/** One year: its heading, then one row per month that opens to the month's cards and purchases. */
@Composable
private fun TransactionYear(year: TransactionYearly, mssViewModel: PurchaseHistoryItemViewModel) {
    // The format is built on the first .value read, which happens once a month's content is
    // composed. remember keeps the same Lazy across recompositions. The pattern groups thousands
    // and keeps two decimals with the default locale's symbols: 1234.5 becomes 1,234.50 with
    // English symbols and 1 234,50 with Swedish ones.
    val decimalFormat = remember { lazy { DecimalFormat("#,##0.00") } }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The heading shows year.year exactly as given, with no formatting.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            text = year.year,
            color = Colors.icaBlack,
            fontSize = 20.sp,
            fontFamily = ComposableFonts.icaRubrikPSFamily,
            fontWeight = FontWeight.W300
        )
        // Months are laid out eagerly in this Column, not as separate lazy items, so a year's
        // whole month list composes with its item. The expanded flag is saved per year and month
        // string, survives rotation, and resets when either string changes.
        year.monthlyTransactions.forEach { month ->
            var expanded by rememberSaveable(year.year, month.month) { mutableStateOf(false) }
            // clickable comes before background and padding. The whole row, padding included, is
            // the touch target, and the red fill covers the padded area when the row is expanded.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = !expanded }
                    .background(if (expanded) Colors.icaRed else Colors.icaWhite)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the month name all the width the arrow leaves, which pushes the
                // arrow to the end. The text turns white so it stays readable on the red expanded
                // background.
                Text(
                    modifier = Modifier.weight(1f),
                    text = month.month,
                    color = if (expanded) Colors.icaWhite else Colors.icaBlack,
                    fontSize = 16.sp,
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight = FontWeight.W700
                )
                TransactionMonthArrowIcon.invoke(expanded)
            }
            // The month's content is composed only while it is visible or animating out.
            // Collapsing removes it once the exit animation ends.
            AnimatedVisibility(visible = expanded) {
                // The accessibility texts are built from the month totals. With totalSavings 45.5
                // and 3 purchases they read "Sparat 45.50 kr" and "Antal köp 3 st" under English
                // symbols.
                TransactionItemCardContent(
                    transactions = month.transactions,
                    accessibilityTextLeftCard = "Sparat ${decimalFormat.value.format(month.totalSavings)} kr",
                    accessibilityTextRightCard = "Antal köp ${month.totalPurchases} st",
                    transaction = month,
                    decimalFormat = decimalFormat,
                    mssViewModel = mssViewModel
                )
            }
            // A divider follows every month, the last one included, whether the month is expanded
            // or not.
            HorizontalDivider(color = Colors.divider)
        }
    }
}

/** One purchase: store and date, amount and savings, and the receipt link for self-scan purchases. */
@Composable
internal fun TransactionItem(
    modifier: Modifier,
    item: Transaction,
    lastIndex: Boolean,
    mssViewModel: PurchaseHistoryItemViewModel
) {
    // A plain remembered format, built once per item composition, unlike the lazy one in
    // TransactionYear. The pattern is the same, so amounts render alike in both places.
    val decimalFormat = remember { DecimalFormat("#,##0.00") }
    Column(modifier = modifier) {
        // Store and date take the leftover width; the amount column stays end-aligned at its
        // natural width.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = item.store, color = Colors.icaBlack, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily, fontWeight = FontWeight.W700)
                Text(text = Formatters.formatDate(item.date), color = Colors.icaGreyDark, fontSize = 14.sp, fontFamily = ComposableFonts.icaTextFamily)
            }
            Column(horizontalAlignment = Alignment.End) {
                // R.string.kr_label receives the formatted number as its format argument.
                Text(text = stringResource(R.string.kr_label, decimalFormat.format(item.amount)), color = Colors.icaBlack, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily)
                // Savings appear only when the discount is not zero. The check is exact, so a tiny
                // value such as 0.001 still shows, formatted as 0.00.
                if (item.discount != 0.0) {
                    Text(text = stringResource(R.string.kr_label, decimalFormat.format(item.discount)), color = Colors.icaRed, fontSize = 14.sp, fontFamily = ComposableFonts.icaTextFamily)
                }
            }
        }
        // Both conditions are needed. A self-scan purchase without a receiptId gets no receipt
        // link, and a receiptId on any other purchase is ignored.
        if (item.mobileSelfScan && item.receiptId != null) {
            Box(modifier = Modifier.padding(start = 16.dp, bottom = 12.dp)) {
                PurchaseHistoryItem(receiptId = item.receiptId, viewModel = mssViewModel)
            }
        }
        // The caller marks the last row, and that row gets no divider below it.
        if (!lastIndex) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Colors.divider)
        }
    }
}

/** A pink card with a title over its value, as the month's "saved" and "purchases" cards. */
@Composable
internal fun PinkColumnCard(
    modifier: Modifier,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // background comes before padding, so the pink rounded fill spans the 12 by 8 dp padding.
    // Title and content stack centred, in that order.
    Column(
        modifier = modifier
            .background(Colors.icaPinkLight, RoundedCornerShape(8.dp))
            .padding(vertical = 12.dp, horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        title()
        content()
    }
}

/** The digital-receipt card: opens Kivra when installed, else its store page; nothing while loading. */
@Composable
internal fun KivraCard(modifier: Modifier, kivraState: KivraState, onClick: () -> Unit) {
    // text is null only while loading, which leaves just the title. The installed case splits on
    // hasOptedIn.
    val text = when (kivraState) {
        KivraState.Loading -> null
        KivraState.NotInstalled -> stringResource(R.string.kivra_card_not_installed)
        is KivraState.Installed ->
            if (kivraState.hasOptedIn) stringResource(R.string.kivra_card_opted_in) else stringResource(R.string.kivra_card_not_opted_in)
    }
    // The card is disabled while loading, so onClick never receives a loading state. clickable
    // sits between background and padding, so the whole rounded card, padding included, reacts to
    // a tap.
    Column(
        modifier = modifier
            .background(Colors.icaPinkLightest, RoundedCornerShape(8.dp))
            .clickable(enabled = kivraState != KivraState.Loading, onClick = onClick)
            .padding(16.dp)
    ) {
        Text(text = stringResource(R.string.kivra_card_title), color = Colors.icaBlack, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily, fontWeight = FontWeight.W700)
        if (text != null) {
            Text(text = text, color = Colors.icaSecondaryTextCtaLink, fontSize = 14.sp, fontFamily = ComposableFonts.icaTextFamily)
        }
    }
}

/**
 * The box fills the width, so the spinner centres horizontally whatever the caller's modifier
 * adds. Here that modifier adds only padding.
 */
@Composable
internal fun TransactionLoadingContent(modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Colors.icaRed)
    }
}

/**
 * The image is decorative (null description), so screen readers read only the title and the text.
 * Both are centred, which keeps wrapped lines balanced.
 */
@Composable
internal fun TransactionsEmptyState(modifier: Modifier, title: String, text: String, @DrawableRes image: Int) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(image), contentDescription = null)
        Text(modifier = Modifier.padding(top = 16.dp), text = title, color = Colors.icaBlack, fontSize = 20.sp, fontFamily = ComposableFonts.icaRubrikPSFamily, textAlign = TextAlign.Center)
        Text(modifier = Modifier.padding(top = 8.dp), text = text, color = Colors.icaGreyDark, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily, textAlign = TextAlign.Center)
    }
}

/** The sheet behind the info icon: what the purchase history shows and when purchases appear. */
@Composable
internal fun TransactionsBottomSheet() {
    // There is no top padding because the drag handle above this content already leaves 22 dp
    // below itself.
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)) {
        Text(text = stringResource(R.string.transactions_info_title), color = Colors.icaBlack, fontSize = 20.sp, fontFamily = ComposableFonts.icaRubrikPSFamily)
        Text(modifier = Modifier.padding(top = 8.dp), text = stringResource(R.string.transactions_info_text), color = Colors.icaGreyDark, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextFamily)
    }
}
