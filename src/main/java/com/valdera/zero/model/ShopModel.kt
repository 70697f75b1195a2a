package com.valdera.zero.model

import com.google.gson.Gson
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class ShopModel {
    private val firestoreRepo = FirestoreUserRepository()
    private val sqlRepo = SqlUserRepository()
    private val gson = Gson()

    suspend fun syncAisleItemDualWrite(item: FirebaseAisleItem): Result<Unit> = coroutineScope {
        // SQL columns take strings, so numbers and flags are stringified and itemImages becomes a
        // JSON string.
        val sqlMap = mapOf(
            "itemID" to item.itemID,
            "storeID" to item.storeID,
            "storeOwnerID" to item.storeOwnerID,
            "storeIsle" to item.storeIsle,
            "itemImages" to gson.toJson(item.itemImages),
            "itemImageGif" to item.itemImageGif,
            "itemDescription" to item.itemDescription,
            "itemName" to item.itemName,
            "itemSize" to item.itemSize,
            "unitOfMeasure" to item.unitOfMeasure,
            "itemCurrencySymbol" to item.itemCurrencySymbol,
            "commission" to item.commission.toString(),
            "itemPrice" to item.itemPrice,
            "amountPurchased" to item.amountPurchased.toString(),
            "availableStock" to item.availableStock.toString(),
            "storeOwnerNotified" to item.storeOwnerNotified.toString(),
            "isItemChecked" to item.isItemChecked.toString(),
            "itemCategoryGender" to item.itemCategoryGender,
            "itemCategoryAge" to item.itemCategoryAge,
            "timestamp" to item.timestamp.toString()
        )

        // Firestore is capped at 5000 ms and yields null on timeout; the SQL write has no time
        // limit.
        val fbDef = async {
            withTimeoutOrNull(5000.milliseconds) {
                firestoreRepo.syncAisleItem(item.itemID, item)
            }
        }
        val sqlDef = async {
            sqlRepo.syncAisleItem(sqlMap)
        }

        // Both writes run concurrently; if either call throws instead of returning a failed
        // Result, coroutineScope cancels the other and the exception propagates.
        val fbResult = fbDef.await()
        val sqlResult = sqlDef.await()

        // Succeeds when at least one of the two writes went through; a timed-out Firestore write counts as failed
        if (fbResult != null && fbResult.isSuccess || sqlResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Failed to sync item to both databases"))
        }
    }

    suspend fun submitStoreRatingDualWrite(
        storeId: String,
        userId: String,
        rating: Double,
        comment: String
    ): Result<Unit> = coroutineScope {
        // One ID is generated here so the SQL row and the Firestore document share the same
        // commentID.
        val commentId = UUID.randomUUID().toString()
        
        val sqlMap = mapOf(
            "storeID" to storeId,
            "userID" to userId,
            "rating" to rating.toString(),
            "commentID" to commentId,
            "comment" to comment
        )

        val sqlDef = async {
            sqlRepo.syncStoreRating(sqlMap)
        }

        val fbDef = async {
            firestoreRepo.syncStoreRating(storeId, userId, rating, commentId, comment)
        }

        val sqlResult = sqlDef.await()
        val fbResult = fbDef.await()

        // Either store accepting the rating counts as success; unlike the item sync, the Firestore
        // call has no timeout.
        if (sqlResult.isSuccess || fbResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("Failed to submit rating"))
        }
    }

    suspend fun syncStoreDualWrite(storeId: String, storeMap: Map<String, Any>): Result<Unit> = coroutineScope {
        val fbDef = async {
            withTimeoutOrNull(5000.milliseconds) {
                firestoreRepo.syncStore(storeId, storeMap)
            }
        }
        
        // Waits at most 5000 ms, but the outcome, including a timeout, never changes the success
        // result.
        fbDef.await()
        Result.success(Unit)
    }
}
