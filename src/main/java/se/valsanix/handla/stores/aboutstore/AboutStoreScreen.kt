/*
 * Builds the Compose screen that shows details for one store: its name and favorite button,
 * contact rows, online service buttons, and collapsible sections for opening hours and services.
 * AboutStoreScreen wraps everything in a Scaffold and a FavoriteModalBottomSheet, then picks the
 * content by uiState: a Success state is unpacked into the wide AboutStoreBottomSheetContent
 * overload, and every other state goes to AboutStoreSheetContent. User actions travel upward
 * through callbacks only: contact rows hand their Action to onClick, service buttons hand their
 * Service to onServiceClick, and the header hands favorite taps to onFavorite. The only state kept
 * here is local remembered UI state: multi-line flags, the accordion's expanded flag and the
 * loading delay flag. Mock data and previews at the end feed the same composables with sample
 * rows.
 */
package se.valsanix.handla.stores.aboutstore

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.aboutstore.AboutStoreUiState.Success
import se.valsanix.handla.stores.onServiceClick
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
import se.valsanix.handla.stores.ui.ProgressBar
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import java.util.Locale
import se.valsanix.handla.compose.ComposableFonts
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import se.valsanix.handla.stores.ui.storecard.getServiceIcon
import se.valsanix.handla.stores.ui.storecard.getServiceTitle
import se.valsanix.handla.stores.ui.storecard.toClickLabel
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import kotlinx.coroutines.delay
import androidx.compose.ui.tooling.preview.Preview

/**
 * Sample availability built from positional arguments: a true flag followed by three strings, in
 * the order StoreAvailabilityResult declares them.
 */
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
  // Remembered scroll state that is only passed down on the non-success path.
  val scrollState = rememberScrollState()
  // Remembered so the same host survives recomposition; the Scaffold's SnackbarHost and the
  // non-success content share this instance, so messages shown by that content appear in this
  // host.
  val snackbarHostState = remember { SnackbarHostState() }

  // Back presses are consumed here and forwarded to onBack instead of reaching the default back
  // handling.
  BackHandler(onBack = { onBack() })

  // Modifier order matters: the 16dp top padding is applied before the clip, so the rounded top
  // corners are cut at the padded edge, and the interop nested-scroll connection lets scrolling
  // inside cooperate with a View-based nested-scrolling parent.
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
      FavoriteModalBottomSheet(state = rememberModalBottomSheetState(skipPartiallyExpanded = true)) { onFavorite ->
        when (uiState) {
          is Success ->
            AboutStoreBottomSheetContent(
              uiState,
              onServiceClick(model = storeEventViewModel, store = uiState.data.aboutStoreItem.store),
              onClick,
              onFavorite,
            )

          else -> {
            // Every state other than Success lands here; AboutStoreSheetContent is called with the
            // screen's arguments and its result is then invoked with onFavorite, so that call must
            // return a function accepting the favorite callback.
            AboutStoreSheetContent(
              paddingValues,
              scrollState,
              onBack,
              uiState,
              storeName,
              storeEventViewModel,
              onClick,
              snackbarHostState,
            )(onFavorite)
          }
        }
      }
    },
  )
}

/**
 * Unpacks a Success state into the wide AboutStoreBottomSheetContent overload, so callers with a
 * ready state need not pass each field themselves.
 */
@Composable
fun AboutStoreBottomSheetContent(
  uiState: Success,
  onServiceClick: (Service) -> Unit,
  onClick: (AboutStoreItem.Action) -> Unit,
  onFavorite: (DB.Store) -> OnFavoriteState,
) {
  // Store, contact, online services, opening hours and services all come from this one item; only
  // availability and the favorite flag come from elsewhere in the state.
  val data = uiState.data.aboutStoreItem
  // isFavorite is a flow held by the state; collecting it here recomposes the header whenever the
  // favorite flag changes, and collection pauses while the lifecycle is below STARTED.
  val isFavorite by uiState.isFavorite.collectAsStateWithLifecycle()

  // The onFavorite lambda is remembered with onFavorite and data as keys, so it is rebuilt only
  // when the callback or the store item changes, and it always passes the current store.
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
 * Two opening-hours sections for previews; rows with temporarilyClosed make AboutStoreOpeningHours
 * draw an extra closure row and, past index 0, extra top padding.
 */
private val mockOpeningHours =
  listOf(
    RowContent(
      titleResId = R.string.label_about_store,
      rows =
        listOf(
          Row(
            text = "Alla dagar",
            subText = "07-23",
            temporarilyClosed = Api.TemporarilyClosed("Lunchstängt", "12-13"),
          ),
          Row(
            text = "Måndag",
            subText = "17-23",
          ),
          Row(
            text = "Lördag",
            subText = "09-23",
          ),
          Row(
            text = "Söndag",
            subText = "08-23",
          ),
        ),
    ),
    RowContent(
      titleResId = R.string.label_other_hours,
      rows =
        listOf(
          Row(
            text = "Alla dagar",
            subText = "07-23",
          ),
          Row(
            text = "Måndag",
            subText = "17-23",
          ),
          Row(
            text = "Tisdag",
            subText = "08-22",
            temporarilyClosed = Api.TemporarilyClosed("Lunchstängt", "12-13"),
          ),
          Row(
            text = "Lördag",
            subText = "09-23",
          ),
          Row(
            text = "Söndag",
            subText = "08-23",
            temporarilyClosed = Api.TemporarilyClosed("Lunchstängt", "12-13"),
          ),
        ),
    ),
  )

/**
 * One services section of text-only rows; AboutStoreServices renders each as a plain text line
 * inside its accordion.
 */
private val mockServices =
  RowContent(
    titleResId = R.string.label_service_butiken,
    rows =
      listOf(
        Row(text = "Apoteket Hjärtat"),
        Row(text = "ATG-Ombud"),
        Row(text = "Bageri Bageri Bageri Bageri"),
        Row(text = "Hemkörning mot avgift"),
        Row(text = "Betala med mobil"),
        Row(text = "Spelombud"),
        Row(text = "Systembolagsombud"),
      ),
  )

/**
 * Three sample services; AboutStoreOnlineServices turns each one into a button.
 */
private val MockOnlineServices =
  listOf(Service.Online.OnlineShopping, Service.InApp.FindItem, Service.Online.Catering)

/**
 * Contact rows for previews: the phone row's Phone action adds a spoken prefix in
 * HyperlinkWithIcon, while the address row has no action, so tapping it calls nothing.
 */
private val mockContacts =
  RowContent(
    titleResId = R.string.label_contact_information,
    rows =
      listOf(
        Row(
          text = "08-123 45 67",
          action =
            Action(
              intentType = IntentType.Phone,
              intentValue = "08-123 45 67",
              title = "Telefon",
            ),
          drawableResId = R.drawable.ic_contact,
        ),
        Row(
          text = "Exempelgatan 1, 123 45, Exempelstad",
          drawableResId = R.drawable.ic_location,
        ),
        Row(
          text = "Maila butiken",
          drawableResId = R.drawable.ic_mail,
          action =
            Action(
              intentType = IntentType.Email,
              intentValue = "",
            ),
        ),
      ),
  )

/**
 * Draws an optional tinted icon before bold text, and moves the icon from centered to top-aligned
 * once the text wraps, so it stays next to the first line.
 */
@Composable
fun TextWithIcon(modifier: Modifier = Modifier, text: String, icon: Int?, iconTint: Color = Colors.icaRed) {
    // Starts false, so the first frame is centered; onTextLayout then updates it, which costs one
    // extra recomposition when the text has two or more lines.
    var isMultiline by remember { mutableStateOf(false) }

    // verticalAlignment reads isMultiline, so a change in the text's line count after layout flips
    // alignment between Top and CenterVertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (isMultiline) { Alignment.Top } else { Alignment.CenterVertically }
    ) {

        // With a null icon only the text is drawn and it starts at the row's left edge.
        if (icon != null) {
            // The icon is decorative, so it has no content description; its 32dp box includes the
            // 7dp end padding, leaving 25dp for the glyph.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 7.dp),
                tint = iconTint
            )
        }

        Text(
            text = text,
            style = TextStyle(
                color = Colors.icaSecondaryTextCtaLink,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp
            ),
            onTextLayout = {
                isMultiline = it.lineCount > 1
            }
        )
    }
}

/**
 * Rewrites every "(day/month)" group in the input as "(day MonthName)" using the device's default
 * locale; input without such a group is returned unchanged.
 */
fun parseAndFormatDateString(input: String): String {
    // Matches one or two digits for each part inside literal parentheses, so "(24/12)" matches but
    // "(2024/12)" or "24/12" without parentheses does not.
    val regex = """\((\d{1,2})/(\d{1,2})\)""".toRegex()
    var result = input

    // find only checks that at least one group exists; the replace below then rewrites all groups,
    // not just this first match.
    regex.find(input)?.let {
        try {
            // A fixed year is needed to build a LocalDate; 2000 is a leap year, so "(29/2)" is
            // accepted.
            val yearNum = 2000

            // Replace the pattern in the string, each match with its own month name. An impossible
            // date such as "(31/2)" or "(5/13)" makes LocalDate.of throw. The catch then leaves the
            // input unchanged.
            result = input.replace(regex) { match ->
                val (day, month) = match.destructured
                // The day keeps its matched text, so with an English default locale "Closed
                // (05/3)" becomes "Closed (05 March)", because only the month part is converted to
                // a name.
                val monthName = LocalDate.of(yearNum, month.toInt(), day.toInt()).month.getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault())
                "($day $monthName)"
            }
        } catch (e: Exception) {
            // If parsing fails, return the original string
        }
    }

    // If any group held an impossible date the exception skipped the whole replace, so every group
    // in that input stays in its original form.
    return result
}

/**
 * Shows a day label and its hours on one line, pushed to opposite edges; if they do not fit,
 * FlowRow wraps the hours onto the next line.
 */
@Composable
fun OpeningHoursRow(
    days: String,
    openingHours: String,
    modifier: Modifier = Modifier
) {
    // clearAndSetSemantics drops the two Text nodes' own semantics, so screen readers hear one
    // combined phrase in which a date like "(24/12)" is read through parseAndFormatDateString.
    FlowRow(
        modifier = modifier.then(
            Modifier.clearAndSetSemantics {
                // Custom description for all of the texts read by screen readers.
                contentDescription = "${parseAndFormatDateString(days)} $openingHours"
            }
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Center
    ) {
        // Visible day text is shown raw; the month-name formatting only affects the spoken
        // description.
        Text(
            text = days,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp
        )
        // Second item; SpaceBetween places it at the end edge when both items share a line.
        Text(
            text = openingHours,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp
        )
    }
}

/**
 * Clickable text-and-icon row for one contact entry; a tap forwards actionType to onClick, and
 * imageVector is a drawable resource id passed through as TextWithIcon's icon.
 */
@Composable
fun HyperlinkWithIcon(
    text: String,
    imageVector: Int?,
    actionType: AboutStoreItem.Action?,
    onClick: (AboutStoreItem.Action) -> Unit
) {

    // The Box is clickable and announced as a button even when actionType is null; in that case
    // the tap reaches no callback and no click label is set.
    Box(modifier = Modifier
        .clickable(
            onClickLabel = actionType?.intentType?.getClickLabel(),
            role = Role.Button,
            onClick = {
                if (actionType != null) {
                    // The same Action object from the row is forwarded, so the caller decides from
                    // its intentType and intentValue what to open.
                    onClick.invoke(actionType)
                }
            }
        )
    ) {
        // The 24dp minimum height keeps single-line entries at one line height, and
        // clearAndSetSemantics replaces the icon and text semantics with one description.
        TextWithIcon(modifier = Modifier
            .heightIn(min = 24.dp)
            .clearAndSetSemantics {
                // Phone actions get a fixed spoken prefix before the number; every other type, or
                // no action, is read as the plain text.
                contentDescription = if (actionType?.intentType == AboutStoreItem.Action.IntentType.Phone) {
                    "Telefonnummer. $text"
                } else {
                    text
                }
            }, text = text, icon = imageVector, iconTint = Colors.icaSecondaryTextCtaLink)
    }
}


/**
 * Shows the store name as a heading beside a save button whose color animates between two colors
 * as isFavorite changes; taps are handed to onFavorite.
 */
@Composable
fun AboutStoreHeader(
    modifier: Modifier = Modifier,
    storeName: String,
    isFavorite: Boolean,
    onFavorite: () -> Unit
) {

    // animateColorAsState eases from the current color to the new target on each change of
    // isFavorite instead of switching at once.
    val animatedColor = animateColorAsState(if (isFavorite) Colors.icaRedDark else Colors.icaButtonPrimaryFillDefault)
    // Tracks whether the store name wraps onto more than one line
    val hovering = remember { mutableStateOf(false) }
    // When the name wraps, 6dp of bottom padding is added below the whole row.
    Row(
        modifier = modifier.then(if (hovering.isMultiLine) Modifier.padding(bottom = 6.dp) else Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The only weighted child in the row, so it gets all the width left after the unweighted
        // button is measured, whatever the weight value is.
        Text(text = storeName,
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(0.5f)
                .semantics {
                    // Marked as a heading so screen readers can jump to the store name.
                    heading()
                },
            onTextLayout = { hovering.setMultiLine(it.lineCount > 1) },
            style = TextStyle(color = Colors.icaGreyDark, fontSize = 20.sp, fontWeight = FontWeight(700), fontFamily = ComposableFonts.icaRubrikPSFamily, lineHeight = 28.sp)
        )

        // The label comes from one of two string resources chosen by isFavorite; the button gets
        // the animated color as its container color and the 40dp minimum height.
        AboutStoreTransitionButton(
            modifier = Modifier.heightIn(min = 40.dp),
            text = if (isFavorite) stringResource(
                R.string.label_is_saved) else stringResource(
                R.string.label_save), isFavorite = isFavorite, containerColor = animatedColor.value, onClick = onFavorite)
    }
}

/**
 * File-private reader that gives any MutableState<Boolean> a named view of its value;
 * AboutStoreHeader uses it for the store name's wrap state.
 */
private val MutableState<Boolean>.isMultiLine: Boolean
    get() = value

/**
 * Matching writer; it writes straight to value, which triggers recomposition of readers such as
 * the header's Row modifier.
 */
private fun MutableState<Boolean>.setMultiLine(value: Boolean) {
    this.value = value
}

/**
 * Lays out contact rows side by side, wrapping to new lines as space runs out, and forwards each
 * row's Action to onClick.
 */
@Composable
fun AboutStoreContactInfo(
    modifier: Modifier = Modifier,
    contacts: List<AboutStoreItem.Row>,
    onClick: (AboutStoreItem.Action) -> Unit,
) {
    // Absolute arrangements keep the 16dp and 8dp gaps in left-to-right order and do not mirror
    // for right-to-left layouts.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        // A row's text resource wins over its text; with neither, the entry shows an empty string.
        contacts.forEach { row ->
            HyperlinkWithIcon(
                text = row.textResId?.let { stringResource(it) } ?: row.text.orEmpty(),
                imageVector = row.drawableResId,
                actionType = row.action,
                onClick = { onClick(it) },
            )
        }
    }
}

/**
 * Turns each Service into a secondary button with its own title and icon, and hands the tapped
 * Service to onClick.
 */
@Composable
fun AboutStoreOnlineServices(
    modifier: Modifier = Modifier,
    services: List<Service>,
    onClick: (Service) -> Unit,
) {
    // Buttons wrap onto new lines with 8dp gaps in both directions.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        // One button per service, in list order; an empty list draws an empty FlowRow.
        services.forEach { service ->
            IcaButton(
                modifier =
                    Modifier.semantics {
                        // Announce the service's click label without a custom action
                        this.onClick(label = service.toClickLabel(), action = null)
                        // Role is set again in these semantics so the button is announced as a
                        // button along with the click label.
                        role = Role.Button
                    },
                text = stringResource(getServiceTitle(service)),
                icon = getServiceIcon(service),
                variant = IcaButtons.ButtonVariant.SECONDARY,
                onClick = { onClick(service) },
            )
        }
    }
}

// A collapsible accordion section with a clickable title row, an animated icon
// and a body that is shown while the section is expanded.
@Composable
fun AboutStoreAccordion(
    modifier: Modifier = Modifier,
    title: String,
    accessibilityInfo: AccordionAccessibilityInfo,
    content: @Composable () -> Unit,
) {
    // Every accordion starts collapsed; remember keeps the flag across recomposition but not
    // across configuration changes, since rememberSaveable is not used.
    val expandedState = remember { mutableStateOf(false) }
    // The 1dp border with 4dp corners frames both the title row and the expanded body.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    Colors.icaGreyLight,
                    shape = RoundedCornerShape(4.dp),
                ),
    ) {
        // The title row is the toggle; clickable comes before padding, so the whole padded row,
        // 12dp above and below the title, is the touch target.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClickLabel =
                            if (expandedState.value) {
                                // The click label reads from the flag, so while expanded the label
                                // given to screen readers is enabledOnClickLabel, and while
                                // collapsed disabledOnClickLabel.
                                accessibilityInfo.enabledOnClickLabel
                            } else {
                                accessibilityInfo.disabledOnClickLabel
                            },
                    ) {
                        // Flipping the flag drives the click label, state description, icon and
                        // body visibility, all of which read it.
                        expandedState.value = !expandedState.value
                    }
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clearAndSetSemantics {
                        // clearAndSetSemantics makes the row one node with this description, a
                        // button role and a state description, replacing what its children would
                        // report.
                        contentDescription = accessibilityInfo.contentDescription
                        role = Role.Button
                        // State text follows the flag the same way as the click label: enabled
                        // while expanded, disabled while collapsed.
                        stateDescription =
                            if (expandedState.value) {
                                accessibilityInfo.enabledStateDescription
                            } else {
                                accessibilityInfo.disabledStateDescription
                            }
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier =
                    Modifier.semantics {
                        traversalIndex = -1f
                        this.heading()
                    },
                text = title,
                style =
                    TextStyle(
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        fontWeight = FontWeight.W700,
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
            )
            // The weighted spacer takes the free width, pushing the icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // When the flag changes, the old icon fades out over 100 ms while the new one fades in
            // with the default timing.
            AnimatedContent(
                targetState = expandedState.value,
                transitionSpec =
                    {
                        fadeIn() togetherWith
                            fadeOut(animationSpec = tween(durationMillis = 100))
                    },
                label = "iconTransition",
            ) {
                // The same drawable is used in both states, drawn upright while expanded and
                // turned 180 degrees while collapsed; clearAndSetSemantics hides it from screen
                // readers.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.baseline_expand_less_24),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(horizontal = 4.dp, vertical = 4.dp)
                            .size(24.dp)
                            .rotate(if (it) 0f else 180f)
                            .clearAndSetSemantics { },
                    colorFilter = ColorFilter.tint(Colors.icaGreyDark),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
        // The divider is drawn while collapsed as well; the 1dp side padding keeps it inside the
        // 1dp border.
        HorizontalDivider(
            modifier =
                Modifier
                    .padding(horizontal = 1.dp),
            color = Colors.icaGreyLight,
        )

        // Default enter and exit transitions animate the body in and out; while collapsed the
        // content is not composed.
        AnimatedVisibility(
            visible = expandedState.value,
        ) {
            content()
        }
    }
}

/**
 * Fills an accordion with every opening-hours section: an optional heading per section, then one
 * OpeningHoursRow per row plus a second row for any temporary closure.
 */
@Composable
fun AboutStoreOpeningHours(modifier: Modifier = Modifier, openingHours: List<AboutStoreItem.RowContent>) {
    // Accessibility texts are fixed literals rather than string resources, so they are not
    // localized with the app's resources.
    val accordionAccessibilityInfo =
        AccordionAccessibilityInfo(
            enabledOnClickLabel = "stänga listan med butikens öppetider",
            disabledOnClickLabel = "Visa butikens alla öppetider",
            contentDescription = "Butikens alla öppetider",
            enabledStateDescription = "Utfälld",
            disabledStateDescription = "ej utfälld",
        )

    // The accordion title comes from a string resource, unlike the section headings inside.
    AboutStoreAccordion(modifier = modifier, title = stringResource(R.string.label_all_opening_hours), accessibilityInfo = accordionAccessibilityInfo) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each RowContent becomes its own column, spaced 8dp from the next.
            openingHours.forEach { content ->
                Column(horizontalAlignment = Alignment.Start) {
                    // A literal title wins; an empty title still draws an empty heading, because
                    // only null falls through to the resource.
                    content.title?.let {
                        Text(
                            modifier = Modifier.semantics { heading() },
                            text = it,
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaTextPSFamily,
                            lineHeight = 24.sp,
                        )
                    } ?: run {
                        // With neither a title nor a title resource, the section has no heading
                        // and its rows start at the top.
                        content.titleResId?.let {
                            Text(
                                modifier = Modifier.semantics { heading() },
                                text = stringResource(it),
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = ComposableFonts.icaTextPSFamily,
                                lineHeight = 24.sp,
                            )
                        }
                    }
                    // Rows are numbered so the first row never gets the extra top gap.
                    Column(horizontalAlignment = Alignment.Start) {
                        content.rows.forEachIndexed { index, it ->
                            val dayText = it.text ?: ""
                            val hourText = it.subText ?: ""
                            // A row with a closure gets 12dp above it unless it is first; in the
                            // mock's second section the row at index 2 gets the gap, while the
                            // first section's row at index 0 does not.
                            OpeningHoursRow(
                                dayText,
                                hourText,
                                Modifier.padding(top = if (index > 0 && it.temporarilyClosed != null) 12.dp else 0.dp).fillMaxWidth().heightIn(min = 24.dp),
                            )
                            // The closure row puts its hours in parentheses and adds 12dp below,
                            // separating the closed block from the next row; its title also passes
                            // through the date formatting for screen readers.
                            it.temporarilyClosed?.let { temporarilyClosed ->
                                OpeningHoursRow(
                                    temporarilyClosed.title,
                                    "(${temporarilyClosed.hours})",
                                    Modifier.padding(bottom = 12.dp).fillMaxWidth().heightIn(min = 24.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Puts a services section in an accordion, listing each row's text as a plain line.
 */
@Composable
fun AboutStoreServices(
    modifier: Modifier = Modifier,
    content: AboutStoreItem.RowContent,
) {
    // A non-empty title wins over the title resource; with neither the title is empty
    val title = if (!content.title.isNullOrEmpty()) {
        // The null-and-empty check above guarantees this value is neither null nor empty.
        content.title!!
    } else if (content.titleResId != null) {
        stringResource(id = content.titleResId!!)
    } else {
        ""
    }
    // The section title is what this accordion shows as its visible heading; the five literals are
    // its accessibility texts.
    AboutStoreAccordion(
        modifier,
        title,
        AccordionAccessibilityInfo(
            "stänga listan med butikens tjänster",
            "Visa butikens tjänster",
            "Butikens tjänster",
            "Utfälld",
            "ej utfälld"
        )
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only each row's text is shown; a null text draws an empty line, and text resources,
            // icons and actions are not consulted here.
            content.rows.forEach { rowItem ->
                Text(
                    text = rowItem.text ?: "",
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}

/**
 * Puts a contacts section in an accordion, stacking one HyperlinkWithIcon per row so actionable
 * entries forward their Action to onClick.
 */
@Composable
fun AboutStoreContacts(
    modifier: Modifier = Modifier,
    contacts: AboutStoreItem.RowContent,
    onClick: (AboutStoreItem.Action) -> Unit,
) {
    // A non-empty title wins over the title resource; with neither the title is empty
    val title = if (!contacts.title.isNullOrEmpty()) {
        contacts.title!!
    } else if (contacts.titleResId != null) {
        stringResource(id = contacts.titleResId!!)
    } else {
        ""
    }

    AboutStoreAccordion(
        modifier,
        title,
        AccordionAccessibilityInfo(
            "stänga listan med butikens kontaktinformation",
            "Visa butikens kontaktinformation",
            "Butikens kontaktinformation",
            "Utfälld",
            "ej utfälld"
        )
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            contacts.rows.forEach { rowItem ->
                val text = if (rowItem.textResId != null) {
                    // A text resource wins over a row's literal text, the same rule
                    // AboutStoreContactInfo uses.
                    stringResource(id = rowItem.textResId!!)
                } else {
                    rowItem.text ?: ""
                }
                // Positional arguments map to text, icon, action and callback; a row without an
                // action is still clickable but reaches no callback.
                HyperlinkWithIcon(
                    text,
                    rowItem.drawableResId,
                    rowItem.action,
                    { onClick(it) }
                )
            }
        }
    }
}

/**
 * Static error view: a decorative image above a bold title and a message, both centered and read
 * from string resources.
 */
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
        // The 72dp top and 32dp bottom padding sit inside the 216dp width, so the image is drawn
        // with that padding around it.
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

/**
 * Shows a progress bar only if this composable is still on screen 150 ms after it first appears,
 * then fades it in.
 */
@Composable
internal fun AboutStoreLoading() {
    // Starts false, so nothing is drawn during the delay.
    var isLoading by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, the effect runs once per entry into composition; leaving earlier cancels the
    // delay, and the bar never appears.
    LaunchedEffect(Unit) {
        delay(150)

        isLoading = true
    }

    // Fade-in lasts 255 ms; the exit fade has zero duration.
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(animationSpec = tween(255)),
        exit = fadeOut(animationSpec = tween(0)),
    ) {
        ProgressBar(isDisplayed = true, modifier = Modifier.padding(top = 76.dp))
    }
}

/**
 * Light and dark previews of the full sheet content, using the mock store, contacts, services and
 * opening hours, with isFavorite set to true.
 */
@Composable
@PreviewLightDark
internal fun AboutStoreBottomSheetContentOpenPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Colors.icaWhite),
        contentAlignment = Alignment.TopStart,
    ) {
        AboutStoreBottomSheetContent(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            storeName = mockStore.storeName,
            street = mockStore.street,
            city = mockStore.city,
            storeAvailability = mockStoreAvailability,
            contact = mockContacts,
            onlineServices = mockOnlineServices,
            openingHours = mockOpeningHours,
            services = mockServices,
            onServiceClick = { },
            onClick = { },
            onFavorite = { },
            isFavorite = true,
        )
    }
}

/**
 * Preview store built by getPrefilledDebugStore from a name and an id string; the previews read
 * its name, street and city.
 */
private val mockStore = getPrefilledDebugStore(
    "Exempelbutiken Lunda",
    "01"
)

/**
 * Same three services as MockOnlineServices, typed explicitly as List<Service>.
 */
private val mockOnlineServices: List<Service> = listOf(
    Service.Online.OnlineShopping,
    Service.InApp.FindItem,
    Service.Online.Catering
)

/**
 * Same positional values as MockStoreAvailabilityResult; the previews and getMockStoreAvailability
 * use this one.
 */
private val mockStoreAvailability = StoreAvailabilityResult(
    true,
    "Öppet",
    "Stänger 23:00",
    ""
)

/**
 * Interactive preview: the favorite callback flips isExpanded, and that value is passed as the
 * favorite flag, so tapping the save button toggles its saved look.
 */
@Preview
@Composable
fun AboutStoreBottomSheetContentClosedPreview() {

    // Plain remember is enough here because the preview only needs the flag to survive
    // recomposition.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Colors.icaWhite)
    ) {
        // Drag-handle image drawn above the content, with no content description.
        Image(
            painter = painterResource(id = R.drawable.drag_handle_single),
            contentDescription = null,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
        )
        // A suffix is appended to the store name, lengthening it so the header's multi-line
        // padding can apply.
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
 * Public accessor that lets code outside this file reuse the private sample availability.
 */
fun getMockStoreAvailability() = mockStoreAvailability
