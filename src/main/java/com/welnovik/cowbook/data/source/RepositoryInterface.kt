/*
 * Declares the suspend operations that Repository implements for reading, selecting, deleting and
 * saving animals and fences. Animals are queried as two groups, nurses and calves, and most group
 * queries come in matching sets such as by name, by tag, selected and unselected. Several results
 * are nullable lists, which an override may narrow to non-null.
 */
package com.welnovik.cowbook.data.source

import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence

interface RepositoryInterface {

    suspend fun findNurses() : List<Animal>

    suspend fun findNursesByName(name : String) : List<Animal>

    suspend fun findNursesByTag(tag : String) : List<Animal>

    suspend fun findNursesByShortTag(shortTag : String) : List<Animal>

    suspend fun findNursesUnselected() : List<Animal>

    suspend fun findNursesSelected() : List<Animal>

    suspend fun deleteSelectedNurses() : Int

    suspend fun findCalves() : List<Animal>

    suspend fun findCalvesByName(name : String) : List<Animal>

    suspend fun findCalvesByTag(tag : String) : List<Animal>

    suspend fun findCalvesByShortTag(shortTag : String) : List<Animal>

    suspend fun findCalvesUnselected() : List<Animal>

    suspend fun findCalvesSelected() : List<Animal>

    suspend fun selectedAnimals(nurse : Boolean, selected : Boolean)

    suspend fun selectedAnimal(idAnimal : String, selected: Boolean)

    suspend fun deleteSelectedCalves() : Int

    /**
     * The result is nullable, so callers must handle null.
     */
    suspend fun findAnimalById(idAnimal: String) : Animal?

    suspend fun findAnimalByName(name: String) : Animal?

    suspend fun findAnimalByTag(tag: String) : Animal?

    suspend fun findAnimalByShortTag(shortTag: String) : List<Animal>?

    suspend fun deleteAnimalById(animalId:String) : Int

    /**
     * lack and nurse appear together here and in findAnimalsMissingTag, and both return nullable
     * lists.
     */
    suspend fun findAnimalByLack(nurse : Boolean, lack: Int) : List<Animal>?

    suspend fun findAnimalsMissingTag(nurse: Boolean, lack: Int) : List<Animal>?

    suspend fun findAnimalsBetweenTwoBirthDays(dayStart : Long, dayEnd : Long, nurse : Boolean) : List<Animal>

    /**
     * The day bounds are Long values; their unit and inclusivity are set by the implementation.
     */
    suspend fun findAnimalsBetweenTwoRegistrationDays(dayStart: Long, dayEnd: Long, nurse: Boolean) : List<Animal>

    suspend fun saveAnimal(animal : Animal)

    suspend fun findCalfByMother(motherTag: String) : List<Animal>

    suspend fun getFences() : List<Fence>

    suspend fun saveFence(fence : Fence)

    suspend fun deleteFenceById(fenceID : Int) : Int

    suspend fun updateFenceInNursesMarked(fenceID : Int) : Int

    /**
     * Nullable here; Repository's override narrows it to a non-null list, while its
     * findNursesByFence keeps the null.
     */
    suspend fun findCalvesByFence(fenceID: Int) : List<Animal>?

    suspend fun findNursesByFence(fenceID : Int) : List<Animal>?

    suspend fun updateFenceInCalvesMarked(fenceID : Int) : Int

}
