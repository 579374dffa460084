package com.welnovik.cowbook.ui.findanimal

import com.welnovik.cowbook.domain.entity.Animal

interface FindAnimalListener {
    /**
     * nurse is passed alongside the results.
     */
    fun findAnimal(animalList: List<Animal>, nurse: Boolean)
}
