package unnamed

import android.app.Activity
import android.graphics.Matrix
import android.graphics.Path

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import androidx.sqlite.SQLiteConnection
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.norbedor.android.ui.paymentchannels.PaymentChannelUiKt
import com.valdera.zero.data.UserDao_Impl
import com.valdera.zero.domain.User
import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SettingsDao_Impl
import com.valdera.zero.model.UserSettings
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Settings
import com.valdera.zero.view.Shop
import com.valdera.zero.controller.SubDomainsAdapter
import com.valdera.zero.controller.SubDomainsFollowersAdapter

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException

/**
 * One callback type serves many call sites. The tag picks the branch, and the tag fixes what
 * firstCapture, secondCapture and p1 must hold. A mismatched capture fails with a
 * ClassCastException when the branch casts it. Tags 0 to 28 have their own branches, and any other
 * tag runs the friends-adapter code after the when.
 */
class TaggedLambda : Function1<Any?, Any?> {
    val tag: Byte
    val secondCapture: Any?
    val firstCapture: Any?

    constructor(onDismissRequest: Function0<Any?>?, closeCondition: Function0<Any?>?) {
        tag = 16
        this.secondCapture = onDismissRequest
        this.firstCapture = closeCondition
    }

    override fun invoke(p1: Any?): Any? {
        when (tag.toInt()) {
            0 -> {
                val allowKeyboardInHardwareState: State<*> =
                    firstCapture as MutableState<*>
                val clickAbortCallback2: Function0<Any?> =
                    secondCapture as Function0<Any?>
                val preciseScreenReader2: View =
                    p1 as View
                // The button is made opaque, enabled and clickable only while the check reads
                // false. Otherwise it is left exactly as it was.
                if (!(allowKeyboardInHardwareState.value as Boolean)) {
                    preciseScreenReader2.setAlpha(1.0f)
                    preciseScreenReader2.setEnabled(true)
                    preciseScreenReader2.setOnClickListener { clickAbortCallback2() }
                }
                return Unit
            }

            1 -> return PaymentChannelUiKt.buildChannelItems(
                firstCapture as List<*>,
                secondCapture as Function1<Any?, Any?>,
                p1 as LazyListScope
            )

            2 -> {
                // A payment-sheet lambda body whose file is not in the project; no code builds this tag.
                throw UnsupportedOperationException()
            }

            3 -> {
                // A payment-sheet lambda body whose file is not in the project; no code builds this tag.
                throw UnsupportedOperationException()
            }

            4 -> {
                // Room's insert internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            5 -> {
                val publications: Publications = firstCapture as Publications
                val scope: FlowCollector2 =
                    secondCapture as FlowCollector2
                val updatedList: List<FirebaseFriends> = p1 as List<FirebaseFriends>
                // sizeOrDefault presizes the list from the input, with 10 as the fallback size.
                val copies: ArrayList<FirebaseFriends> =
                    ArrayList(updatedList.size)
                for (oldFriend in updatedList) {
                    // Flags are set on the copies, so the incoming list's items keep their own
                    // isAFriend.
                    val copy: FirebaseFriends = oldFriend.copy()
                    copy.aFriend = false
                    copies.add(copy)
                }
                val updated: MutableList<FirebaseFriends> = copies.toMutableList()
                // The shuffled order is used for both the follower list and the channel list
                // below.
                Collections.shuffle(updated)
                publications.publicationFollowers.addAll(updated)
                val publicationFontListAdapter: SubDomainsAdapter =
                    publications.publicationFollowersAdapter
                publicationFontListAdapter.notifyDataSetChanged()
                // handleIntent runs after the follower list is filled, so it sees the new entries.
                publications.handleIntent(publications.intent)
                val channelPublications: ArrayList<FirebaseFriends> =
                    publications.channelFollowersList
                val filteredChannelData: ArrayList<FirebaseFriends> =
                    ArrayList()
                for (filtered in updated) {
                    // Only entries whose type is exactly "channel" go to the channel list. They
                    // still stay in the general follower list as well.
                    if (filtered.accountType == "channel") {
                        filteredChannelData.add(filtered)
                    }
                }
                channelPublications.addAll(filteredChannelData)
                val channelPublicationAdapter: SubDomainsFollowersAdapter =
                    publications.channelFollowersAdapter
                channelPublicationAdapter.notifyDataSetChanged()
                CoroutineBuilders.launch(
                    ScopeFactory.create(BackgroundDispatcher.INSTANCE),
                    null,
                    ActionLambda(scope, publications, null, 26),
                    3
                )
                return Unit
            }

            6 -> {
                val feeds: Publications = firstCapture as Publications
                val conversationFunction2: FirebaseUserConversation =
                    secondCapture as FirebaseUserConversation
                val friends: List<FirebaseFriends?> =
                    p1 as List<FirebaseFriends?>
                // An empty result gives a null friend, and every friend field then falls back to
                // "".
                val friend: FirebaseFriends? = friends.firstOrNull() as FirebaseFriends?
                val userA: Pair<*, *> = ListWindowHolder(feeds, 7).load()
                // If the stored notification belongs to this friend, it is cancelled before the
                // new one is shown.
                if (userA.second == (friend?.id ?: "")) {
                    val notificationHelper = NotificationManagerCompat.from(feeds)
                    notificationHelper.cancel((userA.first as Number).toInt())
                }
                val busyNotifier: NewMessageNotification = feeds.newMessageNotification
                busyNotifier.showNotification(
                    friend?.profileImage ?: "",
                    friend?.sex ?: "",
                    conversationFunction2.conversationID,
                    feeds.loginData.id,
                    feeds.loginData.name,
                    feeds.loginData.surname,
                    feeds.loginData.subDomain,
                    friend?.id ?: "",
                    friend?.firstname ?: "",
                    friend?.surname ?: "",
                    friend?.subDomain ?: "",
                    conversationFunction2.message
                )
                return Unit
            }

            7 -> {
                // Compose radio-button drawing internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            8 -> {
                // A deferred-completion internal of an unidentified library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            9 -> {
                // A close-cause internal of an unidentified library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            10 -> {
                // Compose scroll internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            11 -> {
                val settings: Settings = firstCapture as Settings
                val conversationFunction3: FirebaseUserConversation =
                    secondCapture as FirebaseUserConversation
                val friends2: List<FirebaseFriends?> =
                    p1 as List<FirebaseFriends?>
                val friend2: FirebaseFriends? = friends2.firstOrNull() as FirebaseFriends?
                val userA2: Pair<*, *> = ListWindowHolder(settings, 7).load()
                if (userA2.second == (friend2?.id ?: "")) {
                    val notificationHelper2 = NotificationManagerCompat.from(settings)
                    notificationHelper2.cancel((userA2.first as Number).toInt())
                }
                val busyNotifier2: NewMessageNotification = settings.newMessageNotification
                busyNotifier2.showNotification(
                    friend2?.profileImage ?: "",
                    friend2?.sex ?: "",
                    conversationFunction3.conversationID,
                    settings.loginData.id,
                    settings.loginData.name,
                    settings.loginData.surname,
                    settings.loginData.subDomain,
                    friend2?.id ?: "",
                    friend2?.firstname ?: "",
                    friend2?.surname ?: "",
                    friend2?.subDomain ?: "",
                    conversationFunction3.message
                )
                return Unit
            }

            12 -> {
                val fans: SettingsDao_Impl =
                    firstCapture as SettingsDao_Impl
                val publicationLink: UserSettings =
                    secondCapture as UserSettings
                val abstractSource: SQLiteConnection =
                    p1 as SQLiteConnection
                return SettingsDao_Impl.wrapInsertUserSettings(fans, publicationLink, abstractSource)
            }

            13 -> {
                val fans2: SettingsDao_Impl =
                    firstCapture as SettingsDao_Impl
                val clip: AppInfo = secondCapture as AppInfo
                val contents: SQLiteConnection =
                    p1 as SQLiteConnection
                return SettingsDao_Impl.wrapInsertAppInfo(fans2, clip, contents)
            }

            14 -> {
                val shop: Shop = firstCapture as Shop
                val conversationFunction: FirebaseUserConversation =
                    secondCapture as FirebaseUserConversation
                val friends3: List<FirebaseFriends?> =
                    p1 as List<FirebaseFriends?>
                val friend3: FirebaseFriends? = friends3.firstOrNull() as FirebaseFriends?
                val userA3: Pair<*, *> = ListWindowHolder(shop, 7).load()
                if (userA3.second == (friend3?.id ?: "")) {
                    val notificationHelper3 = NotificationManagerCompat.from(shop)
                    notificationHelper3.cancel((userA3.first as Number).toInt())
                }
                val busyNotifier3: NewMessageNotification = shop.newMessageNotification
                busyNotifier3.showNotification(
                    friend3?.profileImage ?: "",
                    friend3?.sex ?: "",
                    conversationFunction.conversationID,
                    shop.loginData.id,
                    shop.loginData.name,
                    shop.loginData.surname,
                    shop.loginData.subDomain,
                    friend3?.id ?: "",
                    friend3?.firstname ?: "",
                    friend3?.surname ?: "",
                    friend3?.subDomain ?: "",
                    conversationFunction.message
                )
                return Unit
            }

            15 -> {
                // Compose effect internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            16 -> {
                // Compose sheet-state internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            17 -> {
                // Compose text-link styling internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            18 -> {
                // Compose text-link shape internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            19 -> {
                // Compose placement internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            20 -> {
                val databaseReference: ArrayList<Any?> =
                    firstCapture as ArrayList<Any?>
                val attachmentsReference: DatabaseReference = secondCapture as DatabaseReference
                val attachment: String = p1 as String
                // The whole list is written under "attachments" on each call. The list must
                // therefore already hold every earlier attachment, or those are overwritten.
                databaseReference.add(attachment)
                val attachmentRef: Map<String, Any> =
                    Collections.singletonMap<String, Any>("attachments", databaseReference)
                attachmentsReference.updateChildren(attachmentRef)
                return Unit
            }

            21 -> {
                val successNotification: MenuOwner = firstCapture as MenuOwner
                val notificationUpdates: DatabaseReference = secondCapture as DatabaseReference

                val notification: StatusNotification = successNotification.successNotification
                notification.show(
                    "@drawable/baseline_thumb_up_24",
                    "Success!",
                    "SOS signal transmitted. You're not alone.",
                    Feeds::class.java
                )

                val firebaseUser: LoginData? = successNotification.loginData
                // Without login data the friends lookup runs under an empty id.
                val userId: String = firebaseUser?.id ?: ""
                val title2 = MultiActionLambda(successNotification, 29)
                val myFriendsReference: Query = FirebaseDatabase.getInstance().getReference("userRelationships")
                    .child(userId)
                    .child("relationshipFriends")

                val friendsTask = myFriendsReference.get()
                val friendsResult = ValueHolder(title2, 0)
                friendsTask
                    .addOnSuccessListener(SuccessListener(friendsResult, 23))
                    .addOnFailureListener(ErrorListener(title2, 5))
                // The voice record manager is built only once. It stays null while login data is
                // missing, so this block runs again on the next call.
                if (successNotification.voiceRecordManager == null) {
                    val arrayList: ArrayList<Any?> = ArrayList()
                    val loginData: LoginData? = successNotification.loginData
                    var zRepositoryHolder: VoiceRecordManager? = null
                    if (loginData != null) {
                        val activity: Activity = successNotification.activity
                        zRepositoryHolder = VoiceRecordManager(0)
                        zRepositoryHolder.activity = activity
                        zRepositoryHolder.loginData = loginData
                        val reference: StorageReference = FirebaseStorage.getInstance().reference
                            .child("voiceRecords")
                        zRepositoryHolder.storageReference = reference
                        zRepositoryHolder.scope = ScopeFactory.create(
                            ContextMerger.combine(BackgroundDispatcher.INSTANCE, JobFactory.supervisorJob())
                        )
                        // A new manager starts with an empty record list. Its scope pairs the
                        // background dispatcher with a supervisor job.
                        zRepositoryHolder.records = ArrayList<Any?>()
                    }
                    successNotification.voiceRecordManager = zRepositoryHolder
                    // This follow-up is posted to the main thread rather than run inline.
                    successNotification.mainThread.post(
                        LambdaWrapper(successNotification, arrayList, notificationUpdates, 22)
                    )
                }
                return Unit
            }

            22 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            23 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            24 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            25 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            26 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
            }

            27 -> {
                // Compose internals; no code builds this tag.
                throw UnsupportedOperationException()
            }

            28 -> {
                return UserDao_Impl.runInsertUser(
                    firstCapture as UserDao_Impl,
                    secondCapture as User,
                    p1 as SQLiteConnection
                )
            }
        }
        // Here the copies are marked as friends. They are cached under the key, which may be null,
        // and they replace the adapter's current list.
        val adapter: PublicationsAdapter = firstCapture as PublicationsAdapter
        val key: String? = secondCapture as String?
        val friends: List<FirebaseFriends> = p1 as List<FirebaseFriends>
        val copies: ArrayList<FirebaseFriends> =
            ArrayList(friends.size)
        for (oldFriend in friends) {
            val copy: FirebaseFriends = oldFriend.copy()
            copy.aFriend = true
            copies.add(copy)
        }
        val friendsByKey = adapter.friendsByKey
        val currentFriends = adapter.currentFriends
        friendsByKey.put(key, copies)
        // Clearing before addAll makes the current list hold only this result, never entries left
        // from an earlier key.
        currentFriends.clear()
        currentFriends.addAll(copies)
        return Unit
    }

    /**
     * Tag 17 keeps only the range and the link. The style branch reads just those two.
     */
    constructor(linkScope: Any?, range: Any?, link: Any?) {
        tag = 17
        this.firstCapture = range
        this.secondCapture = link
    }

    /**
     * The caller must pass a tag whose branch expects these captures in this order.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, tag: Byte) {
        this.tag = tag
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }
}
