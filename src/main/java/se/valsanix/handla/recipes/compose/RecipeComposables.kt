/*
 * Compose pieces for the recipe and recipe-collection screens, ranging from small header rows and
 * buttons to recipe cards, a shimmering loading placeholder and an offer card tied to a
 * shopping-list bottom sheet. Most state is owned by callers. The sorting link reads its open flag
 * and changes it only through a setter. The offer card reads its visibility and shopping lists
 * from a ShoppingListBottomSheetViewModel and shows the sheet after sending it a Show event. The
 * sharing row keeps its switch value locally and reports a change only when it leaves composition.
 */
package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.ShoppingListBottomSheetComposeEntry
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.ids.components.cards.RecipeCard
import se.valsanix.ids.components.cards.RecipeMetaData
import se.valsanix.ids.components.cards.RecipeSocialItemsData
import se.valsanix.ids.components.cards.variants.RecipeCardEndContent
import se.valsanix.ids.components.labels.ClimateData
import se.valsanix.ids.foundation.Size
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.style.TextOverflow
import se.valsanix.ids.common.shimmeringModifier
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import android.content.Context
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import se.valsanix.handla.analytics.logRecipeListShare
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.ids.components.forms.IcaSwitchButton
import androidx.compose.material3.TextButton
import se.valsanix.handla.common.ui.BigProductImageWithSplashAndLabel
import se.valsanix.handla.stores.offers.OffersMockData
import androidx.compose.runtime.State
import se.valsanix.handla.shoppinglists.ShoppingList

/**
 * Icon button that calls onCloseClicked. The semantics block gives it a spoken description, a
 * button role and a custom click action labelled with onClickLabel, so accessibility services
 * announce that label and run the same callback as a tap. The icon has no description of its own,
 * so only the button's description is read.
 */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onCloseClicked: () -> Unit, onClickLabel: String = "stänga") {
    IconButton(
        onClick = onCloseClicked,
        modifier = modifier.semantics {
            contentDescription = "Stäng"
            role = Role.Button
            // Returning true from the action tells the accessibility framework that the click was
            // performed.
            onClick(onClickLabel) {
                onCloseClicked()
                true
            }
        },
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null
            )
        })
}

/**
 * Header row with the title at the start and a tappable plus icon with a create-collection label
 * at the end. Tapping anywhere on that pair calls onClick once.
 */
@Composable
fun CreateRecipeCollectionRow(modifier: Modifier = Modifier, title: String, onClick: () -> Unit) {
    // A FlowRow lets the create action move to a new line when the title and the action don't fit
    // side by side, instead of squeezing the title.
    FlowRow(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Marked as a heading so screen reader users can jump between sections. It is centred
        // vertically against the taller item on its line.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterVertically)
                .semantics { heading() },
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        // The weighted spacer takes the width left over on the line, which pushes the create
        // action to the far end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // With a null interactionSource, clickable creates its own. The ripple and the click
        // target cover the icon and the label together, and the label and role are what
        // accessibility services announce.
        Row(modifier = Modifier.clickable(
            interactionSource = null,
            indication = ripple(),
            onClickLabel = "skapa en ny receptsamling",
            role = Role.Button,
            onClick = onClick
        ), verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon has no description because the text label next to it carries the meaning of
            // the action.
            Icon(
                painterResource(id = R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFFCF2005)
            )

            getSpace(size = 4.dp)
            Text(
                text = stringResource(R.string.create_new_recipe_collection),
                modifier = Modifier,
                style = TextStyle(
                    color = Color(0xFFCF2005),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
        }
    }
}

/**
 * Shows an offer card whose button asks the view model to show the shopping-list bottom sheet. The
 * sheet is composed only while the view model's visibility flag is true, so opening it depends on
 * the Show event and closing it is left to the view model and the sheet entry.
 */
@Composable
internal fun OfferOnRecipeWithBottomSheet(
    viewModel: ShoppingListBottomSheetViewModel,
    requestCode: Int,
    storeType: StoreTypes.StoreType,
    storeOffer: OfferModels.StoreOffer,
) {
    // Both flows are collected with lifecycle awareness. Collection pauses while the lifecycle is
    // below STARTED, and each new value triggers a recomposition that reads the latest lists and
    // visibility.
    val shoppingLists = viewModel.shoppingListsFlow.collectAsStateWithLifecycle().value
    val isVisible = viewModel.isBottomSheetVisible.collectAsStateWithLifecycle().value

    if (isVisible) {
        ShoppingListBottomSheetComposeEntry(
            // The caller passes the favourite store's id in this position.
            storeId = requestCode,
            snackbarPlacement = SnackbarPlacement.Compose,
            shoppingListBottomSheetViewModel = viewModel,
            // The one offer of the card, logged as item 0 of 1.
            selectedOffers = mapOf(storeOffer to (0 to 1)),
            selectedDiscounts = emptyList(),
            shoppingLists = shoppingLists,
        )
    }

    // The card is composed whether or not the sheet is visible.
    OfferOnRecipeCard(
        storeType,
        storeOffer,
        {
            // The Show event carries the Compose snackbar placement, which matches the placement
            // given to the sheet entry above.
            viewModel.onEvent(ShoppingListBottomSheetEvent.Show(SnackbarPlacement.Compose))
        },
    )
}

/**
 * Tappable label showing the current sorting, which toggles a dropdown with three sortings. The
 * open flag is owned by the caller: it is read from showSortingDropDown and changed only through
 * setShowSortingDropDown, so the caller must store the new value for the menu to open or close.
 */
@Composable
internal fun SortingLinkWrapper(
    modifier: Modifier = Modifier,
    showSortingDropDown: Boolean,
    currentSorting: RecipeSorting,
    setShowSortingDropDown: (Boolean) -> Unit,
    onSortingChosen: (RecipeSorting) -> Unit,
) {
    // Resolved once, then used both as the visible label text and inside the spoken description.
    val labelForSortingWithContext = stringResource(currentSorting.stringRes)
    // Picking an option closes the dropdown before reporting the choice
    val sortingChosen: (sort: RecipeSorting) -> Unit = {
        setShowSortingDropDown(false)
        onSortingChosen(it)
    }

    // The Box anchors the DropdownMenu to the label row, so the menu opens at the label.
    Box {
        // clearAndSetSemantics drops the semantics of the icon and text inside the row. The row is
        // therefore read as a single button described by the current sorting, with the click label
        // added by clickable.
        Row(
            modifier = modifier
                .clearAndSetSemantics {
                    this.contentDescription = "Nuvarande sortering: $labelForSortingWithContext"
                    this.role = Role.Button
                }
                .clickable(
                    onClickLabel = "för att ändra sortering"
                ) {
                    // This toggles the flag, so a second tap on the label closes a menu that is
                    // already open.
                    setShowSortingDropDown(!showSortingDropDown)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_sort),
                contentDescription = null,
                tint = Colors.icaButtonPrimaryFillDefault
            )
            getSpace(4.dp)
            Text(
                text = labelForSortingWithContext,
                maxLines = 1,
                style = TextStyle(
                    color = Colors.icaButtonPrimaryFillDefault,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp
                )
            )
        }

        // Dismissing the menu by tapping outside it or pressing back only closes it; the current
        // sorting is left unchanged.
        DropdownMenu(
            expanded = showSortingDropDown,
            onDismissRequest = {
                setShowSortingDropDown(false)
            },
            containerColor = Colors.icaWhite
        ) {
            // The options are listed in this fixed order. Each one marks itself as selected by
            // comparing itself with currentSorting. When picked, it goes through sortingChosen,
            // which closes the menu before reporting the choice.
            RecipeSorting.NewestAdded.SortingOption(
                currentSorting,
                sortingChosen,
            )
            RecipeSorting.Rating.SortingOption(
                currentSorting,
                sortingChosen,
            )
            RecipeSorting.Alphabetical.SortingOption(
                currentSorting,
                sortingChosen,
            )
        }
    }
}

// Shows the recipe as a medium recipe card with a favorite button and social items.
@Composable
fun RecipeV2.Recipe.Card(
    onMoreClicked: () -> Unit,
    onRecipeClicked: () -> Unit,
    onSaveClicked: () -> Unit
) {
    val recipe = this
    // Missing data is filled in so that a partly filled recipe still renders: a null title becomes
    // an empty string, a null isSaved or hasOffer counts as false, and a null userRating or
    // averageRating becomes 0. For example, a recipe with isSaved null is shown as not a
    // favourite.
    RecipeCard(
        modifier = Modifier
            .padding(bottom = 6.dp)
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(4.dp)),
        title = recipe.title ?: "",
        recipeMetaData = RecipeMetaData(
            quantity = recipe.ingredientCount.toString(),
            time = recipe.cookingTime,
            level = recipe.difficulty
        ),
        size = Size.MEDIUM,
        isFavorite = recipe.isSaved == true,
        imageUrl = recipe.listImageUrl,
        isOffer = recipe.hasOffer == true,
        onMoreClick = onMoreClicked,
        onRecipeClick = onRecipeClicked,
        endContent = RecipeCardEndContent.Favorite(onFavorite = onSaveClicked),
        recipeSocialData = RecipeSocialItemsData(
            Modifier,
            Size.LARGE,
            recipe.userRating ?: 0,
            recipe.commentCount,
            false,
            recipe.averageRating ?: 0f,
            true,
            false,
            recipe.numberOfUserRatings,
            true,
            if (recipe.isGoodClimateChoice) {
                // Only a recipe flagged as a good climate choice gets the icon-only climate label;
                // every other recipe passes null.
                ClimateData.IconOnly
            } else {
                null
            },
            onRecipeClicked
        )
    )
}

// Shimmering placeholder for a recipe card, hidden from accessibility services.
@Composable
fun LoadingRecipeCard() {
    // Modifier order matters here. The first two paddings sit outside the white rounded background
    // and give the same outer margins as the recipe card. The last two paddings sit inside the
    // background and inset the placeholders.
    Column(
        modifier = Modifier
            .clearAndSetSemantics { invisibleToUser() }
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
            .padding(bottom = 6.dp)
            .background(
                Colors.icaWhite,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(bottom = 6.dp)
            .padding(horizontal = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(IcaCornerRadius.radiusSmall)),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 gives the text column all the width left over beside the fixed 132 dp
            // square.
            Column(
                modifier = Modifier
                    .padding(start = 4.dp, end = 16.dp)
                    .weight(1f)
            ) {
                // The dummy text is never meant to be read. Its length sets the width of the
                // shimmering block, and its font size and line height set the block's height.
                Text(
                    text = "XXXXXXXXXX",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .shimmeringModifier(active = true),
                    fontSize = FontSizes.bodyMediumFontSize,
                    lineHeight = LineHeights.bodyMediumLineHeight,
                    overflow = TextOverflow.Clip
                )
                getSpace(4.dp)
                // Wrapping the text in a Box applies the shimmer to the box, which is sized by the
                // text inside it.
                Box(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .shimmeringModifier(active = true)
                ) {
                    Text(
                        text = "XXXXXXXX",
                        fontSize = 14.sp,
                        overflow = TextOverflow.Clip
                    )
                }
                Box(
                    modifier = Modifier
                        .shimmeringModifier(active = true)
                ) {
                    Text(
                        text = "XXXXXXXXXXXXX",
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }
                getSpace(8.dp)
                Box(
                    modifier = Modifier
                        .shimmeringModifier(active = true)
                ) {
                    Text(
                        text = "XXXX",
                        fontSize = 14.sp,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }
            }
            // A fixed 132 dp square takes the place of the recipe image while loading.
            Box(
                modifier = Modifier
                    .size(132.dp)
                    .shimmeringModifier(active = true)
            )
        }
        getSpace(8.dp)
        // A full-width shimmering bar. The shimmer is applied before the padding, so it covers the
        // padded area as well as the text.
        Box(
            modifier = Modifier
                .shimmeringModifier(active = true)
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                )
                .fillMaxWidth()
        ) {
            Text(
                text = "",
                fontSize = 14.sp,
                overflow = TextOverflow.Clip
            )
        }
    }
}

/**
 * Row with the shared-with header, followed by trailing content chosen from shareStatus. For an
 * owner, the switch value is held in localSharing when the caller passes one, and otherwise in
 * state remembered here. A change is reported through onSharingChanged only when the trailing
 * content leaves composition. While migrating is true, switch flips are not logged to analytics.
 */
@Composable
internal fun ManageShareCollectionRow(
    shareStatus: ShareStatus?,
    context: Context,
    localSharing: MutableState<Boolean>? = null,
    onSharingChanged: (Boolean) -> Unit = {},
    migrating: Boolean = false
) {
    // Trailing content: a link-out icon when there is no share status,
    // a sharing switch for owners, nothing otherwise.
    @Composable
    fun RowScope.endContent() {
        if (shareStatus == null) {
            // A separate interaction source lets the whole 48 dp box take the tap while the ripple
            // is drawn only on the icon, because clickable is given no indication.
            val interaction = remember { MutableInteractionSource() }
            // The first argument to semantics is mergeDescendants. Setting it to true folds the
            // children into one node with the given description.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .semantics(
                        true,
                    ) { contentDescription = "Läs mer om att koppla stammiskonton" }
                    .clickable(
                        interactionSource = interaction,
                        indication = null,
                        onClickLabel = "för att länkas ut ur appen",
                        role = Role.Button,
                    ) {
                        // The link selection is logged before the web page is opened.
                        logWebLinkSelect()
                        context.openWebPage("https://www.grocer.example/stammis/att-dela-stammiskonto/")
                    }
            ) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .indication(
                            interactionSource = interaction,
                            indication = ripple()
                        ),
                    painter = painterResource(id = R.drawable.ic_new_window),
                    tint = Colors.icaGreyDark,
                    contentDescription = null
                )
            }
        } else if (shareStatus is ShareStatus.Owner) {
            // Keyed on shareStatus, so a status that is not equal to the previous one makes this
            // re-read its shared flag.
            val shared = remember(shareStatus) { shareStatus.shared }
            // When localSharing is null, the switch state is created from shared on the first
            // composition and kept across recompositions. It is not reset when shareStatus changes
            // later.
            val isOwnerSharing: MutableState<Boolean> = localSharing ?: remember { mutableStateOf(shared) }

            // Keyed on Unit, so the effect starts once, and onDispose runs only when this content
            // leaves composition. It compares the final value with the shared value captured when
            // the effect started. For example, if shared is true and the user switches off and
            // then on again, nothing is reported; if the user switches off once,
            // onSharingChanged(false) is called.
            DisposableEffect(Unit) {
                onDispose {
                    if (isOwnerSharing.value != shared) {
                        onSharingChanged(isOwnerSharing.value)
                    }
                }
            }

            Box(modifier = Modifier.padding(start = 16.dp)) {
                // Each flip updates the state immediately. The outer callback is reached only
                // through onDispose above, never directly from the switch.
                IcaSwitchButton(
                    checked = isOwnerSharing.value,
                    onSwitch = {
                        if (!migrating) logRecipeListShare(it)
                        isOwnerSharing.value = it
                    },
                )
            }
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.manage_shares_shared_with_header),
            // Weighted, so a header as wide as the row wraps and leaves the switch its room.
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        // endContent is a RowScope extension, so it has to be called inside the Row, where its
        // children become items of the row.
        endContent()
    }
}

/**
 * Dropdown entry for a single sorting. The receiver is the option itself. Comparing it with
 * currentSortingOption decides the radio icon, its tint and the extra content description.
 */
@Composable
private fun RecipeSorting.SortingOption(
    currentSortingOption: RecipeSorting,
    onSortingClicked: (RecipeSorting) -> Unit,
) {
    DropdownMenuItem(
        text = {
            Text(
                text = stringResource(stringRes),
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
            )
        },
        onClick = { onSortingClicked(this) },
        leadingIcon = {
            Icon(
                painter = painterResource(
                    id = if (this == currentSortingOption) {
                        R.drawable.ic_radiobutton_selected
                    } else {
                        R.drawable.ic_radiobutton_unselected
                    }
                ),
                tint = if (this == currentSortingOption) Colors.icaGreenMid else Colors.icaGreyLight,
                contentDescription = null
            )
        },
        contentPadding = PaddingValues(horizontal = 16.dp),
        modifier = Modifier.semantics {
            // this@SortingOption names the option this entry stands for, because inside the
            // semantics block this refers to the semantics receiver.
            if (this@SortingOption == currentSortingOption) {
                contentDescription = "Vald"
            }
            // A custom accessibility action with its own label, which makes the same choice as a
            // tap.
            onClick("välja sortering") {
                onSortingClicked(this@SortingOption)
                true
            }
        }
    )
}

/**
 * Renders one row for each share status shown. The recipient case shows only the header, because
 * endContent draws nothing for a recipient.
 */
@Preview
@Composable
private fun ShareCollectionRowPreview() {
    Column(
        modifier = Modifier
            .background(Colors.icaWhite),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // null stands for a collection that is not shared
        listOf<ShareStatus?>(
            null,
            ShareStatus.Owner(shared = true, ownerName = "Owner name"),
            ShareStatus.Owner(
                shared = false,
                ownerName = "Owner name"
            ),
            ShareStatus.Recipient(ownerName = "Owner name"),
        ).forEach { status ->
            ManageShareCollectionRow(status = status)
        }
    }
}

/**
 * Lists every sealed subclass of RecipeSorting that is an object, with NewestAdded marked as
 * selected and clicks ignored. mapNotNull skips any subclass that is not an object.
 */
@Composable
private fun SortingDropDownMenuItems() {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        RecipeSorting::class.sealedSubclasses.mapNotNull { it.objectInstance }.forEach {
            it.SortingOption(
                currentSortingOption = RecipeSorting.NewestAdded,
            ) {}
        }
    }
}

/**
 * Offer card built from the mock offer, with a button that does nothing.
 */
@Preview
@Composable
private fun PreviewOfferInRecipe() {
    OfferOnRecipeCard(StoreTypes.StoreType.MAXI, OffersMockData.offerMock, {})
}

/**
 * A product image with splash and label, above a full-width button. A tap on the button goes
 * straight to navigateToOffers, which in OfferOnRecipeWithBottomSheet sends the Show event to the
 * bottom sheet view model.
 */
@Composable
private fun OfferOnRecipeCard(
    type: StoreTypes.StoreType,
    offer: OfferModels.StoreOffer,
    navigateToOffers: () -> Unit,
) {
    // The top padding comes before the background, so that 16 dp gap stays outside the white area.
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .background(Colors.icaWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BigProductImageWithSplashAndLabel(offer = offer, storeType = type)

        AddToShoppinglistButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 24.dp,
                    bottom = 24.dp,
                ),
            navigateToOffers = navigateToOffers,
        )
    }
}

@Composable
private fun AddToShoppinglistButton(modifier: Modifier = Modifier, navigateToOffers: () -> Unit) {
    // Clipping comes before the background, so the fill gets the 24 dp rounded corners. The
    // padding passed in by the caller sits outside the clip, which leaves a margin around the
    // button.
    TextButton(
        onClick = navigateToOffers,
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(Colors.icaRedSpecial),
        content = {
            Text(
                text = "Lägg till i inköpslista",
                color = Colors.icaWhite,
                textAlign = TextAlign.Center,
            )
        },
    )
}

// Shows the collection info row for an empty and a filled collection, each not shared and shared.
@Composable
private fun CollectionInfoFlowRowPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CollectionInfoFlowRow(
            recipesCount = 0,
            recipeCollectionOwner = {
                ManageShareCollectionRow(
                    checked = false,
                    onChange = {},
                    status = ShareStatus.Owner(shared = false, ownerName = "")
                )
            }
        )
        // checked is kept in step with status: true goes only with a shared owner status, and false
        // only with an unshared one.
        CollectionInfoFlowRow(
            recipesCount = 0,
            recipeCollectionOwner = {
                ManageShareCollectionRow(
                    checked = true,
                    onChange = {},
                    status = ShareStatus.Owner(shared = true, ownerName = "")
                )
            }
        )
        CollectionInfoFlowRow(
            recipesCount = 43,
            recipeCollectionOwner = {
                ManageShareCollectionRow(
                    checked = false,
                    onChange = {},
                    status = ShareStatus.Owner(shared = false, ownerName = "")
                )
            }
        )
        CollectionInfoFlowRow(
            recipesCount = 43,
            recipeCollectionOwner = {
                ManageShareCollectionRow(
                    checked = true,
                    onChange = {},
                    status = ShareStatus.Owner(shared = true, ownerName = "")
                )
            }
        )
    }
}

// Reads the current shopping lists from the bottom sheet state.
private fun OfferOnRecipeWithBottomSheetShoppingLists(state: State<List<ShoppingList>>): List<ShoppingList> = state.value

// Reads the current flag from the bottom sheet state.
private fun OfferOnRecipeWithBottomSheetFlag(state: State<Boolean>): Boolean = state.value
