package kotlin.o

import kotlin.reflect.k

internal class b<T : Any> : c<Any?, T> {
    private var a: T? = null

    /**
     * Null means unset, so T must be non-null; the message names the property.
     */
    override fun a(thisRef: Any?, property: k<*>): T {
        return a ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun a(thisRef: Any?, property: k<*>, value: T) {
        this.a = value
    }
}
