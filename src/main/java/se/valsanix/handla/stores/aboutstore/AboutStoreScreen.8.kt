package se.valsanix.handla.stores.aboutstore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult

@Composable
internal fun AboutStoreError() {

    Column(
        modifier = Modifier
            .padding(
                start = 32.dp,
                top = 76.dp,
                end = 32.dp,
                bottom = 48.dp,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Null description marks the image as decorative, so accessibility services skip it and
        // only the two texts are announced.
        Image(
            painter = painterResource(R.drawable.egg),
            contentDescription = null,
            modifier = Modifier
                .width(216.dp)
                .padding(top = 72.dp, bottom = 32.dp)
        )

        Text(
            text = stringResource(R.string.about_store_error_title),
            modifier = Modifier
                .padding(bottom = 4.dp),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        Text(
            text = stringResource(R.string.about_store_error_message),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}

@Composable
internal fun AboutStoreLoading() {
    var isLoading by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the delay starts once when this enters composition and recomposition does
    // not restart it. Leaving and re-entering composition starts the 150 ms wait again.
    LaunchedEffect(Unit) {
        // Nothing is drawn for the first 150 ms, so a load that ends sooner never shows this view.
        // After that it fades in over 255 ms.
        delay(150)

        isLoading = true
    }

    // Nothing here sets isLoading back to false, so the zero-length exit only matters if that
    // changes.
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(animationSpec = tween(255)),
        exit = fadeOut(animationSpec = tween(0)),
    ) {
        AboutStoreError()
    }
}

@Composable
@PreviewLightDark
internal fun AboutStoreBottomSheetContentOpenPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Colors.icaWhite),
        contentAlignment = Alignment.TopStart,
    ) {
        // The preview uses only local mock values, and all three callbacks do nothing.
        AboutStoreBottomSheetContent(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            title = mockStore.storeName,
            street = mockStore.street,
            city = mockStore.city,
            storeAvailabilityResult = mockStoreAvailability,
            contacts = mockContacts,
            storeServices = mockOnlineServices,
            openingHours = mockOpeningHours,
            services = mockServices,
            onDismiss = { },
            onGetRoute = { },
            onChangeStore = { },
            isShowOpeningHoursTextBelow = true,
        )
    }
}

private val mockStore: DB.Store = getPrefilledDebugStore("ICA Nära Stöde", "01")
private val mockOnlineServices: List<Service> = listOf(
    Service.Online.OnlineShopping,
    Service.InApp.FindItem,
    Service.Online.Catering,
)
private val mockStoreAvailability = StoreAvailabilityResult(true, "Öppet", "Stänger 23:00", "")
