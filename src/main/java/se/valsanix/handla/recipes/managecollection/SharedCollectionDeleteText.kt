package se.valsanix.handla.recipes.managecollection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

// Body text of the delete dialog for a shared collection
internal val sharedCollectionDeleteText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.delete_collection_dialog_shared_text), style = TextStyle(color = Colors.icaGreyDark, fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = ComposableFonts.icaTextFamily, textAlign = TextAlign.Center, lineHeight = 24.sp))
}
