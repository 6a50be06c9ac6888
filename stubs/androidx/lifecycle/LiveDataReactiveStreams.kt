// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (not served): LiveData.toPublisher, a Publisher that
// observes the LiveData with the given lifecycle owner and honours the subscriber's demand; when there is no
// demand it keeps the latest value and hands it over at the next request.
@file:JvmName("LiveDataReactiveStreams")

package androidx.lifecycle

import androidx.arch.core.executor.ArchTaskExecutor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

fun <T> LiveData<T>.toPublisher(lifecycle: LifecycleOwner): Publisher<T> =
    Publisher { subscriber -> LiveDataSubscription(subscriber, lifecycle, this).start() }

private class LiveDataSubscription<T>(
    private val subscriber: Subscriber<in T>,
    private val lifecycle: LifecycleOwner,
    private val liveData: LiveData<T>,
) : Subscription, Observer<T> {
    @Volatile private var canceled = false
    private var observing = false
    private var requested = 0L
    private var latest: T? = null

    fun start() {
        subscriber.onSubscribe(this)
    }

    override fun onChanged(value: T) {
        if (canceled) return
        if (requested > 0) {
            latest = null
            subscriber.onNext(value)
            if (requested != Long.MAX_VALUE) requested--
        } else {
            latest = value
        }
    }

    override fun request(n: Long) {
        if (canceled) return
        ArchTaskExecutor.getInstance().executeOnMainThread {
            if (canceled) return@executeOnMainThread
            if (n <= 0L) {
                canceled = true
                stopObserving()
                subscriber.onError(IllegalArgumentException("Non-positive request"))
                return@executeOnMainThread
            }
            requested = if (requested + n >= requested) requested + n else Long.MAX_VALUE
            if (!observing) {
                observing = true
                liveData.observe(lifecycle, this)
            } else {
                latest?.let { onChanged(it) }
            }
        }
    }

    override fun cancel() {
        if (canceled) return
        canceled = true
        ArchTaskExecutor.getInstance().executeOnMainThread { stopObserving() }
    }

    private fun stopObserving() {
        if (observing) {
            liveData.removeObserver(this)
            observing = false
        }
        latest = null
    }
}
