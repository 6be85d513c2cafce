/*
 * Base ViewModel that runs suspend blocks in viewModelScope, so they are cancelled when the
 * ViewModel is cleared. Every launch variant goes through the private launchOnUI, and tryCatch
 * adds catch and finally handlers that skip cancellation unless told otherwise.
 */
package com.garnero.base.vms

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver{

    companion object {
        /**
         * Set once in the companion, so subclasses share BaseViewModel's own canonical name; only
         * this class can change it.
         */
        var TAG: String? = BaseViewModel::class.java.canonicalName
            private set
    }

    /**
     * 协程基类: 自动取消
     */
    private fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    protected val tag: String?
        get() = TAG

    // viewModelScope: 默认在Dispatchers.Main上下文中运行协程
    fun launch(block: suspend CoroutineScope.() -> Unit, isShowDialog: Boolean = false) {
        launchOnUI {
            block()
        }
    }

    /**
     * Puts the flag first so a trailing lambda can follow, as in launch(true) { ... }.
     */
    fun launch(showDialog: Boolean, tryBlock: suspend CoroutineScope.() -> Unit) = launch(tryBlock, showDialog)

    /**
     * 在 UI 协程中执行 tryBlock, 抛出的异常会被捕获并忽略
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean
    ) {
        launchOnUI {
            tryCatch(
                tryBlock,
                {

                },
                {

                },
                handleCancellationExceptionManually
            )
        }
    }

    /**
     * CancellationException 只有在 handleCancellationExceptionManually 为 true 时才交给 catchBlock,
     * 否则被忽略; finallyBlock 总会执行
     */
    internal suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean
    ) {
        // Gives all three blocks the same new scope as receiver.
        coroutineScope {
            try {
                tryBlock()
            } catch (e: Throwable) {
                // With the flag false, a cancelled job skips catchBlock, while any other Throwable
                // always reaches it.
                if (e !is CancellationException || handleCancellationExceptionManually) {
                    catchBlock(e)
                }
            } finally {
                finallyBlock()
            }
        }
    }
}
