/*
 * Answers a Realtime Database read of songs by saving each returned child as a favorite of the
 * logged-in user. For every child it builds a FirebaseMusicSong from its string fields and writes
 * it under musicFavorites, then the user id, then the song's publicationID. A dialog reports each
 * write's success or failure. An empty snapshot or a cancelled read only shows a dialog.
 */
package com.valdera.zero.controller

import android.app.AlertDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.model.FirebaseMusicSong
import kotlin.random.Random

class MusicFavoriteListener(
    private val holder: FeedsAdapter.PostViewHolder,
    private val adapter: FeedsAdapter,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            // Each child is saved on its own and gets its own dialog, so a snapshot with three
            // children leads to three writes and three dialogs.
            for (songSnapshot in snapshot.children) {

                // A fresh eight-digit number is drawn for every song, between 10000000 and
                // 99999999, so the same song gets a different value on each save.
                val randomId = (10000000..99999999).random(Random)
                // Missing fields become empty strings, except lyrics, which fall back to "No
                // lyrics".
                val songContent =
                    songSnapshot.child("content").getValue(String::class.java).orEmpty()
                val songLyrics =
                    songSnapshot.child("songLyrics").getValue(String::class.java) ?: "No lyrics"
                val songTitle =
                    songSnapshot.child("songTitle").getValue(String::class.java).orEmpty()
                val songArtist =
                    songSnapshot.child("artistName").getValue(String::class.java).orEmpty()
                val songGenre =
                    songSnapshot.child("songGenre").getValue(String::class.java).orEmpty()
                val songAlbumArt =
                    songSnapshot.child("songAlbumArt").getValue(String::class.java).orEmpty()
                // The child's own database key is kept as the song ID, and a null key becomes an
                // empty string.
                val songID = songSnapshot.key.orEmpty()

                val selectedMusic = FirebaseMusicSong(
                    randomId,
                    songContent,
                    songLyrics,
                    songTitle,
                    songArtist,
                    songGenre,
                    true,
                    songAlbumArt,
                    false,
                    songID
                )


                // Reference to Firebase database node
                val favoriteRef = holder.realTimeDatabase.getReference("musicFavorites")

                // Generate unique key for this new entry
                val favoriteId = favoriteRef.push().key

                // favoriteId is only tested for null. The entry is stored under the user id and
                // publicationID, so saving the same song again replaces the earlier entry.
                if (favoriteId != null) {
                    val saveTask =
                        favoriteRef.child(adapter.loginData.id).child(selectedMusic.publicationID)
                            .setValue(selectedMusic)

                    // The success and failure listeners each show one dialog naming the song
                    // title.
                    saveTask.addOnSuccessListener {
                        AlertDialog.Builder(adapter.context).setTitle("Confirmation")
                            .setMessage("\"${selectedMusic.title}\": has been saved to your favorite music list.")
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                    saveTask.addOnFailureListener { e ->
                        AlertDialog.Builder(
                            adapter.context
                        ).setTitle("Confirmation")
                            .setMessage("Failed to save ${selectedMusic.title} to your favorites music list.")
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }
            }
        } else {
            // exists() is false when nothing is stored at the queried location, so no write is
            // attempted.
            AlertDialog.Builder(
                adapter.context
            ).setTitle("Confirmation")
                .setMessage("Song not found in the database!")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Runs when the read is refused or fails, so nothing is written and only a dialog is shown.
     */
    override fun onCancelled(error: DatabaseError) {
        AlertDialog.Builder(
            adapter.context
        ).setTitle("Confirmation")
            .setMessage("Could not fetch song!")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
