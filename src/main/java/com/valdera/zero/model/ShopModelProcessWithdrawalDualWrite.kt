/*
 * Records a store withdrawal in SQL and Firestore concurrently: SQL gets a flat string map of the
 * withdrawal's fields, and Firestore gets the withdrawal object with the separate amount argument.
 * Both run as async children of the receiver scope, and the combined result is a failure only when
 * both tracks fail.
 */
package com.valdera.zero.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.processWithdrawalDualWrite(
    withdrawal: FirebaseWithdrawal,
    storeId: String,
    model: ShopModel,
    withdrawalAmount: Double
): Result<Any?> {
    // The SQL amount comes from the withdrawal itself, not from the withdrawalAmount parameter
    // that Firestore receives.
    val safeSqlData: Map<String, String> = mapOf(
        "withdrawalID" to withdrawal.withdrawalID,
        "storeID" to storeId,
        "userID" to withdrawal.userID,
        "username" to withdrawal.username,
        "userSurname" to withdrawal.userSurname,
        "userProfileImage" to withdrawal.userProfileImage,
        "withdrawalAmount" to withdrawal.withdrawalAmount,
        "storeRevenueBefore" to withdrawal.storeRevenueBefore.toString(),
        "storeRevenueAfter" to withdrawal.storeRevenueAfter.toString(),
        "bankAccountHolderName" to withdrawal.bankAccountHolderName,
        "bankName" to withdrawal.bankName,
        "withdrawalPoint" to withdrawal.withdrawalPoint,
        "accountNumber" to withdrawal.accountNumber
    )

    // TRACK 1 (SQL)
    val sqlSyncDeferred: Deferred<Result<Any?>> = async {
        model.sqlRepo.syncWithdrawal(safeSqlData)
    }

    // TRACK 2 (Firestore)
    val firestoreSyncDeferred: Deferred<Result<Any?>> = async {
        model.firestoreRepo.processWithdrawalTransaction(
            storeId,
            withdrawalAmount,
            withdrawal
        )
    }

    val sqlResult: Result<Any?> = sqlSyncDeferred.await()
    val firestoreResult: Result<Any?> = firestoreSyncDeferred.await()

    // Manual failure propagation logic
    return when {
        // SQL is checked first: if both succeed its value wins, and if both fail its exception is
        // reported.
        sqlResult.isSuccess -> sqlResult
        firestoreResult.isSuccess -> firestoreResult
        else -> Result.failure(
            sqlResult.exceptionOrNull() ?: firestoreResult.exceptionOrNull() ?: Exception("Withdrawal failed")
        )
    }
}
