package kotlin.coroutines.f

public interface c {
    public interface a : c

    public interface b<E : a>

    /**
     * Returns the element stored under key, typed by the key's E.
     */
    public fun <E : a> a(key: b<E>): E
}
