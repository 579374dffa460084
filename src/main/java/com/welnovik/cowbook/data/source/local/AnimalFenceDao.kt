/*
 * Declares the Room queries over two tables: tasks holds both calves and nurses, told apart by the
 * nurse flag, and Fenced holds fence ids and titles. An animal points at a fence through the
 * nullable fencedid column. The markAnimal flag drives the selected-animal finders and the bulk
 * deletes. Most finders skip rows whose deleted flag is set, but the fence-clearing updates and
 * the deletes do not filter on it.
 */
package com.welnovik.cowbook.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welnovik.cowbook.data.Fenced
import com.welnovik.cowbook.data.Task

/**
 * Room generates the implementation, and none of these methods suspend. The database builder does
 * not allow main-thread queries, so callers must run them on a background thread or Room throws.
 */
@Dao
interface AnimalFenceDao {

    /**
     * TodoEntries
     * CRUD
     **/

    //get
    @Query("SELECT * FROM tasks")
    fun getTasks(): List<Task>

    @Query("SELECT * FROM tasks WHERE entryid = :taskId")
    fun getTaskById(taskId: String): Task?

    //change
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(task: Task)

    /**
     * Matches the row by its primary key and returns how many rows changed, or 0 when none
     * matched.
     */
    @Update
    fun updateTask(task: Task): Int

    /**
     * Clears the fence of every calf in fenceID, whatever its markAnimal or deleted value, and
     * returns the number of rows changed.
     */
    @Query("UPDATE tasks SET fencedid = NULL WHERE fencedid = :fenceID AND nurse = 0")
    fun updateFenceInCalvesMarked(fenceID: Int): Int

    /**
     * Nurse counterpart of the query above, with the same absence of markAnimal and deleted
     * filters.
     */
    @Query("UPDATE tasks SET fencedid = NULL WHERE fencedid = :fenceID AND nurse = 1")
    fun updateFenceInNursesMarked(fenceID: Int): Int

    //delete
    @Query("DELETE FROM tasks")
    fun deleteTasks()

    @Query("DELETE FROM tasks WHERE entryid = :taskId")
    fun deleteTaskById(taskId: String): Int

    /**
     * Removes rows outright instead of setting deleted, and also removes marked calves whose
     * deleted flag is already set.
     */
    @Query("DELETE FROM tasks WHERE markAnimal = 1  AND nurse = 0")
    fun deleteSelectedCalves(): Int

    @Query("DELETE FROM tasks WHERE markAnimal = 1 AND nurse = 1")
    fun deleteSelectedNurses(): Int

    /**
     * Deletes no rows. Every row, calf or nurse, gets markAnimal 0 and a NULL fencedid, and the
     * number of rows changed is returned.
     */
    @Query("UPDATE tasks SET markAnimal = 0, fencedid = NULL")
    fun deleteSelectedAnimals(): Int

    /**
     * Fenced Table
     * CRUD
     **/

    //get
    @Query("SELECT * FROM Fenced")
    fun getFences(): MutableList<Fenced>

    @Query("SELECT * FROM Fenced WHERE fencedid = :fencedId")
    fun getFenceById(fencedId: String): Fenced?

    @Query("SELECT title FROM Fenced WHERE fencedid = :fencedId")
    fun getNameFenceById(fencedId: Int): String

    //change
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFenced(fenced: Fenced)

    @Update
    fun updateFenced(fenced: Fenced) : Int

    //delete
    @Query("DELETE FROM Fenced")
    fun deleteFences()

    /**
     * Tasks rows still holding this fencedid keep it; updateFencedInMarkedAnimal clears them in a
     * separate call.
     */
    @Query("DELETE FROM Fenced WHERE fencedid = :fencedId")
    fun deleteFenceById(fencedId: Int): Int

    /**
     * Clears the fence of every animal in fencedID, calves and nurses, deleted or not, and returns
     * no count.
     */
    @Query("UPDATE tasks SET fencedid = NULL WHERE fencedid = :fencedID")
    fun updateFencedInMarkedAnimal(fencedID: Int)

    /**
     * Animals find
     */

    @Query("SELECT * FROM tasks WHERE uniqueTag = :tag AND deleted = 0")
    fun findAnimalByTag(tag: String): Task?

    @Query("SELECT * FROM tasks WHERE name = :thisName AND deleted = 0 ORDER BY gender")
    fun findAnimalByName(thisName: String): Task?

    @Query("SELECT * FROM tasks WHERE (dateBirth BETWEEN :dayStart AND :dayEnd) AND " +
            "(nurse = :nurse)")
    /**
     * A row matches if its birth date falls in the range, both ends inclusive. Deleted rows are
     * not excluded. Room binds nurse as 0 or 1.
     */
    fun findAnimalBetweenTwoBirthDays(dayStart: Long, dayEnd: Long, nurse: Boolean): List<Task>

    /**
     * BETWEEN binds before AND, so this reads as the date range and the nurse test. With dayStart
     * 100 and dayEnd 200, registrations at 100 and at 200 both match, and deleted rows come back
     * too.
     */
    @Query("SELECT * FROM tasks WHERE dateRegistration BETWEEN :dayStart AND :dayEnd AND " +
            "(nurse = :nurse)")
    fun findAnimalBetweenTwoRegistrationDays(dayStart: Long, dayEnd: Long, nurse: Boolean): List<Task>

    /**
     * A short tag can match several live animals, so a list is returned, which is empty when none
     * match.
     */
    @Query("SELECT * FROM tasks WHERE shortTag = :tag AND deleted = 0")
    fun findAnimalByShortTag(tag: String): List<Task>

    @Query("SELECT * FROM tasks WHERE lack = :lack AND (nurse = :nurse) AND deleted = 0")
    fun findAnimalByLack(nurse: Boolean, lack: Int): List<Task>

    /**
     * Uses a strict upper bound: lack 3 returns rows with lack 0, 1 or 2, including rows left at
     * the migration default of 0.
     */
    @Query("SELECT * FROM tasks WHERE lack < :lack AND (nurse = :nurse) AND deleted = 0")
    fun findAnimalsMissingTag(nurse: Boolean, lack: Int): List<Task>

    /**
     * Calves
     * find
     */

    @Query("SELECT * FROM tasks WHERE nurse = 0 AND deleted = 0")
    fun findCalves(): List<Task>

    @Query("SELECT * FROM tasks WHERE name = :thisName AND nurse = 0 AND deleted = 0 ORDER " +
            "BY gender")
    fun findCalvesByName(thisName: String): List<Task>

    @Query("SELECT * FROM tasks WHERE shortTag = :tag AND nurse = 0 AND deleted = 0")
    fun findCalvesByShortTag(tag: String): List<Task>

    @Query("SELECT * FROM tasks WHERE fiveTag = :tag AND nurse = 0 AND deleted = 0")
    fun findCalvesByFiveTag(tag: String): List<Task>

    /**
     * Unlike findAnimalByTag, which yields a single row, this returns every live calf carrying the
     * tag.
     */
    @Query("SELECT * FROM tasks WHERE uniqueTag = :tag AND nurse = 0 AND deleted = 0")
    fun findCalvesByTag(tag: String): List<Task>

    /**
     * Nurses
     * find
     **/

    @Query("SELECT * FROM tasks WHERE nurse = 1 AND deleted = 0")
    fun findNurses(): List<Task>

    @Query("SELECT * FROM tasks WHERE name = :thisName AND nurse = 1 AND deleted = 0 ORDER " +
            "BY gender")
    fun findNursesByName(thisName: String): List<Task>

    @Query("SELECT * FROM tasks WHERE shortTag = :tag AND nurse = 1 AND deleted = 0")
    fun findNursesByShortTag(tag: String): List<Task>

    @Query("SELECT * FROM tasks WHERE fiveTag = :tag AND nurse = 1 AND deleted = 0")
    fun findNursesByFiveTag(tag: String): List<Task>

    @Query("SELECT * FROM tasks WHERE uniqueTag = :tag AND nurse = 1 AND deleted = 0")
    fun findNursesByTag(tag: String): List<Task>

    /**
     * Calves mother
     * find
     **/

    @Query("SELECT * FROM tasks WHERE (mather = :motherTag) AND deleted = 0 ORDER BY " +
            "dateBirth DESC, dateRegistration DESC")
    /**
     * Covers calves and nurses alike, sorted newest birth date first, with ties broken by newest
     * registration date.
     */
    fun findCalfByMother(motherTag: String): List<Task>

    /**
     * Calves selected
     * Find
     **/

    @Query("SELECT * FROM tasks WHERE nurse = 0 AND deleted = 0 AND markAnimal = 1")
    fun findCalvesSelected(): MutableList<Task>

    /**
     * Nurses selected
     * Find
     **/

    @Query("SELECT * FROM tasks WHERE nurse = 1 AND deleted = 0 AND markAnimal = 1")
    fun findNursesSelected(): MutableList<Task>

    /**
     * Function calves / nurse for unselected animals cow
     * Find
     **/

    @Query("SELECT * FROM tasks WHERE nurse = 0 AND deleted = 0 AND markAnimal = 0")
    fun findCalvesUnselected(): MutableList<Task>

    @Query("SELECT * FROM tasks WHERE nurse = 1 AND deleted = 0 AND markAnimal = 0")
    fun findNursesUnselected(): MutableList<Task>

    /**
     * Find by fenced
     */

    @Query("SELECT * FROM tasks WHERE fencedid = :fencedID AND nurse = 0 AND deleted = 0")
    fun findCalvesByFence(fencedID: Int): List<Task>

    @Query("SELECT * FROM tasks WHERE fencedid = :fencedID AND nurse = 1 AND deleted = 0")
    fun findNursesByFence(fencedID: Int): List<Task>

    /**
     * Select
     */

    @Query("UPDATE tasks SET markAnimal = :completed WHERE entryid = :taskId AND deleted = 0")
    fun updateCompleted(taskId: String, completed: Boolean)

    /**
     * This overload selects by kind: nurse false marks or unmarks every live calf, and true does
     * the same for every live nurse. Room binds both Booleans as 0 or 1.
     */
    @Query("UPDATE tasks SET markAnimal = :completed WHERE nurse = :nurse AND deleted = 0")
    fun updateCompleted(nurse: Boolean, completed: Boolean)

    /**
     * Animals in fence
     */

    @Query("SELECT * FROM tasks WHERE fencedid = :fencedID AND deleted = 0")
    fun getAnimalByFenced(fencedID: Int): List<Task>
}
