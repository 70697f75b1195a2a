/*
 * Gives the UI a query-filtered video list from the local database, plus a refresh that copies
 * remote data into the repository. The refresh launches in viewModelScope, reads
 * repository.reference once, and stores each child's key and value in repository.videosState.
 */
package com.valdera.zero.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdera.zero.utils.VideoDatabase
import unnamed.VideoDatabaseHandle
import kotlinx.coroutines.launch

class VideoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Query reads and the repository both use this one DAO.
     */
    private val dao: VideoDatabaseHandle = VideoDatabase.getInstance(application).videoDao()
    private val repository = VideoRepository(dao, application)

    // Observes the "videos" table for the given query and exposes the results as LiveData
    fun getVideos(query: String) = dao.getVideos(query).asLiveData()

    fun refreshVideos() {
        viewModelScope.launch {
            // The single-value listener is called once with the current snapshot, not on later
            // changes. Each child reassigns videosState to put's result, in snapshot order.
            repository.reference.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
                override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                    snapshot.children.forEach { child ->
                        repository.videosState = repository.videosState.put(child.key, child.value)
                    }
                }
                override fun onCancelled(error: com.google.firebase.database.DatabaseError) {
                }
            })
        }
    }
}
