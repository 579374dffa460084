/*
 * Declares the suspending local store for the domain Animal and Fence types. Most of its methods
 * share their names and parameters with AnimalFenceDao queries, so each calf or nurse finder has a
 * matching SQL filter there. Callers work only with the domain types and never see Task or Fenced
 * rows.
 */
package com.welnovik.cowbook.data.source.local

import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence

/**
 * Every method suspends, so it must be called from a coroutine or another suspend function.
 */
interface LocalDataSource {

    /**
     * The return type is a read-only List, so callers cannot add fences through it.
     */
    suspend fun getFences(): List<Fence>

    /**
     * Returns null when no animal has this id, as do findAnimalByTag and findAnimalByName.
     */
    suspend fun findAnimalById(idAnimal: String): Animal?

    suspend fun saveAnimal(animal: Animal)

    suspend fun findAnimalByTag(tag: String): Animal?

    suspend fun findCalfByMother(motherTag: String): List<Animal>

    suspend fun findAnimalByName(name: String): Animal?

    suspend fun saveFence(fence: Fence)

    suspend fun deleteAnimalById(animalId: String): Int

    suspend fun updateFenceInCalvesMarked(fenceID: Int): Int

    suspend fun updateFenceInNursesMarked(fenceID: Int): Int

    suspend fun deleteFenceById(fenceID: Int): Int

    suspend fun findAnimalsMissingTag(nurse: Boolean, lack: Int): List<Animal>

    suspend fun findCalves(): List<Animal>

    suspend fun findCalvesByName(name: String): List<Animal>

    suspend fun findCalvesByShortTag(shortTag: String): List<Animal>

    suspend fun findNurses(): List<Animal>

    suspend fun findNursesByName(name: String): List<Animal>

    suspend fun findNursesByShortTag(shortTag: String): List<Animal>

    suspend fun findCalvesByTag(tag: String): List<Animal>

    suspend fun findNursesByFiveTag(fiveTag: String): List<Animal>

    suspend fun findCalvesByFiveTag(fiveTag: String): List<Animal>

    suspend fun findNursesByTag(tag: String): List<Animal>

    suspend fun findCalvesSelected(): List<Animal>

    suspend fun deleteSelectedCalves(): Int

    suspend fun deleteSelectedNurses(): Int

    suspend fun findNursesSelected(): List<Animal>

    suspend fun findCalvesUnselected(): List<Animal>

    suspend fun findNursesUnselected(): List<Animal>

    suspend fun findAnimalByLack(nurse: Boolean, lack: Int): List<Animal>

    suspend fun findAnimalByShortTag(shortTag: String): List<Animal>

    suspend fun findCalvesByFence(fenceID: Int): List<Animal>

    suspend fun findNursesByFence(fenceID: Int): List<Animal>

    suspend fun findAnimalBetweenTwoRegistrationDays(dayStart: Long, dayEnd: Long, nurse: Boolean): List<Animal>

    /**
     * dayStart and dayEnd have the same Long type as the dateBirth and dateRegistration columns
     * the DAO compares them with.
     */
    suspend fun findAnimalBetweenTwoBirthDays(dayStart: Long, dayEnd: Long, nurse: Boolean): List<Animal>

    suspend fun selectedAnimal(idAnimal: String, selected: Boolean)

    /**
     * Takes the kind as the nurse flag rather than an id, like the second updateCompleted overload
     * in AnimalFenceDao.
     */
    suspend fun selectedAnimals(nurse: Boolean, selected: Boolean)

}
