package com.welnovik.cowbook.ui.main.nursecalf

//refresh the nurse or calf list and its number
interface RefreshList {

    /**
     * nurse true targets the nurse list, false the calf list.
     */
    fun refreshList(nurse: Boolean)

    fun refreshNumber(number: String, nurse: Boolean)

}
