/*
 * Declares the storage operations for FirebaseVideoClip records; category queries return a Flow
 * that emits the matching list again whenever it changes.
 */
package com.valdera.zero.utils

import com.valdera.zero.model.FirebaseVideoClip
import kotlinx.coroutines.flow.Flow

interface VideoDao {

    suspend fun insertVideos(videos: List<FirebaseVideoClip>)

    fun getVideosByCategory(category: String): Flow<List<FirebaseVideoClip>>

    suspend fun updateVideo(video: FirebaseVideoClip)

    suspend fun getAllVideos(): List<FirebaseVideoClip>

    suspend fun clearAll()
}
