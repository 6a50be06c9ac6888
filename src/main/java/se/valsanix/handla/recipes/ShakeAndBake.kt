/*
 * Shows a random recipe when the device is shaken. It listens to the accelerometer while its
 * lifecycle is resumed, detects strong movement with a cooldown, vibrates briefly and passes a
 * recipe to the displayRecipe callback. Construction registers the lifecycle observer and
 * prefetches one random recipe. A shake uses that prefetched recipe once; after that, each shake
 * fetches a new recipe with a timeout.
 */
package se.valsanix.handla.recipes

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import se.valsanix.handla.analytics.logShakeRecipe
import se.valsanix.handla.recipes.api2.RecipeV2
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ShakeAndBake(
    val context: Context,
    lifecycle: Lifecycle,
    var repository: RecipeRepository,
    private val displayRecipe: (recipe: RecipeV2.Recipe?) -> Unit
) : SensorEventListener, LifecycleObserver {
    companion object {
        /**
         * Time in milliseconds of the last accepted shake; it lives in the companion, so every
         * instance shares the 1500 ms cooldown.
         */
        var lastUpdate: Long = 0
    }

    /**
     * Filled by the prefetch in init and cleared after one use, so only one shake can skip the
     * fetch wait.
     */
    private var preFetchedRandomRecipe: RecipeV2.Recipe? = null

    private val sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    /**
     * Resolved by internalGetVibrator on the first vibration, not at construction.
     */
    private val vibrator: Vibrator? by lazy { internalGetVibrator() }
    /**
     * Holds whichever fetch is in flight, the prefetch or one started by a shake, so stop and
     * later shakes can dispose it.
     */
    private var randomRecipeDisposable: Disposable? = null

    init {
        lifecycle.addObserver(this@ShakeAndBake)
        // Fetches on the io scheduler and delivers on the main thread; a failure is only logged
        // and leaves the prefetched recipe null.
        randomRecipeDisposable = repository.randomRecipe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                preFetchedRandomRecipe = it
            }, {
                Timber.e("Couldn't load random recipe $it")
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        // Nothing is registered when the sensor service is unavailable.
        sensorManager?.also {
            it.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        // Unregistering on pause stops shake detection while not resumed; disposing also drops any
        // pending fetch result.
        sensorManager?.unregisterListener(this)
        randomRecipeDisposable?.dispose()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val mySensor: Sensor = event.sensor
        if (mySensor.type == Sensor.TYPE_ACCELEROMETER) {
            getAccelerometer(event)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Not used
    }

    private fun getAccelerometer(event: SensorEvent) {
        val values = event.values

        // Movement
        val x = values[0]
        val y = values[1]
        val z = values[2]
        // Squared acceleration magnitude over squared gravity: at rest this is about 9.81² /
        // 9.81², roughly 1, while a total of 19.6 m/s² gives about 4, so the check below needs at
        // least twice gravity.
        val accelerationSquareRoot = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH)
        val actualTime = System.currentTimeMillis()
        // Example: with the last accepted shake at 0 ms, a shake at 1000 ms is ignored, while one
        // at 2000 ms passes because 2000 - 0 >= 1500.
        if (accelerationSquareRoot >= 4 && actualTime - lastUpdate >= 1500) {
            // Shake event
            displayRandomRecipe()
            lastUpdate = actualTime
        }
    }

    private fun displayRandomRecipe() {
        performVibrate(200L)
        val prefetched = preFetchedRandomRecipe
        if (prefetched != null) {
            displayRecipe(prefetched)
            preFetchedRandomRecipe = null
        } else {
            // Disposing first means only the newest fetch can reach displayRecipe.
            randomRecipeDisposable?.dispose()
            // A fetch slower than 3 seconds fails, and like any error it calls displayRecipe with
            // null.
            randomRecipeDisposable = repository.randomRecipe()
                .timeout(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    displayRecipe(it)
                    logShakeRecipe(it.id, it.title)
                }, {
                    displayRecipe(null)
                })
        }
    }

    private fun internalGetVibrator(): Vibrator? {
        // From Android 12 (API 31) the vibrator comes from VibratorManager; older versions use the
        // deprecated vibrator service.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }

    private fun performVibrate(ms: Long) {
        // One pulse at the device's default strength, skipped when no vibrator was found.
        vibrator?.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
