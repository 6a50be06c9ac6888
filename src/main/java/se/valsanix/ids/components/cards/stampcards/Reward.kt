/*
 * Maps a reward type code and amount to a sealed Reward variant that carries its display text.
 * getRewardType picks the variant and, for amount-bearing codes, builds the text through
 * getDisplayText. Unrecognised codes become Unknown rather than failing.
 */
package se.valsanix.ids.components.cards.stampcards

sealed class Reward {

	companion object {
		/**
		 * Throws IllegalArgumentException for unrecognised codes; for example
		 * "STORKOPSRABATT_PROCENT" with "10" gives "10%".
		 */
		fun getDisplayText(rewardType: String, rewardAmount: String) = when (rewardType) {
				"GAVA" -> "GÅVA"
				"UNKNOWN" -> "?"


				"BONUSCHECK" -> rewardAmount + ":-"
				"STORKOPSRABATT_KR" -> rewardAmount + ":-"
				"STORKOPSRABATT_KRONOR" -> rewardAmount + ":-"
				"STORKOPSRABATT_PROCENT" -> rewardAmount + "%"

				else -> throw IllegalArgumentException("Unknown reward type for stamp card [" + rewardType + "]")
		}

		/**
		 * Calls getDisplayText only for codes it lists, so its throwing branch is never reached
		 * from here.
		 */
		fun getRewardType(rewardType: String, rewardAmount: String) = when (rewardType) {
				"GAVA" -> Gift("GÅVA")
				"UNKNOWN" -> Unknown

				"BONUSCHECK" -> Bonus(getDisplayText(rewardType, rewardAmount))
				"STORKOPSRABATT_KR" -> FixedDiscount(getDisplayText(rewardType, rewardAmount))
				"STORKOPSRABATT_KRONOR" -> FixedDiscount(getDisplayText(rewardType, rewardAmount))
				"STORKOPSRABATT_PROCENT" -> PercentageDiscount(getDisplayText(rewardType, rewardAmount))

				else -> Unknown
		}
	}

	data object Unknown: Reward()
	data class Bonus(val displayText: String): Reward()
	data class Gift(val displayText: String): Reward()
	data class FixedDiscount(val displayText: String): Reward()
	data class PercentageDiscount(val displayText: String): Reward()
}
