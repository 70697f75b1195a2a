/*
 * Suspend contract for storing, listing, fetching by String id, deleting and pruning cached song
 * records by a Long threshold.
 */
package com.valdera.zero.utils

interface CachedSongDao {

    suspend fun insert(song: CachedSongEntity)

    suspend fun getAll(): List<CachedSongEntity>

    suspend fun getById(id: String): CachedSongEntity?

    suspend fun deleteById(id: String)

    suspend fun deleteOlderThan(threshold: Long)
}
