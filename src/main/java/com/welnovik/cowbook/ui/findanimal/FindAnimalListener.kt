package com.welnovik.cowbook.ui.findanimal

import com.welnovik.cowbook.domain.entity.Animal

interface FindAnimalListener {
    /**
     * animalList may be null; nurse is passed alongside the results.
     */
    fun findAnimal(animalList: List<Animal>?, nurse: Boolean)
}
