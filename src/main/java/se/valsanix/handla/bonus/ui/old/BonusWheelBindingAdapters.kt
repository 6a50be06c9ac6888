/*
 * Data-binding adapters that feed account balances and bonus levels into a BonusWheel, and build
 * the balance rows and their stacked-circle icons. The series and row adapters use only the
 * balance group whose balanceCode is 1. bindSeries and bindLevels call clearSeries and clearLevels
 * before adding, while bindBoostLevel only adds. So a boost series and level added before either
 * of those adapters runs meet that clearing call.
 */
package se.valsanix.handla.bonus.ui.old

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BalanceGroup
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.color
import se.valsanix.handla.bonus.models.icon
import se.valsanix.handla.bonus.ui.old.widget.BonusWheel
import se.valsanix.handla.databinding.ItemBalanceBinding
import se.valsanix.handla.databinding.ItemTotalBalanceBinding

object BonusWheelBindingAdapters {
    /**
     * Adds one series per detailed balance of group 1, in list order, using its colour and
     * pointValue. A null balance or a missing group leaves the wheel with no series.
     */
    @BindingAdapter("series")
    @JvmStatic
    fun bindSeries(wheel: BonusWheel, balance: AccountBalance?) {
        wheel.clearSeries()
        balance?.groupedBalances
            ?.firstOrNull { it.balanceCode == 1 }
            ?.detailedBalances
            ?.forEach { wheel.addSeries(it.color(), it.pointValue) }
    }

    /**
     * Runs only when both attributes are bound, and returns early if either is null. The
     * boostInfo!! assertion throws when a balance has no boost info.
     */
    @BindingAdapter(value = ["boost", "boostInfo"], requireAll = true)
    @JvmStatic
    fun bindBoostLevel(wheel: BonusWheel, bonusLevel: BonusLevel?, balance: AccountBalance?) {
        if (bonusLevel == null || balance == null) return
        wheel.addSeries(
            ContextCompat.getColor(wheel.context, R.color.ica_pink_card),
            balance.boostInfo!!.boostPoints
        )
        wheel.addLevel(
            bonusLevel.pointValueFrom,
            bonusLevel.pointValueTom,
            bonusLevel.voucherValue
        )
    }

    /**
     * Replaces all levels, and a null list leaves none.
     */
    @BindingAdapter("levels")
    @JvmStatic
    fun bindLevels(wheel: BonusWheel, levels: List<BonusLevel>?) {
        wheel.clearLevels()
        levels?.forEach {
            wheel.addLevel(
                it.pointValueFrom,
                it.pointValueTom,
                it.voucherValue
            )
        }
    }

    /**
     * Existing rows are removed only when a group with balanceCode 1 is present.
     */
    @BindingAdapter("balances")
    @JvmStatic
    fun bindBalances(layout: LinearLayout, balances: List<BalanceGroup>?) {
        val group = balances?.firstOrNull { it.balanceCode == 1 }?.also { layout.removeAllViews() }
        group?.detailedBalances?.forEach {
            // With attachToParent set to true, each inflated row is appended to the layout in
            // balance order.
            val binding =
                ItemBalanceBinding.inflate(
                    LayoutInflater.from(layout.context),
                    layout,
                    true
                )
            binding.balance = it
        }
        // The total row is added even when no matching group was found
        val binding =
            ItemTotalBalanceBinding.inflate(
                LayoutInflater.from(layout.context),
                layout,
                true
            )
        // The group may be null here.
        binding.balance = group
    }

    /**
     * Draws one circle per detailed balance into a bitmap, with each circle shifted 6dp from the
     * last. The first balance's icon is centred on the leftmost circle. The work is queued on the
     * main thread instead of running inside the binding call. A null group leaves the image
     * unchanged.
     */
    @BindingAdapter("balanceDrawable")
    @JvmStatic
    fun bindBalanceDrawable(view: ImageView, group: BalanceGroup?) {
        group?.let {
            GlobalScope.launch(Dispatchers.Main) {
                val size =
                    view.resources.getDimensionPixelSize(R.dimen.bonus_drawable_height)
                val spacing =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        view.resources.displayMetrics
                    )
                val centerOffset = (size / 2f)

                // Example: size 48px with spacing 12px (6dp at density 2) and 3 balances gives
                // totalShift 24 and width 72. An empty list would make last() below throw, so the
                // code expects at least one balance.
                val totalShift = spacing * (group.detailedBalances.size - 1)
                val width = (totalShift + size).toInt()

                // ARGB_8888 keeps the area outside the circles transparent.
                val bitmap = Bitmap.createBitmap(width, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                val backgroundPaint =
                    Paint().apply {
                        style = Paint.Style.FILL
                        isAntiAlias = true
                    }
                // A thin white outline separates each circle from the one it overlaps.
                val borderPaint =
                    Paint().apply {
                        style = Paint.Style.STROKE
                        strokeWidth =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                0.5f,
                                view.resources.displayMetrics
                            )
                        isAntiAlias = true
                        color = Color.WHITE
                    }
                // Overlapping circles drawn right to left, so the first balance ends up on top
                canvas.save()
                // Moves the origin to the rightmost circle's centre, at (width − radius, radius).
                // In the example the centres are at x = 48, 36 and 24, so the leftmost circle
                // touches the left edge.
                canvas.translate(-centerOffset + width, centerOffset)
                val reversedBalances = group.detailedBalances.reversed()
                reversedBalances.forEach {
                    backgroundPaint.color = it.color()
                    canvas.drawCircle(0f, 0f, centerOffset, backgroundPaint)
                    canvas.drawCircle(0f, 0f, centerOffset, borderPaint)
                    canvas.translate(-spacing, 0f)
                }
                // The last element of the reversed list is the first balance, which is the
                // topmost, leftmost circle.
                val icon =
                    ContextCompat.getDrawable(view.context, reversedBalances.last().icon())
                icon?.let {
                    // Bounds are set at the origin so the later translate alone places the icon,
                    // since a drawable with empty bounds draws nothing.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.setTint(Color.WHITE)
                }
                canvas.restore()
                // After restore, x = size − radius − w/2 centres the icon on the leftmost circle.
                // A 24px-wide icon at size 48 lands at x 12 to 36, around centre 24.
                icon?.let {
                    canvas.translate(
                        size - (centerOffset + (it.intrinsicWidth / 2f)),
                        centerOffset - (it.intrinsicHeight / 2f)
                    )
                    icon.draw(canvas)
                }
                view.setImageBitmap(bitmap)
            }
        }
    }

}
