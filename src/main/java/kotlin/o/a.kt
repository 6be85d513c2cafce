package kotlin.o

object a {
    /**
     * Each call returns a new delegate; reading before any write throws.
     */
    fun <T : Any> a(): c<Any?, T> {
        return b<T>()
    }
}
