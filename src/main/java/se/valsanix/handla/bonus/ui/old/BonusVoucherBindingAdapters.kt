/*
 * Data-binding adapters that style a voucher card from a Voucher. One formats the amount with a
 * smaller unit suffix. The others choose the card fill, the amount text colour and the amount
 * badge tint from the voucher's type, code and sender. Each adapter runs on its own when its
 * layout attribute changes, and they share no state. The two background adapters change the
 * drawable the layout already set on the view and never create one.
 */
package se.valsanix.handla.bonus.ui.old

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.Voucher

object BonusVoucherBindingAdapters {

    /**
     * With requireAll false, a missing suffixSize attribute reaches this method as 0 instead of
     * the Kotlin default, which is why 0 is mapped back to 16 below.
     */
    @BindingAdapter(value = ["voucherValue", "suffixSize"], requireAll = false)
    @JvmStatic
    fun bindVoucherValue(view: TextView, amount: Int?, suffixSize: Int = 16) {
        // A null amount leaves the view's current text untouched.
        amount?.let {
            val valueString = amount.toString()
            val stringBuilder =
                SpannableString("$valueString ${view.context.getString(R.string.bonus_amount_entity)}")
            // The span starts at the digits' length, so it covers the space and the unit but not
            // the number. For example, 50 gives "50 " plus the unit, with the span from index 2 to
            // the end. The size is in dp because the second argument is true.
            stringBuilder.setSpan(
                AbsoluteSizeSpan(if (suffixSize == 0) 16 else suffixSize, true),
                valueString.length,
                stringBuilder.length,
                0
            )
            view.text = stringBuilder
        }
    }

    /**
     * Expects the view's background to be a GradientDrawable, because the cast throws otherwise.
     * The first matching branch wins, so TYPE_HIDDEN_REWARD overrides any code. Ad hoc vouchers
     * are coloured by sender, and any other code or sender leaves the current fill unchanged.
     */
    @BindingAdapter("voucherBackground")
    @JvmStatic
    fun bindVoucherBackground(view: View, voucher: Voucher) {
        when {
            voucher.voucherType == Voucher.TYPE_HIDDEN_REWARD ->
                (view.background as GradientDrawable).setColor(
                    ContextCompat.getColor(view.context, R.color.ica_pink_special)
                )
            voucher.voucherCode == Voucher.CODE_MONTHLY ->
                (view.background as GradientDrawable).setColor(
                    ContextCompat.getColor(view.context, R.color.ica_pink_special)
                )
            voucher.voucherCode == Voucher.CODE_ADHOC -> {
                when (voucher.sender) {
                    Voucher.SENDER_ICA ->
                        (view.background as GradientDrawable).setColor(
                            ContextCompat.getColor(view.context, R.color.ica_red_special)
                        )
                    Voucher.SENDER_BANK ->
                        (view.background as GradientDrawable).setColor(
                            ContextCompat.getColor(view.context, R.color.ica_red_special)
                        )
                    Voucher.SENDER_MONTHLY ->
                        (view.background as GradientDrawable).setColor(
                            ContextCompat.getColor(view.context, R.color.ica_red_special)
                        )
                    Voucher.SENDER_INSURANCE ->
                        (view.background as GradientDrawable).setColor(
                            ContextCompat.getColor(view.context, R.color.ica_blue_special)
                        )
                    Voucher.SENDER_APH ->
                        (view.background as GradientDrawable).setColor(
                            ContextCompat.getColor(view.context, R.color.bonus_aph_background)
                        )
                }
            }
        }
    }

    /**
     * Monthly vouchers get red amount text and all others get white, so every voucher sets a
     * colour.
     */
    @BindingAdapter("voucherValueTextStyle")
    @JvmStatic
    fun bindVoucherValueTextStyle(view: TextView, voucher: Voucher) {
        if (voucher.voucherCode == Voucher.CODE_MONTHLY) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.ica_red))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.ica_white))
        }
    }

    /**
     * mutate() keeps the tint on this view's drawable instead of its shared constant state, which
     * views inflated from the same resource may share. SENDER_MONTHLY, other senders and other
     * codes leave the existing tint as it was.
     */
    @BindingAdapter("voucherValueBackground")
    @JvmStatic
    fun bindVoucherValueBackground(view: TextView, voucher: Voucher) {
        when {
            voucher.voucherCode == Voucher.CODE_MONTHLY ->
                view.background.mutate()
                    .setTint(ContextCompat.getColor(view.context, R.color.ica_pink_card))
            voucher.voucherCode == Voucher.CODE_ADHOC ->
                when (voucher.sender) {
                    Voucher.SENDER_ICA ->
                        view.background.mutate()
                            .setTint(ContextCompat.getColor(view.context, R.color.ica_red_light))
                    Voucher.SENDER_BANK ->
                        view.background.mutate()
                            .setTint(ContextCompat.getColor(view.context, R.color.ica_red_dark))
                    Voucher.SENDER_INSURANCE ->
                        view.background.mutate()
                            .setTint(ContextCompat.getColor(view.context, R.color.ica_blue_light))
                    Voucher.SENDER_APH ->
                        view.background.mutate()
                            .setTint(ContextCompat.getColor(view.context, R.color.ica_green_aph))
                }
        }
    }
}
