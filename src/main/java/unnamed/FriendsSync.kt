package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository

/**
 * A friends list as CoroutineTask4 kinds 5 and 6 use it: the two stores a follower entry or a
 * friend's account is deleted from (SQL first, then Firestore).
 */
interface FriendsSync {
    val sqlRepository: SqlUserRepository
    val firestoreRepository: FirestoreUserRepository
}
