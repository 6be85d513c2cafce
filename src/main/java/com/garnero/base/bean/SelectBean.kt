/*
 * Named, selectable value item, serializable through BaseBean, with selection held in a mutable
 * flag.
 */
package com.garnero.base.bean

data class SelectBean(
        var name: String,
        var value: Long = 0,
        var isSelected:Boolean=false
) : BaseBean() {


    override fun toString(): String {
        return "SelectBean(name=$name, value=$value, isSelected=$isSelected)"
    }
}
