/*
 * A sealed hierarchy of merge options in which SortOrder groups two timestamp variants and every
 * leaf is a singleton data object.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

sealed class MergeOption {
  sealed class SortOrder : MergeOption() {
    data object CreatedTimestamp : SortOrder()
    data object ModifiedTimestamp : SortOrder()
  }

  data object CollapseItems : MergeOption()
  data object PrefixPinCodeWithZeros : MergeOption()
}
