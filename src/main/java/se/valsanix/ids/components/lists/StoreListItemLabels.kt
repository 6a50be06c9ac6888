package se.valsanix.ids.components.lists

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.ids.components.labels.MetaLabel
import se.valsanix.ids.components.labels.MetaLabelItem
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.Spacings

/**
 * Builds the FlowRow content of the StoreListItem component that shows its labels.
 *
 * @param labels The list of labels to be displayed in the StoreListItem.
 * @param bottomPadding The bottom padding to be applied to each label.
 */
internal fun storeListItemLabels(
    labels: List<MetaLabelItem>,
    bottomPadding: Dp,
): @Composable FlowRowScope.() -> Unit =
    {
        labels.forEach { labelItem ->
            MetaLabel(
                modifier =
                    Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = Spacings.spacingComponentXSmall,
                        bottom = bottomPadding,
                    ),
                text = labelItem.text,
                iconRes = labelItem.icon,
                size = Size.LARGE,
            )
        }
    }
