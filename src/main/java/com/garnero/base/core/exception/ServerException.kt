/*
 * Exception that carries a server message and an integer type code. The one-argument constructor
 * uses the normal type 0, and getExceptionType returns whatever code was given.
 */
package com.garnero.base.core.exception

open class ServerException : Exception {

    private var exceptionType = EXCEPTION_TYPE_NORMAL

    constructor(message: String) : this(EXCEPTION_TYPE_NORMAL, message)

    constructor(exceptionType: Int, message: String) : super(message) {
        this.exceptionType = exceptionType
    }

    fun getExceptionType(): Int {
        return exceptionType
    }

    companion object {
        private val EXCEPTION_TYPE_NORMAL = 0
        private val EXCEPTION_TYPE_NET_WORK = 1
    }
}
