/*
 * Runs the User activity under Robolectric against local test servers that are started fresh for
 * each test. Setup writes the ada and bob accounts into both user stores. Each test then opens the
 * screen with a login and a receiverID extra and taps its views. It waits until the app's server
 * rows, the Firestore documents, the sent notifications or the screen's own lists change. Private
 * helpers open the screen, lay out its first publication row, pick from a row's popup menu, claim
 * views and find dialog fields. The payment tests hand the intent the screen started to a real
 * sheet activity and fill its card form with payByCard.
 */
package com.valdera.zero.view

import android.content.Intent
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.Hosts
import com.valdera.zero.domain.User as Account
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.ShopModel
import com.valdera.zero.model.SignupModel
import com.valdera.zero.controller.PublicationsAdapter
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.waitFor
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import at.favre.lib.crypto.bcrypt.BCrypt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norbedor.android.ui.PaymentSheetViewModel
import com.norbedor.android.ui.SheetDestination
import com.norbedor.android.ui.paymentchannels.card.CardDetailsStep
import com.norbedor.android.ui.paymentchannels.card.CardStep
import com.norbedor.android.ui.paymentchannels.card.OtpStep
import com.norbedor.android.ui.paymentchannels.card.PinStep
import com.valdera.zero.R
import com.valdera.zero.model.LoginModel
import com.valdera.zero.model.sqlCreateUser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowAlertDialog
import zero.pay.PayServer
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

/** The User screen's jobs: chat (10), upgrade (25), delete the account (26), and its publication rows (share, block, delete, like, comment, claim). */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    /**
     * Assigned in startServers before every test and stopped in stopServers; the tests read its
     * stored rows and sent notifications through it.
     */
    private lateinit var server: ZeroServer
    /**
     * The plain password the delete-dialog tests type; only ada's stored hash is made from it.
     */
    private val password = "Analytical#1843"
    /**
     * Hashed with cost 4, the lowest value BCrypt accepts. It is stored as ada's password, so the
     * account-deletion dialog can check what is typed against it.
     */
    private val hash = BCrypt.withDefaults().hashToString(4, password.toCharArray())
    private lateinit var pay: PayServer
    /**
     * The ada login carries the real hash, while bob carries the plain text "hash". Only ada's
     * password can therefore be verified, and only ada is used where a password is checked.
     */
    private val ada = LoginData("u10a", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+254700000010", hash, isLoggedIn = true, country = "UK", preferredLanguage = "English")
    /**
     * bob is the chat partner and the follow target, seeded with the same country and language as
     * ada.
     */
    private val bob = LoginData("u10b", "", "Bob", "Byron", "bob", "Male", "bob@zero.test", "+254700000011", "hash", isLoggedIn = true, country = "UK", preferredLanguage = "English")

    @Before
    fun startServers() {
        // The app server starts first because the account writes below and the pay server started
        // at the end both need it running.
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        val app = RuntimeEnvironment.getApplication()
        for (l in listOf(ada, bob)) {
            // Builds a domain account from each login with a fixed age of 36 and the sex
            // lower-cased, so "Female" is stored as "female".
            val account = Account(l.id, "", l.name, l.surname, l.subDomain, 36, l.sex.lowercase(), l.email, "UK", l.phoneNumber, "English", l.password)
            // Each account is written to Firestore and to the SQL store. getOrThrow makes a failed
            // write stop the setup before any test body runs.
            withMainLooper { SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow(); SignupModel(app).sqlCreateUser(account).getOrThrow() }
        }
        // Marks the network as validated Wi-Fi before any screen opens.
        Hosts.onValidatedWifi()
        // The pay server is started with the app server; the payment tests read its request log
        // through pay.requests().
        pay = Hosts.startPay(server)
    }

    @After
    fun stopServers() {
        // Resets the paid answer, which anUpgradeToProIsStoredOnlyOncePaid switches on, so the
        // next test starts with the gateway declining again. The call is made on the class, not on
        // the pay instance.
        PayServer.answerPaid(false)
        pay.stop()
        server.stop()
    }

    /**
     * Records the login as the most recent one, then builds the User screen with the Login and
     * receiverID extras. The wait ends when the screen reports the receiver as a friend, or at
     * once when the receiver is the user's own id. After that, every activity already started is
     * drained from the shadow's queue, so a later waitForStarted sees only intents caused by the
     * test's own taps.
     */
    private fun open(login: LoginData, receiver: String): User {
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        val intent = Intent(RuntimeEnvironment.getApplication(), User::class.java).putExtra("Login", login).putExtra("receiverID", receiver)
        val screen = Robolectric.buildActivity(User::class.java, intent).setup().get()
        waitFor { screen.recipientIsFriend || receiver == login.id }
        // Its start-up asks for the location permission, which is set aside (the app settings open).
        while (shadowOf(screen).nextStartedActivity != null) Unit
        return screen
    }

    /**
     * Moves the main looper forward by 16 ms, roughly one frame, so that work posted by a click
     * runs before the test reads dialogs or started activities.
     */
    private fun turn() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))

    /**
     * Casts every item to FirebaseUserConversation, so any other item type in the list makes the
     * helper throw ClassCastException.
     */
    private fun shown(screen: User): List<String> =
        screen.conversations.map { (it as FirebaseUserConversation).message }

    @Test
    fun aTextMessageIsStoredAndShownInBothConversationLists() {
        // ada opens her chat with bob; sending must reach the app's server, bob's notifications
        // and Firestore.
        val screen = open(ada, bob.id)
        screen.keyboardTypingEditText.setText("Hello Bob")
        screen.sendMessageButton.performClick()
        // Waits for the server row first, then for bob's new_message notification with ada as
        // sender. Only then is Firestore read directly, so all three places are checked.
        waitFor { server.backend().rows("conversations").any { it.get("message")?.asString == "Hello Bob" } }
        waitFor { server.sentNotifications().any { it["type"] == "new_message" && it["user_id"] == bob.id && it["sender_id"] == ada.id } }
        val stored = withMainLooper {
            // Firestore is read from the "default" database of the default app, and the collection
            // is awaited on the main-looper helper.
            val docs = Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations").get())
            docs.documents.map { it.getString("message") }
        }
        assertTrue(stored.toString(), "Hello Bob" in stored)
        // The sender's own list must also show the message, not just the stores.
        waitFor { "Hello Bob" in shown(screen) }

        // The same pair opened the other way round: bob's screen with ada as the receiver.
        val other = open(bob, ada.id)
        waitFor { "Hello Bob" in shown(other) }
        // The conversation's author is the sender ada, even though it is shown on bob's screen.
        assertEquals(ada.id, (other.conversations.first() as FirebaseUserConversation).authorID)
    }

    @Test
    fun aChatReopenedForANewIntentStaysActiveWhenTheOldOneGoes() {
        // Both screens are built from this one intent, so they share the login and the receiver.
        val intent = Intent(RuntimeEnvironment.getApplication(), User::class.java).putExtra("Login", ada).putExtra("receiverID", bob.id)
        val old = Robolectric.buildActivity(User::class.java, intent).setup()
        // reopen() finishes the old screen and starts the new one, which is up before the old one is destroyed.
        val fresh = Robolectric.buildActivity(User::class.java, intent).setup()
        // The old screen is destroyed only after the fresh one is set up.
        old.pause().stop().destroy()
        // isActive is read on the User class and is shared by both instances. It must stay true
        // while the newer screen is still up, even after the older one is destroyed.
        assertTrue(User.isActive)
        // Destroys the fresh screen too, so no live instance is left behind for the next test.
        fresh.pause().stop().destroy()
    }

    /** Ada's publication, stored where the User screen and Feeds read it. */
    private fun publish(id: String, type: String, views: Int) = withMainLooper {
        // Every post has the same fixed timestamp and campaign start, so only the id, the
        // publication type and the views count differ between calls.
        val post = mapOf("publicationID" to id, "authorID" to ada.id, "accountHandler" to "ada", "name" to "Ada", "surname" to "Lovelace",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0, "sharesCount" to 0,
            "commentsCount" to 0, "publicationType" to type, "content" to "Engines", "category" to "", "title" to "", "description" to "",
            "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "", "artistName" to "", "songGenre" to "", "songLyrics" to "",
            "timestamp" to 1_700_000_000_000L, "dailyBudget" to 5.0, "campaignDurationStarts" to "1700000000000", "campaignDurationEnds" to "",
            "targetGeographicalArea" to "UK", "sponsored" to false, "views" to views, "link" to "")
        // The dual write must report success; a failed write stops the calling test here.
        assertTrue(PublicationsModel(RuntimeEnvironment.getApplication()).publishFeedDualWrite(id, post).isSuccess)
    }

    /** The first publication row of the User screen, laid out. */
    private fun row(screen: User): PublicationsAdapter.PublicationViewHolder {
        // Waits for at least one adapter item. The list is then sized to 1080x1920 by hand so that
        // position 0 has a bound holder. The cast fails if row 0 is some other holder type.
        val list = screen.publicationsRecyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0) as PublicationsAdapter.PublicationViewHolder
    }

    @Test
    fun aPublicationOnTheUserScreenIsSharedIntoAFriendsConversation() {
        // A text post by ada, with no views.
        publish("up1", "text", 0)
        // Ada follows Bob where the app keeps follows (user_followers), as FollowRequestHandler writes it.
        withMainLooper {
            // The follow id joins the follower's id and then the followed id, so "u10a_u10b" means
            // ada follows bob; user_id is the followed account.
            PublicationsModel(RuntimeEnvironment.getApplication())
                .followUserDualWrite("${ada.id}_${bob.id}", mapOf("id" to "${ada.id}_${bob.id}", "user_id" to bob.id, "follower_id" to ada.id, "timestamp" to "1")).getOrThrow()
        }
        // ada opens her own profile; because the receiver equals her id, open does not wait for a
        // friendship.
        val row = row(open(ada, ada.id))
        // The row's share button opens its list: Ada herself, then Bob, who is tapped.
        row.sharesButton.performClick()
        // The first lambda is the text shown if the wait times out. Two items are needed because
        // ada's own entry comes before bob's.
        waitFor({ "${row.sharesAdapter?.itemCount}" }) { (row.sharesAdapter?.itemCount ?: 0) >= 2 }
        row.sharesRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // The shares list is laid out by hand so that position 1, bob's entry, has a holder; the
        // !! fails if it does not.
        row.sharesRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The message shows in Bob's chat with Ada on his User screen.
        val other = open(bob, ada.id)
        // The shared message is the publication's handle, its author id, " \n Check out this
        // publication " and its id: handle "ada", author "u10a" and post "up1" give the string
        // below.
        waitFor({ "${shown(other)}" }) { "ada u10a \n Check out this publication up1" in shown(other) }

        // Bob blocks Ada from her publication's row (its menu): her follow is gone.
        other.userFilterMessagesButton.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).let { shadowOf(it).clickOnItem(shadowOf(it).items.indexOf("Publication")) }
        // Before this, bob switches his list from chat to publications through the filter dialog's
        // "Publication" item; that is why row() now finds ada's post on his screen.
        pick(row(other), "Block user")
        // fetchRelationships returns a pair of lists. Both being empty means ada's follow of bob
        // is gone and no other relation remains for bob.
        waitFor { withMainLooper { PublicationsModel(RuntimeEnvironment.getApplication()).fetchRelationships(bob.id) } == (emptyList<String>() to emptyList<String>()) }
    }

    /** Picks [title] in the row's menu (its "more" button). */
    private fun pick(row: PublicationsAdapter.PublicationViewHolder, title: String) {
        // The more button opens a popup whose content view is a ListView of menu items.
        row.moreCard.performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.widget.ListView
        // Finds the item by title; first throws NoSuchElementException if no item has that title.
        val item = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as android.view.MenuItem).title == title }
        // The click is given a freshly built item view for that position, so it does not depend on
        // the popup having laid out its own rows.
        menu.performItemClick(menu.adapter.getView(item, null, menu), item, menu.adapter.getItemId(item))
    }

    @Test
    fun aPublicationDeletedFromAUserScreenRowIsGoneWhenTheScreenIsOpenedAgain() {
        // Two posts are published so that one is left after the delete and the reopened list is
        // not empty.
        publish("ud1", "text", 0)
        publish("ud2", "text", 0)
        val row = row(open(ada, ada.id))
        // Takes the id of whichever post row 0 holds, so the test does not assume an order.
        val deleted = (row.bindingAdapter as PublicationsAdapter).publications[0].publicationID
        pick(row, "Delete publication")
        // The delete asks for confirmation, and its positive button performs it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Gone from where the User screen and Feeds read it (the app's server and Firestore's publications).
        waitFor { server.backend().rows("publications").none { it.get("publicationID")?.asString == deleted } &&
            !withMainLooper { Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("publications").document(deleted).get()) }.exists() }
        // A fresh screen rereads the stores, so a delete that only reached the old adapter would
        // fail here.
        val again = row(open(ada, ada.id))
        // Subtracting the deleted id leaves the other one: deleting "ud2" expects exactly ["ud1"].
        assertEquals(listOf("ud1", "ud2") - deleted, (again.bindingAdapter as PublicationsAdapter).publications.map { it.publicationID })
    }

    @Test
    fun aLikeAndACommentOnAUserScreenRowAreStillThereWhenTheScreenIsOpenedAgain() {
        // A single post, so row 0 is always "up2".
        publish("up2", "text", 0)
        val row = row(open(ada, ada.id))
        // One like followed by one comment; both counts should reach 1.
        row.likesButton.performClick()
        row.commentsButton.performClick()
        row.typingEditText.setText("Lovely")
        row.sendMessageButton.performClick()
        // Both stores hold them (Firestore's publication and the app's server).
        waitFor { server.backend().rows("publications").any { it.get("likesCount")?.asString == "1" } &&
            server.backend().rows("comments").any { it.get("commentText")?.asString == "Lovely" } &&
            withMainLooper { Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("publications").document("up2").get()) }
                .let { it.getLong("likesCount") == 1L && it.getLong("commentsCount") == 1L } }

        // Reopening rebuilds the row from the stores, not from the old adapter.
        val again = row(open(ada, ada.id))
        assertEquals(listOf("1", "1"), listOf(again.likesCount.text.toString(), again.commentsCount.text.toString()))
        // Reactions are keyed by user id with the kind as the value, so ada's like is stored under
        // "u10a".
        assertEquals("like", (again.bindingAdapter as PublicationsAdapter).publications[0].reactions[ada.id])
        again.commentsButton.performClick()
        // The comments list is laid out by hand so that its first holder exists.
        again.commentsRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        waitFor { again.commentsRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.widget.TextView>(R.id.comment_text)?.text == "Lovely" }
    }

    @Test
    fun aClaimedRevenueShowsInTheShopsBalanceAndTheSameViewsCantBeClaimedTwice() {
        val app = RuntimeEnvironment.getApplication()
        // A video post with 1200 views, enough for one 1000-view claim above the threshold of 100
        // set below.
        publish("uv1", "video", 1200)
        withMainLooper {
            // Ada's store, as the Shop saves it, and the app's claim settings (100 views at least, 0.05 a view).
            assertTrue(ShopModel(app).syncStoreDualWrite("st-ada", mapOf("storeOwnerID" to ada.id, "storeID" to "st-ada", "storeName" to "Ada's",
                "storeProfileImage" to "", "currency" to "ZAR", "revenue" to 0.0, "timestamp" to 1L)).isSuccess)
            // The conversion rate and the minimum views are read from the realtime database's
            // AppInfo node, not from the publication.
            Tasks.await(com.google.firebase.database.FirebaseDatabase.getInstance().getReference("AppInfo")
                .updateChildren(mapOf("media_views_threshold_amount" to 100, "media_views_conversion_rate" to 0.05)))
        }
        val screen = open(ada, ada.id)
        // 1000 views at 0.05 a view pay 50.0 into the store.
        claim(screen, 1000)
        // A successful claim starts the Feeds screen.
        assertEquals(Feeds::class.java.name, waitForStarted(screen).component!!.className)
        // The Shop is opened with ada's login so that it loads her store "st-ada".
        val shop = Robolectric.buildActivity(Shop::class.java, Intent(app, Shop::class.java).putExtra("Login", ada)).setup().get()
        // Revenue is shown as the currency, a space and the amount: "ZAR" with 50.0 gives "ZAR
        // 50.0".
        waitFor({ "${shop.shopOwnerCurrentBalance.text}" }) { shop.shopOwnerCurrentBalance.text == "ZAR 50.0" }

        // Opened again, the row has the 200 views left: the same 1000 are refused.
        val again = open(ada, ada.id)
        // 1200 views minus the 1000 already claimed leaves 200, which the reopened row shows.
        // Asking for 1000 again is more than that, so the claim is refused.
        assertEquals("200", claim(again, 1000).reactionsAmount.text.toString())
        // The refusal is an appcompat AlertDialog, so it is fetched through ShadowDialog rather
        // than ShadowAlertDialog.
        val refused = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(refused.findViewById<android.widget.TextView>(android.R.id.message)!!.text.startsWith("Insufficient balance!"))
        // The revenue is still 50.0, within 1e-9, so the refused claim added nothing.
        assertEquals(50.0, withMainLooper { ShopModel(app).fetchStoreDualRead(ada.id)!!.revenue }, 1e-9)
    }

    /** Claims views on the first row through its stats card, once the store and the settings are read. */
    private fun claim(screen: User, views: Int) = row(screen).also { row ->
        waitFor { screen.userPublicationsAdapter.currentStoreID == "st-ada" && row.statsMediaViewsConversionRate > 0 }
        // The wait above needs both the store id "st-ada" and a positive rate, which the screen
        // reads asynchronously. Tapping earlier would claim before they are loaded.
        row.statsButton.performClick()
        // The slider takes a Float, so the view count is converted.
        row.statsSlider.value = views.toFloat()
        row.proceedToClaimButton.performClick()
        // Lets the claim's posted work run; the helper returns the row through also.
        turn()
    }

    /**
     * Reads a user's Firestore document from the "default" database; callers check exists() or
     * read single fields.
     */
    private fun storedUser(id: String) = withMainLooper {
        Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("users").document(id).get())
    }

    @Test
    fun aNewProfileImageIsCroppedUploadedAndStored() {
        // ada on her own profile; the user card opens the settings, and the image button asks
        // first in a dialog.
        val screen = open(ada, ada.id)
        screen.userCard.performClick()
        screen.profileSettingsImage.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The picker answers a photo; the cropper opens on it and answers the cropped file.
        val photo = java.io.File(screen.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The first started activity is the image picker.
        val picker = waitForStarted(screen)
        // The picker's answer is a file Uri pointing at a 64-byte photo whose bytes run 0 to 63.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        // The cropper is started only after the picker's result is received.
        val crop = waitForStarted(screen)
        // Building the crop activity from that intent checks that it shows its crop view.
        assertTrue(Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get().findViewById(com.yalantis.ucrop.R.id.ucrop).isShown)
        // The output Uri comes from the screen's own crop intent; the cropped bytes must be
        // written there.
        val cropped = crop.getParcelableExtra<android.net.Uri>(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI)!!
        // The test writes the photo's bytes to the output file itself, because the crop activity
        // is never run to completion.
        java.io.File(cropped.path!!).writeBytes(photo.readBytes())
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped))

        // The screen takes the new image on its main thread after both stores are written.
        waitFor { !screen.loginData.profileImage.isNullOrBlank() }
        // The Firestore users document holds the uploaded image's URL.
        val url = storedUser(ada.id).getString("profileImage")!!
        // Downloading that URL returns 64 bytes, the size of the photo, so the file that was sent
        // is what is stored.
        assertEquals(64, java.net.URL(url).readBytes().size)
        // The screen's loginData and the stored most recent login both take the same URL.
        assertEquals(url, screen.loginData.profileImage)
        assertEquals(url, LoginLogsRepository(RuntimeEnvironment.getApplication()).getMostRecentLogin()!!.profileImage)
    }

    @Test
    fun anUpgradeToProIsStoredOnlyOncePaid() {
        val screen = open(ada, ada.id)
        screen.userCard.performClick()
        // The switch changes only the cached account type; nothing is stored until the payment
        // succeeds.
        screen.proAccountSwitch.performClick()
        assertEquals("pro", screen.cachedAccountType)
        // Saving with "pro" selected starts the payment sheet instead of writing the profile.
        screen.saveButton.performClick()

        // The payment sheet opens on the gateway's access code; the card is declined (unpaid): no upgrade.
        val sheetIntent = waitForStarted(screen)
        // The pay server's request log must include an initialize call. The log is also the
        // failure message, so an empty log shows what was called.
        assertTrue(pay.requests().toString(), pay.requests().any { it.endsWith("/transaction/initialize") })
        // Opens the sheet from the intent the screen started and selects its Card channel.
        val sheet = sheet(sheetIntent)
        payByCard(sheet)
        // A declined card moves the card session to CardStep.Error.
        waitFor { cardSession(sheet).state.value is CardStep.Error }
        // After the decline both Firestore and the screen still hold "basic".
        assertEquals("basic", storedUser(ada.id).getString("accountType"))
        assertEquals("basic", screen.loginData.accountType)

        // A test's own call makes the gateway answer paid: the plan is stored.
        PayServer.answerPaid(true)
        // Restarting returns the card session to the details step, so payByCard can run through it
        // again.
        cardSession(sheet).restartCardPayment()
        payByCard(sheet)
        // A paid card finishes the sheet activity.
        waitFor { sheet.isFinishing }
        // The sheet's result code and data are handed back to the screen by the test, through the
        // screen's shadow.
        shadowOf(screen).receiveResult(sheetIntent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        // Only after that result does Firestore hold "pro", and the screen and the most recent
        // login follow.
        waitFor { storedUser(ada.id).getString("accountType") == "pro" }
        assertEquals("pro", screen.loginData.accountType)
        assertEquals("pro", LoginLogsRepository(RuntimeEnvironment.getApplication()).getMostRecentLogin()!!.accountType)
        // The other profile fields are kept as they were.
        assertEquals("UK", storedUser(ada.id).getString("country"))
        assertEquals(ada.phoneNumber, storedUser(ada.id).getString("phoneNumber"))
    }

    @Test
    fun aChannelProfileWithANewSubDomainIsSentToThePaymentSheet() {
        // A channel account whose handle is "@caranews"; the login has no country.
        val cara = LoginData("u10c", "", "Cara", "News", "@caranews", "Female", "cara@zero.test", "+254700000012", "hash", isLoggedIn = true, accountType = "channel")
        val app = RuntimeEnvironment.getApplication()
        // The domain account repeats the login's fields with the "channel" type, so both stores
        // hold a channel account.
        val account = Account(cara.id, "", cara.name, cara.surname, cara.subDomain, 36, "female", cara.email, "UK", cara.phoneNumber, "English", "hash", accountType = "channel")
        // Both stores are written, and any failure stops the test.
        withMainLooper { SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow(); SignupModel(app).sqlCreateUser(account).getOrThrow() }
        val screen = open(cara, cara.id)
        screen.userCard.performClick()
        // The field checks what is typed while it has the focus; the opened settings card is laid out first.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // requestFocus must succeed, because the field checks its text only while it has the
        // focus.
        assertTrue(screen.subDomainInput.requestFocus())
        // The space in "@cara news" is not one of the allowed characters, so the error is shown
        // and Save is disabled.
        screen.subDomainInput.setText("@cara news")
        assertEquals("Only letters, numbers, @, and _ are allowed!", screen.subDomainInput.error?.toString())
        assertFalse(screen.saveButton.isEnabled)
        // "@caranews2" holds only letters, digits and @; the check runs asynchronously, so the
        // test waits for it to clear.
        screen.subDomainInput.setText("@caranews2")
        waitFor { screen.subDomainInput.error == null && screen.saveButton.isEnabled }
        screen.saveButton.performClick()

        // A public channel profile is saved through the channel payment (unpaid here: nothing is stored).
        val sheetIntent = waitForStarted(screen)
        // Saving a channel profile asks the gateway to initialize a payment.
        assertTrue(pay.requests().toString(), pay.requests().any { it.endsWith("/transaction/initialize") })
        // The started activity's class name must contain "PaymentSheet".
        assertTrue(sheetIntent.component!!.className, sheetIntent.component!!.className.contains("PaymentSheet"))
        // The payment is never completed, so Firestore still holds the old handle "@caranews", not
        // "@caranews2".
        assertEquals("@caranews", storedUser(cara.id).getString("subDomain"))
    }

    @Test
    fun aNameWithAForbiddenCharacterIsRefusedAndAProAdminIsWarnedOnTheHandle() {
        // ada's login is copied with the "pro" type; the receiver is her own id, so open does not
        // wait.
        val screen = open(ada.copy(accountType = "pro"), ada.id)
        // The admin flag is set asynchronously after start-up.
        waitFor { screen.isAdmin }
        screen.userCard.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // "!" is refused and Save is disabled; "Ada-Mae" is then accepted, so a hyphen is allowed.
        screen.nameInput.setText("Ada!")
        assertEquals("Some special characters are not allowed!", screen.nameInput.error?.toString())
        assertFalse(screen.saveButton.isEnabled)
        screen.nameInput.setText("Ada-Mae")
        // The check is synchronous here: error and Save are read right after setText, without
        // waiting.
        assertTrue(screen.nameInput.error == null && screen.saveButton.isEnabled)
        // The handle, focused: the naming warning for admins of pro, enterprise and channel accounts.
        assertTrue(screen.subDomainInput.requestFocus())
        // Focusing the handle shows the warning dialog. The safe call makes a missing dialog give
        // null, so the equality fails instead of throwing.
        assertEquals("⚠️ Attention!", ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() })
    }

    @Test
    fun deletingTheAccountRemovesItSoThatLoggingInFails() {
        // The dialog holds exactly one password field; single throws if there are none or several.
        val screen = open(ada, ada.id)
        screen.userCard.performClick()
        val dialog = deleteDialog(screen)
        dialog.findAll<TextInputEditText>().single().setText(password)
        // The correct password sent with the positive button deletes the account.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The screen then starts Login.
        val started = waitForStarted(screen)
        assertEquals(Login::class.java.name, started.component!!.className)
        // The Firestore document is gone and the SQL lookup by email returns null.
        assertFalse(storedUser(ada.id).exists())
        assertNull(withMainLooper { LoginModel(RuntimeEnvironment.getApplication()).fetchUser(ada.email) })
        // The most recent stored login remains but is marked as logged out.
        assertFalse(LoginLogsRepository(RuntimeEnvironment.getApplication()).getMostRecentLogin()!!.isLoggedIn)
    }

    @Test
    fun theDeleteDialogRefusesAMissingOrWrongPasswordAndKeepsTheAccount() {
        // The user card is not opened, because the delete dialog is reached from the view id
        // directly.
        val screen = open(ada, ada.id)
        val dialog = deleteDialog(screen)
        val input = dialog.findAll<TextInputEditText>().single()
        val layout = dialog.findAll<TextInputLayout>().single()
        // An empty password is refused at once with "Enter your password", before anything is
        // checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Enter your password", layout.error.toString())

        // A wrong password is checked against the stored hash asynchronously, so the test waits
        // for the error text.
        input.setText("not-the-password")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { layout.error?.toString() == "Incorrect password. Please try again." }
        // The account stays in both stores, and no activity is started.
        assertTrue(storedUser(ada.id).exists())
        assertNotNull(withMainLooper { LoginModel(RuntimeEnvironment.getApplication()).fetchUser(ada.email) })
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    private fun deleteDialog(screen: User): AlertDialog {
        // Opens the delete dialog from the settings view with that id; turn lets the dialog appear
        // before it is fetched.
        screen.findViewById<View>(R.id.user_settings_delete_account).performClick()
        turn()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /**
     * Walks the dialog's whole view tree and keeps only views of type T.
     */
    private inline fun <reified T : View> AlertDialog.findAll(): List<T> = views(window!!.decorView).filterIsInstance<T>()

    /**
     * Depth first: the view itself, then each child's subtree in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    // ---------------------------------------------------------------- the payment sheet, driven as its card form is

    private fun waitForStarted(activity: Activity): Intent {
        // nextStartedActivity removes each intent it returns from the queue, so the one found
        // inside the wait is kept in this variable.
        var started: Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * The sheet's class is taken from the intent's component at run time. A class that is not an
     * Activity fails at setup rather than at this unchecked cast.
     */
    private fun sheet(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val sheet = Robolectric.buildActivity(type, intent).setup().get()
        // The sheet offers its channel menu for this payment: the user picks Card.
        waitFor { model(sheet).destination.value is SheetDestination.SelectChannel }
        // first throws if the channel menu has no entry named "Card".
        val card = (model(sheet).destination.value as SheetDestination.SelectChannel).menu.first { it.name == "Card" }
        // Selecting the channel with its provider key moves the sheet to the Card destination,
        // which the next wait checks.
        model(sheet).onChannelSelected(card.paymentChannel, card.providerKey)
        waitFor { model(sheet).destination.value is SheetDestination.Card }
        return sheet
    }

    /**
     * ViewModelProvider returns the sheet's own PaymentSheetViewModel, because the sheet is the
     * owner.
     */
    private fun model(sheet: Activity) = ViewModelProvider(sheet as androidx.activity.ComponentActivity)[PaymentSheetViewModel::class.java]

    /**
     * The cast fails unless the sheet is on its Card destination.
     */
    private fun cardSession(sheet: Activity) = (model(sheet).destination.value as SheetDestination.Card).session

}

/** The payment sheet's card form filled in as a user does (here, in MarketJobsTest and PublicationsJobsTest): card, PIN, OTP. */
internal fun payByCard(sheet: Activity) {
    // A lambda, so each call reads the current session; the state read through it moves from step
    // to step.
    val card = { (ViewModelProvider(sheet as androidx.activity.ComponentActivity)[PaymentSheetViewModel::class.java].destination.value as SheetDestination.Card).session }
    // Each wait's message includes the current card state, so a timeout shows where the flow
    // stopped.
    waitFor({ "card ${card().state.value}" }) { card().state.value is CardDetailsStep }
    (card().state.value as CardDetailsStep).apply {
        setCardNumber("4084084084084081")
        setCardExpiry("12/30")
        setCardCVV("408")
        // Submitting the card details leads to the PIN step.
        submitCardDetails()
    }
    // Entering the PIN leads to the OTP step; the OTP is entered and then submitted.
    waitFor({ "card ${card().state.value}" }) { card().state.value is PinStep }
    (card().state.value as PinStep).onPinChanged("1234")
    waitFor({ "card ${card().state.value}" }) { card().state.value is OtpStep }
    (card().state.value as OtpStep).apply { onOtpChanged("123456"); submit() }
}
