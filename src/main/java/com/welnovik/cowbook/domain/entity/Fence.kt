/*
 * Mutable data class pairing a title and number with a required id.
 */
package com.welnovik.cowbook.domain.entity

data class Fence(

    var title: String = "",
    var fencedId: Int = 0,

    var id: String
)
