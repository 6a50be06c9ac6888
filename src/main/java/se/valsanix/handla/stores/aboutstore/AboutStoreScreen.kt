package se.valsanix.handla.stores.aboutstore

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.aboutstore.AboutStoreUiState.Success
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.models.AboutStoreItem.Action
import se.valsanix.handla.stores.models.AboutStoreItem.Action.IntentType
import se.valsanix.handla.stores.models.AboutStoreItem.Row
import se.valsanix.handla.stores.models.AboutStoreItem.RowContent
import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.ui.FavoriteModalBottomSheet
import se.valsanix.handla.stores.ui.OnFavoriteState
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult

private val MockStoreAvailabilityResult =
  StoreAvailabilityResult(
    true,
    "Öppet",
    "Stänger 23:00",
    "",
  )

@Composable
fun AboutStoreScreen(
  uiState: AboutStoreUiState,
  storeEventViewModel: StoreEventViewModel,
  storeName: String,
  onClick: (AboutStoreItem.Action) -> Unit,
  onBack: () -> Unit,
) {
  // Both are remembered here, outside the when, so they persist across uiState changes instead of
  // resetting with each branch.
  val scrollState = rememberScrollState()
  val snackbarHostState = remember { SnackbarHostState() }

  // Intercepts system back so onBack runs instead of the default dispatcher behavior.
  BackHandler(onBack = { onBack() })

  // The top padding comes before the clip, so the rounded top corners sit below the 16 dp gap. The
  // interop connection passes nested scroll events to an enclosing View-based scrolling parent.
  Scaffold(
    modifier =
      Modifier
        .padding(top = 16.dp)
        .fillMaxSize()
        .nestedScroll(rememberNestedScrollInteropConnection())
        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
    containerColor = Colors.icaWhite,
    snackbarHost = {
      SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { Snackbar(snackbarData = it) },
      )
    },
    content = { paddingValues ->
      FavoriteModalBottomSheet(skipPartiallyExpanded = true) { onFavorite ->
        when (uiState) {
          is Success ->
            AboutStoreBottomSheetContent(
              uiState,
              { storeEventViewModel.onServiceClick(it) },
              onClick,
              onFavorite,
            )

          else -> {
            // Every state other than Success goes to the overload that takes the Scaffold padding,
            // scroll state and snackbar host. Only this path uses paddingValues, so the Success
            // content applies its own 16 dp padding instead.
            AboutStoreScreen(
              paddingValues,
              scrollState,
              onBack,
              uiState,
              storeName,
              { storeEventViewModel.onServiceClick(it) },
              onClick,
              snackbarHostState,
            )
          }
        }
      }
    },
  )
}

/**
 * Flattens a Success state into the plain parameters of the content overload and binds favoriting
 * to the shown store.
 */
@Composable
fun AboutStoreBottomSheetContent(
  uiState: Success,
  onServiceClick: (Service) -> Unit,
  onClick: (AboutStoreItem.Action) -> Unit,
  onFavorite: (DB.Store) -> OnFavoriteState,
) {
  val data = uiState.data.aboutStoreItem
  // Collection pauses while the lifecycle is below STARTED, so a hidden screen does not keep
  // observing favorite changes.
  val isFavorite by uiState.isFavorite.collectAsStateWithLifecycle()

  // The favorite callback is remembered against both onFavorite and data. Its identity then stays
  // stable across recompositions and changes only when the store or callback does, and it always
  // acts on the store currently shown.
  AboutStoreBottomSheetContent(
    modifier = Modifier.padding(16.dp).fillMaxSize(),
    storeName = data.store.storeName,
    street = data.store.street,
    city = data.store.city,
    storeAvailability = uiState.data.storeAvailability,
    contact = data.contact,
    onlineServices = data.onlineServices,
    openingHours = data.openingHours,
    services = data.services,
    onServiceClick = onServiceClick,
    onClick = onClick,
    onFavorite = remember(onFavorite, data) { { onFavorite(data.store) } },
    isFavorite = isFavorite,
  )
}

/* MOCK DATA */

private val MockStore =
  getPrefilledDebugStore(
    "Exempelbutiken",
    "01",
  )

/**
 * Mixes rows with and without a temporary closure, across two headlines.
 */
private val MockOpeningHours =
  listOf(
    RowContent(
      headline = R.string.label_about_store,
      rows =
        listOf(
          Row(
            content = "Alla dagar",
            secondaryContent = "07-23",
            temporarilyClosed = Api.TemporarilyClosed("Lunchstängt", "12-13"),
          ),
          Row(
            content = "Måndag",
            secondaryContent = "17-23",
          ),
          Row(
            content = "Lördag",
            secondaryContent = "09-23",
          ),
          Row(
            content = "Söndag",
            secondaryContent = "08-23",
          ),
        ),
    ),
    RowContent(
      headline = R.string.label_other_hours,
      rows =
        listOf(
          Row(
            content = "Alla dagar",
            secondaryContent = "07-23",
          ),
          Row(
            content = "Måndag",
            secondaryContent = "17-23",
          ),
          Row(
            content = "Tisdag",
            secondaryContent = "08-22",
            temporarilyClosed = Api.TemporarilyClosed("Lunchstängt", "12-13"),
          ),
          Row(
            content = "Lördag",
            secondaryContent = "09-23",
          ),
          Row(
            content = "Söndag",
            secondaryContent = "08-23",
            temporarilyClosed = Api.TemporarilyClosed("Lunchstängt", "12-13"),
          ),
        ),
    ),
  )

private val MockServices =
  RowContent(
    headline = R.string.label_service_butiken,
    rows =
      listOf(
        Row(content = "Apoteket Hjärtat"),
        Row(content = "ATG-Ombud"),
        Row(content = "Bageri Bageri Bageri Bageri"),
        Row(content = "Hemkörning mot avgift"),
        Row(content = "Betala med mobil"),
        Row(content = "Spelombud"),
        Row(content = "Systembolagsombud"),
      ),
  )

private val MockOnlineServices =
  listOf(Service.Online.OnlineShopping, Service.InApp.FindItem, Service.Online.Catering)

/**
 * Covers rows with an action (phone, email) and a row with only an icon.
 */
private val MockContacts =
  RowContent(
    headline = R.string.label_contact_information,
    rows =
      listOf(
        Row(
          content = "08-123 45 67",
          action =
            Action(
              type = IntentType.Phone,
              subject = "08-123 45 67",
              description = "Telefon",
            ),
          icon = R.drawable.ic_contact,
        ),
        Row(
          content = "Exempelgatan 1, 123 45, Exempelstad",
          icon = R.drawable.ic_location,
        ),
        Row(
          content = "Maila butiken",
          icon = R.drawable.ic_mail,
          action =
            Action(
              type = IntentType.Email,
              subject = "",
            ),
        ),
      ),
  )
