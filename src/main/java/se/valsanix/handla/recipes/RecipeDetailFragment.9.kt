package se.valsanix.handla.recipes

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons

/**
 * Bottom row of sticky recipe actions. It complements StickyTopButtons for the same variant. B and
 * C place save and add-to-shopping-list here, D places cook and add-to-shopping-list, and A places
 * nothing. A null isFavourite is treated like false, so it shows the unsaved label, icon and
 * DEFAULT state.
 */
@Composable
fun BottomStickyRecipeButtons(
    variant: StickyRecipeButtonsVariant,
    onSaveClicked: () -> Unit,
    onAddToShoppingListClicked: () -> Unit,
    onStartCookingClicked: () -> Unit,
    isFavourite: Boolean?
) {
    // IntrinsicSize.Min sets the row to the smallest intrinsic height its children need. The first
    // button's fillMaxHeight then stretches it to match its neighbour instead of taking all
    // available height. With variant A the row has no children but keeps its 8.dp padding.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

        ) {
        when (variant) {
            // Variant A has no bottom buttons because its save action sits in the top row.
            StickyRecipeButtonsVariant.A -> Unit
            // B and C build an identical bottom row and differ only in StickyTopButtons.
            StickyRecipeButtonsVariant.B -> {
                // onClickLabel is the text accessibility services announce for the click action.
                // It switches on isFavourite together with the visible label, icon and button
                // state, so all four always agree.
                IcaButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet",
                            onClick = onSaveClicked
                        ),
                    label = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    onClick = onSaveClicked
                )
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.clickable(
                        indication = ripple(),
                        interactionSource = null,
                        enabled = true,
                        onClickLabel = "lägga till receptet i en inköpslista",
                        onClick = onAddToShoppingListClicked
                    ),
                    label = stringResource(R.string.add_to_shoppinglist),
                    icon = R.drawable.ic_shopping_list,
                    buttonVariant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = onAddToShoppingListClicked
                )
            }

            StickyRecipeButtonsVariant.C -> {
                IcaButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet",
                            onClick = onSaveClicked
                        ),
                    label = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    onClick = onSaveClicked
                )
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.clickable(
                        indication = ripple(),
                        interactionSource = null,
                        enabled = true,
                        onClickLabel = "lägga till receptet i en inköpslista",
                        onClick = onAddToShoppingListClicked
                    ),
                    label = stringResource(R.string.add_to_shoppinglist),
                    icon = R.drawable.ic_shopping_list,
                    buttonVariant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = onAddToShoppingListClicked
                )
            }

            // D moves save to the top row, so cook takes the first, height-matched slot here.
            StickyRecipeButtonsVariant.D -> {
                IcaButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "starta laga-läge",
                            onClick = onStartCookingClicked
                        ),
                    label = stringResource(R.string.cook),
                    icon = R.drawable.ic_stir,
                    onClick = onStartCookingClicked,
                )
                getSpace(8.dp)
                IcaButton(
                    modifier = Modifier.clickable(
                        indication = ripple(),
                        interactionSource = null,
                        enabled = true,
                        onClickLabel = "lägga till receptet i en inköpslista",
                        onClick = onAddToShoppingListClicked
                    ),
                    label = stringResource(R.string.add_to_shoppinglist),
                    icon = R.drawable.ic_shopping_list,
                    buttonVariant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = onAddToShoppingListClicked
                )
            }
        }
    }
}

/**
 * Top-bar actions for each variant. A shows save and the more menu. B shows share only. C shows
 * cook and share. D shows save and share. Together with BottomStickyRecipeButtons this gives B, C
 * and D all four recipe actions, while A offers save and the more menu. Only A ignores
 * showScrollTopBar.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RowScope.StickyTopButtons(
    variant: StickyRecipeButtonsVariant,
    onShareClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onMoreClicked: () -> Unit,
    showScrollTopBar: Boolean,
    isFavourite: Boolean?,
    onStartCookingClicked: () -> Unit
) {
    when (variant) {
        // A passes no showScrollTopBar, so its buttons look the same whether or not the scroll top
        // bar is shown.
        StickyRecipeButtonsVariant.A -> Default(onMoreClicked, onSaveClicked, isFavourite)
        StickyRecipeButtonsVariant.B -> ShareOnly(onShareClicked, showScrollTopBar)
        StickyRecipeButtonsVariant.C -> CookAndShare(
            onShareClicked,
            onStartCookingClicked,
            showScrollTopBar
        )

        StickyRecipeButtonsVariant.D -> SaveAndShare(
            onSaveClicked,
            onShareClicked,
            showScrollTopBar,
            isFavourite
        )
    }
}

/**
 * Two icon-only circles, save then more menu, separated by a fixed 12.dp gap.
 */
@Composable
private fun RowScope.Default(
    onMoreClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    isFavourite: Boolean?
) {
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = if (isFavourite == true) "ta bort sparat recept" else "spara receptet",
                onClick = onSaveClicked
            ),
        icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
        iconDescription = if (isFavourite == true) {
            stringResource(R.string.label_saved)
        } else {
            stringResource(R.string.label_save)
        },
        buttonState = if (isFavourite == true) {
            IcaButtons.ButtonState.SELECTED
        } else {
            IcaButtons.ButtonState.DEFAULT
        },
        buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onSaveClicked
    )
    getSpace(12.dp)
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = "öppna mer-meny",
                onClick = onMoreClicked
            ),
        icon = R.drawable.ic_more_vert_24dp,
        iconDescription = "Mer-meny",
        buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onMoreClicked
    )
}

/**
 * Cook button that morphs between a labelled button when showScrollTopBar is false and an
 * icon-only circle when it is true. A share circle that never morphs follows it.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun RowScope.CookAndShare(
    onShareClicked: () -> Unit,
    onStartCookingClicked: () -> Unit,
    showScrollTopBar: Boolean,
) {
    // SharedTransitionLayout wraps only the morphing button. The spacer and share circle are laid
    // out outside it and take no part in the transition.
    SharedTransitionLayout {
        // Enter and exit are both None, so the branches swap with no fade or slide, and the only
        // visible motion comes from sharedBounds. remember keeps the same transitionSpec lambda
        // across recompositions.
        AnimatedContent(showScrollTopBar, transitionSpec = remember {
            {
                EnterTransition.None togetherWith ExitTransition.None
            }
        }) {
            // it is the current showScrollTopBar value that AnimatedContent is rendering.
            if (it) {
                // Both branches use the key "cookAndShare" so the circle and the labelled button
                // are matched as one shared element. Renaming the key in only one branch makes
                // them swap without animating bounds. ScaleToBounds with FillBounds stretches the
                // content to the animating bounds. CenterEnd keeps it anchored on the end side,
                // next to the spacer and share circle.
                ButtonCircle(
                    modifier = Modifier.sharedBounds(
                        rememberSharedContentState(
                            key = "cookAndShare"
                        ),
                        animatedVisibilityScope = this@AnimatedContent,
                        resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                            ContentScale.FillBounds,
                            Alignment.CenterEnd,
                        ),
                    )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "öppna laga-läge",
                            onClick = onStartCookingClicked
                        ),
                    icon = R.drawable.ic_stir,
                    iconDescription = "Laga",
                    buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onStartCookingClicked
                )
            } else {

                // Same key and resize mode as the circle branch, so this button is the other end
                // of the same morph.
                IcaButton(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key = "cookAndShare"),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "öppna laga-läge",
                            onClick = onStartCookingClicked
                        ),
                    label = stringResource(R.string.cook),
                    icon = R.drawable.ic_stir,
                    buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onStartCookingClicked
                )
            }
        }
    }
    // Fixed 12.dp gap outside the shared layout, so the share circle keeps its spacing while the
    // cook button resizes.
    getSpace(12.dp)
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = "dela receptet",
                onClick = onShareClicked
            ),
        icon = R.drawable.ic_share,
        iconDescription = "Dela",
        buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onShareClicked
    )
}

/**
 * Here the share action itself is the morphing element, and nothing is placed after it. Its key
 * "shareOnly" is matched only between its own two branches inside this SharedTransitionLayout.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun RowScope.ShareOnly(
    onShareClicked: () -> Unit,
    showScrollTopBar: Boolean,
) {
    SharedTransitionLayout {
        AnimatedContent(showScrollTopBar, transitionSpec = remember {
            {
                EnterTransition.None togetherWith ExitTransition.None
            }
        }) {
            if (it) {
                ButtonCircle(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(
                                key = "shareOnly"
                            ),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "dela receptet",
                            onClick = onShareClicked
                        ),
                    icon = R.drawable.ic_share,
                    iconDescription = "Dela",
                    buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onShareClicked
                )
            } else {
                // Labelled form shown when showScrollTopBar is false. It shares key and resize
                // mode with the circle above.
                IcaButton(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key = "shareOnly"),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = "dela receptet",
                            onClick = onShareClicked
                        ),

                    label = stringResource(R.string.label_share),
                    icon = R.drawable.ic_share,
                    buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onShareClicked
                )
            }
        }
    }
}

/**
 * Save button that morphs between a labelled button and an icon-only circle, followed by a share
 * circle that never morphs. Both branches derive click label, icon, description and state from
 * isFavourite, so toggling save looks the same in either form. A null isFavourite counts as not
 * saved.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun RowScope.SaveAndShare(
    onSaveClicked: () -> Unit,
    onShareClicked: () -> Unit,
    showScrollTopBar: Boolean,
    isFavourite: Boolean?
) {
    SharedTransitionLayout {
        AnimatedContent(showScrollTopBar, transitionSpec = remember {
            {
                EnterTransition.None togetherWith ExitTransition.None
            }
        }) {
            // true gives the compact circle with the label moved into iconDescription, and false
            // gives the labelled button.
            if (it) {
                // Key "saveAndShare" must stay the same in both branches for the bounds to animate
                // between them.
                ButtonCircle(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(
                                key = "saveAndShare"
                            ),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) {
                                "ta bort sparat recept"
                            } else {
                                "spara receptet"
                            },
                            onClick = onSaveClicked
                        ),
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    iconDescription = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onSaveClicked
                )
            } else {
                // Counterpart of the circle above, with the same key and ScaleToBounds(FillBounds,
                // CenterEnd) so the content stays anchored beside the share circle while it
                // resizes.
                IcaButton(
                    modifier = Modifier
                        .sharedBounds(
                            rememberSharedContentState(key = "saveAndShare"),
                            animatedVisibilityScope = this@AnimatedContent,
                            resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(
                                ContentScale.FillBounds,
                                Alignment.CenterEnd,
                            ),
                        )
                        .clickable(
                            indication = ripple(),
                            interactionSource = null,
                            enabled = true,
                            onClickLabel = if (isFavourite == true) {
                                "ta bort sparat recept"
                            } else {
                                "spara receptet"
                            },
                            onClick = onSaveClicked
                        ),
                    label = if (isFavourite == true) {
                        stringResource(R.string.label_saved)
                    } else {
                        stringResource(R.string.label_save)
                    },
                    icon = if (isFavourite == true) R.drawable.ic_saved else R.drawable.ic_save,
                    buttonState = if (isFavourite == true) {
                        IcaButtons.ButtonState.SELECTED
                    } else {
                        IcaButtons.ButtonState.DEFAULT
                    },
                    buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = onSaveClicked
                )
            }
        }
    }
    // Spacer sits outside SharedTransitionLayout so the gap stays 12.dp during the morph.
    getSpace(12.dp)
    ButtonCircle(
        modifier = Modifier
            .clickable(
                indication = ripple(),
                interactionSource = null,
                enabled = true,
                onClickLabel = "dela receptet",
                onClick = onShareClicked
            ),
        icon = R.drawable.ic_share,
        iconDescription = "Dela",
        buttonVariant = IcaButtons.ButtonVariant.TERTIARY,
        onClick = onShareClicked
    )
}
