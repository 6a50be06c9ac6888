/*
 * Extension helpers over Result: fold picks a branch, the flatMap variants chain results, and the
 * wrap helpers turn Retrofit Response calls into Results with IcaError failures. wrapApiCall and
 * wrapApiCallCached delegate to wrapToResult and wrapToCachedResult, additionally catching thrown
 * exceptions. flatMapNonNull turns a null body into EmptyBody.
 */
@file:JvmName("ResultKt")

package se.valsanix.handla

import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

inline fun <S, F, T> Result<S, F>.fold(
    onSuccess: (S) -> T,
    onFailure: (F) -> T
): T = when (this) {
    is Result.Success -> onSuccess(this.value)
    is Result.Failure -> onFailure(this.value)
}

/**
 * Failures are rewrapped unchanged; the bound F : F1 lets them widen to the transform's failure
 * type.
 */
inline fun <S, F : F1, S1, F1> Result<S, F>.flatMapSuccess(
    transform: (S) -> Result<S1, F1>
): Result<S1, F1> = fold(
    onSuccess = { transform(it) },
    onFailure = { Result.Failure(it) }
)

inline fun <S : S1, F, S1, F1> Result<S, F>.flatMapFailure(
    transform: (F) -> Result<S1, F1>
): Result<S1, F1> = fold(
    onSuccess = { Result.Success(it) },
    onFailure = { transform(it) }
)

inline fun <T : Any> wrapApiCallCached(apiCall: () -> Response<T>): Result<Cached<T>?, IcaError> =
    runCatching { apiCall().wrapToCachedResult() }.getOrElse { throwable ->
        val error = (throwable as? IOException)?.let { IcaError.Network(it) }
        // Only an IOException becomes IcaError.Network; any other throwable is rethrown from the
        // elvis branch.
        Result.Failure(error ?: throw throwable)
    }

inline fun <T : Any> wrapApiCall(apiCall: () -> Response<T>): Result<T?, IcaError> =
    runCatching {
        apiCall().wrapToResult()
    }.getOrElse { throwable ->
        val error = (throwable as? IOException)?.let { IcaError.Network(it) }
        Result.Failure(error ?: throw throwable)
    }

inline fun <T : Any> Result<T?, IcaError>.flatMapNonNull(): Result<T, IcaError> = fold(
    onSuccess = {
        if (it != null) {
            Result.Success(it)
        } else {
            Result.Failure(IcaError.EmptyBody)
        }
    },
    onFailure = { Result.Failure(it) }
)

/**
 * A successful status with a null body yields Success(null). Error statuses become IcaError.Http,
 * and exceptions from body() become Deserialization.
 */
inline fun <T : Any> Response<T>.wrapToResult(): Result<T?, IcaError> = if (isSuccessful) {
    try {
        Result.Success(body())
    } catch (e: Exception) {
        Result.Failure(IcaError.Deserialization(e))
    }
} else {
    Result.Failure(IcaError.Http(HttpException(this)))
}

inline fun <T : Any> Response<T>.wrapToCachedResult(): Result<Cached<T>?, IcaError> = if (isSuccessful) {
    try {
        Result.Success<Cached<T>?>(
            body()?.let {
                // True only when OkHttp answered from cache with no network response; a
                // revalidated conditional request has both and gives false.
                Cached(it, raw().cacheResponse != null && raw().networkResponse == null)
            }
        )
    } catch (e: Exception) {
        Result.Failure(IcaError.Deserialization(e))
    }
} else {
    Result.Failure(IcaError.Http(HttpException(this)))
}
