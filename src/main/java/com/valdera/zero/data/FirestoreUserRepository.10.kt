package com.valdera.zero.data

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.ConversationMessage
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseOrder
import com.valdera.zero.model.FirebaseWithdrawal
import kotlinx.coroutines.tasks.await
import unnamed.ActionCallable
import unnamed.Callback2
import unnamed.u82

class FirestoreUserRepository : UserRepository {

    suspend fun logSongPlayFirestore(songId: String, planId: String, logData: Map<String, Any>): Result<Unit> {
        return try {
            val pubRef = getFirestore().collection("publications").document(songId)
            getFirestore().runTransaction { transaction ->
                val pubSnapshot = transaction.get(pubRef)
                val playsStr = pubSnapshot.getString("numberOfPlays") ?: "0"
                val plays = playsStr.toIntOrNull() ?: 0
                transaction.update(pubRef, "numberOfPlays", (plays + 1).toString())
            }.await()
            val logRef = getFirestore().collection("songFraudDetectionLogs").document(planId)
            logRef.set(logData).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun logVideoPlayFirestore(videoId: String, planId: String, logData: Map<String, Any>): Result<Unit> {
        return try {
            val pubRef = getFirestore().collection("publications").document(videoId)
            getFirestore().runTransaction { transaction ->
                val pubSnapshot = transaction.get(pubRef)
                val playsStr = pubSnapshot.getString("numberOfPlays") ?: "0"
                val plays = playsStr.toIntOrNull() ?: 0
                transaction.update(pubRef, "numberOfPlays", (plays + 1).toString())
            }.await()
            val logRef = getFirestore().collection("videosFraudDetectionLogs").document(planId)
            logRef.set(logData).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun observeChatRoom(userId: String, otherUserId: String, isSupport: Boolean, onRecordsUpdate: ActionCallable): ListenerRegistration {
        val query = if (isSupport) {
            getFirestore().collection("conversations").whereEqualTo("authorID", otherUserId)
        } else {
            val chatRoomId = listOf(userId, otherUserId).sorted().joinToString("_")
            getFirestore().collection("conversations").whereEqualTo("chatRoomID", chatRoomId)
        }

        return query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                onRecordsUpdate.invoke(null, error)
                return@addSnapshotListener
            }
            if (snapshot != null) {
                val docs = snapshot.documents.mapNotNull { doc ->
                    val message = try { doc.toObject(ConversationMessage::class.java) } catch (e: Exception) { null }
                    message?.copy(id = doc.id)
                }
                onRecordsUpdate.invoke(docs, null)
            }
        }
    }

    fun observePublicationComments(publicationId: String, onCommentsUpdate: u82): ListenerRegistration {
        return getFirestore().collection("publications").document(publicationId)
            .addSnapshotListener { snapshot, error ->
                val comments = snapshot?.get("comments") as? List<Map<String, Any>>
                onCommentsUpdate.invoke(comments, error)
            }
    }

    fun observeStoreOrders(storeId: String, onOrdersUpdate: Callback2): ListenerRegistration {
        var isFirstSnapshot = true
        val appStartTime = System.currentTimeMillis()

        return getFirestore().collection("orders")
            .whereEqualTo("storeID", storeId)
            .addSnapshotListener { snapshot, error ->
                // The first snapshot only holds orders that already existed
                if (isFirstSnapshot) {
                    isFirstSnapshot = false
                    return@addSnapshotListener
                }

                if (snapshot == null || error != null) return@addSnapshotListener

                val newPendingOrder = snapshot.documentChanges
                    .asSequence()
                    .firstNotNullOfOrNull { change ->
                        val order = change.document.toObject(FirebaseOrder::class.java)
                        order.storeID.takeIf { change.type == DocumentChange.Type.ADDED && order.status == "Pending" && order.userType == "Customer" && (order.timeCreated?.toDate()?.time ?: 0L) > appStartTime }
                            ?.let { order }
                    }

                if (newPendingOrder != null) {
                    onOrdersUpdate.invoke(newPendingOrder)
                }
            }
    }

    suspend fun processCheckoutFirestore(orderId: String, orderData: Map<String, Any?>, storeId: String, totalCost: Double, purchasedIsleItems: List<FirebaseAisleItem>): Result<Unit> {
        return try {
            val orderRef = getFirestore().collection("orders").document(orderId)
            val storeRef = getFirestore().collection("stores").document(storeId)

            getFirestore().runTransaction { transaction ->
                val storeSnapshot = transaction.get(storeRef)
                val currentBalance = storeSnapshot.getDouble("storeBalance") ?: 0.0
                transaction.update(orderRef, orderData)
                transaction.update(storeRef, "storeBalance", currentBalance + totalCost)
                null
            }.await()

            purchasedIsleItems.forEach { isleItem ->
                val newAvailable = (isleItem.availableStock - isleItem.amountPurchased).coerceAtLeast(0)
                getFirestore().collection("isles").document(isleItem.itemID).set(
                    mapOf("availableStock" to newAvailable, "amountPurchased" to 1, "isItemChecked" to false),
                    SetOptions.merge()
                ).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun processWithdrawalTransaction(storeId: String, currentStoreBalance: Double, withdrawal: FirebaseWithdrawal): Result<Double> {
        return try {
            val storeRef = getFirestore().collection("stores").document(storeId)
            val withdrawalRef = getFirestore().collection("withdrawals").document(withdrawal.withdrawalID)

            val updatedBalance = getFirestore().runTransaction { transaction ->
                val storeSnapshot = transaction.get(storeRef)
                val latestBalance = storeSnapshot.getDouble("storeBalance") ?: currentStoreBalance
                
                val actualNewBalance = if (latestBalance < currentStoreBalance) {
                    latestBalance
                } else {
                    currentStoreBalance - withdrawal.amount
                }

                transaction.update(storeRef, "storeBalance", actualNewBalance)
                transaction.set(withdrawalRef, withdrawal)
                actualNewBalance
            }.await()

            Result.success(updatedBalance)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
