package kotlin.p

interface a<T: Comparable<T>> {
    val start: T

    val endInclusive: T

    object a_2 {
        @JvmStatic
        fun <T : Comparable<T>> a(range: a<T>, value: T): Boolean =
            value >= range.start && value <= range.endInclusive

        @JvmStatic
        fun <T : Comparable<T>> a(range: a<T>): Boolean = range.start > range.endInclusive
    }
}
