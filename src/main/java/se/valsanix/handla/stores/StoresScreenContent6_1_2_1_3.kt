/*
 * Shows a section header titled from R.string.my_stores, with an edit icon link labelled from
 * R.string.label_edit, as a lazy list item. Clicking the link calls openMyStores on the held view
 * model.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.common.ui.SectionHeaderWithIconHyperLink
import se.valsanix.handla.stores.ui.StoreEventViewModel

@Suppress("DEPRECATION")
private class StoresScreenContent6_1_2_1_3(
    private val storeEventViewModel: StoreEventViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionHeaderWithIconHyperLink(
            modifier =
                Modifier
                    .padding(start = 8.dp, top = 24.dp, end = 8.dp)
                    .absoluteOffset(y = 8.dp),
            R.string.my_stores,
            stringResource(R.string.label_edit),
            R.drawable.ic_edit,
            storeEventViewModel::openMyStores,
        )
    }
}
