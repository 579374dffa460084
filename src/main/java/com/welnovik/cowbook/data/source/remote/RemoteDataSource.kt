package com.welnovik.cowbook.data.source.remote

import com.welnovik.cowbook.domain.entity.Animal

/**
 * Main entry point for accessing animals data.
 */

interface RemoteDataSource {

    /**
     * Animals whose mother carries the given tag, obtained from outside the local database.
     */
    suspend fun findByMother(motherTag: String): List<Animal>
}
