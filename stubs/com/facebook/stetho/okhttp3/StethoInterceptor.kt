// Stand-in for com.facebook.stetho.okhttp3.StethoInterceptor (stetho-okhttp3, not served): a pass-through
// network interceptor (no inspector to report to).
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
