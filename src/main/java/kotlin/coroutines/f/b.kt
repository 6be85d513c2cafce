package kotlin.coroutines.f

public interface b : c.a {

    /**
     * The companion is the key for finding this element in a c.
     */
    public companion object a : c.b<b>

    public fun <T> a(continuation: kotlin.coroutines.f.a<T>): kotlin.coroutines.f.a<T>
}
