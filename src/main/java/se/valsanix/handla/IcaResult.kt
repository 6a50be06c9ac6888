/*
 * Wraps an operation's outcome as either data, flagged when it came from cache, or an IcaError
 * detail; map and flatMap transform or chain the data while passing errors through unchanged.
 */
package se.valsanix.handla

sealed class IcaResult<out D, out E : IcaError> {

    /**
     * Drops the cache flag: the new Success takes the default cached value of false.
     */
    fun <C> map(mapper: (data: D) -> C): IcaResult<C, *> =
        when (this) {
            is Success -> Success(mapper(data))
            is Error -> this
        }

    /**
     * Hands the mapper the cached flag, though the new Success is still uncached.
     */
    fun <C> map(mapper: (data: D, fromCache: Boolean) -> C): IcaResult<C, *> =
        when (this) {
            is Success -> Success(mapper(data, cached))
            is Error -> this
        }

    @Suppress("UNCHECKED_CAST")
    fun <B, E2 : IcaError> flatMap(mapper: (D) -> IcaResult<B, E2>): IcaResult<B, E2> =
        when (this) {
            is Success -> mapper(data)
            is Error -> this as IcaResult<B, E2>
        }

    data class Success<D>(val data: D, val cached: Boolean = false) : IcaResult<D, Nothing>()
    data class Error<E : IcaError>(val detail: E) : IcaResult<Nothing, E>()
}
