/*
 * Extension helpers that turn a voucher's type, code and sender into display resources.
 * `amountBackgroundDrawable` picks a drawable, `backgroundColor` picks a card colour,
 * `amountBackgroundColorFilter` picks an optional tint and `amountColor` picks a text colour. The
 * functions are independent and read only the voucher, so they can be called in any order.
 */
@file:JvmName("VouchersKt")

package se.valsanix.handla.bonus.models

import androidx.compose.ui.graphics.ColorFilter

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

/**
 * A null `Vouchers` gives false rather than true, so "empty" here means loaded with no active
 * vouchers.
 */
fun Vouchers?.empty() = this?.active?.isEmpty() ?: false
/**
 * Lets callers read used vouchers without a null check; null gives an empty list.
 */
fun Vouchers?.used(): List<Voucher> = this?.used ?: emptyList()

/**
 * Hidden-reward vouchers get their own pond artwork, and `used` switches either pair to its used
 * variant.
 */
fun Voucher.amountBackgroundDrawable(used: Boolean = false): Int {
    return if (this.voucherType == Voucher.TYPE_HIDDEN_REWARD) {
        if (used) R.drawable.ic_pond_hidden_reward_used
        else R.drawable.ic_pond_hidden_reward
    } else {
        if (used) R.drawable.ic_pond_used else R.drawable.ic_pond
    }
}

/**
 * Hidden rewards and monthly vouchers are pink, ad-hoc insurance is blue and ad-hoc APH is green.
 * Every other case, including unknown codes or senders, falls back to red.
 */
fun Voucher.backgroundColor() = if (this.voucherType == Voucher.TYPE_HIDDEN_REWARD) {
    Colors.icaPinkSpecial
} else when (this.voucherCode) {
    Voucher.CODE_MONTHLY -> Colors.icaPinkSpecial
    Voucher.CODE_ADHOC -> when (this.sender) {
        Voucher.SENDER_BANK -> Colors.icaRedSpecial
        Voucher.SENDER_INSURANCE -> Colors.icaBlueSpecial
        Voucher.SENDER_APH -> Colors.icaGreenAphSpecial
        Voucher.SENDER_MONTHLY -> Colors.icaRedSpecial
        Voucher.SENDER_ICA -> Colors.icaRedSpecial
        else -> Colors.icaRedSpecial
    }
    else -> Colors.icaRedSpecial
}

/**
 * Null means the amount background is left untinted, as for hidden rewards, ad-hoc vouchers with
 * an unlisted sender and unknown codes.
 */
fun Voucher.amountBackgroundColorFilter() = if (this.voucherType == Voucher.TYPE_HIDDEN_REWARD)
    null
else when (this.voucherCode) {
    Voucher.CODE_MONTHLY -> ColorFilter.tint(Colors.icaPinkCard)
    Voucher.CODE_ADHOC -> when (this.sender) {
        Voucher.SENDER_BANK -> ColorFilter.tint(Colors.icaRedDark)
        Voucher.SENDER_INSURANCE -> ColorFilter.tint(Colors.icaBlueLight)
        Voucher.SENDER_APH -> ColorFilter.tint(Colors.icaGreenAph)
        Voucher.SENDER_ICA -> ColorFilter.tint(Colors.icaRedLight)
        else -> null
    }
    else -> null
}

/**
 * Monthly vouchers get red amount text, presumably for contrast on the pink card; all others get
 * white.
 */
fun Voucher.amountColor() =
    if (this.voucherCode == Voucher.CODE_MONTHLY) Colors.icaRed
    else Colors.icaWhite
