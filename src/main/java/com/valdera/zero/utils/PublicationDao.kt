/*
 * Room DAO for paging through, bulk-inserting and clearing the publications table; inserts replace
 * rows whose keys collide, and clearAll returns the number of rows deleted.
 */
package com.valdera.zero.utils

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PublicationDao {

    @Query("SELECT * FROM publications LIMIT :limit OFFSET :offset")
    suspend fun getPublications(limit: Int, offset: Int): List<PublicationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPublications(publications: List<PublicationEntity>)

    @Query("DELETE FROM publications")
    suspend fun clearAll(): Int

}
