/*
 * Builds one row for an inactive shopping list inside a ConstraintLayout scope. The row holds a
 * one-line title, a subtitle with the days since the list last changed, trash and refresh icons,
 * and a divider unless it is the last row. The constraint objects from the sibling files place
 * each child: trash is pinned to the parent's end, refresh is constrained using the trash
 * reference, and title and subtitle fill the space up to refresh's start. After each composition,
 * a SideEffect snapshots the solved container as a RawConstraintSet. The first snapshot seeds both
 * the start and end states, and later ones go into the channel.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.shoppinglists.InactiveListsCallBack
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.data.api.ServerDateFormat

@Composable
private fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    shoppingList: ShoppingList,
    callBack: InactiveListsCallBack,
    lastItem: Boolean
) {
    // Writes the tracker state that ConstraintLayoutMeasurePolicy reads during measure, which ties
    // measurement to this content being composed.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content, so any other source set earlier is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Clears the scope's earlier references and constraints so that createRefs below starts
        // from a fresh set on every composition.
        reset()
        // The five references are taken by position as title, subtitle, refresh, trash and
        // divider.
        val refs = createRefs()
        val title = refs.component1()
        val subtitle = refs.component2()
        val refresh = refs.component3()
        val trash = refs.component4()
        val divider = refs.component5()
        Text(
            text = shoppingList.title,
            modifier = Modifier.constrainAs(title, TitleConstraint(refresh)),
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W600,
            maxLines = 1
        )
        // The day count from calculateDaysDifference on latestChange becomes the argument of the
        // used_days_ago string, and the 12dp bottom padding sets the row's space under the
        // subtitle.
        Text(
            text = stringResource(
                R.string.used_days_ago,
                ServerDateFormat.calculateDaysDifference(shoppingList.latestChange)
            ),
            modifier = Modifier
                .constrainAs(subtitle, SubtitleConstraint(title, refresh))
                .padding(bottom = 12.dp),
            color = Colors.icaGreyMid,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400,
            maxLines = 1
        )
        // Tapping the icon hands this row's list to callBack.deleteClick.
        Icon(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = "Trash button",
            modifier = Modifier
                .size(24.dp)
                .constrainAs(trash, TrashIconConstraint)
                .clickableModifier { callBack.deleteClick(shoppingList) },
            tint = Colors.icaSecondaryTextCtaLink
        )
        // Tapping the icon hands this row's list to callBack.refreshClick; its constraint is built
        // from the trash reference, so its position depends on where trash sits.
        Icon(
            painter = painterResource(R.drawable.ic_refresh),
            contentDescription = "Refresh button",
            modifier = Modifier
                .size(24.dp)
                .constrainAs(refresh, InActiveItemTrashConstraints(trash))
                .clickableModifier { callBack.refreshClick(shoppingList) },
            tint = Colors.icaSecondaryTextCtaLink
        )
        // On the last row the divider reference is created but nothing is constrained to it or
        // drawn.
        if (!lastItem)
            HorizontalDivider(
                modifier = Modifier.constrainAs(divider, InActiveItemDetailsConstraints(subtitle)),
                thickness = 1.dp,
                color = Colors.divider,
            )
    }
    // Runs after each composition is applied; the clone keeps the sent set separate from later
    // edits to containerObject.
    SideEffect {
        val set = RawConstraintSet(scope.containerObject.clone())
        val sl = start.value
        val el = end.value
        // Once both states hold a set, newer snapshots go to the channel through trySend, which
        // does not suspend; until then both states get the same snapshot.
        if (sl != null && el != null) {
            channel.trySend(set)
        } else {
            start.value = set
            end.value = set
        }
    }
}
