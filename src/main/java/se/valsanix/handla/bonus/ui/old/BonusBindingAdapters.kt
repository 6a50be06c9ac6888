/*
 * Fills LinearLayouts from data-binding attributes, with one inflated row per voucher, extra bonus
 * balance or bonus level. Each adapter clears the container first, so rebinding replaces the rows
 * instead of appending to them, and a null input leaves the container empty. Each row is inflated
 * and attached to the container in one step, and then its binding variable is set.
 */
package se.valsanix.handla.bonus.ui.old

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.Balance
import se.valsanix.handla.bonus.models.BalanceGroup
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.Vouchers
import se.valsanix.handla.databinding.ItemAcquisLevelBinding
import se.valsanix.handla.databinding.ItemExtraBonusBinding
import se.valsanix.handla.databinding.ItemVoucherBinding

object BonusBindingAdapters {
    @BindingAdapter("vouchers")
    @JvmStatic
    fun bindVouchers(view: LinearLayout, vouchers: Vouchers?) {
        view.removeAllViews()
        if (vouchers != null) {
            // Only active vouchers get rows; a null active list adds nothing.
            vouchers.active?.forEach {
                val vouchersBinding = ItemVoucherBinding.inflate(LayoutInflater.from(view.context), view, true)
                vouchersBinding.voucher = it
            }
        }
    }
    @BindingAdapter("extraBonus")
    @JvmStatic
    fun bindExtraBonus(view: LinearLayout, balances: List<BalanceGroup>?) {
        view.removeAllViews()
        if (balances != null) {
            // Groups whose balanceCode is 1 are excluded, and the detailed balances of the
            // remaining groups are flattened into one list in group order.
            val extraBonusGroups = balances.filter { it.balanceCode != 1 }
            val extraBonusDetails = arrayListOf<Balance>()
            extraBonusGroups.forEach {
                extraBonusDetails.addAll(it.detailedBalances)
            }
            extraBonusDetails.forEach {
                val itemBinding = ItemExtraBonusBinding.inflate(LayoutInflater.from(view.context), view, true)
                itemBinding.balance = it
            }
        }
    }

    @BindingAdapter("acquisLevels")
    @JvmStatic
    fun bindAcquisLevels(view: LinearLayout, levels: List<BonusLevel>?) {
        view.removeAllViews()
        if (levels != null) {
            // Levels are numbered after sorting and filtering. For example, with levelIds 3, 1 and
            // 2, where level 1 has voucherValue 0, levels 2 and 3 are shown as level 1 and level
            // 2.
            val sortedLevels = levels.sortedBy { it.levelId }
            val acquisLevels = sortedLevels.filter { it.voucherValue != 0 }
            acquisLevels.forEachIndexed { index, level ->
                val levelNumber = index + 1
                val itemBinding = ItemAcquisLevelBinding.inflate(LayoutInflater.from(view.context), view, true)
                itemBinding.level = level
                itemBinding.levelAcquis.text = view.context.getString(R.string.bonus_acquis_level_format, levelNumber)
                // The last row shows only its lower point bound, while earlier rows show both the
                // from and to bounds.
                itemBinding.span.text = if (acquisLevels.last() == level) view.context.getString(R.string.bonus_acquis_max_points_format, level.pointValueFrom) else view.context.getString(R.string.bonus_acquis_points_format, level.pointValueFrom, level.pointValueTom)
            }
        }
    }
}
