/*
 * Logging entry points keyed by a tag; logWithTag and logError have empty bodies.
 */
package com.garnero.base.utils

object Logger {
    private val tag : String = Logger::class.java.canonicalName

    fun log(msg: String) {
        logWithTag(tag, msg)
    }

    fun logWithTag(tag: String?, msg: String) {
    }

    fun logError(tag: String?, msg: String) {
    }

}
