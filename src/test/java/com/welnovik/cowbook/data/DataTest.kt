/*
 * Runs use cases taken from the app's Koin graph against the real Room database, inside
 * runBlocking on Dispatchers.IO. It checks what each query returns for a small herd of two nurses
 * and one calf. The first test then closes the database and reopens the same file through a
 * Repository built by hand, to show the rows persist. The second test marks both nurses and moves
 * them to another fence.
 */
package com.welnovik.cowbook.data

import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.data.source.Repository
import com.welnovik.cowbook.data.source.local.RoomDataSource
import com.welnovik.cowbook.data.source.local.ToDoDatabase
import com.welnovik.cowbook.data.source.remote.ServerDataSource
import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindAnimalByShortTag
import com.welnovik.cowbook.domain.FindAnimalsByFence
import com.welnovik.cowbook.domain.FindAnimalsMissingTag
import com.welnovik.cowbook.domain.FindAnimalsSelected
import com.welnovik.cowbook.domain.FindCalfByMother
import com.welnovik.cowbook.domain.FindCalves
import com.welnovik.cowbook.domain.FindNurses
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.SaveFence
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.SelectedAnimals
import com.welnovik.cowbook.domain.UpdateFenceInAnimalsSelected
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.domain.entity.Lack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get

/** The data layer as the use cases reach it through the app's Koin; Room runs off the main thread. */
class DataTest : AppTest(), KoinComponent {

    // Every field distinct, so a swapped column or mapper argument shows up.
    private val nurse = Animal("ES0012345678", "5678", "45678", "quiet", 3, "pic", "F", 11L, 22L, 33L,
        "", false, true, "Daisy", Lack.NONE.missing, "n1")
    /**
     * This nurse's lack is not NONE, which is why FindAnimalsMissingTag returns only her.
     */
    private val nurseMissingTag = Animal("ES0098765432", "5432", "65432", "", 4, "", "F", 0L, 0L, 0L,
        "", false, true, "Bella", Lack.LEFT.missing, "n2")
    /**
     * The calf's mother field is the first nurse's tag, and it shares her fence 3;
     * FindCalfByMother and FindAnimalsByFence rely on both.
     */
    private val calf = Animal("ES0011112222", "2222", "12222", "small", 3, "", "M", 44L, 55L, 0L,
        nurse.animalTag, false, false, "Bob", Lack.NONE.missing, "c1")

    /**
     * Dispatchers.IO keeps Room's work off the main thread while runBlocking waits for all three
     * saves.
     */
    private fun saveHerd() = runBlocking(Dispatchers.IO) {
        listOf(nurse, nurseMissingTag, calf).forEach { get<SaveAnimal>()(it) }
    }

    @Test
    fun savedHerdIsFoundAsTheScreensAskAndKeptOnReopen() {
        saveHerd()
        runBlocking(Dispatchers.IO) {
            get<SaveFence>()(Fence("North", 3, "f3"))
            // Marks only the first nurse, which is why she comes back as a copy with selected set
            // to true.
            get<SelectedAnimal>()(nurse.id, true)
            assertEquals(listOf(Fence("North", 3, "f3")), get<GetFences>()())
            // Compared as sets, so the order of the nurses returned does not matter.
            assertEquals(setOf(nurse.copy(selected = true), nurseMissingTag), get<FindNurses>()().toSet())
            assertEquals(listOf(calf), get<FindCalves>()())
            assertEquals(listOf(calf), get<FindCalfByMother>()(nurse.animalTag))
            // Fence 3 holds the first nurse and the calf. The flag picks nurses, so only she is
            // returned; ids are compared because she now comes back selected.
            assertEquals(listOf(nurse.id), get<FindAnimalsByFence>()(true, 3)!!.map { it.id })
            assertEquals(listOf(calf), get<FindAnimalsByFence>()(false, 3))
            // Four characters search the short tag, five the five tag.
            assertEquals(listOf(nurse.id), get<FindAnimalByShortTag>()("5678", true).map { it.id })
            assertEquals(listOf(nurse.id), get<FindAnimalByShortTag>()("45678", true).map { it.id })
            assertEquals(listOf(calf), get<FindAnimalByShortTag>()("12222", false))
            // With true the search covers nurses only, so the calf's five-digit tag finds nothing.
            assertEquals(listOf<Animal>(), get<FindAnimalByShortTag>()("12222", true))
            assertEquals(listOf(nurseMissingTag), get<FindAnimalsMissingTag>()(true))
            assertEquals(listOf(nurse.id), get<FindAnimalsSelected>()(true, true).map { it.id })
            // false gives the unselected nurses, which here is only the second one.
            assertEquals(listOf(nurseMissingTag), get<FindAnimalsSelected>()(false, true))
        }
        // A new process opens the same file.
        ToDoDatabase.getInstance(app).close()
        // Clearing INSTANCE makes getInstance build a new database object over the same file.
        ToDoDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Built by hand because Koin's single still holds the database closed above.
        val repository = Repository(RoomDataSource(ToDoDatabase.getInstance(app)), ServerDataSource())
        runBlocking(Dispatchers.IO) {
            assertEquals(2, FindNurses(repository)().size)
            assertEquals(listOf(calf), FindCalves(repository)())
            assertEquals(1, GetFences(repository)().size)
        }
    }

    @Test
    fun markedGroupMovesToAFenceWithoutTheOtherGroup() {
        saveHerd()
        runBlocking(Dispatchers.IO) {
            // Marks both nurses and leaves the calf, as the empty calf result shows.
            get<SelectedAnimals>()(true, true)
            assertEquals(listOf<Animal>(), get<FindAnimalsSelected>()(true, false))
            // Returns 2, the number of animals moved: the two marked nurses.
            assertEquals(2, get<UpdateFenceInAnimalsSelected>()(7, true))
            assertEquals(2, get<FindAnimalsByFence>()(true, 7)!!.size)
            // After the move no nurse is still marked.
            assertEquals(listOf<Animal>(), get<FindAnimalsSelected>()(true, true))
            // The calf keeps its fence and fields.
            assertEquals(calf, get<FindAnimalById>()(calf.id))
        }
    }
}
