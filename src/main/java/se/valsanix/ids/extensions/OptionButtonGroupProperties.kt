package se.valsanix.ids.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Records in [scope] whether the modifiers before this one fix the group's width (fillMaxWidth,
 * width): then the option buttons share the whole row. The layout itself is passed through.
 */
fun Modifier.optionButtonGroupProperties(scope: OptionButtonGroupScope): Modifier =
    this.layout { measurable, constraints ->
        scope.isFullWidth = constraints.hasBoundedWidth && constraints.hasFixedWidth
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
