/*
 * Data record pairing a title and fencedId with an id that defaults to a fresh random UUID string.
 */
package com.welnovik.cowbook.data

import java.util.UUID

data class Fenced @JvmOverloads constructor(var title : String = "",
                  var fencedId : Int = 0,
                  var id : String = UUID.randomUUID().toString())
