package se.valsanix.handla.shoppinglists

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import java.math.BigInteger
import se.valsanix.handla.R

object ShoppingListColorUtil {

    /**
     * Get tint color based on the given [title]
     */
    @JvmStatic
    fun tintColor(
        context: Context,
        title: String
    ): Int {
        val tint = context.resources.obtainTypedArray(R.array.shopping_list_tint)
        // The same title maps to the same index in both tint arrays, so text and background colors
        // stay paired while the arrays are equally long.
        val id = tint.getResourceId(colorIndex(title, tint.length()), R.color.shopping_list_tint_1)
        tint.recycle()
        return ContextCompat.getColor(context, id)
    }

    /**
     * Get background tint drawable based on the given [title] and [context]
     *
     * @param view The View that will have its background tint changed
     * @param context The context to get the resources from
     * @param title The title text of the list, used to generate an color
     */
    @JvmStatic
    fun backgroundDrawable(
        view: ImageView,
        context: Context,
        title: String
    ): Drawable {
        // Recolors the view's own background in place. It must be a GradientDrawable or the cast
        // throws.
        return (view.background as GradientDrawable).apply { setColor(backgroundColor(context, title)) }
    }

    fun backgroundColor(
        context: Context,
        title: String
    ) = context.resources.obtainTypedArray(R.array.shopping_list_background_tint).let { array ->
        ContextCompat.getColor(
            context,
            array.getResourceId(
                colorIndex(title, array.length()),
                R.color.shopping_list_background_tint_1
            ).also { array.recycle() }
        )
    }

    /**
     * The hash starts at 1 and for each char does acc*31 + code, kept mod 2^64, then taken mod
     * size. For example, "A" (code 65) gives 1*31+65 = 96, and with size 4 that is index 0. An
     * empty title hashes to 1. BigInteger.mod keeps the result in 0 until size, and it throws when
     * size is 0.
     */
    private fun colorIndex(title: String, size: Int) =
        title
            .asSequence()
            .map { BigInteger.valueOf(it.code.toLong()) }
            .let { sequence ->
                val two_pow_64 = BigInteger.valueOf(2).pow(64)
                val thirty_one = BigInteger.valueOf(31)
                listOf(BigInteger.ONE).plus(sequence)
                    .reduce { acc, next ->
                        ((acc * thirty_one) + next).mod(two_pow_64)
                    }
            }.mod(BigInteger.valueOf(size.toLong())).toInt()
}
