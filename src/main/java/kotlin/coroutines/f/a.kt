package kotlin.coroutines.f

/**
 * Receives a suspended computation's outcome: a value through resume, or a failure through
 * resumeWithException.
 */
interface a<in T> {
    val context: c

    fun resume(value: T)

    fun resumeWithException(exception: Throwable)
}
