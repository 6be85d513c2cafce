/*
 * Serializable base for beans, reporting view type 0 for every instance.
 */
package com.garnero.base.bean

import java.io.Serializable

open class BaseBean : Serializable {
    val viewType: Int
        get() = 0
}
