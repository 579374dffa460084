/*
 * Holds one selectable color's label and whether a fence already uses it.
 */
package com.welnovik.cowbook.ui.fencescolor

data class FencesColor(var name: String, var busy: Boolean)
