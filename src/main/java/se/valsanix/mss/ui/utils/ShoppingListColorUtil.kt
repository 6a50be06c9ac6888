package se.valsanix.mss.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.math.BigInteger
import se.valsanix.mss.R

/**
 * This util is used to generate the same pseudo-random color based on the title of the shopping list.
 * The same title always maps to the same color, while different titles may share a color.
 */
object ShoppingListColorUtil {

    @JvmStatic
    fun tintColor(context: Context, title: String): Int {
        val colors = context.resources.obtainTypedArray(R.array.shopping_list_tint)
        // The fallback color is used when the entry isn't a resource. The TypedArray is recycled
        // before returning.
        @ColorRes val resource = colors.getResourceId(colorIndex(title, colors.length()), R.color.shopping_list_tint_1)
        colors.recycle()
        return ContextCompat.getColor(context, resource)
    }

    @JvmStatic
    fun backgroundDrawable(view: ImageView, context: Context, title: String): Drawable {
        // This recolors the view's own background in place. The background must be a
        // GradientDrawable or the cast throws.
        val circleDrawable: GradientDrawable = view.background as GradientDrawable
        circleDrawable.setColor(backgroundColor(context, title))
        return circleDrawable
    }

    fun backgroundColor(context: Context, title: String): Int {
        val colors = context.resources.obtainTypedArray(R.array.shopping_list_background_tint)
        // This uses the same index as tintColor, so with arrays of equal length a title gets the
        // same position in both.
        @ColorRes val resource = colors.getResourceId(colorIndex(title, colors.length()), R.color.shopping_list_background_tint_1)
        colors.recycle()
        return ContextCompat.getColor(context, resource)
    }

    /**
     * Polynomial hash seeded with 1: h = h * 31 + code, mod 2^64. For "AB": 1 * 31 + 65 = 96, then
     * 96 * 31 + 66 = 3042. With 8 colors the index is 3042 mod 8 = 2. BigInteger.mod is never
     * negative, so the index stays in 0 until size. A size of 0 throws.
     */
    private fun colorIndex(title: String, size: Int): Int {
        val chars = title
            .asSequence()
            .map { it.code.toBigInteger() } // Read as unicode
        val multiplier = 31.toBigInteger()
        val modulus = 2.toBigInteger().pow(64)
        return (listOf(BigInteger.ONE) + chars) // Start from 1 so the first character affects the hash
            .reduce { sum, i -> (sum * multiplier + i).mod(modulus) } // Create a consistent hashcode
            .mod(size.toBigInteger()) //Map to max index
            .toInt()
    }
}
