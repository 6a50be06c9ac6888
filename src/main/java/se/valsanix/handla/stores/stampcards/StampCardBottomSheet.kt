/*
 * Shows a stamp card's details and its list of reward items in a modal bottom sheet.
 * StampCardBottomSheet collects the reward list and an error flag from StoresViewModel. It creates
 * a sheet state that opens fully expanded and wraps onDismiss so the dismissal runs through that
 * state. It passes all of this to StampCardBottomSheetContent, which puts a Scaffold inside the
 * sheet: StampCardInfoBar is the top bar, and StampCardBottomSheetPaddingContent gets the texts,
 * flag, rewards and a shared scroll state. RewardItems and RewardItem draw each reward as an image
 * beside its name and id. The three previews build SheetState by hand for the filled, empty and
 * error cases.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.stampcards.api.Model
import androidx.compose.material3.Scaffold
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.theme.icaColors

@Composable
fun StampCardBottomSheetContent(
    modifier: Modifier = Modifier,
    rewards: List<Model.RewardEan>,
    error: Boolean,
    state: SheetState,
    details: String,
    smallPrint: String,
    rewardDetails: String,
    onDismiss: () -> Unit
) {
    // Created once at this level so the scroll position survives recomposition of the Scaffold
    // content it is handed to.
    val scrollState = rememberScrollState()

    val colors = icaColors.current

    // Only the top corners are rounded, since the sheet's bottom edge meets the screen edge.
    val modalSheetShape = RoundedCornerShape(
        topStart = bottomSheetCornerRadius,
        topEnd = bottomSheetCornerRadius,
    )

    // onDismissRequest fires on a swipe down or a tap outside the sheet. The caller supplies the
    // state, so it controls the sheet's value.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = state,
        shape = modalSheetShape,
        containerColor = colors.surfaceElevatedDefault,
        dragHandle = {
            StampCardDragHandle()
        }
    ) {
        // The Scaffold's paddingValues reserve room for the info bar, and the content must apply
        // them to stay below it.
        Scaffold(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            topBar = { StampCardInfoBar(onDismiss) },
            content = { paddingValues ->
                StampCardBottomSheetPaddingContent(
                    paddingValues,
                    scrollState,
                    colors,
                    details,
                    smallPrint,
                    rewardDetails,
                    error,
                    rewards
                )
            },
            contentColor = colors.surfaceDefault,
            containerColor = colors.surfaceDefault
        )
    }
}

@Composable
fun StampCardBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: StoresViewModel,
    details: String,
    smallPrint: String,
    rewardDetails: String,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set, the sheet has no half-height stop. It moves only between
    // expanded and hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and it
    // resumes from the flow's current value.
    val rewardEans = viewModel.stampCardRewards.collectAsStateWithLifecycle()
    // Despite its name, this holds the Boolean error flag that becomes the content's error
    // argument.
    val state = viewModel.stampCardRewardsError.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // A null rewards payload becomes an empty list, so the content sees "not loaded" and "no
    // rewards" alike. Only the error flag tells a failure apart.
    StampCardBottomSheetContent(
        modifier,
        rewardEans.value?.eans ?: emptyList(),
        state.value,
        sheetState,
        details,
        smallPrint,
        rewardDetails,
        remember(coroutineScope, sheetState, onDismiss) {
            {
                // Launched in the composition's coroutine scope, which is cancelled if this
                // composable leaves composition. remember keys the lambda on scope, sheet state
                // and onDismiss, so its reference stays stable until one of these changes.
                coroutineScope.launch { sheetState.dismissSheet(onDismiss) }
                // Makes the lambda return Unit rather than the Job returned by launch.
                Unit
            }
        }
    )
}

@Composable
fun RewardItems(modifier: Modifier = Modifier, rewardItems: List<Model.RewardEan>) {
    // The index is used only to decide where dividers go.
    rewardItems.forEachIndexed { index, reward ->
        RewardItem(
            modifier = modifier.padding(vertical = 8.dp).clearAndSetSemantics(
                remember(reward) {
                    {
                        // An empty article description falls back to a fixed Swedish message, so
                        // the node never announces nothing.
                        contentDescription = reward.articleDescription.ifEmpty {
                            "Varunamnet kunde inte hämtas"
                        }
                    }
                }
            ),
            rewardItem = reward
        )
        // Dividers go only between rows. For example, 3 rewards give 2 dividers, and an empty list
        // draws nothing at all.
        if (index != rewardItems.lastIndex) {
            IcaDivider()
        }
    }
}

@Composable
fun RewardItem(modifier: Modifier = Modifier, rewardItem: Model.RewardEan) {
    val colors = icaColors.current
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The image has no content description because the row's semantics already supply the
        // spoken text.
        Image(
            painter = rememberAsyncImagePainter(
                remember(rewardItem.imageUrl) {
                    // The request is rebuilt only when the URL changes. The URL doubles as the
                    // memory and disk cache key. Hardware bitmaps are turned off, and a failed
                    // load shows the placeholder drawable.
                    ImageRequest.Builder(context)
                        .data(rewardItem.imageUrl)
                        .allowHardware(false)
                        .crossfade(true)
                        .memoryCacheKey(rewardItem.imageUrl)
                        .diskCacheKey(rewardItem.imageUrl)
                        .error(R.drawable.ic_placeholder_images)
                        .build()
                }
            ),
            contentDescription = null,
            modifier = Modifier.requiredHeight(48.dp),
            contentScale = ContentScale.Fit
        )
        // Name above id, both left aligned and 8dp to the right of the image.
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = rewardItem.articleDescription,
                modifier = Modifier.padding(bottom = 2.dp),
                style = TextStyle(
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp
                )
            )
            // The id is hidden from accessibility services
            Text(
                text = rewardItem.id,
                modifier = Modifier.clearAndSetSemantics(remember {
                    {}
                }),
                style = TextStyle(
                    color = colors.foregroundSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp
                )
            )
        }
    }
}

@PreviewLightDark
@Composable
fun StampCardBottomSheetPreview() {
    // SheetState is built directly here and needs the density for its constructor.
    val density = LocalDensity.current
    // Four identical rewards show the row layout and the three dividers between them.
    StampCardBottomSheetContent(
        rewards = listOf(
            Model.RewardEan("7318900925733", "Proviva fruktdryck, 1 l", ""),
            Model.RewardEan("7318900925733", "Proviva fruktdryck, 1 l", ""),
            Model.RewardEan("7318900925733", "Proviva fruktdryck, 1 l", ""),
            Model.RewardEan("7318900925733", "Proviva fruktdryck, 1 l", ""),
        ),
        error = false,
        modifier = Modifier.Companion.statusBarsPadding(),
        state = SheetState(
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Expanded,
            confirmValueChange = { true }
        ),
        details = "Du får automatiskt en stämpel varje gång du handlar i butik eller online.",
        smallPrint = "Max 1 stämpel per köp. Stämpelkortet är giltigt hos Exempelbutiken Centrum när du handlar i butik och online. Rabatter, tobak, spel, lotter, presentkort, förmedlade varor, returglaskvitton m.m. räknas inte in i köp.",
        rewardDetails = "När du uppfyllt ditt stämpelkort får du Proviva fruktdryck, 1 l. Gåvan får du i butik eller online.",
        onDismiss = remember { { } }
    )
}

@PreviewLightDark
@Composable
fun StampCardBottomSheetNoRewardsPreview() {
    val density = LocalDensity.current
    // Empty rewards with no error cover the case of a card that has no reward items.
    StampCardBottomSheetContent(
        rewards = emptyList(),
        error = false,
        modifier = Modifier.Companion.statusBarsPadding(),
        state = SheetState(
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Expanded,
            confirmValueChange = { true }
        ),
        details = "Du får automatiskt en stämpel varje gång du handlar i butik eller online.",
        smallPrint = "Max 1 stämpel per köp. Stämpelkortet är giltigt hos Exempelbutiken Centrum när du handlar i butik och online. Rabatter, tobak, spel, lotter, presentkort, förmedlade varor, returglaskvitton m.m. räknas inte in i köp.",
        rewardDetails = "När du uppfyllt ditt stämpelkort får du Proviva fruktdryck, 1 l. Gåvan får du i butik eller online.",
        onDismiss = remember { { } }
    )
}

@PreviewLightDark
@Composable
fun StampCardBottomSheetErrorPreview() {
    val density = LocalDensity.current
    // The error flag is set with an empty list, which matches what StampCardBottomSheet passes
    // when the rewards failed to load.
    StampCardBottomSheetContent(
        rewards = emptyList(),
        error = true,
        modifier = Modifier.Companion.statusBarsPadding(),
        state = SheetState(
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Expanded,
            confirmValueChange = { true }
        ),
        details = "Du får automatiskt en stämpel varje gång du handlar i butik eller online.",
        smallPrint = "Max 1 stämpel per köp. Stämpelkortet är giltigt hos Exempelbutiken Centrum när du handlar i butik och online. Rabatter, tobak, spel, lotter, presentkort, förmedlade varor, returglaskvitton m.m. räknas inte in i köp.",
        rewardDetails = "När du uppfyllt ditt stämpelkort får du Proviva fruktdryck, 1 l. Gåvan får du i butik eller online.",
        onDismiss = remember { { } }
    )
}
