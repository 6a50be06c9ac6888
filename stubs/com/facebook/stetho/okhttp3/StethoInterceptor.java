// Stand-in for Stetho's OkHttp interceptor (com.facebook.stetho:stetho-okhttp3 is not served here).
// Stetho only mirrors traffic into Chrome DevTools; this stand-in passes every request through.
package com.facebook.stetho.okhttp3;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
