/*
 * Turns one relationships snapshot into two lists of user ids. The first holds children of
 * relationshipFriends whose value is true, and the second holds children of
 * relationshipRequestsPending whose value is true, each in snapshot order. Both lists go to
 * onResult in one call, and a cancelled read reaches onError as an exception.
 */
package com.valdera.zero.controller

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class RelationshipsListener(
    private val onResult: (List<String>, List<String>) -> Unit,
    private val onError: (Exception) -> Unit,
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {

        val friendKeys = mutableListOf<String>()
        val pendingKeys = mutableListOf<String>()

        // -----------------------------
        // relationshipFriends = true
        // -----------------------------
        val friendsNode = snapshot.child("relationshipFriends")
        for (child in friendsNode.children) {
            // Comparing with true treats false and null values as not a friend.
            val isFriend = child.getValue(Boolean::class.java) == true
            if (isFriend) {
                val userId = child.key ?: ""
                friendKeys.add(userId)
            }
        }

        // -----------------------------
        // relationshipRequestsPending = true
        // -----------------------------
        val pendingNode = snapshot.child("relationshipRequestsPending")
        for (child in pendingNode.children) {
            // Same rule as for friends: only entries stored as true count as pending.
            val isPending = child.getValue(Boolean::class.java) == true
            if (isPending) {
                val userId = child.key ?: ""
                pendingKeys.add(userId)
            }
        }

        // Both lists are passed even when empty, for example when neither node exists.
        onResult(friendKeys, pendingKeys)
    }

    override fun onCancelled(error: DatabaseError) {
        // toException wraps the database error so callers handle a plain Exception.
        onError(error.toException())
    }
}
