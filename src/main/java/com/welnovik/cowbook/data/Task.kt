/*
 * Mutable record of text fields, Long dates and counters with a default random UUID id, plus a
 * completion flag and helpers for list display and emptiness checks.
 */
package com.welnovik.cowbook.data

import java.util.UUID

data class Task @JvmOverloads constructor(var title : String = "",

                var shortTag : String = "",
                var fiveTag : String = "",
                var description : String = "",
                var fencedId : Int = 0,
                var picture : String = "",
                var gender: String = "",
                var born: String = "",
                var dateBirth : Long = 0,
                var dateRegistration : Long = 0,
                var dateHeat : Long = 0,

                var mother: String = "",
                var nurse: Int = 0,
                var lack: Int = 0,
                var id : String = UUID.randomUUID().toString()){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isCompleted : Boolean = false
    /**
     * An empty title falls back to the description, so title "" with description "note" gives
     * "note".
     */
    fun getTitleForList() = if (title.length > 0) this.title else this.description
    fun isActive() = !isCompleted
    fun isEmpty() = title.length == 0 && description.length == 0
}
