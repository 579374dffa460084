/*
 * Callback a host implements to hear that the tag configuration was saved.
 */
package com.welnovik.cowbook.ui.configtag

interface ConfigTagInterface{
    fun changeConfigTagInterface()
}
