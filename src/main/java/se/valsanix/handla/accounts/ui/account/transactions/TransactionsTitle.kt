/*
 * Renders the transactions screen title as a full-width text marked as an accessibility heading,
 * with its own font, colour and spacing.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.ui.nonScaledSp

internal object TransactionsTitle {
    @JvmStatic
    @Composable
    fun invoke() {
        // Marking it as a heading lets screen readers jump to it. The traversal index of -2 places
        // it ahead of siblings that keep the default index of 0 in reading order.
        val modifier = Modifier.semantics { heading(); traversalIndex = -2f }
        // The font size goes through nonScaledSp rather than plain sp, while the line height and
        // letter spacing use sp. The zero vertical padding leaves any spacing around the title to
        // its parent.
        Text(modifier = modifier.padding(top = 0.dp, bottom = 0.dp).fillMaxWidth(), text = stringResource(id = R.string.label_transactions), color = colorResource(id = R.color.toolbar_title), style = TextStyle(fontSize = 20.nonScaledSp, fontFamily = ComposableFonts.icaRubrikPSFamily, fontWeight = FontWeight.W300, letterSpacing = (-0.41).sp, lineHeight = 28.sp), )
    }
}
