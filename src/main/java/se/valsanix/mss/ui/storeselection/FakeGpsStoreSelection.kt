/*
 * Shows a debug dropdown panel where the user picks a store from two lists, and reports that
 * store's coordinates as a fake location. On every recomposition, FakeGpsStoreSelection filters
 * both store lists against the current search text. It hands the results to the list and their
 * combined size to the footer. The filter field writes typed text back into the shared filterText
 * state, which triggers the next filtering pass. Tapping a row sends OnFakeLocationForStoreClick
 * built by getFakeLocation from that store's latitude and longitude. Dismissing the menu closes it
 * and sends OnFakeLocationContextMenuDismiss.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.GpsFixed
import androidx.compose.material.icons.sharp.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import java.util.Locale

import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.ui.common.debug.SectionDivider
import se.valsanix.mss.ui.common.toDp
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.selectionPanelOffsetX
import se.valsanix.mss.ui.theme.selectionPanelReducedHeight
import se.valsanix.mss.ui.theme.selectionPanelReducedWidth

/**
 * Owns the search text, the menu's open state and the footer count, and is the only place the
 * filtered lists are built. A store matches when its name, its id as a decimal string, its street
 * or its city contains the text, ignoring case. For example, "12" matches a store with id 1203 and
 * also one on a street ending in "12".
 */
@Composable
fun FakeGpsStoreSelection(
  debugStores: DebugStores,
  onEvent: (StoreSelectionScreenEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Remembered across recompositions, so typing in the filter field changes this value and reruns
  // the filtering below.
  var filterText: String by remember {
    mutableStateOf("")
  }
  // Starts at the unfiltered total and is overwritten inside the menu content before the footer
  // reads it.
  var filteredStoresCount: Int by remember {
    mutableIntStateOf(debugStores.mssStores.size + debugStores.nonMssStores.size)
  }

  // Starts true, so the menu opens as soon as this composable enters composition; only a dismissal
  // sets it false, and nothing here sets it back to true.
  var menuExpanded: Boolean by remember {
    mutableStateOf(true)
  }

  // Rebuilt on every recomposition rather than remembered, so the filtering work grows with the
  // number of debug stores.
  val filteredMssStores: MutableList<MssStore> = mutableListOf()
  for (store in debugStores.mssStores) {
    if (
      store.storeName.contains(filterText, ignoreCase = true) ||
      store.storeId.toString().contains(filterText, ignoreCase = true) ||
      store.street.contains(filterText, ignoreCase = true) ||
      store.city.contains(filterText, ignoreCase = true)
    ) {
      filteredMssStores.add(store)
    }
  }
  // Same match rule as above, kept in a separate list so non-MSS stores can be rendered after
  // their own section divider.
  val filteredNonMssStores: MutableList<NonMssStore> = mutableListOf()
  for (store in debugStores.nonMssStores) {
    if (
      store.storeName.contains(filterText, ignoreCase = true) ||
      store.storeId.toString().contains(filterText, ignoreCase = true) ||
      store.street.contains(filterText, ignoreCase = true) ||
      store.city.contains(filterText, ignoreCase = true)
    ) {
      filteredNonMssStores.add(store)
    }
  }

  val colors: IcaColors = LocalIcaColors.current
  val menuOffset = DpOffset(selectionPanelOffsetX, 0.dp)
  // Width is the screen width minus selectionPanelReducedWidth. Height is the screen height minus
  // selectionPanelReducedHeight minus the keyboard's bottom inset converted to dp. For example, an
  // 800dp screen with a 100dp reduction and a 300dp keyboard gives 400dp. heightIn caps the panel
  // at screen height minus the reduction when no keyboard is shown.
  val menuModifier: Modifier =
    modifier
      .heightIn(max = LocalConfiguration.current.screenHeightDp.dp - selectionPanelReducedHeight)
      .background(colors.surfaceElevatedDefault)
      .width(LocalConfiguration.current.screenWidthDp.dp - selectionPanelReducedWidth)
      .height(LocalConfiguration.current.screenHeightDp.dp - selectionPanelReducedHeight - WindowInsets.ime.getBottom(LocalDensity.current).toDp())
  // onDismissRequest closes the menu locally first and then notifies the caller, so the panel
  // disappears even if the caller does nothing with the event.
  DropdownMenu(
    expanded = menuExpanded,
    onDismissRequest = {
      menuExpanded = false
      onEvent.invoke(StoreSelectionScreenEvent.OnFakeLocationContextMenuDismiss)
    },
    modifier = menuModifier,
    offset = menuOffset,
  ) {
    // Keeps the footer count in sync with the current filter result
    filteredStoresCount = filteredMssStores.size + filteredNonMssStores.size

    FakeGpsStoreSelectionTitle()
    // The lambda stores the new text in filterText; the field itself keeps no copy of the text.
    FakeGpsStoreSelectionFilter(filterText) { filterText = it }

    // weight(1f) gives the scrolling list all the height left between the filter and the footer,
    // keeping the footer pinned at the bottom of the panel.
    Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
      FakeGpsStoreSelectionList(
        mssStores = filteredMssStores,
        nonMssStores = filteredNonMssStores,
        onEvent = onEvent,
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
      )
    }
    // isFiltered compares the filtered count with the full total. If a search matches all 50 of 50
    // stores, the footer still shows the total label even though text was typed.
    FakeGpsStoreSelectionFooter(
      storeCount = filteredStoresCount,
      isFiltered = filteredStoresCount != debugStores.mssStores.size + debugStores.nonMssStores.size,
    )
  }
}

/**
 * Static header row: a GPS icon followed by the upper-cased title string.
 */
@Composable
private fun FakeGpsStoreSelectionTitle() {
  val colors: IcaColors = LocalIcaColors.current
  Row(
    modifier = Modifier.padding(start = 14.dp, end = 16.dp, top = 10.dp, bottom = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      imageVector = Icons.Sharp.GpsFixed,
      contentDescription = "",
      modifier = Modifier.size(18.dp),
      tint = colors.foregroundPrimary,
    )

    Spacer(modifier = Modifier.width(6.dp))

    // Locale.ROOT makes the upper-casing independent of the device locale, so letters such as "i"
    // map the same way on every device.
    Text(
      text = stringResource(R.string.fake_gps_position).uppercase(locale = Locale.ROOT),
      color = colors.foregroundPrimary,
      style = mssTypography.h5,
    )
  }
}

/**
 * Stateless about its text: the caller passes the current value in and receives every edit through
 * onFilterChange.
 */
@Composable
private fun FakeGpsStoreSelectionFilter(
  filterText: String,
  onFilterChange: (String) -> Unit,
) {
  val colors: IcaColors = LocalIcaColors.current
  // Local focus flag used only to decide whether the placeholder is drawn.
  var isFocused: Boolean by remember {
    mutableStateOf(false)
  }

  // Modifier order matters here. The outer horizontal padding insets the border and fill from the
  // panel edges, and the final 8dp padding keeps the text clear of the rounded border.
  BasicTextField(
    value = filterText,
    onValueChange = { onFilterChange(it) },
    modifier = Modifier
      .fillMaxWidth()
      .height(48.dp)
      .padding(horizontal = 12.dp)
      .border(
        width = 1.dp,
        color = colors.inputFieldBorderDefault,
        shape = RoundedCornerShape(8.dp),
      )
      .background(
        color = colors.inputFieldFillDefault,
        shape = RoundedCornerShape(8.dp),
      )
      .padding(8.dp)
      .onFocusChanged { isFocused = it.isFocused },
    textStyle = mssTypography.h4.plus(TextStyle(color = colors.foregroundPrimary)),
    cursorBrush = SolidColor(colors.foregroundSecondary),
    singleLine = true,
    decorationBox = { innerTextField ->
      Row(
        modifier = Modifier
          .background(colors.inputFieldFillFocus),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
          imageVector = Icons.Sharp.Search,
          contentDescription = null,
          modifier = Modifier.size(18.dp),
          tint = colors.foregroundSecondary,
        )

        Spacer(modifier = Modifier.width(6.dp))

        // The placeholder shows only while the field is empty and unfocused, so it disappears as
        // soon as the field gains focus, before anything is typed.
        if (filterText.isEmpty() && !isFocused) {
          Text(
            text = stringResource(R.string.fake_gps_search_store),
            color = colors.foregroundSecondary,
          )
        }

        // The editable text is placed after the icon and any placeholder in the same row, so it
        // starts right after the search icon.
        innerTextField()
      }
    },
  )
  Spacer(modifier = Modifier.height(4.dp))
}

/**
 * Lists MSS stores first, then an optional section divider, then non-MSS stores, all in one column
 * that the caller makes scrollable.
 */
@Composable
private fun FakeGpsStoreSelectionList(
  mssStores: List<MssStore>,
  nonMssStores: List<NonMssStore>,
  onEvent: (StoreSelectionScreenEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  val colors: IcaColors = LocalIcaColors.current

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    for (mssStore in mssStores) {
      // A click only emits the event with the store's coordinates; this list changes no local
      // state and does not close the menu itself.
      DropdownMenuItem(
        onClick = {
          onEvent(
            StoreSelectionScreenEvent.OnFakeLocationForStoreClick(
              getFakeLocation(
                lat = mssStore.latitude,
                lng = mssStore.longitude,
              ),
            ),
          )
        },
      ) {
        // Appends the id in brackets unless the name already ends with it. For example, "Kvantum
        // 1203" with id 1203 stays unchanged, while "Kvantum" with id 1203 becomes "Kvantum
        // [1203]".
        val storeName = when {
          mssStore.storeName.endsWith(mssStore.storeId.toString()) -> mssStore.storeName
          else -> "${mssStore.storeName} [${mssStore.storeId}]"
        }
        Column(
          modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = storeName,
            color = colors.foregroundPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = mssTypography.h4,
          )
          Text(
            text = "${mssStore.street}, ${mssStore.city}",
            color = colors.foregroundSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = mssTypography.body1,
          )
        }
      }
    }
    // The divider is drawn only when at least one non-MSS store passed the filter, so an empty
    // section gets no heading.
    if (nonMssStores.isNotEmpty()) {
      SectionDivider(
        sectionName = stringResource(R.string.fake_gps_non_mss_stores_title),
        modifier =
        Modifier.padding(
          start = 16.dp,
          end = 16.dp,
        ),
      )
    }
    for (nonMssStore in nonMssStores) {
      DropdownMenuItem(
        onClick = {
          onEvent(
            StoreSelectionScreenEvent.OnFakeLocationForStoreClick(
              getFakeLocation(
                lat = nonMssStore.latitude,
                lng = nonMssStore.longitude,
              ),
            ),
          )
        },
      ) {
        Column(
          modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = nonMssStore.storeName,
            color = colors.foregroundPrimary,
            maxLines = 1,
            style = mssTypography.h4,
          )
          Text(
            text = "${nonMssStore.street}, ${nonMssStore.city}",
            color = colors.foregroundSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = mssTypography.body1,
          )
        }
      }
    }
  }
}

/**
 * Builds the summary as count, singular or plural noun, then either the total label or the
 * search-result label in parentheses. For example, 1 unfiltered gives "1 store" plus the total
 * label, and 7 filtered gives "7 stores (…)". A count of 0 shows the no-matches string whatever
 * isFiltered is.
 */
@Composable
private fun FakeGpsStoreSelectionFooter(
  storeCount: Int,
  isFiltered: Boolean,
) {
  val colors: IcaColors = LocalIcaColors.current
  val totalStoreCountString: String =
    if (storeCount > 0) {
      "$storeCount " +
        stringResource(if (storeCount == 1) R.string.fake_gps_store else R.string.fake_gps_stores) +
        " " +
        if (isFiltered) {
          "(${stringResource(R.string.fake_gps_search_result)})"
        } else {
          stringResource(R.string.fake_gps_stores_total)
        }
    } else {
      stringResource(R.string.fake_gps_stores_no_matches)
    }

  // The full-width divider separates the footer from the scrolling list above it.
  Divider(
    color = colors.borderDivider,
    modifier = Modifier.fillMaxWidth(),
  )
  Spacer(modifier = Modifier.height(12.dp))
  Text(
    text = totalStoreCountString,
    color = colors.foregroundSecondary,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = mssTypography.h4,
    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
  )
}
