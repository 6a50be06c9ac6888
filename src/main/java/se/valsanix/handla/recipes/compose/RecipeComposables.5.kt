package se.valsanix.handla.recipes.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logRecipeListShare
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.ids.components.forms.IcaSwitchButton

@Composable
private fun ManageShareCollectionRow(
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
            // One interaction source feeds both the box's click, which draws no indication, and
            // the icon's ripple, so the whole 48dp box is the touch target while the ripple
            // appears on the icon.
            val interaction = remember { MutableInteractionSource() }
            // Merged semantics make the box one accessibility node with the description below.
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
            // Keyed on `shareStatus`, so `shared` is re-read only when a different status object
            // arrives.
            val shared = remember(shareStatus) { shareStatus.shared }
            // A caller-supplied `localSharing` holds the state so it can read the toggle;
            // otherwise a local state seeded from `shared` is used.
            val isOwnerSharing: MutableState<Boolean> = localSharing ?: remember { mutableStateOf(shared) }

            // Reports once, when this switch leaves composition, and only if the final value
            // differs from the `shared` captured at first composition; toggling off and back on
            // reports nothing.
            DisposableEffect(Unit) {
                onDispose {
                    if (isOwnerSharing.value != shared) {
                        onSharingChanged(isOwnerSharing.value)
                    }
                }
            }

            Box(modifier = Modifier.padding(start = 16.dp)) {
                // While `migrating`, toggles still update the state but are not logged to
                // analytics.
                IcaSwitchButton(
                    checked = isOwnerSharing.value,
                    onCheckedChange = {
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
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        endContent()
    }
}

@Composable
private fun RecipeSorting.SortingOption(
    currentSortingOption: RecipeSorting,
    onSortingClicked: (RecipeSorting) -> Unit,
) {
    // Selection is decided by equality with `currentSortingOption`, which drives the icon, tint
    // and description together.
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
            // Only the selected option is announced as chosen.
            if (this@SortingOption == currentSortingOption) {
                contentDescription = "Vald"
            }
            // Replaces the click action's spoken label; returning true marks the click as handled.
            onClick("välja sortering") {
                onSortingClicked(this@SortingOption)
                true
            }
        }
    )
}
