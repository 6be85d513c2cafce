package kotlin.p

import java.util.NoSuchElementException
import kotlin.collections.x

class c(first: Int, private val a: Int, private val d: Int) : x() {
    /**
     * b is false when first is already beyond a in the step's direction.
     */
    private var b = if (d > 0) first <= a else first >= a
    private var c = if (b) first else a

    override fun hasNext(): Boolean = b

    override fun nextInt(): Int {
        val value = c
        // Ends only on exact equality with a, e.g. first 1, a 5, d 2 yields 1, 3, 5.
        if (value == a) {
            if (!b) throw NoSuchElementException()
            b = false
        }
        else {
            c += d
        }
        return value
    }
}
