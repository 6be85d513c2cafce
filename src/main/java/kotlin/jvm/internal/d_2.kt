package kotlin.jvm.internal

class d_2(jClass: Class<*>) : kotlin.reflect.c<Any>, c {
    private val a_3: Class<*> = jClass

    override fun a(): Class<*> = a_3

    /**
     * Equality and hash both use kotlin.jvm.a.b, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean =
            other is d_2 && kotlin.jvm.a.b(this) == kotlin.jvm.a.b(other)

    override fun hashCode(): Int = kotlin.jvm.a.b(this).hashCode()

    override fun toString(): String = a().toString() + " (Kotlin reflection is not available)"
}
