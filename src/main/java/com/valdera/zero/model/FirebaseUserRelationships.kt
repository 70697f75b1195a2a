package com.valdera.zero.model

/**
 * Modello di Relazione per gli utenti:
 * lista di amici, richieste pendenti, richieste rifiutate, utenti bloccati e utenti eliminati.
 */

data class FirebaseUserRelationships (
    val relationshipID: String = "",
    val relationshipFriends: MutableMap<String, Boolean> = mutableMapOf(),
    val relationshipRequestsPending: MutableMap<String, Boolean> = mutableMapOf(),
    val relationshipRequestsRejected: MutableMap<String, Boolean> = mutableMapOf(),
    val relationshipsBlocked: MutableMap<String, Boolean> = mutableMapOf(),
    val relationshipsDeleted: MutableMap<String, Boolean> = mutableMapOf(),
)
