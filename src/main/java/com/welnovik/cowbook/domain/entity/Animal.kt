/*
 * Mutable data class holding one animal's record; every property except selected, nurse and name
 * has a default.
 */
package com.welnovik.cowbook.domain.entity

/**
 * All properties are var, so holders can change any field in place; lack defaults to 0, the value
 * Lack.NONE carries.
 */
data class Animal(

    var animalTag: String = "",
    var shortTag: String = "",
    var fiveTag: String = "",
    var description: String = "",
    var fenceId: Int = 0,
    var picture: String = "",
    var gender: String = "",
    var dateBirth: Long = 0,
    var dateRegistration: Long = 0,
    var dateHeat: Long = 0,
    var mother: String = "",

    var selected: Boolean,
    var nurse: Boolean,

    var name: String,
    var lack: Int = 0,

    var id: String = ""
)
