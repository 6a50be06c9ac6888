package se.valsanix.handla.stores.aboutstore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult

private val mockStore = getPrefilledDebugStore(
    "Exempelbutiken Lunda",
    "01"
)

private val mockOnlineServices: List<Service> = listOf(
    Service.Online.OnlineShopping,
    Service.InApp.FindItem,
    Service.Online.Catering
)

private val mockStoreAvailability = StoreAvailabilityResult(
    true,
    "Öppet",
    "Stänger 23:00",
    ""
)

@Preview
@Composable
fun AboutStoreBottomSheetContentClosedPreview() {

    // Starts false so the preview opens collapsed; the toggle lambda flips it in interactive mode.
    var isExpanded by remember { mutableStateOf(false) }

    // Clip comes before background so the white fill is drawn inside the rounded top corners;
    // swapping them would paint square corners.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Colors.icaWhite)
    ) {
        // Null description because the drag handle is decorative.
        Image(
            painter = painterResource(id = R.drawable.drag_handle_single),
            contentDescription = null,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
        )
        // Arguments are positional, so their order must match the parameter order of
        // AboutStoreBottomSheetContent. The suffix lengthens the store name so the preview shows
        // the title wrapping onto a second line.
        AboutStoreBottomSheetContent(
            Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            "${mockStore.storeName}det ska bli två rader nu",
            mockStore.street,
            mockStore.city,
            mockStoreAvailability,
            mockContacts,
            mockOnlineServices,
            mockOpeningHours,
            mockServices,
            { },
            { },
            { isExpanded = !isExpanded },
            isExpanded,
        )
    }
}

/**
 * Returns the shared preview instance, not a new one.
 */
fun getMockStoreAvailability() = mockStoreAvailability
