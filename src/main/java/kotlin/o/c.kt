package kotlin.o

import kotlin.reflect.k

/**
 * The first a reads the property, the second writes value.
 */
interface c<R, T> {
    fun a(thisRef: R, property: k<*>): T
    fun a(thisRef: R, property: k<*>, value: T)
}
