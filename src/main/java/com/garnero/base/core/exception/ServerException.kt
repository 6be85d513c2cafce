package com.garnero.base.core.exception

open class ServerException : Exception {

    constructor(message: String) : this(EXCEPTION_TYPE_NORMAL, message)

    constructor(exceptionType: Int, message: String) : super(message) {
        Companion.exceptionType = exceptionType
    }

    fun getExceptionType(): Int {
        return exceptionType
    }

    companion object {
        private val EXCEPTION_TYPE_NORMAL = 0
        private val EXCEPTION_TYPE_NET_WORK = 1

        /**
         * Stored in the companion, so every instance reports the type of the most recently
         * constructed exception.
         */
        private var exceptionType = EXCEPTION_TYPE_NORMAL
    }
}
