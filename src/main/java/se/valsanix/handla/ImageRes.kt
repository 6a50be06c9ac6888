/*
 * Image helpers: build image and video-thumbnail URLs from format templates, turn a drawable
 * resource into a Bitmap, map a store profile id to an icon, and load a remote image into an
 * ImageView with Picasso. loadImage chooses a rounded, fitted centre crop when a corner radius is
 * set, or a plain resize with centreInside when it is null. It reports the result through an
 * optional callback.
 */
package se.valsanix.handla

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.net.URLDecoder

object ImageRes {

    private const val URI_TEMPLATE = "https://www.shop.example/ImageVault/Images/width_%d/id_%d/ImageVaultHandler.aspx"
    private const val URI_YOUTUBE = "https://i1.ytimg.com/vi/%s/mqdefault.jpg"

    @JvmStatic
    fun create(id: Long, width: Int = 0): String {
        // Width fills the first placeholder and id the second, e.g. create(42, 300) gives
        // width_300 and id_42; width defaults to 0.
        return String.format(URI_TEMPLATE, width, id)
    }

    @JvmStatic
    fun createYoutubeThumbnailUrl(id: String): String {
        return String.format(URI_YOUTUBE, id)
    }

    @JvmStatic
    fun getBitmapFromDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        // A null drawable matches neither branch and ends in the IllegalArgumentException.
        return when {
            // A bitmap drawable already holds a bitmap, which is returned directly; !! throws if
            // it has none.
            drawable is BitmapDrawable -> drawable.bitmap!!
            drawable is VectorDrawable || drawable is VectorDrawableCompat -> {
                // Vector drawables have no bitmap, so one is drawn at the drawable's intrinsic
                // size onto a new ARGB_8888 canvas, with bounds set to fill it.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
            else -> throw IllegalArgumentException("unsupported drawable type")
        }
    }

    @JvmStatic
    fun getResourceFromProfileId(profileId: String?): Int {
        // Any other value, including null, falls back to the last icon.
        return when (profileId) {
            "02" -> R.drawable.ic_stores_ica_kvantum
            "03" -> R.drawable.ic_stores_ica_supermarket
            "04" -> R.drawable.ic_stores_ica_nara
            else -> R.drawable.ic_stores_ica_maxi
        }
    }

    /**
     * radius defaults to the card corner radius from the view's resources; passing null explicitly
     * selects the unrounded resize path instead.
     */
    fun loadImage(
        imageView: ImageView?,
        url: String?,
        @DrawableRes errorImage: Int? = null,
        radius: Int? = imageView?.resources?.getDimensionPixelSize(R.dimen.cardview_default_radius),
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
        callback: ((Exception?) -> Unit)? = null
    ) {
        // A null view makes the call a no-op, and the callback is never invoked.
        if (imageView == null) return

        // isEmpty is true for both null and "", which go to the error-image branch.
        if (!TextUtils.isEmpty(url)) {
            // The URL is decoded as UTF-8 before loading, and the request is tagged with the view
            // it targets.
            val picassoBuilder = Picasso.get()
                .load(URLDecoder.decode(url, "utf-8"))
                .tag(imageView)
            errorImage?.let { picassoBuilder.error(it) }
            // fit() waits until the view has been measured, so the rounded crop matches the view's
            // real size.
            if (radius != null) {
                picassoBuilder
                    .transform(RoundedCornersTransformation(radius, 0, cornerType))
                    .centerCrop()
                    .fit()
            } else {
                when {
                    // Before layout, width and height are 0, so a fixed 512x512 target is used
                    // instead.
                    imageView.width > 0 && imageView.height > 0 -> picassoBuilder.resize(imageView.width, imageView.height)
                    else -> picassoBuilder.resize(512, 512)
                }
                picassoBuilder.centerInside()
            }
            picassoBuilder.into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        callback?.invoke(null)
                    }

                    override fun onError(e: Exception) {
                        callback?.invoke(e)
                    }
                }
            )
        } else {
            // With no URL the error image is shown if given; otherwise the view keeps its current
            // image, and the callback is not called.
            errorImage?.let { imageView.setImageResource(it) }
        }
    }
}
