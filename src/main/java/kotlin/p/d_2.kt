package kotlin.p

class d_2(start: Int, endInclusive: Int) : b(start, endInclusive, 1), kotlin.p.a<Int> {
    override val start: Int get() = this.a()
    override val endInclusive: Int get() = this.b()

    override fun isEmpty(): Boolean = this.a() > this.b()

    /**
     * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2. The shared hash of -1
     * keeps hashCode consistent with that.
     */
    override fun equals(other: Any?): Boolean = other is d_2 && (isEmpty() && other.isEmpty() ||
            this.a() == other.a() && this.b() == other.b())

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * this.a() + this.b()

    override fun toString(): String = "${this.a()}..${this.b()}"

    companion object a {
        /**
         * A shared empty range, 1..0.
         */
        private val e = d_2(1, 0)

        fun a(): d_2 = e
    }
}
