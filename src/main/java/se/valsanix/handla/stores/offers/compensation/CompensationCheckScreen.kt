/*
 * Shows a view model's compensation checks as a vertical stack of cards. The screen observes a
 * LiveData of checks as Compose state and draws nothing until that state holds a non-empty list.
 * It then passes the list to Checks, which makes one Check card per element. Each card shows a
 * voucher image with the amount, a title and a body text. toAnnotatedString builds that body text
 * from each check's fields.
 */
package se.valsanix.handla.stores.offers.compensation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.CompensationCheck
import se.valsanix.handla.bonus.models.debugListOfChecks
import se.valsanix.handla.bonus.ui.VoucherImage
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.ids.theme.icaColors

@Composable
fun CompensationCheckScreen(modifier: Modifier = Modifier, viewModel: StoresViewModel) {
    // observeAsState is called without an initial value, so the state stays null until the
    // LiveData has a value.
    val compensationCheck by viewModel.compensationCheck.observeAsState()

    // Comparing with true treats a null list the same as an empty one, so neither case renders
    // anything.
    if (compensationCheck?.isNotEmpty() == true) {
        // let reads the delegated state again to get a non-null list for Checks.
        compensationCheck?.let {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                Checks(it)
            }
        }
    }
}

@Composable
fun Checks(checks: List<CompensationCheck>) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    )
    {
        // Cards appear in list order, with 8 dp between neighbours from the spacedBy arrangement.
        for (check in checks) {
            // amount and title can be null here, and Check handles both cases.
            Check(check.amount, text = check.toAnnotatedString(), check.title)
        }
    }
}

@Composable
fun Check(amount: Int?, text: AnnotatedString, checkTitle: String?) {
    val colors = icaColors.current
    // The 206 dp minimum height keeps cards with short text at least that tall, while fillMaxWidth
    // stretches every card to the column width.
    Card(
        modifier = Modifier
            .sizeIn(minHeight = 206.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(2.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceDefault),
        elevation = CardDefaults.cardElevation(2.dp)
    ) {
        Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                // A null amount is shown as blank text.
                VoucherImage(resId = R.drawable.ic_pond, text = amount?.toString().orEmpty())

                Text(
                    checkTitle ?: "Kompensation",
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 4.dp),
                    color = colors.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )

                Text(
                    text,
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 4.dp),
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
        }
    }
}

// Bolds the validity part that follows the text and disclaimer
private fun CompensationCheck.toAnnotatedString(): AnnotatedString {
    // Example: text "A", disclaimer "B" and valid "C" give "A B C".
    val complete = "${this.text} ${this.disclaimer} ${this.valid}"
    // Measuring the prefix without the last space puts the bold start on the space before valid.
    // For "A B C" the index is 3, so the range 3 to 5 covers " C".
    val indexValidBold = "${this.text} ${this.disclaimer}".length
    return AnnotatedString(
        complete,
        listOf(
            AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                indexValidBold,
                complete.length
            )
        )
    )
}

@Preview
@Composable
private fun PreviewChecks() {
    // The preview renders the debug list with no view model, so only Checks and the cards are
    // shown.
    Checks(debugListOfChecks)
}
