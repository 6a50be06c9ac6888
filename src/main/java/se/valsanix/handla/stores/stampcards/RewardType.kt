/*
 * Maps a reward code and amount to a display label; for example "BONUSCHECK" with "50" gives
 * "50:-", and unlisted codes throw.
 */
package se.valsanix.handla.stores.stampcards

object RewardType {
  fun getRewardType(
    rewardType: String,
    rewardAmount: String
  ): String = when (rewardType) {
    "GAVA" -> "GÅVA"
    "BONUSCHECK" -> "$rewardAmount:-"
    "STORKOPSRABATT_KRONOR", "STORKOPSRABATT_KR" -> "$rewardAmount:-"
    "STORKOPSRABATT_PROCENT" -> "$rewardAmount%"
    "UNKNOWN" -> "?"
    else -> throw IllegalArgumentException("Unknown reward type for stamp card [$rewardType]")
  }

}
