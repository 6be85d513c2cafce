package kotlin.p

/**
 * step must be positive and is applied in the range's own direction, so a descending range stays
 * descending.
 */
fun b.a(step: Int): b {
    g_2.a(step > 0, step)
    return b.d.a(this.a(), this.b(), if (this.c() > 0) step else -step)
}

/**
 * Builds a progression from this to `to` with step -1.
 */
infix fun Int.c(to: Int): b {
    return b.d.a(this, to, -1)
}

/**
 * `to` is excluded: 0 d 3 is 0..2. At Int.MIN_VALUE, to - 1 would overflow, so the empty range is
 * returned.
 */
infix fun Int.d(to: Int): d_2 {
    if (to <= Int.MIN_VALUE) return d_2.a()
    return d_2(this, to - 1)
}

/**
 * Clamps into both bounds, e.g. 15.a(0, 10) is 10, and throws when min exceeds max.
 */
fun Int.a(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Lower bound only: 3.a(5) is 5.
 */
fun Int.a(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

fun Long.a(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Upper bound only: 8.b(5) is 5.
 */
fun Int.b(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

fun Long.b(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}
