/*
 * Maps a badge's type and variant to a fill colour and a matching text colour, both read from the
 * IcaColors palette passed in. The two lookups split the cases the same way, so calling both with
 * the same type and variant gives a background and a foreground that belong together.
 */
package se.valsanix.ids.common

import androidx.compose.ui.graphics.Color
import se.valsanix.ids.components.labels.BadgeType
import se.valsanix.ids.components.labels.BadgeVariant
import se.valsanix.ids.foundation.colors.IcaColors

object BadgeColors {
	fun getBadgeColor(badgeType: BadgeType, variant: BadgeVariant, colors: IcaColors): Color {
		return when (badgeType) {
			BadgeType.NOTIFICATION -> when (variant) {
				BadgeVariant.STRONG -> colors.fillStatusNotificationStrong
				BadgeVariant.SUBTLE -> colors.fillStatusNotificationSubtle
			}
			BadgeType.POSITIVE -> when (variant) {
				BadgeVariant.STRONG -> colors.fillStatusPositiveStrong
				BadgeVariant.SUBTLE -> colors.fillStatusPositiveSubtle
			}
			BadgeType.NEGATIVE -> when (variant) {
				BadgeVariant.STRONG -> colors.fillStatusNegativeStrong
				BadgeVariant.SUBTLE -> colors.fillStatusNegativeSubtle
			}
		}
	}

	/**
	 * Returns the on-fill counterpart of getBadgeColor for the same pair. Both whens are
	 * exhaustive expressions without an else, so a new BadgeType or BadgeVariant value stops
	 * compiling until both methods cover it.
	 */
	fun getBadgeTextColor(badgeType: BadgeType, variant: BadgeVariant, colors: IcaColors): Color {
		return when (badgeType) {
			BadgeType.NOTIFICATION -> when (variant) {
				BadgeVariant.STRONG -> colors.onFillStatusNotificationStrong
				BadgeVariant.SUBTLE -> colors.onFillStatusNotificationSubtle
			}
			BadgeType.POSITIVE -> when (variant) {
				BadgeVariant.STRONG -> colors.onFillStatusPositiveStrong
				BadgeVariant.SUBTLE -> colors.onFillStatusPositiveSubtle
			}
			BadgeType.NEGATIVE -> when (variant) {
				BadgeVariant.STRONG -> colors.onFillStatusNegativeStrong
				BadgeVariant.SUBTLE -> colors.onFillStatusNegativeSubtle
			}
		}
	}
}
