/*
 * Extension functions that turn Discount enum fields into labels, check the statuses in a nullable
 * list of discounts, and build the Swedish display text. getDescription and getAdditionalInfo each
 * build their text by appending fixed sentences in a set order, and getDescription uses getValue
 * for the formatted amount. The JvmName annotation sets the Java-facing class name for these
 * top-level functions to DiscountKt.
 */
@file:JvmName("DiscountKt")

package se.valsanix.mss.models.discount

fun Discount.discountTypeAsString(): String = when (this.type) {
  DiscountType.Amount -> "Amount"
  DiscountType.Percentage -> "Percentage"
}

fun Discount.voucherTypeAsString(): String = when (this.voucherType) {
  VoucherType.Bonus -> "Bonus"
  VoucherType.Bulk -> "Bulk"
}

/**
 * A null or empty list yields false; both Selectable and Activated count as available.
 */
fun List<Discount>?.anyAvailableDiscounts(): Boolean {
  return if (this == null) false else this
      .any { it.status == DiscountStatus.Selectable || it.status == DiscountStatus.Activated }
}

fun List<Discount>?.anyNonSelectableDiscounts(): Boolean {
  return if (this == null) false else this
      .any { it.status == DiscountStatus.NonSelectable }
}

fun List<Discount>?.anyActivatedDiscount(): Boolean {
  return if (this == null) false else this
      .any { it.status == DiscountStatus.Activated }
}

/**
 * Amount 50f gives "50:-" and Percentage 10f gives "10%"; the %.0f format rounds away any
 * decimals.
 */
fun Discount.getValue(): String {
  return if (type == DiscountType.Amount) String.format("%.0f:-", this.value)
  else String.format("%.0f%%", this.value)
}

fun Discount.getDiscountTypeAsString() = when (this.type) {
  DiscountType.Amount -> ":-"
  DiscountType.Percentage -> "%"
}

fun Discount.getDescription(): String {
  var description = ""

  // An exact comparison with 0f picks the short sentence; otherwise, for example, a minimum of
  // 200f adds "minst 200 kr".
  description += if (this.minimumRequiredTransactionAmount == 0f) {
    "${getValue()} rabatt. "
  } else {
    "${getValue()} rabatt när du handlar för minst ${
      String.format("%.0f", this.minimumRequiredTransactionAmount)
    } kr. "
  }
  description += "Aktivera rabatten när du ska betala."
  return description
}

fun Discount.getAdditionalInfo(): String {
  var additionalInfo = ""

  // Uses the preformatted date string rather than expireDate; a null or empty string leaves out
  // the validity clause.
  additionalInfo += if (expireDateFormatted.isNullOrEmpty()) {
    "Max 1 köp/hushåll. "
  } else {
    "Max 1 köp/hushåll. Giltig t o m $expireDateFormatted. "
  }
  additionalInfo += "Gäller ej tobak, spel, lotter, receptfria läkemedel, presentkort, " +
      "förmedlade tjänster och pant. "
  if (this.type == DiscountType.Percentage) {
    additionalInfo += "Kan ej kombineras med andra % rabatter. "
  }
  additionalInfo += "Med reservation för felskrivningar."

  return additionalInfo
}
