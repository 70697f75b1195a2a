package com.valdera.zero.data

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.WriteBatch
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.valdera.zero.domain.User
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseWithdrawal
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.tasks.await

class FirestoreUserRepository : UserRepository {

    /**
     * The app's Firestore database with id "default" is opened on first use, not when the
     * repository is built.
     */
    private val firestore by lazy {
        val app = FirebaseApp.getInstance()
        FirebaseFirestore.getInstance(app, "default")
    }
    private val storage by lazy { FirebaseStorage.getInstance() }

    private fun parseFirestoreCommentMap(map: Map<*, *>): FirebaseComment {
        val mediaUrl = (map["mediaUrl"] ?: map["media_url"])?.toString()?.trim().orEmpty()
        // A media type stored as "image", "video" or "audio" is kept. Otherwise it is guessed from
        // the URL, e.g. ".../videos/a.jpg" gives "video" and "x.m4a" gives "audio". Any other URL
        // gives "image", and no URL gives "text".
        val rawType = (map["mediaType"] ?: map["media_type"])
            ?.toString()?.trim()?.lowercase()
            .orEmpty()
        val mediaType =
            if (rawType in listOf("image", "video", "audio")) {
                rawType
            } else if (mediaUrl.isNotBlank()) {
                when {
                    mediaUrl.lowercase().endsWith(".mp4") ||
                        mediaUrl.lowercase().contains("/videos/") -> "video"

                    mediaUrl.lowercase().endsWith(".mp3") ||
                        mediaUrl.lowercase().endsWith(".m4a") ||
                        mediaUrl.lowercase().contains("/songs/") -> "audio"

                    else -> "image"
                }
            } else {
                "text"
            }

        // Any nonzero number counts as pinned, and so do "true" in any case and "1". Other
        // strings, such as "yes", and missing values count as not pinned.
        val isPinned =
            when (val value = map["isPinned"] ?: map["pinned"] ?: map["is_pinned"]) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value.equals("true", ignoreCase = true) || value == "1"
                else -> false
            }

        return FirebaseComment(
            commentId = (map["commentID"] ?: map["comment_id"])?.toString().orEmpty(),
            userId = (map["userID"] ?: map["user_id"])?.toString().orEmpty(),
            userProfileImage = (map["userProfileImage"] ?: map["user_profile_image"])?.toString().orEmpty(),
            accountType = (map["accountType"] ?: map["account_type"])?.toString().orEmpty(),
            userName = (map["userName"] ?: map["user_name"])?.toString().orEmpty(),
            subDomain = (map["subDomain"] ?: map["sub_domain"])?.toString().orEmpty(),
            sex = map["sex"]?.toString().orEmpty(),
            commentText = (map["commentText"] ?: map["comment_text"])?.toString().orEmpty(),
            timestamp = map["timestamp"]?.toString().orEmpty(),
            mediaUrl = mediaUrl,
            mediaType = mediaType,
            mediaPublicationId =
                (map["mediaPublicationID"] ?: map["media_publication_id"])?.toString().orEmpty(),
            isPinned = isPinned,
        )
    }

    override fun observeStoreOrders(
        userId: String,
        sessionStartTimestamp: Long,
        onOrderAdded: (StoreOrderDto) -> Unit,
    ): ListenerRegistration {
        // This flag belongs to this one listener, so each registration skips its own first
        // snapshot.
        var initialLoad = true
        return firestore.collection("purchasedProducts")
            .whereEqualTo("storeID", userId)
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                // The first snapshot holds orders that already existed
                if (initialLoad) {
                    initialLoad = false
                    return@addSnapshotListener
                }
                val now = System.currentTimeMillis()
                for (change in snapshot.documentChanges) {
                    if (change.type != DocumentChange.Type.ADDED) continue
                    val doc = change.document
                    val rawTimestamp = doc["purchaseDate"] as? Number ?: continue
                    val ts = rawTimestamp.toLong()
                    // Only orders from this session and at most five minutes old
                    if (ts < sessionStartTimestamp - 10_000L) continue
                    // Orders older than 300 s when the snapshot arrives are dropped, even if they
                    // fall inside the session.
                    if (now - ts > 300_000L) continue

                    val rawItems = doc["orderedItems"]
                    // A list is re-serialized with Gson and a string is passed through as is.
                    // Otherwise the legacy string field is used, or "[]" when that is absent.
                    val itemsJson = when (rawItems) {
                        is List<*> -> Gson().toJson(rawItems)
                        is String -> rawItems
                        else -> doc.getString("orderedItemsString") ?: "[]"
                    }

                    onOrderAdded(
                        StoreOrderDto(
                            orderId = doc.getString("orderKey") ?: doc.id,
                            storeId = userId,
                            orderNumber = doc.getString("orderNumber") ?: "New Order",
                            customerId = doc.getString("customerID") ?: "",
                            customerName = doc.getString("customerName") ?: "",
                            customerSurname = doc.getString("customerSurname") ?: "",
                            purchaseDateMillis = ts,
                            orderedItemsJson = itemsJson,
                        )
                    )
                }
            }
    }

    override fun observePublicationComments(
        mediaPublicationId: String,
        onUpdate: (List<FirebaseComment>, Int) -> Unit,
    ): ListenerRegistration =
        firestore.collection("mediaPublications")
            .document(mediaPublicationId)
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null || !snapshot.exists()) return@addSnapshotListener

                val rawComments = (snapshot["comments"] as? List<*>)
                    ?.mapNotNull { entry ->
                        val map = entry as? Map<*, *> ?: return@mapNotNull null
                        parseFirestoreCommentMap(map)
                    }
                    ?: emptyList()

                // Pinned comments come first, then by timestamp descending. Timestamps are
                // compared in their string form.
                val comments = rawComments.sortedWith(
                    compareByDescending<FirebaseComment> { it.isPinned }.thenByDescending { it.timestamp }
                )
                // The stored count wins, so it may differ from the number of parsed comments.
                val countFromField = (snapshot["commentsCount"] as? Number)?.toInt() ?: comments.size
                onUpdate(comments, countFromField)
            }

    override fun observeChatRoom(chatRoomId: String, onUpdate: () -> Unit): ListenerRegistration =
        firestore.collection("chats")
            .document(chatRoomId)
            .collection("messages")
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                onUpdate()
            }

    // Writes the user document together with its email and subdomain index entries
    private fun createUserBatch(user: User, batch: WriteBatch) {
        val userRef = firestore.collection("users").document(user.id)
        val emailRef = firestore.collection("email_index").document(user.email)
        val subdomainRef = firestore.collection("subdomain_index").document(user.subDomain)
        // The index documents are keyed by email and subdomain, so set replaces any entry already
        // under the same key.
        batch.set(userRef, user)
        batch.set(emailRef, Collections.singletonMap("userId", user.id))
        batch.set(subdomainRef, Collections.singletonMap("userId", user.id))
    }

    // Adds the references of all documents whose field equals the value; lookup errors are ignored
    private suspend fun collectMatchingDocs(
        refs: MutableSet<DocumentReference>,
        collection: String,
        field: String,
        value: String,
    ) {
        // A blank value adds nothing and makes no query. The set drops references that several
        // lookups return.
        if (value.isBlank()) return
        try {
            val result = firestore.collection(collection).whereEqualTo(field, value).get().await()
            for (doc in result.documents) {
                refs.add(doc.reference)
            }
        } catch (e: Exception) {
        }
    }

    private fun deleteUserIndexBatch(
        userRef: DocumentReference,
        email: String,
        indexedEmail: String,
        subDomain: String,
        indexedSubDomain: String,
        batch: WriteBatch,
    ) {
        batch.delete(userRef)
        if (email.isNotBlank()) {
            batch.delete(firestore.collection("email_index").document(email))
        }
        // The stored email and the indexed email can differ, and then both index entries are
        // removed. Blank keys are skipped.
        if (indexedEmail.isNotBlank() && indexedEmail != email) {
            batch.delete(firestore.collection("email_index").document(indexedEmail))
        }
        if (subDomain.isNotBlank()) {
            batch.delete(firestore.collection("subdomain_index").document(subDomain))
        }
        if (indexedSubDomain.isNotBlank() && indexedSubDomain != subDomain) {
            batch.delete(firestore.collection("subdomain_index").document(indexedSubDomain))
        }
    }

    private fun deleteDocsBatch(refs: List<DocumentReference>, batch: WriteBatch) {
        for (ref in refs) {
            batch.delete(ref)
        }
    }

    // Reads a trimmed field from the snapshot, falling back to the map and then to the default
    private fun safeStr(
        snapshot: DocumentSnapshot?,
        fallback: Map<String, Any>,
        field: String,
        default: String = "",
    ): String {
        val raw = try {
            snapshot?.get(field)
        } catch (e: Exception) {
            null
        }
        val fromSnapshot = raw?.toString()?.trim().orEmpty()
        // A snapshot value that prints as "null" counts as missing. A failed read also counts as
        // missing.
        if (fromSnapshot.isNotEmpty() && fromSnapshot != "null") return fromSnapshot
        val fromMap = fallback[field]?.toString()?.trim()
        return if (!fromMap.isNullOrEmpty()) fromMap else default
    }

    // Deducts the amount from the store revenue and records the withdrawal; returns the new revenue
    private fun applyWithdrawal(
        storeRef: DocumentReference,
        withdrawal: FirebaseWithdrawal,
        amount: Double,
        withdrawalRef: DocumentReference,
        transaction: Transaction,
    ): Double {
        val snapshot = transaction.get(storeRef)
        val revenue = (snapshot["revenue"] as? Number)?.toDouble() ?: withdrawal.storeRevenueBefore
        // The throw comes before any write is queued, so the transaction records nothing.
        if (amount > revenue) {
            throw Exception("Insufficient balance")
        }
        val newRevenue = String.format(Locale.US, "%.2f", revenue - amount).toDouble()
        transaction.update(storeRef, "revenue", newRevenue)
        transaction.set(withdrawalRef, withdrawal)
        return newRevenue
    }

    // Replaces the existing codes with a new one
    private fun replaceOtpBatch(
        existing: QuerySnapshot,
        otps: CollectionReference,
        email: String,
        code: String,
        expiresAt: Long,
        batch: WriteBatch,
    ) {
        // Earlier codes are deleted in the same batch, so after commit only the new code remains
        // among those queried.
        for (doc in existing) {
            batch.delete(doc.reference)
        }
        val otpRef = otps.document()
        batch.set(otpRef, mapOf("email" to email, "code" to code, "expiresAt" to expiresAt))
    }

    private fun syncChannelBatch(userId: String, data: Map<String, Any?>, batch: WriteBatch) {
        val userRef = firestore.collection("users").document(userId)
        val subdomainRef = firestore.collection("subdomain_index").document(data["subDomain"].toString())
        // Merge keeps user fields that are not in the data.
        batch.set(userRef, data, SetOptions.merge())
        batch.set(subdomainRef, Collections.singletonMap("userId", userId))
    }
}
