/*
 * Turns one user's relationship snapshot into two lists of ids and passes both to onResult
 * together; a cancelled read goes to onError as an exception instead.
 */
package com.valdera.zero.view

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class FetchUserRelationshipsListener(
    private val onResult: (userRelationshipsTempList: List<String>, userRelationshipsRequestPendingTempList: List<String>) -> Unit,
    private val onError: (Exception) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val userRelationshipsTempList = mutableListOf<String>()
        val userRelationshipsRequestPendingTempList = mutableListOf<String>()

        // Only children whose value is exactly true are kept; false, null or non-boolean values
        // are skipped, and a null key would be stored as an empty string.
        snapshot.child("relationshipFriends").children.forEach {
            if (it.getValue(Boolean::class.java) == true) userRelationshipsTempList.add(
                it.key ?: ""
            )
        }
        snapshot.child("relationshipRequestsPending").children.forEach {
            if (it.getValue(Boolean::class.java) == true) userRelationshipsRequestPendingTempList.add(
                it.key ?: ""
            )
        }

        // Both lists are always passed, and a list is empty when its node is missing or has no
        // true entries.
        onResult(userRelationshipsTempList, userRelationshipsRequestPendingTempList)
    }

    override fun onCancelled(error: DatabaseError) {
        onError(error.toException())
    }
}
