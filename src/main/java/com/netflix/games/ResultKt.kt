@file:JvmName("ResultKt")

package com.netflix.games

/** Combines two results with [f] if both are successes, otherwise returns the first failure. */
inline fun <A : Any, B : Any, C : Any, X : Any> map2(
    ra: Result<A, X>,
    rb: Result<B, X>,
    f: (A, B) -> C,
): Result<C, X> = ra.flatMap { a -> rb.map { b -> f(a, b) } }

/** Returns the [value][Result.Success.value] if this result is a success. Returns `null` for a [Result.Failure]. */
fun <A : Any, X : Any> Result<A, X>.unwrapOrNull(): A? {
    return when (this) {
        is Result.Success<A> -> this.value
        is Result.Failure<X> -> null
    }
}

/**
 * Folds this result into a value, using the appropriate callback for the given state.
 *
 * @param f Callback for a [Result.Success] result that accepts the success value.
 * @param g Callback for a [Result.Failure] result that accepts the failure error.
 */
fun <A : Any, X : Any, Z> Result<A, X>.fold(
    f: (A) -> Z,
    g: (X) -> Z
): Z {
    return when (this) {
        is Result.Success<A> -> f(this.value)
        is Result.Failure<X> -> g(this.error)
    }
}

/**
 * Maps the success value of this result.
 *
 * @param f A function that transforms a success value into another success value.
 */
inline fun <A : Any, B : Any, X : Any> Result<A, X>.map(
    f: (A) -> B
): Result<B, X> {
    return when (this) {
        is Result.Success<A> -> Result.Success(f(this.value))
        is Result.Failure<X> -> Result.Failure(this.error)
    }
}

/**
 * Maps the failure value of this result.
 *
 * @param g A function that transforms a failure error into another failure error.
 */
fun <A : Any, X : Any, Y : Any> Result<A, X>.mapFailure(
    g: (X) -> Y
): Result<A, Y> {
    return when (this) {
        is Result.Success<A> -> Result.Success(this.value)
        is Result.Failure<X> -> Result.Failure(g(this.error))
    }
}

/**
 * Applies a function that returns a result to the success value. Returns the failure unchanged if the result is a [Result.Failure].
 *
 * @param f A function that transforms a success value into another result.
 */
inline fun <A : Any, B : Any, X : Any> Result<A, X>.flatMap(
    f: (A) -> Result<B, X>
): Result<B, X> {
    return when (this) {
        is Result.Success<A> -> f(this.value)
        is Result.Failure<X> -> Result.Failure(this.error)
    }
}

/** Return the success value if the result is a [Result.Success]. Or the value that [f] returns for the failure error. */
fun <A : Any, X : Any> Result<A, X>.unwrapOrElse(
    f: (X) -> A
): A {
    return when (this) {
        is Result.Success<A> -> this.value
        is Result.Failure<X> -> f(this.error)
    }
}

/** Converts a list of results to a result of a list. */
fun <A : Any, X : Any> List<Result<A, X>>.sequence(): Result<List<A>, X> {
    return this.foldRight<Result<A, X>, Result<List<A>, X>>(Result.Success(emptyList()), { ra, rb -> map2(ra, rb) { a, b -> listOf(a) + b } })
}

/** Returns the success value or throws an [IllegalStateException] if [Result] is a failure. */
fun <A : Any, X : Any> Result<A, X>.unwrap(): A {
    return this.unwrapOrElse { error -> throw IllegalStateException(error.toString()) }
}

/**
 * Returns the success value if the result is a [Result.Success]. Or [default], if result is a [Result.Failure]
 */
fun <A : Any, X : Any> Result<A, X>.unwrapOrDefault(default: A): A {
    return this.unwrapOrElse({ default })
}
