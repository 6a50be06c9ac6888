// Stand-in for com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation (New Relic Android agent,
// not served): the instrumented decodeStream, which decodes with BitmapFactory (nothing is measured).
package com.newrelic.agent.android.instrumentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

object BitmapFactoryInstrumentation {
    @JvmStatic
    fun decodeStream(stream: InputStream): Bitmap? = BitmapFactory.decodeStream(stream)
}
