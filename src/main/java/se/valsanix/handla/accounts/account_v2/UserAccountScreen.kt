/*
 * Builds the account screen and its parts. UserAccountScreen reads state from the account, bonus
 * and partner-offers view models, decides once per month whether the bonus carousel should
 * animate, and intercepts back presses. It then hands the state and its callbacks to
 * UserAccountScreenContent. Two internal helpers keep the toolbar, status bar and message
 * background colour in step with the pager and with lifecycle events. The remaining composables
 * draw the stammisaktuellt banner, the bonus balance boxes, the bonus line with its loader, the
 * icon cards and their previews.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.ui.account.AccountViewModel
import se.valsanix.handla.analytics.logBonusCarouselSwipe
import se.valsanix.handla.bonus.ui.BonusAnimationView
import se.valsanix.handla.bonus.ui.BonusScreenViewModel
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.settings.SettingsRowData
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.R
import se.valsanix.handla.accounts.api.AdvertBannerModel
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.utils.createUrlDefaultParams
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.toDp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import se.valsanix.handla.bonus.AnimatedBonusLine
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.ui.BonusScreenEvent
import se.valsanix.ids.components.IcaCircularProgressIndicator
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.ui.text.TextStyle
import se.valsanix.mss.ui.theme.icaTextFamily
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.handla.accounts.api.PartnerOffersModel

/**
 * The bonus checks and the setIsShownToUser call below are plain calls in the composable body, not
 * effects. They run again on every recomposition of this function, so any view-model setter they
 * call is invoked repeatedly, not once.
 */
@Composable
fun UserAccountScreen(
    viewModel: AccountViewModel,
    navController: NavController,
    settingsList: List<SettingsRowData>,
    bonusViewModel: BonusScreenViewModel,
    partnerOffersViewModel: PartnerOffersViewModel,
    messageCenterBackgroundColor: MessageCenterColorHolder,
    onUrlClicked: (shareUrl: String) -> Unit,
    onBack: () -> Unit,
    onShowDigitalId: () -> Unit,
) {
    // These three values are read straight from bonusViewModel properties, not collected from
    // flows, and are forwarded unchanged to the content.
    val hasError = bonusViewModel.hasError
    val greeting = "Hej ${viewModel.firstName}"
    val loadingBonus = bonusViewModel.isLoadingBonus
    // Remembered across recompositions, so it stays true once set. It is cleared only by the
    // animation-finished callback passed to the content.
    val carouselAnimated = remember { mutableStateOf(false) }
    // collectAsState subscribes to each flow. Reading .value later in this function makes the
    // screen recompose on every emission.
    val stammisError = partnerOffersViewModel.stammisError.collectAsState()
    val partnerCarouselError = partnerOffersViewModel.partnerCarouselError.collectAsState()
    val advertBanners = partnerOffersViewModel.advertBanners.collectAsState()
    val partnerOffersCarousel = partnerOffersViewModel.partnerOffersCarousel.collectAsState()

    // The month mark is written before the local flag is set. Later recompositions that consult
    // isAnimatedToUserThisMonth can therefore skip this branch, while the remembered true value
    // keeps the animation request alive.
    if (bonusViewModel.bonusLevel != null) {
        // Bonus data has succeeded:
        if (!bonusViewModel.isAnimatedToUserThisMonth(BonusAnimationView.CAROUSEL)) {
            // ...and user hasn't been animated this month yet
            bonusViewModel.setIsAnimatedToUserThisMonth(BonusAnimationView.CAROUSEL)
            carouselAnimated.value = true
        }
    }

    // Mark this view as visited from now on this month:
    bonusViewModel.setIsShownToUser(true)

    // The pager always has exactly two pages. pageCount is a lambda, so a changed count would be
    // picked up without recreating the state.
    val pagerState = rememberPagerState(
        pageCount = { 2 },
    )

    // targetPage is read during composition, so the effect below restarts whenever it changes. For
    // example, a fling from page 0 sets targetPage to 1 while currentPage is still 0, and a swipe
    // is logged. If the target equals the current page, nothing is logged.
    val targetPage = pagerState.targetPage
    LaunchedEffect(targetPage) {
        if (pagerState.currentPage != pagerState.targetPage) {
            logBonusCarouselSwipe()
        }
    }

    // The constant key makes the subscriptions start once each time this screen enters
    // composition, not on every recomposition. They start again if the screen leaves composition
    // and comes back.
    LaunchedEffect(key1 = true) {
        partnerOffersViewModel.subscribeCarousel()
        partnerOffersViewModel.subscribeStammisAktuellt()
    }

    // The scope is tied to this composition and is cancelled when the screen leaves it. The pager
    // scroll and the pull-to-refresh coroutine both run in it.
    val coroutineScope = rememberCoroutineScope()
    val showLeaveDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    // An empty string means no destination is pending. The back handler resets it to that value.
    val destination = remember { mutableStateOf("") }

    // Stores the current carousel page and resets the pager to the first page
    fun saveCarouselState() {
        // The work runs in a coroutine because scrollToPage suspends. The page is saved before the
        // reset, so the view model keeps the page the user was on, not page 0.
        coroutineScope.launch {
            viewModel.setCurrentCarouselPage(pagerState.currentPage)
            pagerState.scrollToPage(0)
        }
    }

    // Every tap saves and resets the carousel and marks the carousel confetti as done.
    // ACCOUNT_SETTINGS only opens the confirm dialog and does not navigate. Any other destination
    // closes that dialog, sets the leave flag and navigates at once.
    val onDestinationClick = { dest: String ->
        destination.value = dest
        saveCarouselState()
        bonusViewModel.setConfettiHasAnimatedForThisView(BonusAnimationView.CAROUSEL)
        if (dest == AccountDestination.ACCOUNT_SETTINGS) {
            showConfirmDialog.value = true
        } else {
            showConfirmDialog.value = false
            showLeaveDialog.value = true
            navController.navigate(dest)
        }
    }

    //region are you sure dialog intercept of back press action
    BackHandler(
        enabled = true,
    ) {
        // A back press while the confirm dialog is open only closes it and clears the pending
        // destination. It returns early, so onBack is not called for that press.
        if (showConfirmDialog.value) {
            showConfirmDialog.value = false
            destination.value = ""
            return@BackHandler
        }

        // Finally if interceptors are in place the back button works as expected
        showLeaveDialog.value = true
        // With enabled fixed at true, this handler takes every system back press while the screen
        // is composed. Leaving therefore always goes through onBack.
        onBack()
    }

    // Most arguments are positional, and the two named ones sit in their own parameter positions.
    // Kotlin accepts that mix only while the order matches UserAccountScreenContent's parameter
    // list, so reordering either side shifts values into the wrong parameters.
    UserAccountScreenContent(
        greeting,
        hasError,
        loadingBonus,
        bonusViewModel.hasAnimatedCarousel,
        bonusViewModel.isRefreshing,
        stammisError.value,
        showConfirmDialog.value,
        viewModel.carouselPage,
        bonusViewModel.fullBonusReached,
        pagerState,
        onDestinationClick,
        bonusViewModel.isShown,
        partnerCarouselError.value,
        bonusViewModel.bonusLevels ?: emptyList(),
        bonusViewModel.accountBalance,
        bonusViewModel.bonusLevel != null,
        settingsList,
        carouselAnimated.value,
        showLeaveDialog.value,
        advertBanners.value,
        partnerOffersCarousel = partnerOffersCarousel.value,
        messageCenterBackgroundColor = messageCenterBackgroundColor,
        {
            // This is the animation-finished callback. It drops the local animation request and
            // records that the carousel confetti has been shown.
            carouselAnimated.value = false
            bonusViewModel.setConfettiHasAnimatedForThisView(BonusAnimationView.CAROUSEL)
        },
        { showConfirmDialog.value = true },
        {
            // The refresh suspends, so it is launched in the composition scope. It is cancelled if
            // the screen leaves composition mid-refresh.
            coroutineScope.launch {
                bonusViewModel.userPulledToRefresh(partnerOffersViewModel)
            }
        },
        { showConfirmDialog.value = false },
        onUrlClicked,
        { event -> bonusViewModel.onEvent(event) },
        onShowDigitalId,
    )
}

// Blends the toolbar, status bar and message background colour from pink towards white.
internal fun userAccountScreenContentSyncToolbarStatusBarColor(
    toolbarColor: MutableState<Color>,
    systemUiController: SystemUiController,
    colorHolder: MessageCenterColorHolder,
    pageIndex: Int,
    pageSize: Int,
) {
    // The fraction is the base fraction times pageIndex, divided by twice pageSize, then clamped
    // to the range 0 to 1. For example, pageSize 2 and pageIndex 1 give 0.0009 × 1 / 4 = 0.000225,
    // which is almost pure pink. Reaching full white would need pageIndex of about 4445 at that
    // page size.
    val baseFraction = 0.0009f
    // coerceAtLeast(1) keeps the divisor positive, so a pageSize of 0 or less divides by 1 instead
    // of 0 or a negative number.
    val indexMultiplier = (pageSize * 2).coerceAtLeast(1)
    // The clamp keeps lerp inside its range. A negative pageIndex yields 0, which is pink.
    val fraction = (baseFraction * pageIndex.toFloat() / indexMultiplier.toFloat()).coerceIn(0f, 1f)
    // A fraction of 0 gives icaPinkCard and 1 gives icaWhite. Values in between mix the two
    // colours.
    val blendedColor = lerp(Colors.icaPinkCard, Colors.icaWhite, fraction)
    // One colour is written to all three targets, so the toolbar, status bar and message
    // background always match after this call.
    toolbarColor.value = blendedColor
    systemUiController.setStatusBarColor(color = blendedColor)
    colorHolder.setMessageBackgroundColor(blendedColor)
}

/**
 * Meant to be returned from a DisposableEffect block. On ON_START it moves the pager back to
 * thisPage if it has drifted. On ON_RESUME it pushes the current toolbar colour to the message
 * background and the status bar again. The observer holds the pager, scope and colour state until
 * it is removed on dispose.
 */
internal fun DisposableEffectScope.userAccountScreenContentLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    pagerState: PagerState,
    thisPage: Int,
    coroutineScope: CoroutineScope,
    colorHolder: MessageCenterColorHolder,
    toolbarColor: MutableState<Color>,
    systemUiController: SystemUiController,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START && pagerState.currentPage != thisPage) {
            // animateScrollToPage suspends, so it runs in the caller's scope. The page change is
            // animated rather than jumped.
            coroutineScope.launch { pagerState.animateScrollToPage(thisPage) }
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // The stored toolbar colour is the source here. The status bar and message background
            // are reset to it, not recomputed from the pager.
            colorHolder.setMessageBackgroundColor(toolbarColor.value)
            systemUiController.setStatusBarColor(color = toolbarColor.value)
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer when the effect leaves composition stops later lifecycle events from
    // reaching this pager and colour state.
    return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}

/**
 * Only the first banner is shown. The list must not be empty, because banner[0] throws
 * IndexOutOfBoundsException on an empty list.
 */
@Composable
internal fun StamisktuelltImage(
    banner: List<AdvertBannerModel.AdvertBanner>,
    onUrlClicked: (url: String) -> Unit,
) {
    val firstBanner = banner[0]
    val tag = stringResource(R.string.accessibility_open_link_postfix)

    Surface(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
        shape = RoundedCornerShape(4.dp),
        shadowElevation = 2.dp,
    ) {
        val baseModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp)
            .clip(RoundedCornerShape(2.dp))
        // Remembered with the banner and callback as keys, so the lambda keeps its identity across
        // recompositions and is rebuilt only when either changes. If createUrlDefaultParams
        // returns null, nothing is logged and onUrlClicked is not called. The link is logged only
        // when navigationUrl is non-null.
        val onClick: () -> Unit = remember(firstBanner, onUrlClicked) {
            {
                createUrlDefaultParams(firstBanner.navigationUrl, "konto", "stammisaktuellt")?.let {
                    if (firstBanner.navigationUrl != null) logWebLinkSelect("konto", firstBanner.imageText ?: "", firstBanner.navigationUrl!!, "stammisaktuellt")
                    onUrlClicked(it)
                }
            }
        }
        // clearAndSetSemantics replaces the image's semantics with a single button node. Its
        // accessibility click repeats the tap logic and returns true to report the action as
        // handled.
        val imageModifier = baseModifier
            .clickableModifier(true, onClick = onClick)
            .clearAndSetSemantics {
                // The banner's imageText is used when present. Otherwise the fixed label is read.
                contentDescription = firstBanner.imageText ?: "Stammisaktuellt"
                role = Role.Button
                onClick(label = tag) {
                    createUrlDefaultParams(firstBanner.navigationUrl, "konto", "stammisaktuellt")?.let {
                        if (firstBanner.navigationUrl != null) logWebLinkSelect("konto", firstBanner.imageText ?: "", firstBanner.navigationUrl!!, "stammisaktuellt")
                        onUrlClicked(it)
                    }
                    true
                }
            }

        // The image URL may be null. The same placeholder drawable appears while loading and on
        // error. The description is null here because the modifier already supplies semantics.
        AsyncImage(
            modifier = imageModifier,
            model = firstBanner.image?.url,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_placeholder_images),
            error = painterResource(R.drawable.ic_placeholder_images),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The min and max heights are both size.toDp(), which fixes the box height. The two boxes inside
 * split the width evenly through weight(1f).
 */
@Composable
fun BonusData(
    balance: AccountBalance?,
    size: Int,
) {
    Box(modifier = Modifier.sizeIn(minHeight = size.toDp(), maxHeight = size.toDp())) {
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(top = 0.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 8.dp)
                        .background(Colors.icaPinkLightest, RoundedCornerShape(4.dp))
                        .fillMaxHeight()
                        .weight(1f),
            ) {
                // semantics(true) merges the descendants, so the label and its value are read as
                // one item.
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .semantics(true) {},
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = "Samlade poäng",
                        modifier = Modifier.fillMaxWidth(),
                        color = Colors.icaGreyDark,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body1,
                    )
                    // Shows the pointValue of the group whose balanceCode is 1. Shows "0" when
                    // balance, groupedBalances, that group or its pointValue is missing.
                    Text(
                        text = balance?.groupedBalances?.firstOrNull { group -> group.balanceCode == 1 }?.pointValue?.toString() ?: "0",
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                        color = Colors.icaGreyDark,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                        style = ComposableFonts.typographyBonus.h2,
                    )
                }
            }
            // The spacer adds 8dp between the two equal-width boxes.
            Spacer(modifier = Modifier.size(8.dp))
            Box(
                modifier =
                    Modifier
                        .padding(top = 8.dp, end = 16.dp)
                        .background(Colors.icaPinkLightest, RoundedCornerShape(4.dp))
                        .fillMaxHeight()
                        .weight(1f),
            ) {
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .semantics(true) {},
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = "Bonusnivå",
                        modifier = Modifier.fillMaxWidth(),
                        color = Colors.icaRed,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body1,
                    )
                    // A null balance or null totalVoucherValue shows "0 kr".
                    Text(
                        text = "${balance?.totalVoucherValue ?: 0} kr",
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                        color = Colors.icaRed,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                        style = ComposableFonts.typographyBonus.h2,
                    )
                }
            }
        }
    }
}

// Shows a loader while loading, otherwise the animated bonus line; reports its height through onHeightChanged.
@Composable
fun BonusLine(
    isLoading: Boolean,
    noAnimation: Boolean,
    startBonusAnimation: Boolean,
    isPinkNoticeVisible: Boolean,
    bonusLevels: List<BonusLevel>,
    accountBalance: AccountBalance?,
    isExtraBonusLevelActive: Boolean,
    onEvent: (BonusScreenEvent) -> Unit,
    shouldAnimateExtraBonusLevel: Boolean,
    setIsPinkNoticeVisible: () -> Unit,
    onHeightChange: (Int) -> Unit,
) {
    // onSizeChanged reports the pixel height whenever the box is resized, including when it
    // switches between the loader and the line.
    Box(modifier = Modifier
        .fillMaxSize()
        .onSizeChanged { onHeightChange(it.height) }
    ) {
        when {
            isLoading -> {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)) {
                    // The 64dp indicator is centred in a full-width box while the bonus is
                    // loading.
                    IcaCircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(64.dp),
                        color = colorResource(id = R.color.ica_red)
                    )
                }

            }
            else -> {
                // The full bonus is not yet reached when the line first shows; the line reports it.
                AnimatedBonusLine(
                    balance = accountBalance,
                    startBonusAnimation = startBonusAnimation,
                    isExtraBonusLevelActive = isExtraBonusLevelActive,
                    shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel,
                    noAnimation = noAnimation,
                    fullBonusReached = false,
                    isPinkNoticeVisible = isPinkNoticeVisible,
                    bonusLevels = bonusLevels,
                    pinkNoticeShown = setIsPinkNoticeVisible,
                    onEvent = onEvent
                )
            }
        }

    }
}

// A tappable card that shows an icon, a title and an optional subtitle.
@Composable
fun IconTextCard(
    modifier: Modifier,
    @DrawableRes icon: Int,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit
){

    // The interaction source is remembered, so ripple state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(4.dp)
    // The card has a fixed height of 56dp. The whole card is one button, so the icon and texts
    // inside have no click handling of their own.
    Card(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                role = Role.Button,
                onClick = onClick
            )
            .fillMaxWidth()
            .background(Colors.icaWhite, shape = RoundedCornerShape(4.dp))
            .height(56.dp),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = Colors.icaWhite
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 1.dp
        ),
    ){
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon is decorative with a null description. The title text carries the meaning.
            Icon(
                modifier = Modifier
                    .padding(start=16.dp)
                    .size(24.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Colors.icaGreyDark
            )

            Column (
                modifier = Modifier
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Text(
                    text = title,
                    style = TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = icaTextFamily,
                        lineHeight = 24.sp
                    ),
                    letterSpacing = 0.24.sp,
                    textAlign = TextAlign.Center,
                )
                // The subtitle row exists only when subtitle is non-null. Otherwise only the title
                // is laid out.
                subtitle?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        text = it,
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp
                        ),
                        letterSpacing = 0.24.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Card offering the feedback and customer service entries, each with an icon and texts.
 */
@Composable
fun IconTextCardBottom(modifier: Modifier, onClick: (ImprovementType) -> Unit) {
    // The card is at least 161dp tall and can grow with its content. Each of its two rows reports
    // a different ImprovementType through the one onClick callback.
    Card(
        shape = RoundedCornerShape(4.dp),
        modifier = modifier
            .fillMaxWidth()
            .background(Colors.icaWhite, RoundedCornerShape(4.dp))
            .sizeIn(minHeight = 161.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            // The whole feedback row is the touch target, and it passes FEEDBACK to onClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        role = Role.Button,
                        onClick = { onClick(ImprovementType.FEEDBACK) }
                    )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(16.dp)
                ) {
                    // A 48dp circular red background sits behind a 32dp centred icon. The same
                    // pattern is repeated for the customer service row.
                    Box(
                        Modifier
                            .clip(CircleShape)
                            .size(48.dp)
                            .background(Colors.icaRedSpecial)
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.Center),
                            painter = painterResource(R.drawable.handshake),
                            contentDescription = null,
                            tint = Colors.icaRed
                        )
                    }
                    Column(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.help_us_help_you_title),
                            style = TextStyle(
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = icaTextFamily,
                                lineHeight = 24.sp
                            ),
                            letterSpacing = 0.24.sp,
                            textAlign = TextAlign.Left
                        )
                        Text(
                            text = stringResource(R.string.label_feedback),
                            modifier = Modifier.padding(top = 4.dp),
                            style = TextStyle(
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = icaTextFamily,
                                lineHeight = 24.sp
                            ),
                            letterSpacing = 0.24.sp,
                            textAlign = TextAlign.Left,
                        )
                    }
                }

            }

            // The divider separates the feedback row from the customer service row.
            HorizontalDivider(color = Colors.windowBackground, thickness = 1.dp)

            // The title and description are joined into one string, because the row clears its
            // children's semantics and reads only this text.
            val contentDescription =
                stringResource(R.string.label_kundservice) + " " + stringResource(R.string.label_kundservice_about)
            val openLinkPostfix = stringResource(R.string.accessibility_open_link_postfix)
            // The padding comes after clickable and the semantics, so the touch and focus area
            // includes the 16dp padding around the content.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickableModifier(
                    bounded = true,
                    enabled = true,
                    onClick = { onClick(ImprovementType.CUSTOMER_SERVICE) }
                )
                    .clearAndSetSemantics {
                        // The this. prefix is needed because the local val named
                        // contentDescription shadows the semantics property inside this block.
                        this.contentDescription = contentDescription
                        this.role = Role.Button
                        // This call is the semantics onClick with a label and an action. Inside
                        // the action, onClick with an ImprovementType resolves to the function
                        // parameter. The action returns true to report the click as handled.
                        onClick(
                            label = openLinkPostfix,
                            action = {
                                onClick(ImprovementType.CUSTOMER_SERVICE)
                                true
                            }
                        )
                    }
                    .padding(16.dp),
            ) {
                Box(
                    Modifier
                        .clip(CircleShape)
                        .size(48.dp)
                        .background(Colors.icaRedSpecial)
                ) {
                    Icon(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        painter = painterResource(R.drawable.customer_service),
                        contentDescription = null,
                        tint = Colors.icaRed
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                ) {
                    // Each text clears its own semantics, so a screen reader does not read the
                    // title and description a second time after the row's combined description.
                    Text(
                        text = stringResource(R.string.label_kundservice),
                        modifier = Modifier.clearAndSetSemantics { },
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp
                        ),
                        letterSpacing = 0.24.sp,
                        textAlign = TextAlign.Left,
                    )
                    Text(
                        text = stringResource(R.string.label_kundservice_about),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .clearAndSetSemantics { },
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp
                        ),
                        letterSpacing = 0.24.sp,
                        textAlign = TextAlign.Left,
                    )
                }
                // The weighted spacer takes the remaining width and pushes the link icon to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    painter = painterResource(R.drawable.share_new_window),
                    contentDescription = null,
                    tint = Colors.icaSecondaryTextCtaLink
                )
            }
        }
    }
}

/**
 * Shows a partner offer card built from PartnerOffersModel's single mock, with a maximum height of
 * 306 and callbacks that do nothing.
 */
@Preview
@Composable
fun PartnerCardCardPreview() {
    PartnerOfferCard(
        offer = PartnerOffersModel.getSingleMock(),
        maxCardHeight = 306,
        onUrlClick = { },
        sizeCallback = { }
    )
}

/**
 * Stacks four IconTextCards with titles only inside a 300dp column, to check spacing and padding.
 */
@Preview
@Composable
fun IconTextCardPreview() {
    Column(
        modifier = Modifier.height(300.dp).background(Colors.windowBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconTextCard(
            icon = R.drawable.ic_extra_bonus,
            title = "Min bonus",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        IconTextCard(
            icon = R.drawable.discount,
            title = "Mina rabatter",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        IconTextCard(
            icon = R.drawable.ic_credit_card,
            title = "Mina kort",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )

        IconTextCard(
            icon = R.drawable.ic_shopping_cart,
            title = "Köphistorik",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

/**
 * Renders IconTextCardBottom with a click handler that does nothing.
 */
@Preview
@Composable
fun IconTextSubtitleCardPreview() {
    Column(
        modifier = Modifier.height(300.dp).fillMaxWidth().background(Colors.windowBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconTextCardBottom(Modifier) {
        }
    }
}

/**
 * Renders an empty surface on the window background colour.
 */
@Preview
@Composable
fun PreviewErrorCard() {
    Surface(Modifier.background(Colors.windowBackground).fillMaxWidth()) {
    }
}
