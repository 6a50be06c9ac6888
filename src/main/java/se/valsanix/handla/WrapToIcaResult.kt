package se.valsanix.handla

import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs a Retrofit call and wraps it as an IcaResult: a 2xx body is Success, a missing body is
 * EmptyBody, another status is Http, and a thrown exception is Network.
 */
suspend fun <T : Any> wrapToIcaResult(call: suspend () -> Response<T>): IcaResult<T, IcaError> =
    try {
        val response = call()
        if (response.isSuccessful) {
            response.body()?.let { IcaResult.Success(it) } ?: IcaResult.Error(IcaError.EmptyBody)
        } else {
            IcaResult.Error(IcaError.Http(HttpException(response)))
        }
    } catch (e: java.io.IOException) {
        IcaResult.Error(IcaError.Network(e))
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
    } catch (e: Exception) {
        IcaResult.Error(IcaError.Network(java.io.IOException(e)))
    }
