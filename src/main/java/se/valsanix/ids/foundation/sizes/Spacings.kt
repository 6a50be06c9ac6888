/*
 * Spacing sizes in dp: named gaps between elements, actions, groups, paragraphs and sections, then
 * component, grid and inset scales.
 */
package se.valsanix.ids.foundation.sizes

import androidx.compose.ui.unit.dp

object Spacings {
    /**
     * This block is ordered by rising value, not by category, so each category is spread through
     * it; several names share a value, such as the three at 8.dp, but each is its own val, so
     * changing one leaves the rest as they are.
     */
    val spacingBetweenElementTight = 4.dp
    val spacingBetweenElementBase = 8.dp
    val spacingBetweenActionBase = 8.dp
    val spacingBetweenGroupMicro = 8.dp
    val spacingBetweenElementAiry = 12.dp
    val spacingBetweenGroupTight = 12.dp
    val spacingBetweenActionAiry = 12.dp
    val spacingBetweenElementSpacious = 16.dp
    val spacingBetweenGroupCompact = 16.dp
    val spacingBetweenSectionTight = 16.dp
    val spacingBetweenGroupBase = 24.dp
    val spacingBetweenParagraphStandard = 24.dp
    val spacingBetweenSectionBase = 24.dp
    val spacingBetweenParagraphBase = 24.dp
    val spacingBetweenGroupAiry = 32.dp
    val spacingBetweenSectionAiry = 32.dp
    val spacingBetweenGroupSpacious = 40.dp
    val spacingBetweenSectionSpacious = 48.dp

    // Component scale
    val spacingComponent3XSmall = 2.dp
    /**
     * Steps rise by 2, then by 4 up to 24, then by 8 up to 56.
     */
    val spacingComponent2XSmall = 4.dp
    val spacingComponentXSmall = 8.dp
    val spacingComponentSmall = 12.dp
    val spacingComponentMedium = 16.dp
    val spacingComponentLarge = 20.dp
    val spacingComponentXLarge = 24.dp
    val spacingComponent2XLarge = 32.dp
    val spacingComponent3XLarge = 40.dp
    val spacingComponent4XLarge = 48.dp
    val spacingComponent5XLarge = 56.dp

    // Grid scale
    val spacingGridGutterTight = 8.dp
    val spacingGridMarginTight = 12.dp
    val spacingGridGutterStandard = 16.dp
    val spacingGridMarginBase = 24.dp
    val spacingGridGutterAiry = 24.dp
    val spacingGridMarginAiry = 32.dp

    // Inset scale
    val spacingInsetTight = 8.dp
    val spacingInsetCompact = 12.dp
    val spacingInsetBase = 16.dp
    val spacingInsetAiry = 24.dp
    val spacingInsetSpacious = 32.dp
}
