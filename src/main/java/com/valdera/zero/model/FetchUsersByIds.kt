package com.valdera.zero.model

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Busca usuários por uma lista de IDs de forma otimizada.
 *
 * Esta função realiza uma busca paralela de dados de usuários através de duas fontes: um repositório SQL e um repositório Firestore.
 * Ela desduplica os resultados para garantir que cada usuário seja retornado apenas uma vez, dando prioridade aos
 * dados do Firestore, que vêm primeiro na concatenação dos resultados.
 * @param userIds Lista de IDs dos usuários a serem buscados.
 * @return Uma lista de [FirebaseFriends] contendo os perfis dos usuários encontrados.
 */
internal suspend fun PublicationsModel.loadUsersByIds(userIds: List<String>): List<FirebaseFriends> =
    coroutineScope {
        // 1. Validação inicial: remove IDs em branco e elimina duplicatas.
        val cleanIds = userIds.filter { it.isNotBlank() }.toSet().toList()
        // Returns before launching either query, so a list of only blank IDs reaches neither
        // source.
        if (cleanIds.isEmpty()) return@coroutineScope emptyList()

        // 2. Dispara as duas buscas em PARALELO (SQL e Firestore).
        val sqlDeferred = async { fetchUsersByIdsSqlDeferred(cleanIds) }
        val firestoreDeferred = async { fetchUsersByIdsFirestoreDeferred(cleanIds) }

        // 3. Junta os resultados das duas buscas. Uma falha em uma fonte resulta em lista vazia
        //    para essa fonte.
        val sqlResult = sqlDeferred.await().getOrNull() ?: emptyList()
        // If both sources fail, the result is empty, the same as finding no users.
        val firestoreResult = firestoreDeferred.await().getOrNull() ?: emptyList()

        // 4. Concatena todos os resultados e faz a desduplicação.
        // Como a concatenação `firestoreResult + sqlResult` manterá o resultado do Firestore
        // primeiro, ele terá prioridade durante a desduplicação.
        val allResults = firestoreResult + sqlResult

        // 5. Desduplica por ID, mantendo a primeira ocorrência.
        val seenIds = mutableSetOf<String>()
        // Set add returns false for an ID already seen, so only the first copy is kept: the
        // Firestore one when both sources have it. Firestore users come first in the output, then
        // users found only in SQL.
        val finalUsers =
            allResults.filter { user ->
                seenIds.add(user.id)
            }

        return@coroutineScope finalUsers
    }

// --- MAGIC EYE (FETCH ALL DETAILS) ---
// Uses 'coroutineScope' to run both lookups, and accepts a list of IDs.
suspend fun UserModel.fetchUsersByIds(userIds: List<String>): List<FirebaseFriends> = coroutineScope {
    if (userIds.isEmpty()) return@coroutineScope emptyList()

    // 🌟 RUN BOTH QUERIES AT THE SAME TIME
    val sqlDeferred = async { fetchUsersByIdsSqlDeferred(userIds) }
    // Started before SQL is awaited; coroutineScope still waits for this lookup even when the SQL
    // result is returned.
    val fbDeferred = async { fetchUsersByIdsFbDeferred(userIds) }

    // If SQL succeeded AND actually found people, use it.
    val sqlResult = sqlDeferred.await()
    // A successful but empty SQL result counts as a miss.
    if (sqlResult.isSuccess && !sqlResult.getOrNull().isNullOrEmpty()) {
        return@coroutineScope sqlResult.getOrDefault(emptyList())
    }

    // If SQL failed or returned empty, fall back to Firestore; empty list if that failed too.
    val fbResult = fbDeferred.await()
    fbResult.getOrDefault(emptyList())
}
