package com.welnovik.cowbook.data.source.local

import com.welnovik.cowbook.data.source.toDomainAnimal
import com.welnovik.cowbook.data.source.toDomainFence
import com.welnovik.cowbook.data.source.toLocalData
import com.welnovik.cowbook.data.source.toRoomFence
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Concrete implementation of a data source as a db.
 */
class RoomDataSource(
    db: ToDoDatabase
) : LocalDataSource {

    /**
     * Fetched once from the database when the data source is built; every method below goes
     * through this same DAO instance.
     */
    private val dao : AnimalFenceDao = db.taskDao()

    /**
     * The safe call skips conversion when the DAO finds no row, so an unknown id yields null
     * instead of an Animal.
     */
    override suspend fun findAnimalById(idAnimal: String): Animal?  =
        withContext(Dispatchers.IO) {
            dao.getTaskById(idAnimal)?.toDomainAnimal()
        }

    /**
     * Name and tag lookups follow the same pattern as the id lookup: at most one Animal, or null
     * when the DAO returns no row.
     */
    override suspend fun findAnimalByName(name: String): Animal? =
        withContext(Dispatchers.IO) {
            dao.findAnimalByName(name)?.toDomainAnimal()
    }

    override suspend fun findAnimalByTag(tag: String): Animal? =
        withContext(Dispatchers.IO) {
           dao.findAnimalByTag(tag)?.toDomainAnimal()
        }

    override suspend fun findAnimalByShortTag(shortTag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            // The DAO returns an empty list, never null, when no row matches. Each row is
            // converted to a domain Animal one by one.
            dao.findAnimalByShortTag(shortTag).map { task ->
                task.toDomainAnimal()
            }
        }

    override suspend fun findAnimalBetweenTwoRegistrationDays(
        dayStart: Long,
        dayEnd: Long,
        nurse: Boolean
    ): List<Animal> =
        withContext(Dispatchers.IO) {
            // The day bounds and the nurse flag go to the DAO unchanged.
            dao.findAnimalBetweenTwoRegistrationDays(dayStart, dayEnd, nurse).map {
                it.toDomainAnimal()
            }
        }

    /**
     * Same shape as the registration-day query, with only the DAO query differing. The bounds and
     * flag again pass through untouched, and map keeps the DAO's row order.
     */
    override suspend fun findAnimalBetweenTwoBirthDays(
        dayStart: Long,
        dayEnd: Long,
        nurse: Boolean
    ): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findAnimalBetweenTwoBirthDays(dayStart, dayEnd, nurse).map {
                it.toDomainAnimal()
            }
        }

    /**
     * Unlike most methods here, this one calls the DAO without withContext, so the query runs in
     * whatever coroutine context the caller is using.
     */
    override suspend fun findAnimalByLack(nurse: Boolean, lack: Int): List<Animal> =
        dao.findAnimalByLack(nurse, lack).map {
            it.toDomainAnimal()
        }

    /**
     * Also runs in the caller's context without switching to Dispatchers.IO. The nurse flag and
     * lack value are forwarded as given.
     */
    override suspend fun findAnimalsMissingTag(nurse: Boolean, lack: Int): List<Animal> =
        dao.findAnimalsMissingTag(nurse, lack).map {
            it.toDomainAnimal()
        }

    override suspend fun getFences(): List<Fence> =
        withContext(Dispatchers.IO) {
            dao.getFences().map {
                it.toDomainFence()
            }
        }

    /**
     * The domain Fence is converted to its Room form before insertion. The method returns whatever
     * insertFenced returns.
     */
    override suspend fun saveFence(fence: Fence) = withContext(Dispatchers.IO) {
        dao.insertFenced(fence.toRoomFence())
    }

    /**
     * Animals take the opposite path to the reads: toLocalData builds the stored form, which
     * insertTask writes.
     */
    override suspend fun saveAnimal(animal: Animal) = withContext(Dispatchers.IO) {
        dao.insertTask(animal.toLocalData())
    }
    /**
     * Sets the flag of one animal by its String id through the String overload of updateCompleted.
     * selectedAnimals below uses the Boolean overload instead.
     */
    override suspend fun selectedAnimal(idAnimal: String, selected: Boolean) =
        withContext(Dispatchers.IO) {
            dao.updateCompleted(idAnimal, selected)
        }

    /**
     * The calf queries from here to findCalfByMother mirror the nurse queries further down. Each
     * forwards its argument to a same-named DAO query and converts every returned row.
     */
    override suspend fun findCalvesByName(name: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findCalvesByName(name).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findCalvesByTag(tag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findCalvesByTag(tag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findCalvesByShortTag(shortTag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findCalvesByShortTag(shortTag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findCalvesByFiveTag(fiveTag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findCalvesByFiveTag(fiveTag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findCalvesByFence(fenceID: Int): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findCalvesByFence(fenceID).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findCalves(): List<Animal> = withContext(Dispatchers.IO) {
        dao.findCalves().map {
            it.toDomainAnimal()
        }
    }

    override suspend fun findCalvesUnselected(): List<Animal> = withContext(Dispatchers.IO) {
        dao.findCalvesUnselected().map {
            it.toDomainAnimal()
        }
    }

    override suspend fun findCalvesSelected(): List<Animal> = withContext(Dispatchers.IO) {
        dao.findCalvesSelected().map {
            it.toDomainAnimal()
        }
    }

    /**
     * Returns the DAO's Int result unchanged and converts nothing, since no rows come back.
     */
    override suspend fun deleteSelectedCalves(): Int = withContext(Dispatchers.IO) {
        dao.deleteSelectedCalves()
    }

    /**
     * Forwards the mother's tag string as given and converts each calf row the DAO returns.
     */
    override suspend fun findCalfByMother(motherTag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findCalfByMother(motherTag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesByName(name: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesByName(name).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesByTag(tag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesByTag(tag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesByShortTag(shortTag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesByShortTag(shortTag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesByFiveTag(fiveTag: String): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesByFiveTag(fiveTag).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesByFence(fenceID: Int): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesByFence(fenceID).map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNurses(): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNurses().map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesUnselected(): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesUnselected().map {
                it.toDomainAnimal()
            }
        }

    override suspend fun findNursesSelected(): List<Animal> =
        withContext(Dispatchers.IO) {
            dao.findNursesSelected().map {
                it.toDomainAnimal()
            }
        }

    /**
     * Like deleteSelectedCalves, hands the DAO's Int result straight back.
     */
    override suspend fun deleteSelectedNurses(): Int =
        withContext(Dispatchers.IO) {
            dao.deleteSelectedNurses()
        }

    /**
     * Both flags go to the DAO unchanged. Because the first argument is a Boolean, overload
     * resolution picks this updateCompleted rather than the per-id one used in selectedAnimal.
     */
    override suspend fun selectedAnimals(nurse: Boolean, selected: Boolean) =
        withContext(Dispatchers.IO) {
            dao.updateCompleted(nurse, selected)
        }

    /**
     * Deletes by the animal's String id and returns the DAO's Int result.
     */
    override suspend fun deleteAnimalById(animalId: String): Int =
        withContext(Dispatchers.IO) {
            dao.deleteTaskById(animalId)
        }

    /**
     * Fence ids are Int here, while animal ids are String.
     */
    override suspend fun deleteFenceById(fenceID: Int) : Int =
        withContext(Dispatchers.IO) {
            dao.deleteFenceById(fenceID)
        }

    /**
     * Forwards only the fence id; the DAO query itself decides which calves change.
     */
    override suspend fun updateFenceInCalvesMarked(fenceID: Int) =
        withContext(Dispatchers.IO) {
            dao.updateFenceInCalvesMarked(fenceID)
        }

    /**
     * The nurse counterpart of updateFenceInCalvesMarked, also forwarding just the fence id.
     */
    override suspend fun updateFenceInNursesMarked(fenceID: Int) =
        withContext(Dispatchers.IO) {
            dao.updateFenceInNursesMarked(fenceID)
        }


}
