// Stand-in for androidx.compose.runtime:runtime-rxjava2 (not served): Flowable.subscribeAsState, subscribing
// while the call stays composed and writing each value into a State.
package androidx.compose.runtime.rxjava2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.Flowable
import io.reactivex.plugins.RxJavaPlugins

@Composable
fun <R, T : R> Flowable<T>.subscribeAsState(initial: R): State<R> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(this) {
        val disposable = subscribe({ state.value = it }, { RxJavaPlugins.onError(it) })
        onDispose { disposable.dispose() }
    }
    return state
}
