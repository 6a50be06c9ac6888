/*
 * Two-case result holding either a success value S or a failure value F. It offers null-returning
 * accessors, mapping built on the fold extension, and side-effect hooks that return the receiver
 * so calls can be chained.
 */
package se.valsanix.handla

@Suppress("unused")
sealed class Result<out S, out F> {

    data class Success<out S>(val value: S) : Result<S, Nothing>()
    data class Failure<out F>(val value: F) : Result<Nothing, F>()

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    fun successOrNull(): S? = (this as? Success)?.value
    fun failureOrNull(): F? = (this as? Failure)?.value

    /**
     * The cast holds at runtime because a Failure is typed Result<Nothing, F>, so only the success
     * type parameter changes.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <S1> mapSuccess(transform: (S) -> S1): Result<S1, F> = fold(
        onSuccess = { Success(transform(it)) },
        onFailure = { this as Result<S1, F> }
    )

    @Suppress("UNCHECKED_CAST")
    inline fun <F1> mapFailure(transform: (F) -> F1): Result<S, F1> = fold(
        onSuccess = { this as Result<S, F1> },
        onFailure = { Failure(transform(it)) }
    )

    inline fun onSuccess(action: (S) -> Unit): Result<S, F> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (F) -> Unit): Result<S, F> {
        if (this is Failure) action(value)
        return this
    }
}
