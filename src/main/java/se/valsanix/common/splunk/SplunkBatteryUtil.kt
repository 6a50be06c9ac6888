/*
 * Tracks the battery charge as a percentage by listening to battery-changed broadcasts. Each
 * broadcast is converted on an I/O coroutine into a volatile field, which callers read through
 * batteryLevel; the value is -1 until the first broadcast has been processed.
 */
package se.valsanix.common.splunk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SplunkBatteryUtil(
    private val context: Context,
    private val applicationIoScope: CoroutineScope,
) {

    /**
     * Volatile because it is written on the I/O scope and read from whichever thread asks for the
     * level.
     */
    @Volatile
    private var _batteryLevel: Int = BATTERY_LEVEL_UNAVAILABLE
    val batteryLevel: Int
        get() = _batteryLevel

    init {
        setupListeners()
    }

    private fun setupListeners() {
        val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.processBatteryIntent()
            }
        }
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    private fun Intent.processBatteryIntent() {
        applicationIoScope.launch {
            val scale = extras?.getInt(BatteryManager.EXTRA_SCALE, 100) ?: return@launch
            val level = extras?.getInt(BatteryManager.EXTRA_LEVEL, 0) ?: return@launch
            // Scales the raw level to 0-100 and truncates; for example, level 45 with scale 50
            // gives 0.9 * 100 = 90.
            _batteryLevel = ((level.toFloat() / scale.toFloat()) * 100).toInt()
        }
    }

    private companion object {
        private const val BATTERY_LEVEL_UNAVAILABLE = -1
    }
}
