package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Stateless: it never opens a dialog itself and only calls openCreateDialog on each button click,
 * so the caller owns the dialog state.
 */
@Composable
fun EmptyState(openCreateDialog: () -> Unit) {
    Row(modifier = Modifier.padding(start = 0.dp, top = 80.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The 48dp side insets narrow the column, so with TextAlign.Center long strings wrap into
        // centred lines instead of spanning the full width.
        Column(modifier = Modifier
            .align(alignment = Alignment.CenterVertically)
            .padding(start = 48.dp, top = 0.dp, end = 48.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = stringResource(id = R.string.recipe_collection_create_collections),
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                color = Colors.icaRed, fontSize = 20.sp, fontWeight = FontWeight.W300, fontFamily = ComposableFonts.icaHandFamily,
                textAlign = TextAlign.Center)
            Text(text = stringResource(id = R.string.recipe_collection_create_collections_message),
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                color = Colors.icaBrownDark, fontSize = 22.sp, fontWeight = FontWeight.W600, fontFamily = ComposableFonts.icaRubrikFamily,
                textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.size(30.dp))
            // CircleShape on a 48dp-high box gives half-circle ends of 24dp radius. Zero content
            // padding gives the content the full 216x48 area. The button stays flat, lifting to
            // 0.45dp only while pressed.
            Button(
                onClick = { openCreateDialog() },
                modifier = Modifier.width(216.dp).height(48.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaPrimaryBackground),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.45.dp),
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
            ) {
            }
        }
    }
}
