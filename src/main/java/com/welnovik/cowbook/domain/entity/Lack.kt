/*
 * Four states, each mapped to an Int missing value from 0 to 3.
 */
package com.welnovik.cowbook.domain.entity

enum class Lack(val missing: Int) {
    NONE(0),
    RIGHT(1),
    LEFT(2),
    BOTH(3)
}
