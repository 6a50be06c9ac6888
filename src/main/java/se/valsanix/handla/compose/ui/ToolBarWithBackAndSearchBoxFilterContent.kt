/*
 * Builds a two-part toolbar. The top row holds a back button, a search box that fills the spare
 * width, and a filter button; beneath it sits a strip of filter chips that animates in and out.
 * Every callback and state value is a private immutable constructor field that invoke passes
 * straight down, so changing an input means creating a new instance. Because the class is a
 * composable function type, an instance can be used anywhere a composable lambda is expected.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.handla.stores.findstores.FilterRequest
import se.valsanix.handla.stores.findstores.FilterUi
import se.valsanix.ids.foundation.colors.IcaColors

internal class ToolBarWithBackAndSearchBoxFilterContent(private val filters: List<FilterUi>, private val onBack: () -> Unit, private val restoredSearchTerm: String,
                               private val hideKeyboard: Boolean, private val requestFocus: Boolean,
                               private val onClick: MutableInteractionSource, private val onTextChanged: (String) -> Unit, private val openFilterCallback: () -> Unit, private val colors: IcaColors, private val onFilterDeselected: (FilterRequest) -> Unit): @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(top = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = androidx.compose.ui.Modifier.Companion.padding(start = 12.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically) {

                IconButton(
                    onClick = onBack,
                    modifier = androidx.compose.ui.Modifier.Companion.size(24.dp),
                    content = searchBackIcon(colors)
                )
                // The field called onClick is a MutableInteractionSource, not a callback, and
                // SearchBox receives it as source. weight(1f) gives the box all the row width left
                // after the 24 dp and 48 dp buttons and its own padding.
                SearchBox(
                    onTextChanged = onTextChanged,
                    restoredSearchTerm = restoredSearchTerm,
                    hideKeyboard = hideKeyboard,
                    requestFocus = requestFocus,
                    source = onClick,
                    modifier = androidx.compose.ui.Modifier.Companion.weight(1f).padding(start = 14.dp, end = 6.dp)
                )
                IconButton(
                    onClick = openFilterCallback,
                    modifier = androidx.compose.ui.Modifier.Companion.size(48.dp),
                    content = filterIconContent(color = colors.linkPrimaryDefault)
                )
            }
            // The chip strip shows only while filters is non-empty, so removing the last filter
            // animates the strip out instead of leaving an empty padded row. Passing this hands
            // the AnimatedVisibilityScope to the chip content.
            AnimatedVisibility(
                visible = filters.isNotEmpty(),
                content = { FilterChipsAnimatedContent(filters = filters, onFilterDeselected = onFilterDeselected).invoke(this) }
           )
       }
    }
}
