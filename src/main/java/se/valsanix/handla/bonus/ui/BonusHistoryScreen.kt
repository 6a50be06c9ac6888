/*
 * Shows a user's bonus history and redeemed vouchers with Jetpack Compose. BonusHistoryScreen
 * reads LiveData from BonusHistoryViewModel and asks it to load once on entry. It then shows a
 * spinner, the monthly history cards, a "show more" control, an empty-state card and the
 * used-voucher list. Each month is drawn by ItemBonusHistoryCard, which stacks
 * ItemBonusGroupHistory rows and ItemBonusHistory point rows. The screen only reads state; it
 * changes the view model only through loadBonus, loadHistory and showFullHistory.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import java.util.Locale
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.Balance
import se.valsanix.handla.bonus.models.HistoricalBalance
import se.valsanix.handla.bonus.models.Voucher
import se.valsanix.handla.bonus.models.amountBackgroundDrawable
import se.valsanix.handla.bonus.models.stammis
import se.valsanix.handla.bonus.ui.old.BonusViewModel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.SpacerDp
import se.valsanix.handla.compose.ui.PerfectCircleShape
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.compose.ui.clickableModifier

@Preview
@Composable
fun PreviewBonusHistoryScreen() {
    // The preview builds a real view model, so it renders whatever that instance emits after
    // LaunchedEffect calls its load methods.
    val model = BonusHistoryViewModel(BonusViewModel())
    BonusHistoryScreen(model) { }
}

@Preview
@Composable
fun PreviewItemBonusHistoryCard() {
    // The three integers are positional constructor arguments, so their meaning follows
    // HistoricalBalance's parameter order.
    ItemBonusHistoryCard(
        HistoricalBalance(
            "Juni", //loyaltyMonth = String
            2022,
            50,
            25,
            100,
            emptyList() //groupedBalances = List<BalanceGroup>
        )
    )
}

@Preview
@Composable
fun PreviewEmptyHistoryCard() {
    // An empty list, not null, selects the image-and-text variant with the orange background.
    EmptyHistoryCard(emptyList())
}

@Preview
@Composable
fun PreviewUsedVoucherItem() {
    UsedVoucherItem(
        Voucher(
            title = "Bonus Februari",
            description = "Inlöst hos: XXXX",
            subTitle = "Inlöst 2020-02-08",
            voucherCode = "",
            sender = "Common",
            voucherType = "Ica",
            voucherAmount = 100,
        )
    )
}

/**
 * Renders the history page inside a Scaffold whose back arrow calls onBack; every section below is
 * hidden while either loading flag is true.
 */
@Composable
fun BonusHistoryScreen(
    viewModel: BonusHistoryViewModel,
    onBack: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // observeAsState yields null until the LiveData first emits, so each value either stays
    // nullable or falls back to a default.
    val vouchers = viewModel.vouchers.observeAsState().value
    // Defaulting to 0 keeps the "show more" row hidden until a real count arrives.
    val historyCount = viewModel.historyCount.observeAsState().value ?: 0
    val bonusHistory = viewModel.history.observeAsState().value
    val isReloading = viewModel.isReloading.observeAsState().value ?: false
    val isLoadingHistory = viewModel.isLoadingHistory.observeAsState().value ?: false
    val showFullHistory = viewModel.showFullHistory.observeAsState().value ?: false
    // The constant key makes the effect run once when the screen enters composition, not on each
    // recomposition; loadBonus is called before loadHistory.
    LaunchedEffect(key1 = true) {
        viewModel.loadBonus()
        viewModel.loadHistory()
    }

    Scaffold(
        topBar = {
            ToolbarWithBack(title = stringResource(id = R.string.bonus_history_title), onBack = { onBack() })
        },
        backgroundColor = Colors.windowBackground
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .verticalScroll(scrollState)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner shows if either load is in progress, so a reload hides the history just
            // as the first load does.
            if (isLoadingHistory || isReloading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp), color = colorResource(id = R.color.ica_red)
                )
            }

            if (!isLoadingHistory && !isReloading) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                ) {

                    // A null history draws nothing here and is handled by the empty-state check
                    // below.
                    bonusHistory?.forEachIndexed { i, item: HistoricalBalance ->
                        ItemBonusHistoryCard(item)
                        // Spacers go only between cards; three cards get two spacers and none
                        // after the last.
                        if (i != bonusHistory.lastIndex) SpacerDp(8.dp)
                    }
                }
            }
            // Needs more than three history entries and full history not yet shown; historyCount 5
            // shows the row, and 3 does not.
            if (!isLoadingHistory && !isReloading && !showFullHistory && historyCount > 3) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        .clickableModifier(false) { viewModel.showFullHistory() },
                ) {
                    Text(
                        text = stringResource(R.string.button_bonus_history_show_more),
                        color = Colors.icaSecondaryTextCtaLink,
                        fontSize = 16.sp,
                        fontFamily = ComposableFonts.icaTextFamily,
                        fontWeight = FontWeight.W600
                    )
                    Box(
                        Modifier
                            .padding(start = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 14dp plus icon sits centred on a 16dp white circle, leaving a 1dp
                        // ring around it.
                        PerfectCircleShape(color = Colors.icaWhite, size = 16.dp)
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = Colors.icaPrimaryBackground
                        )
                    }
                }
            }
            // Both null and empty reach EmptyHistoryCard, which picks a different layout for each.
            if (!isLoadingHistory && !isReloading && bonusHistory.isNullOrEmpty()) {
                EmptyHistoryCard(bonusHistory)
            }
            // The lambda parameter shadows the outer vouchers; inside, it is the non-null used
            // list.
            vouchers?.used?.let { vouchers ->
                if (!isLoadingHistory && !isReloading && vouchers.isNotEmpty()) {
                    Column(
                        Modifier
                            .padding(bottom = 36.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.bonus_redeemed_vouchers_title),
                            modifier = Modifier
                                .padding(start = 8.dp, bottom = 12.dp)
                                .semantics { heading() },
                            color = Colors.icaBrownDark,
                            fontSize = 20.sp,
                            fontFamily = ComposableFonts.icaRubrikPSFamily,
                            fontWeight = FontWeight.W700,
                            lineHeight = 28.sp,
                        )
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            vouchers.forEachIndexed { i, item: Voucher ->
                                UsedVoucherItem(item)
                                // Same between-items spacing rule as the history cards.
                                if (i != vouchers.lastIndex) SpacerDp(8.dp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * # ItemBonusHistoryCard
 *
 * Component that renders all the grouped balances of a month in a card
 *
 * @param item
 */
@Composable
fun ItemBonusHistoryCard(
    item: HistoricalBalance,
) {

    // The card has a month heading, a bordered block for the stammis balance, one row per other
    // detailed balance, then month and year discount totals.
    Card(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The month and totalVoucherValue are passed in that order, so the format resource
            // must take its placeholders in the same order.
            Text(
                text = String.format(
                    stringResource(id = R.string.bonus_history_month_format),
                    item.loyaltyMonth,
                    item.totalVoucherValue
                ),
                modifier = Modifier
                    .semantics { heading() },
                color = Colors.icaGreyDark,
                fontSize = 24.sp,
                fontFamily = ComposableFonts.icaRubrikFamily,
                fontWeight = FontWeight.W600,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .border(1.dp, Colors.icaGreySpecial, RoundedCornerShape(4.dp)),
                horizontalAlignment = Alignment.Start,
            ) {
                // stammis() may return null, and each use below falls back to 0 or an empty text.
                val stammis = item.stammis()
                // Merged semantics plus clearAndSetSemantics inside ItemBonusGroupHistory make a
                // screen reader speak only the given contentDescription for the row.
                ItemBonusGroupHistory(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .padding(16.dp),
                    title = stringResource(id = R.string.bonus_history_reached_bonus),
                    amount = "${stammis?.voucherValue ?: 0} kr",
                    contentDescription = "${stammis?.balanceDescription ?: ""} ${stammis?.voucherValue ?: 0} kronor"
                )
                Divider(
                    modifier = Modifier,
                    color = Colors.icaGreySpecial,
                    thickness = 1.dp
                )
                Column(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The detailed point rows sit between the divider and the total; with null
                    // stammis the column stays empty but keeps its padding.
                    stammis?.detailedBalances?.forEach { detailed ->
                        ItemBonusHistory(detailed)
                    }
                }
                // Only the bottom corners are rounded so the grey fill fits inside the 4dp rounded
                // border of the enclosing column.
                ItemBonusGroupHistory(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .background(
                            Colors.icaGreySpecial,
                            RoundedCornerShape(
                                bottomEnd = 4.dp, bottomStart = 4.dp
                            )
                        )
                        .padding(16.dp),
                    title = stringResource(id = R.string.bonus_history_total),
                    amount = String.format(
                        stringResource(R.string.bonus_balance_format),
                        stammis?.pointValue ?: 0
                    ),
                    contentDescription = "Samlade poäng ${stammis?.pointValue ?: 0}"
                )
            }
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Groups with balanceCode 1 are skipped and the rest are flattened. For example,
                // groups code1:[a], code2:[b, c] and code3:[d] give three rows: b, c and d.
                item.groupedBalances.filterNot { it.balanceCode == 1 }.flatMap {
                    it.detailedBalances
                }.forEach {
                    ItemBonusGroupHistory(
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {}
                            .fillMaxWidth()
                            .border(1.dp, Colors.icaGreySpecial, RoundedCornerShape(4.dp))
                            .padding(16.dp),
                        title = it.balanceDescription,
                        amount = "${it.voucherValue} kr",
                        contentDescription = "${it.balanceDescription} ${it.voucherValue} kronor"
                    )
                }
            }
            // Holds the discount totals, one pink row for the month and one for the year.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .semantics { heading() },
                    text = stringResource(R.string.bonus_total_history_title),
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    fontWeight = FontWeight.W600,
                )
                // weight is W400 here, so the title is lighter than the W600 amount.
                ItemBonusGroupHistory(
                    Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .background(Colors.icaPinkCard, RoundedCornerShape(4.dp))
                        .padding(16.dp),
                    weight = FontWeight.W400,
                    title = item.loyaltyMonth.lowercase(Locale.getDefault()),
                    amount = "${item.totalDiscountPerMonth} kr",
                    contentDescription = "Rabatter i ${item.loyaltyMonth.lowercase(Locale.getDefault())} månad ${item.totalDiscountPerMonth} kronor"
                )
                // Top padding comes before background, so the 8dp gap above the row stays
                // unfilled.
                ItemBonusGroupHistory(
                    Modifier
                        .semantics(mergeDescendants = true) {}
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(Colors.icaPinkCard, RoundedCornerShape(4.dp))
                        .padding(16.dp),
                    weight = FontWeight.W400,
                    title = item.loyaltyYear.toString(),
                    amount = "${item.totalDiscountPerYear} kr",
                    contentDescription = "Total rabatt under ${item.loyaltyYear} ${item.totalDiscountPerYear} kronor"
                )
            }
        }
    }
}

/**
 * Draws a title and amount at opposite ends of a row. weight applies only to the title; the amount
 * is always W600.
 */
@Composable
fun ItemBonusGroupHistory(modifier: Modifier, weight: FontWeight = FontWeight.W600, title: String, amount: String, contentDescription: String) {
    Row(
        modifier = modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = weight
        )
        Text(
            text = amount,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W600
        )
    }
}

/**
 * Draws one detailed balance as its description on the left and its formatted points on the right.
 */
@Composable
fun ItemBonusHistory(balance: Balance) {
    Row(
        modifier = Modifier
            .clearAndSetSemantics {
                // The spoken text uses the raw pointValue plus "poäng", while the visible text
                // goes through bonus_balance_format, so the two can differ in format.
                this.contentDescription =
                    "${balance.balanceDescription} ${balance.pointValue} poäng"
            }
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = balance.balanceDescription,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400
        )
        Text(
            text = String.format(stringResource(R.string.bonus_balance_format), balance.pointValue),
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400
        )
    }
}

/**
 * Draws a used voucher as a grey card: image with amount, title and description, then a white
 * divider above the subtitle.
 */
@Composable
fun UsedVoucherItem(voucher: Voucher) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Colors.icaGreySpecial,
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier.semantics(true) {},
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // amountBackgroundDrawable(true) supplies the drawable resource id behind the
                // amount; its choice depends on the Voucher and the flag.
                UsedVoucherImage(voucher.voucherAmount.toString(), voucher.amountBackgroundDrawable(true))
                Column(
                    modifier = Modifier
                        .weight(weight = 1F)
                        .padding(start = 16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = voucher.title,
                        color = Colors.icaGreySpecialDark,
                        fontWeight = FontWeight.Bold,
                        style = ComposableFonts.typographyBonus.body1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = voucher.description,
                        color = Colors.icaGreySpecialDark,
                        fontWeight = FontWeight.Normal,
                        style = ComposableFonts.typographyBonus.body2,
                    )
                }
            }

            Divider(
                color = Colors.icaWhite,
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text = voucher.subTitle,
                color = Colors.icaGreySpecialDark,
                fontWeight = FontWeight.Normal,
                style = ComposableFonts.typographyBonus.body2,
            )
        }
    }
}

/**
 * The Box height comes from its children's minimum intrinsic heights; the image fills that height,
 * scaling its width with FillHeight.
 */
@Composable
private fun UsedVoucherImage(
    amount: String,
    drawableId: Int,
) {
    Box(
        Modifier.height(IntrinsicSize.Min),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = drawableId),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.fillMaxHeight(),
        )
        // Later Box children draw on top, so the amount text overlays the centre of the image.
        ValueText(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
            text = amount,
            color = Colors.icaGreySpecialDark
        )
    }
}

/**
 * # EmptyHistoryCard
 *
 * Component that renders when there is no bonus history available.
 *
 * @param list
 */
@Composable
fun EmptyHistoryCard(list: List<HistoricalBalance>?) {

    // The orange background goes only to an empty, non-null list; for null, the ConstraintLayout
    // gets no background.
    val modifier = Modifier.let {
        if (list?.isEmpty() == true) {
            it.background(Colors.icaOrangeLight)
        } else {
            it
        }
    }
    // Outer 3dp padding sits outside the white rounded background, and the 16dp padding applies
    // inside it.
    Card(
        modifier = Modifier
            .padding(start = 3.dp, end = 3.dp)
            .background(Colors.icaWhite, RoundedCornerShape(4.dp))
            .padding(16.dp),
        elevation = 0.dp
    ) {
        // The conditional modifier goes on the ConstraintLayout, so the orange fills only the
        // content area inside the card's padding.
        ConstraintLayout(
            modifier = modifier
        ) {
            EmptyHistoryCardContent(list)
        }
    }
}

/**
 * Accepts List<Any>? so List<HistoricalBalance> fits. An empty list shows the image with text
 * below, null shows only hand-font text, and a non-empty list shows nothing.
 */
@Composable
private fun ConstraintLayoutScope.EmptyHistoryCardContent(list: List<Any>?) {
    // All three refs are created each time, even though only one layout branch uses them.
    val (imageRef, textRef, handTextRef) = createRefs()
    if (list != null && list.isEmpty()) {
        Image(painterResource(R.drawable.ic_save_money_small), null, Modifier.constrainAs(imageRef) {
            top.linkTo(parent.top, 24.dp)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        })
        Text(stringResource(R.string.bonus_history_empty), Modifier.constrainAs(textRef) {
            // The text is chained 24dp below the image and 24dp above the parent bottom, so the
            // image and text set the layout's height.
            top.linkTo(imageRef.bottom, 24.dp)
            start.linkTo(parent.start, 24.dp)
            end.linkTo(parent.end, 24.dp)
            bottom.linkTo(parent.bottom, 24.dp)
        }, Colors.icaGreyDark, 16.sp, null, FontWeight.W400, ComposableFonts.icaTextFamily, textAlign = TextAlign.Center)
    }
    if (list == null) {
        // The null case uses a separate ref pinned to the parent on all sides, with no image to
        // chain against.
        Text(stringResource(R.string.bonus_history_empty), Modifier.constrainAs(handTextRef) {
            top.linkTo(parent.top, 24.dp)
            start.linkTo(parent.start, 24.dp)
            end.linkTo(parent.end, 24.dp)
            bottom.linkTo(parent.bottom, 24.dp)
        }, Colors.icaGreySpecialDark, 20.sp, null, FontWeight.W300, ComposableFonts.icaHandFamily, textAlign = TextAlign.Center)
    }
}
