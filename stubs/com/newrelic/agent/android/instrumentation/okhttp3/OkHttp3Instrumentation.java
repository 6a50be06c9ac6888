// Stand-in for the New Relic agent's OkHttp3 instrumentation (the agent is not served here).
// The agent would record the call; this stand-in only creates it.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp3Instrumentation {
    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
