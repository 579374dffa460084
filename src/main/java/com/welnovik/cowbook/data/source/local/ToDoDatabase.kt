/*
 * Builds and caches the single Room database file Tasks.db, which holds the tasks and Fenced
 * tables, and hands out its DAO. getInstance opens the file once under a lock and registers a
 * migration for each step from version 1 to 11, so an older file is upgraded in place. Each
 * migration adds what the next schema version expects, mostly new columns on tasks.
 */
package com.welnovik.cowbook.data.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welnovik.cowbook.data.Fenced
import com.welnovik.cowbook.data.Task

/**
 * The version must equal the end of the last migration. Raising it without adding a matching
 * Migration makes Room throw when it opens an older file.
 */
@Database(entities = [Task::class, Fenced::class], version = 11)
abstract class ToDoDatabase : RoomDatabase() {

    abstract fun taskDao(): AnimalFenceDao

    companion object {

        /**
         * Read and written only inside synchronized(lock), so at most one instance is built.
         */
        private var INSTANCE: ToDoDatabase? = null

        private val lock = Any()

        /**
         * Uses the application context so the cached database does not hold an Activity; the
         * context passed on later calls is ignored.
         */
        fun getInstance(context: Context): ToDoDatabase {
            synchronized(lock) {
                if (INSTANCE == null) {
                    INSTANCE = Room
                        .databaseBuilder(
                            context.applicationContext,
                            ToDoDatabase::class.java,
                            "Tasks.db"
                        )
                        .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11
                        )
                        .build()
                }
                // Cannot be null here, since the block above assigned it under the same lock.
                return INSTANCE!!
            }
        }

        /**
         * fencedid is added as a nullable INTEGER with no foreign key, so existing animals start
         * outside any fence.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `Fenced` (`fencedid` INTEGER, `title` TEXT, " +
                        "PRIMARY KEY(`fencedid`))")

                //añadir columna a tasks
                database.execSQL("ALTER TABLE tasks ADD COLUMN fencedid INTEGER")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration (2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

                //añadir columna a tasks
                database.execSQL("ALTER TABLE tasks ADD COLUMN picture TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration (3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // SQLite adds a NOT NULL column only when it has a default, so each migration from
                // here on gives existing rows '' or 0.
                database.execSQL("ALTER TABLE tasks ADD COLUMN gender TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE tasks ADD COLUMN born TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE tasks ADD COLUMN mather TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration (4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE tasks ADD COLUMN dateBirth INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration (5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE tasks ADD COLUMN dateRegistration INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration (6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Existing rows get nurse 0 and so count as calves in every nurse = 0 query.
                database.execSQL("ALTER TABLE tasks ADD COLUMN nurse INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration (7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE tasks ADD COLUMN shortTag TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_8_9: Migration = object : Migration (8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE tasks ADD COLUMN dateHeat INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_9_10: Migration = object : Migration (9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Upgraded rows get lack 0, so findAnimalsMissingTag with lack 1 returns them.
                database.execSQL("ALTER TABLE tasks ADD COLUMN lack INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Room chains the steps: a version 8 file runs 8_9, then 9_10, then this one, ending with
         * dateHeat 0, lack 0 and fiveTag ''.
         */
        private val MIGRATION_10_11: Migration = object : Migration (10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE tasks ADD COLUMN fiveTag TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
