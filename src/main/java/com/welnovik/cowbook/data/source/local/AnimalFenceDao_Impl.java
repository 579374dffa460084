/*
 * Maps two SQLite tables, tasks and fences, to Task and Fenced objects for the AnimalFenceDao
 * interface, all through one RoomDatabase. The constructor builds insert and update adapters and a
 * set of shared parameterised statements once. Each write method acquires one of them, binds its
 * arguments by 1-based index, runs it between beginTransaction and endTransaction, and releases it
 * in finally, so a throw rolls the change back. Each read method acquires a pooled
 * RoomSQLiteQuery, looks up column indexes by name, copies every cursor row into a new object,
 * then closes the cursor and releases the query in finally. The completed flag is stored as 1 or 0
 * and applied after construction through setCompleted, and the nurse and completed columns drive
 * most of the filters that select, move and delete rows.
 */
package com.welnovik.cowbook.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welnovik.cowbook.data.Fenced;
import com.welnovik.cowbook.data.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the database and the statement wrappers built in the constructor. Every
 * method blocks the calling thread until SQLite returns. Each write runs in its own transaction
 * unless the caller already holds one on the same database.
 */
@SuppressWarnings("unchecked")
public final class AnimalFenceDao_Impl implements AnimalFenceDao {
  /**
   * The database that every adapter, statement and query in this class runs against. Transactions
   * begun here nest inside any transaction the caller already holds on it, so the outermost
   * endTransaction decides whether the changes are committed.
   */
  private final RoomDatabase __db;

  /**
   * Wraps the INSERT OR REPLACE into tasks. insertTask is its only user, and it fills the
   * statement through the bind override set up in the constructor.
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  /**
   * Same role for the fences table, used only by insertFenced; it binds three values where the
   * Task adapter binds sixteen.
   */
  private final EntityInsertionAdapter<Fenced> __insertionAdapterOfFenced;

  /**
   * Wraps the full-row UPDATE of tasks keyed on entryid; updateTask passes it one Task and reads
   * back how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  /**
   * Full-row UPDATE of fences keyed on entryid, driven by updateFenced.
   */
  private final EntityDeletionOrUpdateAdapter<Fenced> __updateAdapterOfFenced;

  /**
   * Sets completed for the single entryid passed to updateCompleted(String, boolean). One compiled
   * statement is reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCompleted;

  /**
   * Sets completed on every row whose nurse column equals the bound flag, and serves the
   * updateCompleted(boolean, boolean) overload. The _1 suffix only separates it from the per-entry
   * statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCompleted_1;

  /**
   * Deletes the tasks row whose entryid matches; used by deleteTaskById, which returns the count.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskById;

  /**
   * Deletes every tasks row with no filter; backs deleteTasks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTasks;

  /**
   * Deletes every row marked completed = 1, whatever its nurse value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSelectedAnimals;

  /**
   * Deletes only the marked rows whose nurse is 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSelectedNurses;

  /**
   * Deletes only the marked rows whose nurse is 0. While nurse holds only 0 or 1, this and the
   * nurse variant together cover exactly the rows the general delete above removes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSelectedCalves;

  /**
   * Moves every marked row to a new fencedid and clears its mark, both in one UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFencedInMarkedAnimal;

  /**
   * Moves and unmarks only the marked rows with nurse = 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFenceInNursesMarked;

  /**
   * Moves and unmarks only the marked rows with nurse = 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFenceInCalvesMarked;

  /**
   * Deletes fences rows by their integer fencedid. getFenceById and the fence update adapter match
   * on the string entryid instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFenceById;

  /**
   * Deletes every fences row; backs deleteFences.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFences;

  /**
   * Only stores the database and builds the wrapper objects; no SQL is compiled here. Each wrapper
   * calls createQuery and compiles its statement the first time a method acquires it. Every field
   * is final and assigned here, so every wrapper exists before any DAO method can run.
   */
  public AnimalFenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      // The column order in this text fixes the bind indexes below: completed is 1, title is 2,
      // and so on up to entryid at 16. With INSERT OR REPLACE, a row that collides with an
      // existing one on the primary key or a unique column deletes the old row and takes its
      // place. A second insert of the same key therefore overwrites instead of throwing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tasks` (`completed`,`title`,`shortTag`,`fiveTag`,`description`,`fencedid`,`picture`,`gender`,`born`,`dateBirth`,`dateRegistration`,`dateHeat`,`mather`,`nurse`,`lack`,`entryid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per inserted Task after the compiled statement is acquired. Every index from 1
      // to 16 is bound on every call, so no value from an earlier insert can carry over into this
      // one.
      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        final int _tmp;
        // SQLite has no boolean type, so the flag is written as 1 or 0. Every reader in this class
        // turns any nonzero value back into true.
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // bindString does not accept null, so each nullable text field branches to bindNull and
        // the column ends up as SQL NULL. The readers hand that back as a null String.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTag());
        }
        if (value.getFiveTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFiveTag());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // fencedid comes from a primitive int, so it is always bound as a number and is never NULL
        // in rows written here.
        stmt.bindLong(6, value.getFencedId());
        if (value.getPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture());
        }
        if (value.getGender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGender());
        }
        if (value.getBorn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBorn());
        }
        // The three dates are written as raw long values with no conversion. The bounds given to
        // the birth-date and registration-date range queries must therefore use the same unit the
        // Task stores.
        stmt.bindLong(10, value.getDateBirth());
        stmt.bindLong(11, value.getDateRegistration());
        stmt.bindLong(12, value.getDateHeat());
        // The Task's mother value goes into the column named mather, which is the column
        // findCalfByMother compares against.
        if (value.getMother() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMother());
        }
        // nurse and lack are written as plain integers. The nurse filters elsewhere compare
        // against 1 and 0, so a row written with any other nurse value is returned by neither the
        // nurse queries nor the calf queries.
        stmt.bindLong(14, value.getNurse());
        stmt.bindLong(15, value.getLack());
        // entryid is bound last, at index 16, to match its place at the end of the column list,
        // even though it is the key the update and delete statements find rows by.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    // Insert wrapper for fences, built the same way as the Task one but with three placeholders.
    this.__insertionAdapterOfFenced = new EntityInsertionAdapter<Fenced>(__db) {
      @Override
      public String createQuery() {
        // As with tasks, OR REPLACE overwrites any fences row that clashes on a key instead of
        // failing. Index 1 is title, 2 is fencedid and 3 is entryid.
        return "INSERT OR REPLACE INTO `fences` (`title`,`fencedid`,`entryid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Fenced value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        // A fence carries two identifiers. The int fencedid is what tasks rows point at and what
        // deleteFenceById and getNameFenceById use. The string entryid is what getFenceById and
        // the update adapter use.
        stmt.bindLong(2, value.getFencedId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    // Update wrapper for tasks. Its handle method binds one Task and returns the number of rows
    // the UPDATE changed.
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw, which skips
        // setTransactionSuccessful in updateTask so its transaction rolls back. There are
        // seventeen placeholders: sixteen SET values in the same order as the insert, then the
        // WHERE key.
        return "UPDATE OR ABORT `tasks` SET `completed` = ?,`title` = ?,`shortTag` = ?,`fiveTag` = ?,`description` = ?,`fencedid` = ?,`picture` = ?,`gender` = ?,`born` = ?,`dateBirth` = ?,`dateRegistration` = ?,`dateHeat` = ?,`mather` = ?,`nurse` = ?,`lack` = ?,`entryid` = ? WHERE `entryid` = ?";
      }

      // Indexes 1 to 16 repeat the insert binding exactly; index 17 binds the same entryid again
      // for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        final int _tmp;
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTag());
        }
        if (value.getFiveTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFiveTag());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getFencedId());
        if (value.getPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture());
        }
        if (value.getGender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGender());
        }
        if (value.getBorn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBorn());
        }
        stmt.bindLong(10, value.getDateBirth());
        stmt.bindLong(11, value.getDateRegistration());
        stmt.bindLong(12, value.getDateHeat());
        if (value.getMother() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMother());
        }
        stmt.bindLong(14, value.getNurse());
        stmt.bindLong(15, value.getLack());
        // entryid is both a SET value and the WHERE key, and both come from getId, so an update
        // rewrites the id with the value it already has. For a Task with id a1 the statement runs
        // SET ... entryid = 'a1' WHERE entryid = 'a1', so this path cannot change a row's id.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
        // If the Task has no id, NULL is bound here. In SQL, entryid = NULL is never true, so no
        // row matches and updateTask returns 0.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // Update wrapper for fences, keyed on entryid like the Task one.
    this.__updateAdapterOfFenced = new EntityDeletionOrUpdateAdapter<Fenced>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: title, fencedid and entryid for SET, then entryid again for WHERE. OR
        // ABORT rolls updateFenced back on a constraint failure.
        return "UPDATE OR ABORT `fences` SET `title` = ?,`fencedid` = ?,`entryid` = ? WHERE `entryid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Fenced value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        // fencedid can be changed by an update, because only entryid is used to find the row.
        stmt.bindLong(2, value.getFencedId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        // The same id is bound again for the WHERE clause, so a null id matches nothing and
        // updateFenced returns 0.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
    // Shared statement for the per-entry completed update. It is compiled once and then handed to
    // each updateCompleted(String, boolean) call by acquire.
    this.__preparedStmtOfUpdateCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new completed value and parameter 2 the entryid. The unquoted table
        // name refers to the same table as the backtick-quoted one used by the adapters.
        final String _query = "UPDATE tasks SET completed = ? WHERE entryid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompleted_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the statement above, this WHERE clause can match many rows: every row whose nurse
        // equals the bound 1 or 0.
        final String _query = "UPDATE tasks SET completed = ? WHERE nurse = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tasks is capitalised here while other statements use tasks. SQLite table names are
        // case-insensitive, so both name the same table.
        final String _query = "DELETE FROM Tasks WHERE entryid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every tasks row is removed, and this statement does not touch the
        // fences table.
        final String _query = "DELETE FROM Tasks";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSelectedAnimals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every marked row; rows with completed = 0 are kept.
        final String _query = "DELETE FROM Tasks WHERE completed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSelectedNurses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a marked row with nurse = 0 is kept.
        final String _query = "DELETE FROM Tasks WHERE completed = 1 AND nurse = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSelectedCalves = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marked rows with nurse = 1 are kept; only marked rows with nurse = 0 are deleted.
        final String _query = "DELETE FROM Tasks WHERE completed = 1 AND nurse = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFencedInMarkedAnimal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting fencedid and clearing completed in the same statement means a moved row never
        // stays marked, so an immediate second call finds nothing to move. For example, three
        // marked rows in fence 2 and a call with 5 leave all three in fence 5 with completed = 0.
        final String _query = "UPDATE tasks SET fencedid = ?, completed = 0 WHERE completed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFenceInNursesMarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same move and unmark, limited to nurse = 1. Marked rows with nurse = 0 keep both their
        // fence and their mark.
        final String _query = "UPDATE tasks SET fencedid = ?, completed = 0 WHERE completed = 1 AND nurse = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFenceInCalvesMarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same move and unmark for nurse = 0. Marked nurse rows stay marked in their old fence, so
        // the nurse variant can still handle them afterwards.
        final String _query = "UPDATE tasks SET fencedid = ?, completed = 0 WHERE completed = 1 AND nurse = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFenceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on the integer fencedid, the same value that tasks rows store in their own
        // fencedid column.
        final String _query = "DELETE FROM fences WHERE fencedid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every fence row is deleted; this statement does not touch tasks
        // rows.
        final String _query = "DELETE FROM fences";
        return _query;
      }
    };
  }

  /**
   * Writes one Task as a row of tasks, replacing any row it collides with on a key. The insert
   * runs in its own transaction: if binding or executing throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back before the exception reaches the caller.
   * Nothing is returned, so the caller cannot tell an insert from a replacement.
   */
  @Override
  public void insertTask(final Task task) {
    // Room's guard that throws IllegalStateException when a blocking call like this comes from a
    // coroutine context that inherited a suspending transaction but is not on that transaction's
    // thread. It runs first, so in that case no statement is acquired and no transaction is begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert acquires the shared compiled statement, calls the bind override above with this
      // Task, executes the insert and releases the statement, all on this thread.
      __insertionAdapterOfTask.insert(task);
      // Without this mark, endTransaction in the finally block would discard the inserted row.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether the insert succeeded or threw. If the caller already holds a transaction on
      // this database, the commit waits until that outer transaction ends.
      __db.endTransaction();
    }
  }

  /**
   * Writes one Fenced row to fences using the same transaction pattern as insertTask. A fence
   * whose key already exists is overwritten rather than rejected.
   */
  @Override
  public void insertFenced(final Fenced fenced) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds title, fencedid and entryid through the fences adapter and executes the insert.
      __insertionAdapterOfFenced.insert(fenced);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the tasks row whose entryid matches the Task's id and returns how
   * many rows changed. The result is 1 for a match on a unique id, and 0 when no row has that id
   * or the id is null. A constraint failure throws from handle and the transaction rolls back.
   */
  @Override
  public int updateTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and takes the count from the single handle call, so it always equals that
    // call's result.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle acquires the update statement, binds the seventeen values, runs executeUpdateDelete
      // and returns its row count.
      _total +=__updateAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block first, so the caller gets the count only
      // after endTransaction has committed or deferred to an outer transaction.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the title, fencedid and entryid of the fences row matched by entryid and returns the
   * changed-row count. A result of 0 means no fence had that id, which includes a null id.
   */
  @Override
  public int updateFenced(final Fenced fence) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Binds the four fence values, executes the UPDATE and adds its row count to _total.
      _total +=__updateAdapterOfFenced.handle(fence);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the completed flag of the one tasks row matching entryId and leaves its other columns
   * alone. The row count is discarded, so a missing id, or a null entryId (which binds NULL and
   * can never match), changes nothing without any sign to the caller.
   */
  @Override
  public void updateCompleted(final String entryId, final boolean completed) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the compiled statement when no other call is using it, and otherwise a
    // freshly compiled one. Every acquire must be paired with the release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleted.acquire();
    // Indexes follow the placeholder order in the SQL, not the order of the method's parameters:
    // the new value comes first and the entryid second.
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding the adapters write and the selected
    // and unselected queries filter on.
    _tmp = completed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null entryId is bound as NULL instead of being passed to bindString, which does not accept
    // null.
    if (entryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entryId);
    }
    // Binding happens before the transaction begins; only execution runs inside it.
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored here, unlike deleteTaskById, which returns it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and in finally, so the shared statement becomes reusable
      // even when execution throws. A missed release would leave it marked as in use, and later
      // calls would compile a new statement each time.
      __preparedStmtOfUpdateCompleted.release(_stmt);
    }
  }

  /**
   * Sets completed on every tasks row whose nurse equals the given flag. For example, nurse = true
   * and completed = false clears the mark on all rows with nurse = 1 in one statement. A row whose
   * nurse holds a value other than 0 or 1 is matched by neither call.
   */
  @Override
  public void updateCompleted(final boolean nurse, final boolean completed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompleted_1.acquire();
    // completed is bound to index 1 because it fills the SET placeholder, even though it is the
    // method's second parameter. Swapping the arguments at a call site would flip the meaning.
    int _argIndex = 1;
    final int _tmp;
    _tmp = completed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    // The nurse flag becomes 1 or 0 and fills the WHERE placeholder at index 2.
    _tmp_1 = nurse ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    __db.beginTransaction();
    try {
      // Changes every row that carries the given nurse value; the count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompleted_1.release(_stmt);
    }
  }

  /**
   * Removes the tasks row whose entryid equals entryId and returns the number removed: 1 when it
   * existed, 0 when it did not. A null entryId binds NULL, matches no row and returns 0 rather
   * than throwing.
   */
  @Override
  public int deleteTaskById(final String entryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskById.acquire();
    int _argIndex = 1;
    if (entryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entryId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows deleted. The value is held in a local so it can be
      // returned after the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaskById.release(_stmt);
    }
  }

  /**
   * Empties the tasks table inside one transaction, so either every row is deleted or, on a
   * failure, none is. The deleted-row count is not reported.
   */
  @Override
  public void deleteTasks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTasks.release(_stmt);
    }
  }

  /**
   * Deletes every row marked completed = 1 and returns how many were removed. With two marked rows
   * where nurse = 1 and three where nurse = 0, this returns 5, while deleteSelectedNurses would
   * return 2 and deleteSelectedCalves 3. A table with no marked rows gives 0.
   */
  @Override
  public int deleteSelectedAnimals() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSelectedAnimals.acquire();
    __db.beginTransaction();
    try {
      // The count of rows this DELETE removed is returned only after the transaction is marked
      // successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSelectedAnimals.release(_stmt);
    }
  }

  /**
   * Deletes marked rows with nurse = 1 and returns the count. Marked rows with nurse = 0 and all
   * unmarked rows remain.
   */
  @Override
  public int deleteSelectedNurses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSelectedNurses.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSelectedNurses.release(_stmt);
    }
  }

  /**
   * Deletes marked rows with nurse = 0 and returns the count. Marked nurse rows keep their mark
   * and can still be deleted or moved afterwards.
   */
  @Override
  public int deleteSelectedCalves() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSelectedCalves.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSelectedCalves.release(_stmt);
    }
  }

  /**
   * Moves every marked row, of either nurse value, into fence idfence and clears its mark. The
   * number of moved rows is discarded, unlike the nurse and calf variants, which return it.
   */
  @Override
  public void updateFencedInMarkedAnimal(final int idfence) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFencedInMarkedAnimal.acquire();
    int _argIndex = 1;
    // idfence is widened to a long for binding and written as given into fencedid on each matched
    // row.
    _stmt.bindLong(_argIndex, idfence);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFencedInMarkedAnimal.release(_stmt);
    }
  }

  /**
   * Moves marked rows with nurse = 1 into fence idfence, clears their mark and returns how many
   * moved; the result is 0 when no nurse row was marked.
   */
  @Override
  public int updateFenceInNursesMarked(final int idfence) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFenceInNursesMarked.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idfence);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFenceInNursesMarked.release(_stmt);
    }
  }

  /**
   * Moves marked rows with nurse = 0 into fence idfence, clears their mark and returns how many
   * moved. Calling this and then updateFenceInNursesMarked with a different fence splits one
   * marked set across two fences.
   */
  @Override
  public int updateFenceInCalvesMarked(final int idfence) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFenceInCalvesMarked.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idfence);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFenceInCalvesMarked.release(_stmt);
    }
  }

  /**
   * Deletes the fences row whose integer fencedid equals idfence and returns the number deleted, 0
   * when no row has that value. It matches on fencedid, so a caller holding only the string
   * entryid has to look the fence up first.
   */
  @Override
  public int deleteFenceById(final int idfence) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFenceById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idfence);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFenceById.release(_stmt);
    }
  }

  /**
   * Empties the fences table in one transaction; the count is discarded.
   */
  @Override
  public void deleteFences() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFences.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFences.release(_stmt);
    }
  }

  /**
   * Reads every tasks row into a new list of Task objects; an empty table gives an empty list,
   * never null. There is no ORDER BY, so the list is in whatever order SQLite returns and callers
   * should not rely on it.
   */
  @Override
  public List<Task> getTasks() {
    // No placeholders, so the query below is acquired with an argument count of 0.
    final String _sql = "SELECT * FROM Tasks";
    // RoomSQLiteQuery objects are pooled. acquire takes one sized for this argument count, and
    // release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction guard as the write methods; reads do not open a transaction of
    // their own.
    __db.assertNotSuspendingTransaction();
    // The false argument returns the live cursor without first copying it into memory. null passes
    // no cancellation signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop, so the order in which SELECT
      // * returns columns does not matter. A missing column throws IllegalArgumentException here,
      // before any row is read.
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      // The table column is named mather; its value becomes the Task's mother argument.
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      // getCount sizes the list to the row count up front, so adding rows never grows the backing
      // array.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0. On an
      // empty result it returns false at once and the empty list is returned.
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        // A SQL NULL in a text column comes back as a null String, the same value the adapters
        // turned into NULL on write.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The constructor takes fifteen values in a fixed order that differs from the column order
        // and ends with entryid. completed is not among them and is applied next.
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        // completed is read as an int and any nonzero value counts as true: 1 gives true and 0
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        // Applied after construction because the Task constructor has no completed parameter.
        // Without this line every returned Task would keep whatever flag the constructor left.
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query sit in finally, so both happen even when a
      // column lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Task whose entryid equals entryId, or null when no row matches. A null entryId
   * binds NULL, which equals nothing in SQL, so it also gives null rather than a row with a NULL
   * id.
   */
  @Override
  public Task getTaskById(final String entryId) {
    final String _sql = "SELECT * FROM Tasks WHERE entryid = ?";
    // Acquired with one argument slot, for the entryid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null entryId cannot go through bindString, so it is bound as NULL and the query returns no
    // row.
    if (entryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final Task _result;
      // moveToFirst reads only the first matching row; any later row with the same entryid is
      // ignored. An empty result goes to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Built with the same fifteen-argument order used in getTasks.
        _result = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result.setCompleted(_tmpCompleted);
      } else {
        // null, not an exception, signals a missing row, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every tasks row whose fencedid equals idfence, nurse and calf rows alike; a fence with
   * no rows gives an empty list. findNursesByFence and findCalvesByFence split the same set by
   * nurse value.
   */
  @Override
  public List<Task> getAnimalByFenced(final int idfence) {
    final String _sql = "SELECT * FROM Tasks WHERE fencedid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The fence id is bound as a long; unlike the string arguments it can never be NULL.
    _statement.bindLong(_argIndex, idfence);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      // Empty when no tasks row points at this fence.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose mather column exactly equals mother; = uses no wildcards, so partial values
   * do not match. A null mother binds NULL and returns an empty list, not the rows whose mather is
   * NULL.
   */
  @Override
  public List<Task> findCalfByMother(final String mother) {
    // Uses = rather than LIKE, so under SQLite's default collation this match is case-sensitive,
    // unlike the LIKE searches later in the class.
    final String _sql = "SELECT * FROM Tasks WHERE mather = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindNull for a null mother; = NULL never holds, so the loop below runs zero times.
    if (mother == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mother);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with the given nurse flag whose lack matches the bound integer under LIKE. SQLite
   * converts both sides to text for LIKE, so lack 12 matches an argument of 12 but not 1. An
   * integer carries no % or _, so the test behaves as equality.
   */
  @Override
  public List<Task> findAnimalByLack(final boolean nurse, final int lack) {
    // Two placeholders: the nurse flag compared with =, then lack compared with LIKE.
    final String _sql = "SELECT * FROM tasks WHERE nurse = ? AND lack LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // nurse fills index 1 and lack index 2, matching the placeholder order in the SQL.
    _tmp = nurse ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // lack is bound as a number, and LIKE compares its text form with the column's text form, so 7
    // matches only a stored 7.
    _statement.bindLong(_argIndex, lack);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        // Named _tmp_1 because _tmp already holds the nurse flag bound above; the decoding is the
        // same as in the other readers.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with the given nurse flag whose lack differs from the argument. For example,
   * nurse = false and lack = 0 returns every nurse = 0 row with a nonzero lack. Rows whose lack is
   * NULL are left out, because NULL != 0 is not true in SQL.
   */
  @Override
  public List<Task> findAnimalsMissingTag(final boolean nurse, final int lack) {
    // != keeps rows whose lack differs from the bound value and drops rows whose lack is NULL.
    final String _sql = "SELECT * FROM tasks WHERE nurse = ? AND lack != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = nurse ? 1 : 0;
    // The boolean becomes 1 or 0 before binding, matching how the nurse column is compared
    // everywhere else.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lack);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose born column matches the argument under LIKE, or null. SQLite's
   * LIKE is case-insensitive for ASCII letters and treats % and _ in the argument as wildcards, so
   * bel% matches a row holding Bella and an underscore matches any single character.
   */
  @Override
  public Task findAnimalByName(final String born) {
    // One placeholder; the argument is used as the LIKE pattern exactly as given.
    final String _sql = "SELECT * FROM tasks WHERE born LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the pattern NULL, and LIKE against NULL is never true, so the result
    // is null.
    if (born == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, born);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final Task _result;
      // Only the first match is used. When a wildcard argument matches several rows, which one
      // comes first is not fixed, because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result.setCompleted(_tmpCompleted);
      } else {
        // No match and a null argument both end here with null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose title matches the argument under LIKE, or null when none does.
   * Without wildcards in the argument this is a case-insensitive equality test for ASCII text.
   */
  @Override
  public Task findAnimalByTag(final String title) {
    final String _sql = "SELECT * FROM tasks WHERE title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // title LIKE NULL matches nothing, so a null title returns null.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final Task _result;
      // First matching row only; a pattern that matches several titles returns one of them, not a
      // list.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result.setCompleted(_tmpCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose shortTag matches under LIKE, in no defined order. No % is added here,
   * so a caller that wants partial matches must put the wildcards into the argument itself.
   */
  @Override
  public List<Task> findAnimalByShortTag(final String shortTag) {
    final String _sql = "SELECT * FROM tasks WHERE shortTag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null shortTag binds NULL and gives an empty list.
    if (shortTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      // One Task per matching row, in cursor order.
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with the given nurse flag whose dateBirth lies in the closed range from timeStart
   * to timeEnd. BETWEEN includes both ends, so with bounds 100 and 200, rows at 100 and at 200 are
   * both returned. If timeStart is greater than timeEnd, no row can match and the list is empty.
   */
  @Override
  public List<Task> findAnimalBetweenTwoBirthDays(final long timeStart, final long timeEnd,
      final boolean nurse) {
    // Three placeholders, in this order: nurse, lower bound, upper bound.
    final String _sql = "SELECT * FROM tasks WHERE nurse = ? AND dateBirth BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    // nurse is the last method parameter but fills the first placeholder, so it is bound at index
    // 1 and the two bounds follow at 2 and 3.
    _tmp = nurse ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The bounds are bound as raw longs and compared with the stored dateBirth values without
    // conversion.
    _statement.bindLong(_argIndex, timeStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        // _tmp_1 again, because _tmp holds the bound nurse flag in this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same closed-range filter as the birth-date query, applied to dateRegistration; rows registered
   * exactly at timeStart or timeEnd are included.
   */
  @Override
  public List<Task> findAnimalBetweenTwoRegistrationDays(final long timeStart, final long timeEnd,
      final boolean nurse) {
    // dateRegistration takes the place of dateBirth; the binding order is the same: nurse, then
    // start, then end.
    final String _sql = "SELECT * FROM tasks WHERE nurse = ? AND dateRegistration BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    _tmp = nurse ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Raw longs, compared directly with the stored dateRegistration values.
    _statement.bindLong(_argIndex, timeStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with nurse = 0; rows with nurse = 1 or any other value are left out.
   */
  @Override
  public List<Task> findCalves() {
    // nurse = 0 is written into the SQL text, so no argument is bound and the query takes 0 slots.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with nurse = 0 whose fencedid equals idfence. findNursesByFence returns the nurse
   * rows in the same fence, and while nurse holds only 0 or 1 the two together equal
   * getAnimalByFenced.
   */
  @Override
  public List<Task> findCalvesByFence(final int idfence) {
    // The literal nurse = 0 plus one placeholder for the fence.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND fencedid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idfence);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches the born column under LIKE among rows with nurse = 0. It returns every match, not
   * only the first as findAnimalByName does.
   */
  @Override
  public List<Task> findCalvesByName(final String born) {
    // nurse = 0 is fixed in the text; only the born pattern is bound.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND born LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (born == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, born);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Title search under LIKE limited to nurse = 0; unlike findAnimalByTag it returns every match as
   * a list.
   */
  @Override
  public List<Task> findCalvesByTag(final String title) {
    // Only the title pattern is bound; a null title gives an empty list.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * shortTag search under LIKE limited to nurse = 0; a null argument binds NULL and returns an
   * empty list.
   */
  @Override
  public List<Task> findCalvesByShortTag(final String shortTag) {
    // Same shape as findAnimalByShortTag with the nurse = 0 literal added.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND shortTag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shortTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * fiveTag search under LIKE limited to nurse = 0. The only other fiveTag search is
   * findNursesByFiveTag, so covering both nurse values takes both calls.
   */
  @Override
  public List<Task> findCalvesByFiveTag(final String fiveTag) {
    // The fiveTag pattern is the single bound argument.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND fiveTag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fiveTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fiveTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with nurse = 0 and completed = 1, the same set that deleteSelectedCalves would
   * remove and updateFenceInCalvesMarked would move, as long as nothing changes in between.
   */
  @Override
  public List<Task> findCalvesSelected() {
    // Both filters are literals, so nothing is bound.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND completed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with nurse = 0 and completed = 0. Together with findCalvesSelected it covers
   * every calf row whose completed holds 0 or 1.
   */
  @Override
  public List<Task> findCalvesUnselected() {
    // completed = 0 here against completed = 1 in findCalvesSelected; both are fixed in the text.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 0 AND completed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with nurse = 1, the counterpart of findCalves.
   */
  @Override
  public List<Task> findNurses() {
    // nurse = 1 is fixed in the text, so the query takes no arguments.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with nurse = 1 in fence idfence, the nurse half of getAnimalByFenced.
   */
  @Override
  public List<Task> findNursesByFence(final int idfence) {
    // One placeholder, for the fence id.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND fencedid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idfence);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * born search under LIKE among rows with nurse = 1, returning every match.
   */
  @Override
  public List<Task> findNursesByName(final String born) {
    // Only the born pattern is bound; a null argument gives an empty list.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND born LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (born == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, born);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Title search under LIKE among rows with nurse = 1, returning every match as a list.
   */
  @Override
  public List<Task> findNursesByTag(final String title) {
    // A null title binds NULL, so no row matches.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * shortTag search under LIKE among rows with nurse = 1.
   */
  @Override
  public List<Task> findNursesByShortTag(final String shortTag) {
    // The shortTag pattern is used exactly as given, so partial matches need wildcards in the
    // argument.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND shortTag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shortTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * fiveTag search under LIKE among rows with nurse = 1, the counterpart of findCalvesByFiveTag.
   */
  @Override
  public List<Task> findNursesByFiveTag(final String fiveTag) {
    // One bound argument, the fiveTag pattern.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND fiveTag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fiveTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fiveTag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with nurse = 1 and completed = 1, the rows that deleteSelectedNurses and
   * updateFenceInNursesMarked act on.
   */
  @Override
  public List<Task> findNursesSelected() {
    // Both filters are literals, so nothing is bound.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND completed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with nurse = 1 and completed = 0. Together with findNursesSelected it covers
   * every nurse row whose completed holds 0 or 1.
   */
  @Override
  public List<Task> findNursesUnselected() {
    // completed = 0 here against completed = 1 in findNursesSelected.
    final String _sql = "SELECT * FROM tasks WHERE nurse = 1 AND completed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTag");
      final int _cursorIndexOfFiveTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fiveTag");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFencedId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "born");
      final int _cursorIndexOfDateBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBirth");
      final int _cursorIndexOfDateRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistration");
      final int _cursorIndexOfDateHeat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateHeat");
      final int _cursorIndexOfMother = CursorUtil.getColumnIndexOrThrow(_cursor, "mather");
      final int _cursorIndexOfNurse = CursorUtil.getColumnIndexOrThrow(_cursor, "nurse");
      final int _cursorIndexOfLack = CursorUtil.getColumnIndexOrThrow(_cursor, "lack");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTag;
        _tmpShortTag = _cursor.getString(_cursorIndexOfShortTag);
        final String _tmpFiveTag;
        _tmpFiveTag = _cursor.getString(_cursorIndexOfFiveTag);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFencedId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBorn;
        _tmpBorn = _cursor.getString(_cursorIndexOfBorn);
        final long _tmpDateBirth;
        _tmpDateBirth = _cursor.getLong(_cursorIndexOfDateBirth);
        final long _tmpDateRegistration;
        _tmpDateRegistration = _cursor.getLong(_cursorIndexOfDateRegistration);
        final long _tmpDateHeat;
        _tmpDateHeat = _cursor.getLong(_cursorIndexOfDateHeat);
        final String _tmpMother;
        _tmpMother = _cursor.getString(_cursorIndexOfMother);
        final int _tmpNurse;
        _tmpNurse = _cursor.getInt(_cursorIndexOfNurse);
        final int _tmpLack;
        _tmpLack = _cursor.getInt(_cursorIndexOfLack);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Task(_tmpTitle,_tmpShortTag,_tmpFiveTag,_tmpDescription,_tmpFencedId,_tmpPicture,_tmpGender,_tmpBorn,_tmpDateBirth,_tmpDateRegistration,_tmpDateHeat,_tmpMother,_tmpNurse,_tmpLack,_tmpId);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.setCompleted(_tmpCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every fences row into Fenced objects built from title, fencedid and entryid; an empty
   * table gives an empty list. Fenced has no completed flag, so unlike the Task readers nothing is
   * set after construction.
   */
  @Override
  public List<Fenced> getFences() {
    // No placeholders, so no arguments are bound.
    final String _sql = "SELECT * FROM fences";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The local is named for fenceId but reads the fencedid column, the integer that tasks rows
      // refer to.
      final int _cursorIndexOfFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final List<Fenced> _result = new ArrayList<Fenced>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Fenced _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFenceId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The constructor order is title, fencedid, entryid, the same order the fences adapter
        // binds.
        _item = new Fenced(_tmpTitle,_tmpFencedId,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a fence by its string entryid and returns it, or null when none matches or fenceId is
   * null. The integer-keyed calls, deleteFenceById and getNameFenceById, use fencedid instead.
   */
  @Override
  public Fenced getFenceById(final String fenceId) {
    // entryid here is the string id, not the integer fencedid.
    final String _sql = "SELECT * FROM fences WHERE entryid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fenceId binds NULL and the query finds no row.
    if (fenceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fenceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencedid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryid");
      final Fenced _result;
      // Only the first matching row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpFencedId;
        _tmpFencedId = _cursor.getInt(_cursorIndexOfFenceId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new Fenced(_tmpTitle,_tmpFencedId,_tmpId);
      } else {
        // No fence with that entryid.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the title of the fence whose fencedid equals fenceId, or null when there is none. A
   * fence whose title is NULL also gives null, so the caller cannot tell a missing fence from an
   * untitled one.
   */
  @Override
  public String getNameFenceById(final int fenceId) {
    // Only title is selected, so the single result column is at index 0 and no lookup by name is
    // needed.
    final String _sql = "SELECT title FROM fences WHERE fencedid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // fenceId is an int here, unlike getFenceById, where the parameter with the same name is the
    // string entryid.
    _statement.bindLong(_argIndex, fenceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Reads the first matching row only; if several fences share a fencedid, which title is
        // returned is not fixed.
        _result = _cursor.getString(0);
      } else {
        // No fence has that fencedid.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
