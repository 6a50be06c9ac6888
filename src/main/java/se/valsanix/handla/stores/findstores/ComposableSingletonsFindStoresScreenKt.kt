package se.valsanix.handla.stores.findstores

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.ui.ErrorCard

/**
 * Holds three fixed Compose lambdas for the store list screen: a clear-filter icon, an error card
 * item, and an empty-results block. Each is a val initialised once with the object, so every use
 * shares the same lambda instance. lambda_2 has a LazyItemScope receiver so it can be emitted as a
 * lazy list item, while the other two take no receiver and can be placed in any composable slot.
 * All texts come from string resources, and the error card gets its title and message as resource
 * IDs.
 */
internal object ComposableSingletonsFindStoresScreenKt {
  // Clear-filter icon
  internal val lambda_1: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_clear_full_pink),
      contentDescription = "Filter",
    )
  }

  // Error item shown when stores could not be fetched
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    ErrorCard(
      Modifier,
      R.string.error_title_general,
      R.string.error_message_fetching_stores,
    )
  }

  // Empty state shown when no stores were found
  internal val lambda_3: @Composable () -> Unit = {
    Column(
      modifier = Modifier
        .padding(
          start = 32.dp,
          top = 24.dp,
          end = 32.dp,
          bottom = 40.dp,
        ),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The image sits above the title, and the Column centres each child horizontally.
      Image(
        painter = painterResource(R.drawable.marketplace),
        contentDescription = "Ikon",
      )
      // The title keeps its natural width and gets 8 dp above and below, separating it from the
      // image and the subtitle.
      Text(
        text = stringResource(id = R.string.title_no_stores_found),
        modifier = Modifier
          .padding(
            start = 0.dp,
            top = 8.dp,
            end = 0.dp,
            bottom = 8.dp,
          ),
        color = Colors.icaGreyDark,
        fontSize = 20.sp,
        fontWeight = FontWeight.W700,
        fontFamily = ComposableFonts.icaRubrikFamily,
        lineHeight = 28.sp,
      )
      // The subtitle fills the column width so that TextAlign.Center centres each wrapped line;
      // with its natural width only the text box would be centred by the column.
      Text(
        text = stringResource(id = R.string.subtitle_no_stores_found),
        modifier = Modifier.fillMaxWidth(),
        color = Colors.icaGreyDark,
        fontSize = 16.sp,
        fontWeight = FontWeight.W300,
        fontFamily = ComposableFonts.icaTextFamily,
        lineHeight = 24.sp,
        textAlign = TextAlign.Center,
      )
    }
  }
}
