/*
 * Implements RepositoryInterface by forwarding each call to LocalDataSource and returning its
 * result unchanged. Animals are handled as two groups, nurses and calves, with parallel find,
 * select and delete operations for each. The only logic of its own is in the two short-tag
 * searches, which pick a five-tag or a short-tag query by input length. No method keeps state
 * between calls, and all are suspend functions that must run in a coroutine.
 */
package com.welnovik.cowbook.data.source

import com.welnovik.cowbook.data.source.local.LocalDataSource
import com.welnovik.cowbook.data.source.remote.RemoteDataSource
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence

/**
 * Every override below forwards to localDataSource, so a change in query behaviour belongs in that
 * data source, not here.
 */
class Repository(
    private val localDataSource : LocalDataSource,
    private val remoteDataSource : RemoteDataSource
) : RepositoryInterface{

    override suspend fun findNurses() : List<Animal> {

        return localDataSource.findNurses()

    }

    override suspend fun findNursesByName(name: String) : List<Animal> {

        return localDataSource.findNursesByName(name)

    }

    override suspend fun findNursesByTag(tag: String) : List<Animal> {

        return localDataSource.findNursesByTag(tag)

    }

    /**
     * For example "12345" has length 5 and goes to findNursesByFiveTag, while "123" or "123456"
     * goes to findNursesByShortTag, and an empty string also takes the short-tag path.
     */
    override suspend fun findNursesByShortTag(shortTag: String) : List<Animal> {

        // A five-character tag is looked up as a five tag
        if (shortTag.length == 5) {

            return localDataSource.findNursesByFiveTag(shortTag)

        } else {

            return localDataSource.findNursesByShortTag(shortTag)

        }

    }

    override suspend fun findNursesUnselected() : List<Animal> {

        return localDataSource.findNursesUnselected()

    }

    override suspend fun findNursesSelected() : List<Animal> {

        return localDataSource.findNursesSelected()

    }

    override suspend fun deleteSelectedNurses() : Int {

        return localDataSource.deleteSelectedNurses()

    }

    override suspend fun findCalves() : List<Animal> {

        return localDataSource.findCalves()

    }

    override suspend fun findCalvesByName(name: String) : List<Animal> {

        return localDataSource.findCalvesByName(name)

    }

    override suspend fun findCalvesByTag(tag: String) : List<Animal> {

        return  localDataSource.findCalvesByTag(tag)

    }

    /**
     * Same length rule as findNursesByShortTag: "12345" goes to findCalvesByFiveTag, any other
     * length to findCalvesByShortTag.
     */
    override suspend fun findCalvesByShortTag(shortTag: String) : List<Animal> {

        // A five-character tag is looked up as a five tag
        if (shortTag.length == 5) {

            return localDataSource.findCalvesByFiveTag(shortTag)

        } else {

            return localDataSource.findCalvesByShortTag(shortTag)

        }

    }

    override suspend fun findCalvesUnselected() : List<Animal> {

        return localDataSource.findCalvesUnselected()

    }

    override suspend fun findCalvesSelected() : List<Animal> {

        return localDataSource.findCalvesSelected()

    }

    /**
     * Both flags pass through unchanged; selectedAnimal below sets the flag for one animal by id
     * instead of a whole group.
     */
    override suspend fun selectedAnimals(nurse: Boolean, selected: Boolean) {

        localDataSource.selectedAnimals(nurse, selected)

    }

    override suspend fun selectedAnimal(idAnimal: String, selected: Boolean) {

        localDataSource.selectedAnimal(idAnimal, selected)

    }

    override suspend fun deleteSelectedCalves() : Int {

        return localDataSource.deleteSelectedCalves()

    }

    /**
     * Null when no animal has this id, as the interface declares.
     */
    override suspend fun findAnimalById(idAnimal: String) : Animal? {

        return localDataSource.findAnimalById(idAnimal)

    }

    /**
     * Nullable, the same as findAnimalById.
     */
    override suspend fun findAnimalByName(name: String) : Animal? {

        return localDataSource.findAnimalByName(name)

    }

    override suspend fun findAnimalByTag(tag: String) : Animal? {

        return localDataSource.findAnimalByTag(tag)

    }

    /**
     * Unlike the single-animal finders above, this returns a list, declared non-null here although
     * the interface allows null; Kotlin permits the narrower return type in an override.
     */
    override suspend fun findAnimalByShortTag(shortTag: String) : List<Animal> {

        return localDataSource.findAnimalByShortTag(shortTag)

    }

    override suspend fun deleteAnimalById(animalId:String) : Int {

        return localDataSource.deleteAnimalById(animalId)

    }

    override suspend fun findAnimalByLack(nurse: Boolean, lack: Int) : List<Animal> {

        return localDataSource.findAnimalByLack(nurse, lack)

    }

    override suspend fun findAnimalsMissingTag(nurse: Boolean, lack: Int) : List<Animal> {

        return localDataSource.findAnimalsMissingTag(nurse, lack)

    }

    /**
     * Forwards to findAnimalBetweenTwoBirthDays, named in the singular in the data source; whether
     * the bounds are inclusive is decided by that query.
     */
    override suspend fun findAnimalsBetweenTwoBirthDays(
        dayStart: Long,
        dayEnd: Long,
        nurse: Boolean
    ): List<Animal> {

        return localDataSource.findAnimalBetweenTwoBirthDays(dayStart, dayEnd, nurse)

    }

    override suspend fun findAnimalsBetweenTwoRegistrationDays(
        dayStart: Long,
        dayEnd: Long,
        nurse: Boolean
    ): List<Animal> {

        return localDataSource.findAnimalBetweenTwoRegistrationDays(dayStart, dayEnd, nurse)

    }

    /**
     * saveAnimal and saveFence return nothing, so a caller cannot tell from here whether a row was
     * inserted or replaced.
     */
    override suspend fun saveAnimal(animal: Animal) {

        localDataSource.saveAnimal(animal)

    }

    override suspend fun findCalfByMother(motherTag: String) : List<Animal> {

        return localDataSource.findCalfByMother(motherTag)

    }

    override suspend fun getFences() : List<Fence>{

        return localDataSource.getFences()

    }

    override suspend fun saveFence(fence: Fence) {

        localDataSource.saveFence(fence)

    }

    /**
     * This only deletes and calls neither updateFence...Marked method, so any change to animals in
     * the fence takes a separate call.
     */
    override suspend fun deleteFenceById(fenceID : Int) : Int{

        return localDataSource.deleteFenceById(fenceID)

    }

    override suspend fun updateFenceInNursesMarked(fenceID : Int) : Int{

        return localDataSource.updateFenceInNursesMarked(fenceID)

    }

    /**
     * Returns a non-null list, while findNursesByFence below keeps the interface's nullable
     * List<Animal>?, so its callers must handle null.
     */
    override suspend fun findCalvesByFence(fenceID : Int) : List<Animal>{

        return localDataSource.findCalvesByFence(fenceID)

    }

    override suspend fun findNursesByFence(fenceID: Int) : List<Animal>? {

        return localDataSource.findNursesByFence(fenceID)

    }

    override suspend fun updateFenceInCalvesMarked(fenceID: Int) : Int{

        return localDataSource.updateFenceInCalvesMarked(fenceID)

    }


}
