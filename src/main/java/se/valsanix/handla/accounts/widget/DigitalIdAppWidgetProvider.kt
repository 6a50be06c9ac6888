/*
 * Shows a digital ID barcode on a card background in a home-screen widget, or a logo on the same
 * card when the ID cannot be loaded. For each widget id in an update, a main-thread coroutine asks
 * the injected repository for the ID. It then builds a square bitmap on the IO dispatcher and sets
 * it on RemoteViews with a tap action that opens the deep link. Finally it pushes those views to
 * the AppWidgetManager. The companion's refresh broadcasts an update for every placed instance,
 * which AppWidgetProvider routes back into onUpdate.
 */
package se.valsanix.handla.accounts.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.RemoteViews

import androidx.appcompat.content.res.AppCompatResources

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.valsanix.handla.R
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logAppWidgetEnabled
import se.valsanix.handla.deeplink.DeepLink

@AndroidEntryPoint
class DigitalIdAppWidgetProvider : Hilt_DigitalIdAppWidgetProvider() {

    /**
     * Filled by Hilt injection and read only inside the update coroutines.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Called when the first instance of this widget is placed; it only records an analytics event.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        logAppWidgetEnabled()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        for (appWidgetId in appWidgetIds) {
            // Each id gets its own coroutine in GlobalScope, so the work is not bound to the
            // receiver call and every id is rendered separately.
            GlobalScope.launch(Dispatchers.Main) {
                val views = RemoteViews(context.packageName, R.layout.app_widget_digital_id)

                // Success carries the barcode Bitmap, and Failure switches to a fallback image;
                // both branches then share the same click intent and update.
                when (val digitalId = accountRepository.digitalId()) {
                    is Result.Success -> {
                        val barcodeBitmap = digitalId.value
                        val cardBackground = AppCompatResources.getDrawable(context, R.drawable.card_default)

                        // The canvas is square, sized from the longer barcode side plus a 10%
                        // margin so the card shows around it; for example, a 400x200 barcode gives
                        // 400, then 440.0, then a 440x440 bitmap.
                        val imageSize = barcodeBitmap.width.coerceAtLeast(barcodeBitmap.height)

                        val overlayRequired = 1.1F

                        val scaledWidth = imageSize * overlayRequired

                        val size = scaledWidth.toInt()

                        // A null drawable is tolerated, and the background then stays transparent
                        // behind the barcode.
                        cardBackground?.setBounds(0, 0, size, size)

                        val image = withContext(Dispatchers.IO) {
                            val bitmap = Bitmap.createBitmap(
                                size,
                                size,
                                Bitmap.Config.ARGB_8888
                            )

                            val canvas = Canvas(bitmap)

                            cardBackground?.draw(canvas)

                            // The offsets center the barcode: for 440x440 with 400x200 that is
                            // left 20 and top 120.
                            canvas.drawBitmap(
                                barcodeBitmap,
                                (canvas.width - barcodeBitmap.width) / 2F,
                                (canvas.height - barcodeBitmap.height) / 2F,
                                null,
                            )

                            bitmap
                        }

                        views.setImageViewBitmap(R.id.image, image)
                    }
                    is Result.Failure -> {
                        val error = digitalId.value

                        // Placeholder card with the logo centered on it
                        val image = withContext(Dispatchers.IO) {
                            val icaLogo = AppCompatResources.getDrawable(context, R.drawable.ic_ica_logo_login_wall)

                            val cardBackground = AppCompatResources.getDrawable(context, R.drawable.card_default)

                            // The size is fixed at 250 px because there is no barcode to size
                            // from.
                            val size = 250

                            cardBackground?.setBounds(0, 0, size, size)

                            // The ratio is height over width, taken from the drawable's intrinsic
                            // minimum size, and it falls back to 1 when the logo drawable is null.
                            val logoAspectRatio = icaLogo?.let { it.minimumHeight.toFloat() / it.minimumWidth.toFloat() } ?: 1F

                            // The logo spans 80% of the card, so 250 * 0.8 = 200 px wide; a ratio
                            // of 0.5 gives a height of 100.
                            val logoSize = (size * 0.8F)
                                .toInt()

                            val logoMaxWidth = logoSize
                            val logoMaxHeight = (logoSize * logoAspectRatio).toInt()

                            // These bounds center the logo: a 200x100 logo gets left 25, top 75,
                            // right 225 and bottom 175.
                            icaLogo?.setBounds(
                                (size - logoMaxWidth) / 2,
                                size / 2 - logoMaxHeight / 2,
                                (size + logoMaxWidth) / 2,
                                size / 2 + logoMaxHeight / 2,
                            )

                            Bitmap.createBitmap(
                                size,
                                size,
                                Bitmap.Config.ARGB_8888
                            ).also { bitmap ->
                                val canvas = Canvas(bitmap)

                                cardBackground?.draw(canvas)

                                icaLogo?.draw(canvas)
                            }
                        }

                        views.setImageViewBitmap(R.id.image, image)
                    }
                }

                // The same request code and the same intent on every call yield one shared
                // PendingIntent, which FLAG_UPDATE_CURRENT refreshes. FLAG_IMMUTABLE meets the
                // Android 12+ requirement to declare mutability.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    1,
                    deepLink().intent(context),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

                views.setOnClickPendingIntent(R.id.root, pendingIntent)

                // Nothing set on views reaches the widget until this call replaces the layout for
                // this id.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    companion object {

        /**
         * This link is also used as the widget's tap target in onUpdate.
         */
        fun deepLink(): DeepLink = DeepLink.Builder()
            .screen("digitalId")
            .build()

        fun refresh(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)

            // An empty id array still sends the broadcast, and onUpdate then loops over nothing.
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, DigitalIdAppWidgetProvider::class.java))

            val intent = Intent(context, DigitalIdAppWidgetProvider::class.java)

            // The standard update action plus the ids extra makes AppWidgetProvider call onUpdate,
            // which redraws every instance with fresh data.
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)

            context.sendBroadcast(intent)
        }
    }
}
