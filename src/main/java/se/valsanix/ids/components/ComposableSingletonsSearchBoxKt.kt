package se.valsanix.ids.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.theme.icaGreySpecialDark

/**
 * Composable singletons for use with SearchBox component.
 */
object ComposableSingletonsSearchBoxKt {

	// Search icon; the click handler intentionally does nothing.
	internal val lambda_1: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ids_ic_search),
			contentDescription = "Sök",
			modifier = Modifier
				.padding(
					start = 8.dp,
					top = 0.dp,
					end = 0.dp,
					bottom = 0.dp,
				)
				.clickable(
					onClick = {},
				),
			tint = icaGreySpecialDark,
		)
	}
}
