/*
 * Drives push notifications and their actions through the real service, the receiver and the
 * screens, against a server started fresh for each test. Messages reach OfflineNotificationService
 * through arrive. Posted notifications are read from the shadow NotificationManager through
 * posted. Action taps go through tap to NotificationReceiver. Outcomes are then checked in the
 * server's rows, in Firestore and in the Realtime Database, waiting with awaitOnMain since the
 * writes finish asynchronously. Several tests set up the logged-in user, granted notification
 * permission and a validated Wi-Fi network before opening a screen, and accounts does all three.
 */
package com.valdera.zero.utils

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.google.android.gms.tasks.Task
import com.valdera.zero.Hosts
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.sqlCreateUser
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.awaitOnMain
import org.robolectric.shadows.ShadowLooper
import unnamed.PostViewHolder2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Push notifications in (job 27): messages arriving at the FCM service, their actions, the FCM token. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private lateinit var server: ZeroServer
    /**
     * A getter, so each use fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read returns the notifications posted at that moment, including any added
     * or cancelled since the last check.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun startServers() {
        server = Hosts.start()
        // The process is registered with IMPORTANCE_CACHED right after the servers start, so code
        // that checks the app's foreground state sees it as not in front.
        Hosts.bindPlaybackServices()
        // The app is in the background: the process is not in the foreground (no screen of it shows).
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
    }

    @After
    fun stopServers() {
        server.stop()
        // The publication database instance is closed and cleared, so the next test opens a new
        // one instead of reusing a closed or stale instance.
        PublicationDatabase.instance?.close()
        PublicationDatabase.instance = null
    }

    private fun arrive(vararg data: Pair<String, String>) {
        // A new service is set up for every message, so no state carries over between arrivals.
        // The message carries only data pairs, with no notification part.
        val service = Robolectric.setupService(OfflineNotificationService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(mapOf(*data)).build())
    }

    @Test
    fun aNewCommentArrivingPostsItsNotificationAndAChatReplyIsStored() {
        arrive("type" to "new_comment", "title" to "New comment", "body" to "Ada: nice post", "activity" to "Feeds",
            "resource_id" to "pub-1", "comment_id" to "c-1")
        // single() also fails if the comment produced more than one notification.
        val shown = posted.single()
        assertEquals("Ada: nice post", shown.extras.getString(Notification.EXTRA_TEXT))
        // The message type is copied into the notification's extras under "notification_type".
        assertEquals("new_comment", shown.extras.getString("notification_type"))

        // A chat message's notification (the User screen posts it) carries the reply action: the reply typed
        // into it is stored in the conversation, in Firestore and on the app's server.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The third argument, "q-7", comes back as the stored reply's questionID. The author and
        // receiver ids "ada-1" and "bob-2" come back joined as the chatRoomID "ada-1_bob-2".
        NewMessageNotification(app).showNotification("", "female", "q-7", "ada-1", "Ada", "Lovelace", "ada",
            "bob-2", "Bob", "Builder", "bob", "Are you coming?")
        val chat = posted.single { it.channelId == "message_notification" }
        // The reply action sits at index 0 of the chat notification's actions.
        val reply = NotificationCompat.getAction(chat, 0)!!
        assertEquals("Reply", reply.title)
        // The reply text is padded with spaces, and the stored message is "On my way", so the
        // reply is trimmed before it is saved.
        val typed = Intent().also { RemoteInput.addResultsToIntent(reply.remoteInputs!!, it, Bundle().apply { putCharSequence("key_text_reply", " On my way ") }) }
        tap(reply.actionIntent!!, typed)
        awaitOnMain { server.backend().rows("conversations").any { it.get("questionID")?.asString == "q-7" } }
        val stored = server.backend().rows("conversations").single()
        assertEquals("On my way", stored.get("message").asString)
        assertEquals("ada-1_bob-2", stored.get("chatRoomID").asString)
        // The Firestore document is looked up by the conversationID from the server's row, so both
        // stores must use the same id.
        val inFirestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations")
            .document(stored.get("conversationID").asString).get().done()
        assertEquals("On my way", inFirestore.getString("message"))
    }

    @Test
    fun aChatNotificationsMarkAsReadStoresTheMessageAsReadAndClosesTheNotification() {
        // Bob's message to Ada, as the chat stores it; its notification is posted with the message's id.
        val message = mapOf("conversationID" to "m-read-1", "chatRoomID" to "bob-2_ada-1", "authorID" to "bob-2", "receiverID" to "ada-1",
            "message" to "Lunch?", "action" to "Question", "status" to "Sent", "type" to "text", "timestamp" to "1700000000000")
        // The message is stored first, so that the mark-as-read action has an existing
        // conversation to update in both stores.
        assertTrue(withMainLooper { com.valdera.zero.model.UserModel(app).syncConversationDualWrite("m-read-1", message) }.isSuccess)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        NewMessageNotification(app).showNotification("", "male", "m-read-1", "ada-1", "Ada", "Lovelace", "ada",
            "bob-2", "Bob", "Builder", "bob", "Lunch?")
        val chat = posted.single { it.channelId == "message_notification" }
        // Mark as Read sits at index 1, after Reply.
        val markAsRead = NotificationCompat.getAction(chat, 1)!!
        assertEquals("Mark as Read", markAsRead.title)

        tap(markAsRead.actionIntent!!)
        // Tapping the action cancels the chat notification right away, before the status write is
        // confirmed.
        assertTrue(posted.none { it.channelId == "message_notification" })
        awaitOnMain { server.backend().rows("conversations").single().get("status").asString == "Read" }
        // Only the status changes; the message text stays as it was stored.
        assertEquals("Lunch?", server.backend().rows("conversations").single().get("message").asString)
        val inFirestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations")
            .document("m-read-1").get()
        assertEquals("Read", inFirestore.done().getString("status"))
    }

    @Test
    fun aMessageArrivingWhileVideosIsOpenIsNotifiedAndItsMarkAsReadStored() {
        val grace = LoginData("vn-user", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000015", "hash", isLoggedIn = true)
        LoginLogsRepository(app).insertLogin(grace)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The Videos screen is opened for the logged-in user Grace, so the notice must come from
        // that screen's listening and not from a push.
        Robolectric.buildActivity(com.valdera.zero.view.Videos::class.java, Intent(app, com.valdera.zero.view.Videos::class.java).putExtra("Login", grace)).setup()
        ShadowLooper.idleMainLooper()
        // Bob's message, stamped in the form the new-message rule reads (NewMessageListener).
        val stamp = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() + 1000))
        val message = mapOf("conversationID" to "m-vid-1", "chatRoomID" to "bob-v_vn-user", "authorID" to "bob-v", "authorName" to "Bob",
            "authorHandler" to "bob", "receiverID" to "vn-user", "message" to "Seen the clip?", "status" to "Sending", "type" to "text", "timestamp" to stamp)
        assertTrue(withMainLooper { com.valdera.zero.model.UserModel(app).syncConversationDualWrite("m-vid-1", message) }.isSuccess)
        awaitOnMain { posted.any { it.extras.getString(Notification.EXTRA_TEXT) == "Seen the clip?" } }
        val shown = posted.single { it.extras.getString(Notification.EXTRA_TEXT) == "Seen the clip?" }
        // The action is found by its title, not by its index.
        val markAsRead = (0 until NotificationCompat.getActionCount(shown)).map { NotificationCompat.getAction(shown, it)!! }.single { it.title == "Mark as Read" }
        tap(markAsRead.actionIntent!!)
        assertTrue(posted.none { it.extras.getString(Notification.EXTRA_TEXT) == "Seen the clip?" })
        awaitOnMain { server.backend().rows("conversations").single().get("status").asString == "Read" }
    }

    @Test
    fun aFriendsCallRingsAndDeclineEndsItAStrangersCallIsDroppedAndTheTokenIsSaved() {
        LoginLogsRepository(app).insertLogin(LoginData("ada-c", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+254700000009", "hash", isLoggedIn = true))
        // Zed follows Ada through the document "ada-c_zed-c"; Eve has no follower document.
        FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("user_followers").document("ada-c_zed-c")
            .set(mapOf("user_id" to "ada-c", "follower_id" to "zed-c")).done()
        val rtdb = FirebaseDatabase.getInstance()
        // Both calls are stored under conversations/RTC_Calls/<receiver>_<caller>. The test
        // expects each of these nodes to be removed.
        rtdb.getReference("conversations/RTC_Calls/ada-c_eve-c").setValue(mapOf("offer" to "sdp")).done()
        rtdb.getReference("conversations/RTC_Calls/ada-c_zed-c").setValue(mapOf("offer" to "sdp")).done()

        arrive("type" to "incoming_call", "title" to "Incoming Voice Call", "body" to "Eve is calling you", "activity" to "User",
            "resource_id" to "eve-c", "receiver_id" to "ada-c")
        // A call from Eve, who does not follow Ada, posts nothing, and its call node is deleted.
        assertTrue(posted.isEmpty())
        awaitOnMain { !rtdb.getReference("conversations/RTC_Calls/ada-c_eve-c").get().done().exists() }

        arrive("type" to "incoming_call", "title" to "Incoming Voice Call", "body" to "Zed is calling you", "caller_name" to "Zed",
            "activity" to "User", "resource_id" to "zed-c", "receiver_id" to "ada-c")
        val call = posted.single()
        // A call from a follower rings on the incoming_calls_channel_v8 channel.
        assertEquals("incoming_calls_channel_v8", call.channelId)
        val decline = (0 until NotificationCompat.getActionCount(call)).map { NotificationCompat.getAction(call, it)!! }
            .single { shadowOf(it.actionIntent).savedIntent.action == "DECLINE_CALL_ACTION" }
        tap(decline.actionIntent!!)
        assertTrue(posted.isEmpty())
        awaitOnMain { !rtdb.getReference("conversations/RTC_Calls/ada-c_zed-c").get().done().exists() }

        // The new token is saved on the server under the id of the user logged in on the device,
        // "ada-c".
        Robolectric.setupService(OfflineNotificationService::class.java).onNewToken("fcm-token-ada")
        awaitOnMain { server.backend().fcmToken("ada-c") == "fcm-token-ada" }
    }

    @Test
    fun likingAPublicationPostsTheAuthorsNotificationToTheFcmSendUrl() {
        // Two publications are made, one by another author and one by the viewer "me-1", to cover
        // both sides of the like rule.
        publish("lk1", "Bright morning", author = "auth-9")
        publish("lk2", "My own words", author = "me-1")
        val feeds = feedOf(LoginData("me-1", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+27000000001", "hash", isLoggedIn = true, country = "ZA"))
        rowOf(feeds, "Bright").likesImage.performClick()
        awaitOnMain { server.sentNotifications().any { it["type"] == "new_like" } }
        val like = server.sentNotifications().single()
        assertEquals("fcm_send.php", like["endpoint"])
        assertEquals("auth-9", like["user_id"])
        // The body carries the count after the like: 0 + 1 gives "1 likes".
        assertEquals("Ada Lovelace liked your publication • 1 likes", like["body"])
        assertEquals("lk1", like["resource_id"])

        // Liking one's own publication tells no one.
        rowOf(feeds, "own words").likesImage.performClick()
        // The wait ends once the own-post like is stored (likesCount 1). The sleep and looper idle
        // that follow give any notification time to arrive before the count is checked.
        awaitOnMain { server.backend().rows("publications").any { it.get("publicationID")?.asString == "lk2" && it.get("likesCount")?.asInt == 1 } }
        Thread.sleep(500); ShadowLooper.idleMainLooper()
        assertEquals(1, server.sentNotifications().size)
    }

    @Test
    fun sharingAPublicationToAFriendPutsItInTheirChatAndTellsTheAuthor() {
        publish("lk1", "Bright morning", author = "auth-9")
        withMainLooper {
            // Bo needs a user document in Firestore and a follow record with follower_id "bo-3"
            // and user_id "me-1", so that he shows up in Ada's list of friends to share with.
            com.valdera.zero.model.SignupModel(app).firestoreCreateUserWithTimeout(com.valdera.zero.domain.User("bo-3", "", "Bo", "Ng", "bo", 36,
                "male", "bo@zero.test", "ZA", "+27000000003", "English", "hash")).getOrThrow()
            PublicationsModel(app).followUserDualWrite("bo-3_me-1", mapOf("id" to "bo-3_me-1", "user_id" to "me-1", "follower_id" to "bo-3"))
        }
        val feeds = feedOf(LoginData("me-1", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+27000000001", "hash", isLoggedIn = true, country = "ZA"))
        // The row's share button opens its friends list (Ada herself first, then Bo); Bo is tapped.
        val row = rowOf(feeds, "Bright")
        row.sharesImage.performClick()
        // The list holds two entries, the viewer and Bo, and Bo is at position 1.
        awaitOnMain { row.pendingItems.size == 2 }
        // The list is measured and laid out by hand, so that it creates the view holders that
        // findViewHolderForAdapterPosition returns.
        row.sharesRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        row.sharesRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitOnMain { server.backend().rows("conversations").any { it.get("receiverID")?.asString == "bo-3" } }
        val sent = server.backend().rows("conversations").single()
        assertEquals(listOf("publication", "me-1"), listOf(sent.get("type").asString, sent.get("authorID").asString))
        // The shared message ends with the publication's author id and its id, separated by a
        // space.
        assertTrue(sent.get("message").asString.endsWith("auth-9 lk1"))
        awaitOnMain { server.sentNotifications().any { it["type"] == "new_share" } }
        val told = server.sentNotifications().single()
        assertEquals(listOf("auth-9", "Ada Lovelace shared your publication", "lk1"), listOf(told["user_id"], told["body"], told["resource_id"]))
    }

    @Test
    fun anOrderPlacedWhileTheSellersShopIsOpenIsListedAndAnnounced() {
        // The seller has accountType "pro", and this login is stored as the device's logged-in
        // user.
        val seller = LoginData("seller-n", "", "Sam", "Ade", "sam", "Male", "sam@zero.test", "+27820000014", "hash", isLoggedIn = true, accountType = "pro")
        LoginLogsRepository(app).insertLogin(seller)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val shop = com.valdera.zero.model.ShopModel(app)
        val apple = com.valdera.zero.model.FirebaseAisleItem(storeOwnerID = seller.id, storeID = "stn", storeIsle = "Fresh",
            itemID = "i1", itemName = "Apple", itemPrice = "10.00", commission = 0.5, amountPurchased = 0, availableStock = 20, timestamp = 1L)
        fun order(number: String, key: String, at: Long) = mapOf("orderKey" to key, "customerID" to "c1", "storeID" to "stn", "customerName" to "Bo",
            "customerSurname" to "Ng", "customerEmail" to "bo@zero.test", "customerPhoneNumber" to "0820000003", "customerGPSCoordinates" to "-26.2, 28.0",
            "orderNumber" to number, "orderedItems" to listOf(mapOf("itemID" to "i1", "itemName" to "Apple", "itemAmount" to 1, "itemPrice" to "10.00",
                "itemChecked" to false, "itemCommission" to 0.5, "orderTime" to at)), "purchaseDate" to at, "orderStatus" to "Pending")
        withMainLooper {
            check(shop.syncStoreDualWrite("stn", mapOf("storeOwnerID" to seller.id, "storeID" to "stn", "storeProfileImage" to "", "storeName" to "Corner",
                "storeBio" to "Fresh", "storeGeoAreaCoordinates" to "-26.2, 28.0", "availability" to "Online", "categoryType" to "Local", "billboard" to "",
                "rating" to 0.0, "totalVoters" to 0.0, "timestamp" to 1L, "revenue" to 0.0, "currency" to "ZAR")).isSuccess)
            check(shop.syncAisleItemDualWrite(apple).isSuccess)
            // The first order is stamped with time 1L and checked out before the shop screen
            // opens. The later assert shows it is not announced.
            check(shop.processCheckoutDualWrite("k1", order("#0000000001", "k1", 1L), "stn", 9.5, listOf(apple)).isSuccess)
        }
        // The seller opens the shop from that order's push (type new_order): the orders page lists it, and the
        // shop now follows the store's orders; the order itself is not announced again.
        Hosts.onValidatedWifi()
        // The screen is opened the way the new_order push opens it, with the order number as
        // resource_id.
        val screen = Robolectric.buildActivity(com.valdera.zero.view.Shop::class.java, Intent(app, com.valdera.zero.view.Shop::class.java)
            .putExtra("Login", seller).putExtra("type", "new_order").putExtra("resource_id", "#0000000001")).setup().get()
        com.valdera.zero.model.waitFor({ "${screen.shopOrderNumberTextView.text} ${screen.ordersListener}" }) { screen.shopOrderNumberTextView.text == "#0000000001" && screen.ordersListener != null }
        assertTrue(posted.none { it.extras.getString(Notification.EXTRA_TITLE).orEmpty().startsWith("New Order") })
        // A buyer checks out now: the seller is told, with the item bought.
        withMainLooper { check(shop.processCheckoutDualWrite("k2", order("#0000000002", "k2", System.currentTimeMillis()), "stn", 9.5, listOf(apple)).isSuccess) }
        com.valdera.zero.model.waitFor({ "${posted.map { it.extras.getString(Notification.EXTRA_TITLE) }} ${screen.orderItemsList}" }) { posted.any { it.extras.getString(Notification.EXTRA_TITLE) == "New Order: #0000000002" } }
        assertEquals("Apple", posted.single { it.extras.getString(Notification.EXTRA_TITLE) == "New Order: #0000000002" }.extras.getString(Notification.EXTRA_TEXT))
        // Both orders, the early one and the new one, are listed on the open screen.
        assertEquals(2, screen.orderItemsList.size)
    }

    @Test
    fun aMessageSentFromBobsChatIsNoticedOnAdasFeedsMusicPublicationsAndUserScreens() {
        // Ada is the first account, so she is the user logged in on this device. Bob's login is
        // used only to open his chat screen.
        val (ada, bob) = accounts("ada-m", "bob-m")
        // Bob writes from his chat with Ada, while one of Ada's screens is in front.
        val chat = Robolectric.buildActivity(com.valdera.zero.view.User::class.java, Intent(app, com.valdera.zero.view.User::class.java)
            .putExtra("Login", bob).putExtra("receiverID", ada.id)).setup().get()
        com.valdera.zero.model.waitFor { chat.recipientIsFriend }
        for (screen in listOf(Feeds::class.java, com.valdera.zero.view.Music::class.java, com.valdera.zero.view.Publications::class.java, com.valdera.zero.view.User::class.java)) {
            val open = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("Login", ada)).setup()
            // Each round waits until Bob's chat has finished loading and can send, so that every
            // message is actually sent.
            awaitOnMain { chat.loadingProgressbar.visibility == android.view.View.GONE && chat.sendMessageButton.isEnabled }
            // Every screen gets its own text, so each round's notice can only match its own
            // message.
            chat.keyboardTypingEditText.setText("Hello on ${screen.simpleName}")
            chat.sendMessageButton.performClick()
            awaitOnMain { posted.any { it.extras.getString(Notification.EXTRA_TEXT) == "Hello on ${screen.simpleName}" } }
            // Each screen is closed before the next one opens, so only one of Ada's screens is
            // open in each round.
            open.pause().stop().destroy()
        }
    }

    @Test
    fun aSecondChatNoticeIsShownAndOutlivesTheFirstOnesDismissal() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Each message gets its own helper, as ChatNotifier posts them; both go to Bob's one notification.
        fun notice(id: String, text: String) = unnamed.NotificationHelper2(app).postMessageNotification("", "male", id, "ada-d", "Ada",
            "Lovelace", "ada", "bob-d", "Bob", "Builder", "bob", text, 4000L)
        notice("m-dis-1", "First")
        assertTrue(posted.any { it.extras.getString(Notification.EXTRA_TEXT) == "First" })
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        notice("m-dis-2", "Second")
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(posted.any { it.extras.getString(Notification.EXTRA_TEXT) == "Second" })
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(posted.none { it.channelId == "message_notification" })
    }

    @Test
    fun aRestartedMessageListenerReportsAMessageOnce() {
        val heard = mutableListOf<String>()
        val listener = NewMessageListener()
        // Each report adds the message's text to heard, so a duplicate report would show up as a
        // second entry.
        listener.startListening("ada-r") { heard += it.message }
        FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations").document("m-once-1")
            .set(mapOf("conversationID" to "m-once-1", "authorID" to "bob-r", "receiverID" to "ada-r", "message" to "Still there?",
                "status" to "Sending", "type" to "text", "timestamp" to "${System.currentTimeMillis() + 1000}")).done()
        awaitOnMain { heard.isNotEmpty() }
        // The screen pauses and resumes: the listener starts again and its first snapshot holds the same message.
        listener.stopListening()
        listener.startListening("ada-r") { heard += it.message }
        ShadowLooper.idleMainLooper()
        // After the restart, the same message from the first snapshot is not reported again, so
        // heard still holds exactly one entry.
        assertEquals(listOf("Still there?"), heard)
        listener.stopListening()
    }

    @Test
    fun noticesFromBobAndCyEachOpenAndAnswerTheirOwnChat() {
        val (ada, bob, cy) = accounts("ada-k", "bob-k", "cy-k")
        // Bob's message, then Cy's, reach Ada while her Publications screen is in front: two notices, each with its own actions.
        Robolectric.buildActivity(com.valdera.zero.view.Publications::class.java, Intent(app, com.valdera.zero.view.Publications::class.java).putExtra("Login", ada)).setup()
        for (from in listOf(bob, cy)) {
            // Each sender's message has its own id, "m-" plus the sender's id, and its chat room
            // is "<sender>_<ada>". The actions later refer back to these ids.
            val message = mapOf("conversationID" to "m-${from.id}", "chatRoomID" to "${from.id}_${ada.id}", "authorID" to from.id, "authorHandler" to from.subDomain,
                "receiverID" to ada.id, "message" to "From ${from.name}", "status" to "Sending", "type" to "text", "timestamp" to System.currentTimeMillis().toString())
            assertTrue(withMainLooper { com.valdera.zero.model.UserModel(app).syncConversationDualWrite("m-${from.id}", message) }.isSuccess)
            awaitOnMain { posted.any { it.extras.getString(Notification.EXTRA_TEXT) == "From ${from.name}" } }
        }
        val (bobs, cys) = listOf("From Bob", "From Cy").map { text -> posted.single { it.extras.getString(Notification.EXTRA_TEXT) == text } }
        // Each notice's content intent opens the chat with its own sender as receiverID.
        assertEquals(listOf(bob.id, cy.id), listOf(bobs, cys).map { shadowOf(it.contentIntent).savedIntent.getStringExtra("receiverID") })
        fun action(notice: Notification, title: String) = (0 until NotificationCompat.getActionCount(notice)).map { NotificationCompat.getAction(notice, it)!! }.single { it.title == title }
        val reply = action(bobs, "Reply")
        tap(reply.actionIntent!!, Intent().also { RemoteInput.addResultsToIntent(reply.remoteInputs!!, it, Bundle().apply { putCharSequence("key_text_reply", "Soon") }) })
        awaitOnMain { server.backend().rows("conversations").any { it.get("message")?.asString == "Soon" } }
        // The reply to Bob's notice goes to Bob and points back at Bob's message as its
        // questionID.
        assertEquals(listOf(bob.id, "m-bob-k"), server.backend().rows("conversations").single { it.get("message")?.asString == "Soon" }.let { listOf(it.get("receiverID").asString, it.get("questionID").asString) })
        tap(action(cys, "Mark as Read").actionIntent!!)
        awaitOnMain { server.backend().rows("conversations").single { it.get("conversationID").asString == "m-cy-k" }.get("status").asString == "Read" }
        // Marking Cy's message as read leaves Bob's message at "Sending", so each notice's actions
        // touch only their own message.
        assertEquals("Sending", server.backend().rows("conversations").single { it.get("conversationID").asString == "m-bob-k" }.get("status").asString)
    }

    @Test
    fun aPushForTheScreenOnShowDismissesItselfOnPublicationsVideosMarketsAndSettings() {
        val (ada) = accounts("ada-d")
        // A push for the screen in front is posted, then dismisses itself after 4 s on the looper's clock.
        for (screen in listOf(com.valdera.zero.view.Publications::class.java, com.valdera.zero.view.Videos::class.java, com.valdera.zero.view.Markets::class.java, com.valdera.zero.view.Settings::class.java)) {
            val open = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("Login", ada)).setup()
            // The push's activity is the simple name of the screen in front, and its title repeats
            // that name, so each round's notice can be found by title.
            arrive("type" to "general", "title" to screen.simpleName, "body" to "News", "activity" to screen.simpleName)
            assertTrue(posted.any { it.extras.getString(Notification.EXTRA_TITLE) == screen.simpleName })
            // Idling 4000 ms on the looper's clock is exactly enough for the self-dismissal to
            // run.
            ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS)
            assertTrue(screen.simpleName, posted.none { it.extras.getString(Notification.EXTRA_TITLE) == screen.simpleName })
            open.pause().stop().destroy()
        }
    }

    /** Accounts as sign-up stores them (Firestore and the app's server); the first is logged in on this device. */
    private fun accounts(vararg ids: String): List<LoginData> {
        // The display name is taken from the id: "ada-m" gives "ada", capitalized to "Ada", which
        // is also lowercased as the subDomain. Phone numbers end in the index, so "+25470000003"
        // plus 1 gives "+254700000031".
        val logins = ids.mapIndexed { i, id -> val name = id.substringBefore('-').replaceFirstChar { it.uppercase() }
            LoginData(id, "", name, "Zed", name.lowercase(), "Female", "$id@zero.test", "+25470000003$i", "hash", isLoggedIn = true) }
        // Every account is created both in Firestore and on the app's server, and getOrThrow stops
        // the test at the first failed create.
        for (l in logins) withMainLooper {
            val account = com.valdera.zero.domain.User(l.id, "", l.name, l.surname, l.subDomain, 36, "female", l.email, "UK", l.phoneNumber, "English", l.password)
            com.valdera.zero.model.SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow()
            com.valdera.zero.model.SignupModel(app).sqlCreateUser(account).getOrThrow()
        }
        // Only the first account becomes the logged-in user.
        LoginLogsRepository(app).insertLogin(logins[0])
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        Hosts.onValidatedWifi()
        return logins
    }

    private fun publish(id: String, text: String, author: String) = withMainLooper {
        // Every publication has the same fixed timestamp and differs only in its id, author and
        // content.
        val post = mapOf("publicationID" to id, "authorID" to author, "accountHandler" to "h$author", "name" to "Bo", "surname" to "Ek",
            "sex" to "male", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "text", "content" to text, "category" to "",
            "title" to "", "description" to "", "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "", "artistName" to "",
            "songGenre" to "", "songLyrics" to "", "timestamp" to 1_700_000_000_000L, "dailyBudget" to 5.0,
            "campaignDurationStarts" to "1700000000000", "campaignDurationEnds" to "", "targetGeographicalArea" to "ZA",
            "sponsored" to false, "views" to 0, "link" to "")
        assertTrue(PublicationsModel(app).publishFeedDualWrite(id, post).isSuccess)
    }

    private fun feedOf(login: LoginData): Feeds {
        // On a validated Wi-Fi network, as FeedJobsTest starts the feed.
        Hosts.onValidatedWifi()
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(app, Feeds::class.java).putExtra("Login", login)).setup().get()
        // The wait requires publication "lk1" to be shown, so every caller must publish "lk1"
        // before opening the feed.
        awaitOnMain { feeds.displayedPublications.any { it.publicationID == "lk1" } }
        return feeds
    }

    private fun rowOf(feeds: Feeds, query: String): PostViewHolder2 {
        // The search text filters the feed, and the matching row is expected at position 0.
        feeds.searchInput.setText(query)
        ShadowLooper.idleMainLooper()
        // The list is measured and laid out by hand, so that the view holder at position 0 exists;
        // without this, findViewHolderForAdapterPosition returns null.
        feeds.publicationsRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        return feeds.publicationsRecyclerView.findViewHolderForAdapterPosition(0) as PostViewHolder2
    }

    /**
     * Sends an action's broadcast as the system does: to a receiver made for it (Robolectric made the manifest's
     * receiver when the app started, before the stand-in server was up), with the fill-in intent (the typed reply).
     */
    private fun tap(action: PendingIntent, fillIn: Intent = Intent()) {
        // The saved intent is copied, and fillIn merges the extras of the fill-in intent, such as
        // the RemoteInput results, into the copy.
        val intent = Intent(shadowOf(action).savedIntent).apply { fillIn(fillIn, 0) }
        // The receiver is called directly with the application context and the merged intent, so
        // the tap runs on the test thread.
        NotificationReceiver().onReceive(app, intent)
    }

    private fun <T> Task<T>.done(): T {
        // The test waits on the main looper until the task completes. Task.getResult then returns
        // the value, or throws if the task failed.
        awaitOnMain { isComplete }
        return result
    }
}
