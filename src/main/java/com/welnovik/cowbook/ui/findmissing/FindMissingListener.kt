/*
 * Callbacks that the hosting activity implements to receive FindMissingDialog's search results,
 * the empty case and the PDF request.
 */
package com.welnovik.cowbook.ui.findmissing

import com.welnovik.cowbook.domain.entity.Animal

interface FindMissingListener {

    fun showNursesListener(nurses: List<Animal>)
    fun showCalvesListener(calves: List<Animal>)
    fun showEmptyNursesAndAnimals()
    fun showAnimals(nurses: List<Animal>, calves: List<Animal>)
    fun pdfAnimals(animals: List<Animal>)

}
