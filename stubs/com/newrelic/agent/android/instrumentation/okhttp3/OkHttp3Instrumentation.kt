// Stand-in for the NewRelic Android agent's OkHttp3Instrumentation (the agent is not served):
// no recording, each call just goes to OkHttp itself.
package com.newrelic.agent.android.instrumentation.okhttp3

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object OkHttp3Instrumentation {
    @JvmStatic
    fun newCall(client: OkHttpClient, request: Request): Call = client.newCall(request)

    @JvmStatic
    fun build(builder: Request.Builder): Request = builder.build()
}
