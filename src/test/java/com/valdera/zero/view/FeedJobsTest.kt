/*
 * Robolectric tests that drive the logged-in Feeds screen, its rows, its popup menus and the
 * screens those rows open (User, Publications, Login), then check what reached the servers. Before
 * each test Hosts.start brings up a fresh ZeroServer, and afterwards the server stops and the
 * process-wide PublicationDatabase is closed and cleared so no cached post carries over. A test
 * first writes posts through publish, then launch builds Feeds with the Login extra and waits
 * until a post whose id starts with "t" is displayed, so at least one such post must be published
 * before any launch. Rows are reached by narrowing the feed with the search box in rowOf, and
 * clicks are followed by idle or until. until advances the paused main looper and sleeps real time
 * until the stored publication, the recorded notifications, Firestore or the Realtime Database
 * show the result.
 */
package com.valdera.zero.view

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.Hosts
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import java.time.Duration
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
import unnamed.PostViewHolder2
import zero.server.ZeroServer

/**
 * The logged-in home feed and what its rows do (jobs 4-7 and 29): Feeds started as the launcher
 * with the user's login, against the stand-in servers, driven through its buttons and rows.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    /**
     * The server of the current test, created in startServers and stopped in stopServers; tests
     * read its backend and its sentNotifications record.
     */
    private lateinit var server: ZeroServer
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * User u1, logged in and in country "ZA"; the country decides which targeted posts are shown,
     * so n1 (targeted to "NG") is absent from this user's feed in job4.
     */
    private val login = LoginData("u1", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+27000000001", "hash",
        isLoggedIn = true, country = "ZA")
    /**
     * Base timestamp in milliseconds; posts are placed relative to it, so t1 at start + 10 sorts
     * above t2 at start + 9 and t0 at start - 100 is older than every other post.
     */
    private val start = 1_700_000_000_000L

    @Before
    fun startServers() {
        // A new server for each test, so notifications and stored data from one test are never
        // seen by the next.
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        // A validated Wi-Fi network: the feed loads every media type on Wi-Fi.
        Hosts.onValidatedWifi()
    }

    @After
    fun stopServers() {
        server.stop()
        // The feed's cache (Room) is one per process: the next test starts with an empty one.
        com.valdera.zero.utils.PublicationDatabase.instance?.close()
        // Clearing the field as well as closing leaves no closed database behind for the next
        // test's feed to pick up.
        com.valdera.zero.utils.PublicationDatabase.instance = null
    }

    /**
     * Runs main-looper work due within the next 20 ms of Robolectric's clock, so handlers posted
     * by a click or a callback run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls done until it is true, advancing the looper each round; fails with an
     * IllegalStateException naming what once timeoutMs (30 s by default) of wall-clock time has
     * passed. An exception thrown by done is not caught and ends the wait at once.
     */
    private fun until(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // The condition is checked before the deadline, so a condition already true returns
            // without a single idle.
            check(System.currentTimeMillis() < deadline) { "not met in $timeoutMs ms: $what" }
            idle()
            // Real sleep, because server replies and database writes arrive on other threads
            // rather than on the paused main looper.
            Thread.sleep(10)
        }
    }

    // A post as the Publications screen publishes it (PublishPostCoroutine's map).
    private fun publish(id: String, type: String, content: String, ts: Long, author: String = "a1", country: String = "ZA",
                        sponsored: Boolean = false, views: Int = 0, link: String = "") = withMainLooper {
        // Builds the full field map the feed reads, with zero counters and empty media fields. A
        // sponsored post's campaign ends one day (86_400_000 ms) after the current wall-clock
        // time, so it is still running when the feed loads. A non-sponsored post gets an empty
        // end. targetGeographicalArea takes the country argument.
        val post = mapOf("publicationID" to id, "authorID" to author, "accountHandler" to "h$author", "name" to "Bo", "surname" to "Ek",
            "sex" to "male", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to type, "content" to content, "category" to "",
            "title" to "", "description" to "", "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "", "artistName" to "",
            "songGenre" to "", "songLyrics" to "", "timestamp" to ts, "dailyBudget" to 5.0, "campaignDurationStarts" to "$start",
            "campaignDurationEnds" to if (sponsored) "${System.currentTimeMillis() + 86_400_000L}" else "",
            "targetGeographicalArea" to country, "sponsored" to sponsored, "views" to views, "link" to link)
        // A failed write fails the test here rather than later as a post that never shows.
        assertTrue(PublicationsModel(app).publishFeedDualWrite(id, post).isSuccess)
    }

    /**
     * setup() takes the activity through create, start and resume. The wait needs a displayed id
     * beginning with "t", so callers launching share or link intents still need such a post
     * already published.
     */
    private fun launch(intent: Intent = Intent(app, Feeds::class.java).putExtra("Login", login)): Feeds {
        val feeds = Robolectric.buildActivity(Feeds::class.java, intent).setup().get()
        until("the server's posts are shown") { feeds.displayedPublications.any { it.publicationID.startsWith("t") } }
        return feeds
    }

    /**
     * Ids in display order; the filter assertions compare whole lists, so order matters.
     */
    private fun shown(feeds: Feeds) = feeds.displayedPublications.map { it.publicationID }

    /** Narrows the feed to one post through the search box and hands back its row. */
    private fun rowOf(feeds: Feeds, query: String): PostViewHolder2 {
        // The search box narrows displayedPublications, so adapter position 0 is the matching
        // post, or the single sponsored post when nothing matches.
        feeds.searchInput.setText(query)
        idle()
        val rv: RecyclerView = feeds.publicationsRecyclerView
        // Robolectric does not lay views out by itself; without an explicit measure and layout no
        // holder is bound and the cast below fails.
        rv.measure(1080, 1920)
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(0) as PostViewHolder2
    }

    /**
     * Reads one publication back from Firestore; getOrThrow rethrows a failed fetch and !! fails
     * on a missing post, so inside until either case ends the wait with an exception rather than
     * another poll.
     */
    private fun stored(id: String) = withMainLooper { FirestoreUserRepository().fetchSinglePublication(id).getOrThrow()!! }

    /**
     * The database named "default" of the default FirebaseApp; tests read its collections directly
     * to see what the screens wrote.
     */
    private fun firestore() = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")

    /**
     * Ten posts: t1 to t8 in "ZA" with falling timestamps (t3 image, t4 audio, the rest text), n1
     * the newest but targeted to "NG", and s1 a running sponsored text post.
     */
    private fun posts() {
        publish("t1", "text", "Hello kittens", start + 10)
        publish("t2", "text", "Second thoughts", start + 9)
        publish("t3", "image", "https://img.example/cat.jpg", start + 8)
        publish("t4", "audio", "https://audio.example/song.mp3", start + 7)
        publish("t5", "text", "Fifth post", start + 6)
        publish("t6", "text", "Sixth post", start + 5)
        publish("t7", "text", "Seventh post", start + 4)
        publish("t8", "text", "Eighth post", start + 3)
        // n1 has the newest timestamp, so its absence from the feed comes from its target country
        // and not from paging.
        publish("n1", "text", "Nigeria only", start + 11, country = "NG")
        publish("s1", "text", "Sponsored kittens", start + 2, sponsored = true)
    }

    @Test
    fun aVideoRowsPlayButtonPlaysTheVideo() {
        publish("t1", "text", "Hello kittens", start + 10)
        // No post starts with "t" here except t1, which is why t1 is published alongside the
        // video.
        publish("v2", "video", "https://video.example/v2.mp4", start + 9)
        val feeds = launch()
        // launch only waits for a "t" post, so the video post needs its own wait.
        until("the video post is shown") { "v2" in shown(feeds) }
        val rv: RecyclerView = feeds.publicationsRecyclerView
        // Scrolling and then laying out binds the holder at the video's position; the index is
        // looked up again each time from the current list.
        rv.scrollToPosition(shown(feeds).indexOf("v2"))
        idle()
        rv.measure(1080, 1920)
        rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(shown(feeds).indexOf("v2")) as PostViewHolder2
        // The play button plays the row's video, as a tap on the video does.
        row.videoPlayButton.performClick()
        idle()
        // After the click the row's video view is visible.
        assertEquals(android.view.View.VISIBLE, row.postVideo.visibility)
    }

    @Test
    fun job4_loggedInFeedPagesFiltersSearchesBookmarksAndRefreshes() {
        posts()
        // Authored by u2, whom befriendBo makes a friend, so this post is what the following
        // filter keeps.
        publish("f1", "text", "A friend's post", start + 1, author = "u2")
        befriendBo()
        server.backend().putAppInfo("appVersion", "99.0")
        val feeds = launch()
        assertTrue(shown(feeds).containsAll(listOf("t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8")))
        assertTrue("n1" !in shown(feeds))
        // The running sponsored post is served in the feed (at 40 % of the list), once.
        assertEquals(1, shown(feeds).count { it == "s1" })
        // The one sponsored post has been placed in the list, leaving none waiting in the pool.
        assertTrue(feeds.sponsoredPool.isEmpty())
        // A newer app version is on the server: the update prompt shows.
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog title is read through AppCompat's alertTitle view.
        assertEquals("\uD83C\uDF1F Update Available!", prompt.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        // Filters.
        feeds.textFilterButton.performClick(); idle()
        // s1 comes after f1 although its timestamp (start + 2) is newer than f1's (start + 1), so
        // the sponsored post's place is set by the feed and not by time.
        assertEquals(listOf("t1", "t2", "t5", "t6", "t7", "t8", "f1", "s1"), shown(feeds))
        feeds.audioFilterButton.performClick(); idle()
        // Only t4 is audio; s1 stays in the list alongside the filter's own match.
        assertEquals(listOf("t4", "s1"), shown(feeds))
        // The friends list loads on its own; pressing the following filter earlier could leave
        // only s1.
        until("the friends are known") { "u2" in feeds.followingIds }
        feeds.followingFilterButton.performClick(); idle()
        assertEquals(listOf("f1", "s1"), shown(feeds))
        feeds.allFilterButton.performClick(); idle()
        // Search.
        feeds.searchInput.setText("kittens"); idle()
        // "kittens" matches t1 and the sponsored s1, which may also sit in the sponsored slot, so
        // s1 is left out of the comparison.
        assertEquals(listOf("t1"), shown(feeds).filter { it != "s1" })
        // Bookmark the visible post, then the saved filter.
        feeds.searchInput.setText("Second"); idle()
        // The search has narrowed the feed to t2, so the bookmark lands on t2.
        feeds.bookmarkButton.performClick(); idle()
        // Clearing the search first means the saved filter is checked on its own.
        feeds.clearSearchButton.performClick(); idle()
        feeds.savedFilterButton.performClick(); idle()
        // Unlike the other filters, the saved filter here shows no sponsored post.
        assertEquals(listOf("t2"), shown(feeds))
        feeds.allFilterButton.performClick(); idle()

        // Refresh: a post published meanwhile comes in.
        publish("t9", "text", "Fresh news", start + 20)
        feeds.refreshButton.performClick()
        until("refresh brings t9") { "t9" in shown(feeds) }
        // Paging: an older post comes with the next page once the list is scrolled to its end.
        publish("t0", "text", "Old news", start - 100)
        val rv = feeds.publicationsRecyclerView
        rv.scrollToPosition(feeds.displayedPublications.size - 1)
        idle()
        // Robolectric's scrolling does not call scroll listeners, so each registered listener gets
        // a 10 px downward scroll and then the idle state, as a real fling to the end would give.
        for (l in rv.onScrollListenersForTest()) { l.onScrolled(rv, 0, 10); l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE) }
        until("the next page brings t0") { "t0" in shown(feeds) }
    }

    @Test
    fun job5_likeAndDislikeFromTheRowsAreStored() {
        posts()
        val feeds = launch()
        // "Hello" narrows the feed to t1, so this likes t1.
        rowOf(feeds, "Hello").likesImage.performClick()
        // The like is written asynchronously, so the stored count is polled.
        until("the like is stored") { stored("t1").likesCount == 1 }
        rowOf(feeds, "Second").dislikesImage.performClick()
        until("the dislike is stored") { stored("t2").dislikesCount == 1 }
        // Reactions are stored per user id, holding the kind of reaction.
        assertEquals("like", stored("t1").reactions["u1"])
    }

    @Test
    fun job6_commentIsStoredShownAndTheAuthorNotified() {
        posts()
        val feeds = launch()
        val row = rowOf(feeds, "Hello")
        // Opens the row's comments panel, which holds the message field and the send button.
        row.commentsImage.performClick(); idle()
        row.messageEditText.setText("Lovely")
        row.sendMessageButton.performClick()
        until("the comment is stored") { stored("t1").comments.any { it.commentText == "Lovely" } }
        // t1's author is a1 (publish's default), so the comment notification goes to a1 with type
        // new_comment.
        until("the author is told") { server.sentNotifications().any { it["user_id"] == "a1" && it["type"] == "new_comment" } }
        // The row shows it under the post.
        assertEquals(1, row.commentsAdapter!!.itemCount)
        assertEquals("1", row.commentsCountText.text.toString())

        // A picture comment: the picker's file is uploaded and the comment carries its address.
        row.attachFileButton.performClick()
        val picker = shadowOf(feeds).nextStartedActivityForResult
        // A 64-byte file in the cache directory, handed back as a file Uri as the picker's result.
        val picture = java.io.File(app.cacheDir, "cat.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(feeds).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        idle()
        row.sendMessageButton.performClick()
        // The comment counts only once its upload is done, as shown by an http address and the
        // image media type.
        until("the picture comment is stored") { stored("t1").comments.any { it.mediaType == "image" && it.mediaUrl.startsWith("http") } }
    }

    /** Another user's new comment shows in Ada's open comments panel. */
    @Test
    fun job6_anotherUsersCommentShowsInTheOpenPanel() {
        publish("t1", "text", "Hello kittens", start + 10)
        val row = rowOf(launch(), "Hello")
        row.commentsImage.performClick(); idle()
        // Written straight through the model after the panel is open, so the panel must pick the
        // comment up without being reopened.
        withMainLooper {
            val comment = com.valdera.zero.model.FirebaseComment(commentID = "c1", userID = "u2", userName = "Bo", commentText = "Nice", timestamp = "$start")
            PublicationsModel(app).syncCommentDualWrite("t1", comment.toMap() + ("publicationID" to "t1")).getOrThrow()
        }
        // Polls until the open panel's adapter holds the new comment.
        com.valdera.zero.model.waitFor({ "comments ${row.commentsAdapter?.itemCount}" }) { row.commentsAdapter?.itemCount == 1 }
        assertEquals("1", row.commentsCountText.text.toString())
    }

    @Test
    fun job12_followFromARowTellsTheAuthorOfANewFollower() {
        posts()
        // The first row is t1, whose author is a1.
        rowOf(launch(), "Hello").followSwitch.performClick()
        until("the author is told") { server.sentNotifications().any { it["user_id"] == "a1" } }
        // single also asserts that exactly one notification went to a1.
        assertEquals(listOf("new_follower", "New Follower 👋"), server.sentNotifications().single { it["user_id"] == "a1" }.let { listOf(it["type"], it["title"]) })
    }

    /** A comment under a post: its avatar opens the commenter's profile, its switch follows the commenter. */
    @Test
    fun job6_aCommentersProfileOpensAndTheCommenterIsFollowed() {
        publish("t1", "text", "Hello kittens", start + 10)
        // Written before launch, so the comment is already part of the loaded post.
        withMainLooper {
            val comment = com.valdera.zero.model.FirebaseComment(commentID = "c1", userID = "u2", userName = "Bo", commentText = "Nice", timestamp = "$start")
            PublicationsModel(app).syncCommentDualWrite("t1", comment.toMap() + ("publicationID" to "t1")).getOrThrow()
        }
        val row = rowOf(launch(), "Hello")
        row.commentsImage.performClick(); idle()
        row.commentsRecyclerView.measure(1080, 1920); row.commentsRecyclerView.layout(0, 0, 1080, 1920)
        val comment = row.commentsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        comment.findViewById<android.view.View>(com.valdera.zero.R.id.commentAvatarImage).performClick()
        // The avatar opens the User screen, carrying the whole comment as the "Comment" extra.
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(User::class.java.name, profile.component!!.className)
        assertEquals("c1", profile.getParcelableExtra<com.valdera.zero.model.FirebaseComment>("Comment")!!.commentID)
        comment.findViewById<android.view.View>(com.valdera.zero.R.id.commentFollowSwitch).performClick()
        // The follow is stored under the id "u1_u2", the follower u1 first and then the commenter
        // u2.
        until("the follow is stored") { withMainLooper { Tasks.await(firestore().collection("user_followers").document("u1_u2").get()).exists() } }
        // The toast names the commenter from the comment's userName.
        until("the follow is told") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Following Bo" }
    }

    /** A post's author image and a comment's avatar open the User screen on that author's profile (job 33). */
    @Test
    fun job33_aPostsAndACommentsAuthorsProfilesOpen() {
        withMainLooper {
            // u2 and u3 are created in both the Firestore and SQL repositories, so the User screen
            // can load their names.
            for ((id, name) in listOf("u2" to "Bo", "u3" to "Cy")) {
                val account = com.valdera.zero.domain.User(id, "", name, "Ek", name.lowercase(), 30, "male", "$id@zero.test", "ZA", "+2700000000$id", "en")
                FirestoreUserRepository().createUser(account).getOrThrow()
                com.valdera.zero.data.SqlUserRepository().createUser(account).getOrThrow()
            }
        }
        publish("t1", "text", "Hello kittens", start + 10, author = "u2")
        withMainLooper {
            val comment = com.valdera.zero.model.FirebaseComment(commentID = "c1", userID = "u3", userName = "Cy", commentText = "Nice", timestamp = "$start")
            PublicationsModel(app).syncCommentDualWrite("t1", comment.toMap() + ("publicationID" to "t1")).getOrThrow()
        }
        val row = rowOf(launch(), "Hello")
        // Drains activities already started (by setup and launch) so the next read is the one the
        // click starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        row.profileImage.performClick()
        // The User screen is built from the started intent, as the system would start it.
        val post = Robolectric.buildActivity(User::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until("the post's author is shown") { post.userFirstAndLastNamesView.text.toString() == "Bo Ek" }
        // receiverId is the profile's own user id, here the post's author.
        assertEquals("u2", post.receiverId)

        // Drained again so the comment avatar's intent is read rather than a leftover.
        while (shadowOf(app).nextStartedActivity != null) Unit
        row.commentsImage.performClick(); idle()
        row.commentsRecyclerView.measure(1080, 1920); row.commentsRecyclerView.layout(0, 0, 1080, 1920)
        row.commentsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(com.valdera.zero.R.id.commentAvatarImage).performClick()
        val comment = Robolectric.buildActivity(User::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until("the comment's author is shown") { comment.userFirstAndLastNamesView.text.toString() == "Cy Ek" }
        assertEquals("u3", comment.receiverId)
    }

    /** Bo (u2) is Ada's friend. */
    private fun befriendBo() {
        withMainLooper {
            // Bo's account, stored in both repositories so the share routing below can list him as
            // a friend.
            val bo = com.valdera.zero.domain.User("u2", "", "Bo", "Ek", "bo", 30, "male", "bo@zero.test", "ZA", "+27000000002", "en")
            FirestoreUserRepository().createUser(bo).getOrThrow()
            com.valdera.zero.data.SqlUserRepository().createUser(bo).getOrThrow()
            val model = PublicationsModel(app)
            // An accepted request is kept under the sorted pair id (FirestoreUserRepository.fetchRelationships).
            model.followUserDualWrite("u1_u2", mapOf("id" to "u1_u2", "user_id" to "u1", "follower_id" to "u2", "timestamp" to start)).getOrThrow()
        }
    }

    /** Picks an entry of the popup menu the last click opened. */
    private fun choose(title: String) {
        // The menu opened by the last click shows as a popup whose content is a ListView of
        // MenuItems.
        val list = shadowOf(app).latestPopupWindow.contentView as ListView
        // Finds the entry by its title; first() throws if no entry has that title.
        val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        // Clicks the entry with the view its adapter builds, so the popup's item listener runs as
        // on a tap.
        list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
        idle()
    }

    @Test
    fun job7_shareOutToFriendsAndReceiveShares() {
        posts()
        befriendBo()
        val feeds = launch()
        // Out: the row's menu shares the post through the system's share sheet.
        rowOf(feeds, "Hello").moreOptionsButton.performClick(); idle()
        choose("Share publication")
        var chooser: Intent? = null
        // The share sheet opens as a chooser whose EXTRA_INTENT holds the actual send intent.
        until("the share sheet opens") { chooser = shadowOf(feeds).nextStartedActivity; chooser != null }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text carries the post's content.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Hello kittens"))

        // In: text shared into Zero is routed to a friend's chat.
        val share = Intent(app, Feeds::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Look at this").putExtra("Login", login)
        // The share intent still carries the Login extra, and launch still waits for the "t"
        // posts.
        val inbox = launch(share)
        assertEquals(android.view.View.VISIBLE, inbox.findViewById<android.view.View>(com.valdera.zero.R.id.shareRoutingContainer).visibility)
        inbox.findViewById<android.view.View>(com.valdera.zero.R.id.btnRouteUsers).performClick()
        val friends = inbox.findViewById<RecyclerView>(com.valdera.zero.R.id.shareFriendsRecyclerView)
        // The friends list loads asynchronously from the follow written by befriendBo.
        until("the friends are listed") { (friends.adapter?.itemCount ?: 0) > 0 }
        friends.measure(1080, 1920); friends.layout(0, 0, 1080, 1920)
        // Bo is the only friend, so position 0 is his row.
        friends.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = shadowOf(inbox).nextStartedActivity
        // The friend's chat opens with the shared text.
        assertEquals(User::class.java.name, chat.component!!.className)
        // The chat is opened with the friend as the "User" extra and the shared text passed along.
        assertEquals("u2", chat.getParcelableExtra<com.valdera.zero.model.FirebaseFriends>("User")!!.id)
        assertEquals("Look at this", chat.getStringExtra(Intent.EXTRA_TEXT))
        val chatScreen = Robolectric.buildActivity(User::class.java, chat).setup().get()
        // The chat screen puts the shared text into its typing field.
        assertEquals("Look at this", chatScreen.keyboardTypingEditText.text.toString())

        // A notification's link opens its post at the top of the feed.
        val link = Intent(app, Feeds::class.java).putExtra("Login", login).putExtra("resource_id", "t5")
        val linked = launch(link)
        // The linked post is polled because it moves to the top after the feed has loaded.
        until("the linked post comes first") { linked.displayedPublications.firstOrNull()?.publicationID == "t5" }
    }

    @Test
    fun job7_aSharedPictureWaitsInAFriendsChatAndASharedVideoFillsThePublicationForm() {
        posts()
        befriendBo()
        // A picture shared into Zero and routed to Bo's chat waits attached in the composer.
        val picture = android.net.Uri.parse("android.resource://${app.packageName}/raw/greeting_image")
        val inbox = launch(Intent(app, Feeds::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, picture).putExtra("Login", login))
        inbox.findViewById<android.view.View>(com.valdera.zero.R.id.btnRouteUsers).performClick()
        val friends = inbox.findViewById<RecyclerView>(com.valdera.zero.R.id.shareFriendsRecyclerView)
        until("the friends are listed") { (friends.adapter?.itemCount ?: 0) > 0 }
        friends.measure(1080, 1920); friends.layout(0, 0, 1080, 1920)
        friends.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = Robolectric.buildActivity(User::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        // The chat keeps the shared Uri as an image attachment and shows the attachment in the
        // composer.
        assertEquals(listOf("image", picture), listOf(chat.mediaType, chat.mediaUri))
        assertEquals(android.view.View.VISIBLE, chat.keyboardImage.visibility)

        // A video shared into Zero and routed to Publications fills its form as a picked video does.
        val video = android.net.Uri.parse("android.resource://${app.packageName}/raw/greeting_video")
        // A second share launch in the same test, this time sent to the Publications form.
        val feeds = launch(Intent(app, Feeds::class.java).setAction(Intent.ACTION_SEND).setType("video/mp4")
            .putExtra(Intent.EXTRA_STREAM, video).putExtra("Login", login))
        feeds.findViewById<android.view.View>(com.valdera.zero.R.id.btnRoutePublications).performClick()
        val form = Robolectric.buildActivity(Publications::class.java, shadowOf(feeds).nextStartedActivity).setup().get()
        // The form takes the video asynchronously, so its type is polled before the Uri and layout
        // are checked.
        until("the form takes the video") { form.publicationType == "video" }
        assertEquals(video, form.contentUri)
        assertEquals(android.view.View.VISIBLE, form.videoViewLayout.visibility)
    }

    @Test
    fun job29_reportIsStoredAndABannedPostHidden() {
        posts()
        withMainLooper {
            // t2 is marked banned before launch, so the feed must leave it out from the first
            // load.
            Tasks.await(firestore().collection("objectionable_publications").document("t2").set(mapOf("publicationID" to "t2", "banned" to true)))
        }
        val feeds = launch()
        assertTrue("t2" !in shown(feeds))
        rowOf(feeds, "Hello").moreOptionsButton.performClick(); idle()
        choose("Report publication")
        var reports: List<Map<String, Any?>> = emptyList()
        // Re-reads the whole collection on each poll until some report is present.
        until("the report is stored") {
            reports = withMainLooper { Tasks.await(firestore().collection("publicationsViolations").get()).documents.map { it.data!! } }
            reports.isNotEmpty()
        }
        // Exactly one report, pairing the reported post t1 with reporter u1.
        assertEquals(listOf("t1" to "u1"), reports.map { it["publicationID"] to it["reporterID"] })

        // A comment is reported from its menu under a publication of the profile screen.
        signIn()
        // A post by u1 himself, so it is listed on his own profile.
        publish("v2", "text", "My own post", start, author = "u1")
        withMainLooper {
            val comment = com.valdera.zero.model.FirebaseComment(commentID = "c1", userID = "u2", userName = "Bo", commentText = "Rude", timestamp = "$start")
            PublicationsModel(app).syncCommentDualWrite("v2", comment.toMap() + ("publicationID" to "v2")).getOrThrow()
        }
        // The profile screen uses its own row type, whose comments are opened with commentsButton.
        val row = profileRow()
        row.commentsButton.performClick(); idle()
        row.commentsRecyclerView.measure(1080, 1920); row.commentsRecyclerView.layout(0, 0, 1080, 1920)
        row.commentsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(com.valdera.zero.R.id.commentator_more_options).performClick(); idle()
        choose("Report comment")
        // Comment reports go to the Realtime Database, read through read and polled because each
        // read may come back empty.
        until("the comment report is stored") { read("commentsViolations") != null }
        // The node holds one child, whose report carries the reporter and the reported comment as
        // a nested map.
        val report = (read("commentsViolations") as Map<*, *>).values.single() as Map<*, *>
        assertEquals(listOf("u1", "c1"), listOf(report["reporterID"], (report["comment"] as Map<*, *>)["commentID"]))
    }

    private fun signIn() {
        withMainLooper {
            val ada = com.valdera.zero.domain.User("u1", "", "Ada", "Lovelace", "ada", 36, "female", "ada@zero.test", "ZA", "+27000000001", "en", "hash")
            // Creates u1's account through the sign-up model's timed Firestore call; a failure
            // rethrows and stops the test.
            SignupModel(app).firestoreCreateUserWithTimeout(ada).getOrThrow()
        }
        // Stores the login, so screens started without a Login extra can find the signed-in user.
        LoginLogsRepository(app).insertLogin(login)
    }

    /** The first of the user's publications on the profile (User) screen. */
    private fun profileRow(): com.valdera.zero.controller.PublicationsAdapter.PublicationViewHolder {
        // Started with u1's own login, so the screen lists u1's publications.
        val profile = Robolectric.buildActivity(User::class.java, Intent(app, User::class.java).putExtra("Login", login)).setup().get()
        val list = profile.publicationsRecyclerView
        until("the user's publications are listed") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0) as com.valdera.zero.controller.PublicationsAdapter.PublicationViewHolder
    }

    private fun read(path: String): Any? {
        var value: Any? = null
        // The listener fires on the main looper, so value is only set if the reply is handled
        // during the idle() below.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        // Null when no reply arrived yet or the path is empty; callers poll with until.
        return value
    }

    /** What a row refuses: an empty comment, a second reaction, and a guest's reaction. */
    @Test
    fun rowsRefuseEmptyCommentsSecondReactionsAndGuests() {
        posts()
        val feeds = launch()
        val row = rowOf(feeds, "Hello")
        row.commentsImage.performClick(); idle()
        // Spaces only, with no attachment, counts as an empty comment.
        row.messageEditText.setText("   ")
        row.sendMessageButton.performClick(); idle()
        assertEquals("Please type a comment or attach an image, video, or audio file before sending.",
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        row.likesImage.performClick()
        until("the like is stored") { stored("t1").likesCount == 1 }
        // A second reaction on an already liked post is refused with a toast.
        row.dislikesImage.performClick(); idle()
        assertEquals("Reactions are irreversible!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Waits 300 ms of real time and runs the looper, giving any write the refused reaction
        // might start time to land before the counts are read.
        Thread.sleep(300); idle()
        val t1 = stored("t1")
        // The like stays, no dislike is stored, and the blank comment was not saved.
        assertEquals(listOf(1, 0, 0), listOf(t1.likesCount, t1.dislikesCount, t1.comments.size))

        // A guest's tap on a reaction goes to the login screen and changes nothing.
        com.valdera.zero.utils.LoginLogsRepository(app).insertLogin(login.copy(isLoggedIn = false))
        // Built with no Login extra after the stored login was marked logged out.
        val guest = Robolectric.buildActivity(Feeds::class.java).setup().get()
        // The guest sees the posts the device keeps (the feed's cache).
        until("the guest's feed is shown") { guest.displayedPublications.any { it.publicationID == "t2" } }
        rowOf(guest, "Second").likesImage.performClick()
        // A guest's reaction opens the Login screen.
        assertEquals(Login::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
    }

    /** A filter or search that matches nothing keeps one sponsored post on screen and says so. */
    @Test
    fun emptyFilterFallsBackToOneSponsoredPost() {
        posts()
        val feeds = launch()
        feeds.videoFilterButton.performClick(); idle()
        // posts() has no video, so only the sponsored post is left.
        assertEquals(listOf("s1"), shown(feeds))
        assertEquals("0 posts for Videos \uD83C\uDFAC \u2022 Sponsored", feeds.activeFilterStatus.text.toString())
        assertEquals(android.view.View.VISIBLE, feeds.discoveryCard.visibility)
    }

    /** A row that showed Ada's own post (no follow switch) shows the switch again for another author's post. */
    @Test
    fun aRowReusedForAnotherAuthorShowsTheFollowSwitch() {
        publish("t1", "text", "My own words", start + 10, author = "u1")
        publish("t2", "text", "Hello kittens", start + 9)
        val feeds = launch()
        // The follow switch is hidden on u1's own post.
        assertEquals(android.view.View.GONE, rowOf(feeds, "own words").followSwitch.visibility)
        // Both lookups take position 0 of the same list, so this row is bound after the previous
        // one showed u1's own post.
        assertEquals(android.view.View.VISIBLE, rowOf(feeds, "kittens").followSwitch.visibility)
    }

    /** "...read more" shows the whole text with the same line breaks as the preview. */
    @Test
    fun readMoreShowsTheWholeTextWithLineBreaks() {
        // The joined text holds backslash-n pairs as written characters, not line breaks.
        val text = (1..8).joinToString("\\n") { "Line $it" }
        publish("t1", "text", text, start + 10)
        val row = rowOf(launch(), "Line 1")
        val more = row.postText.text as android.text.Spanned
        // The preview holds exactly one clickable span, the read-more link; single() fails
        // otherwise.
        more.getSpans(0, more.length, android.text.style.ClickableSpan::class.java).single().onClick(row.postText)
        // The full text shows with every backslash-n pair turned into a real line break.
        assertEquals(text.replace("\\n", "\n"), row.postText.text.toString())
    }

    /** A comment's attachment of another kind (a PDF) is refused as unsupported, not as too large. */
    @Test
    fun aCommentsPdfAttachmentIsRefusedAsUnsupported() {
        publish("t1", "text", "Hello kittens", start + 10)
        val feeds = launch()
        val row = rowOf(feeds, "Hello")
        row.commentsImage.performClick(); idle()
        row.attachFileButton.performClick()
        val picker = shadowOf(feeds).nextStartedActivityForResult
        // A 64-byte file with a .pdf name, returned as the picker's result.
        val pdf = java.io.File(app.cacheDir, "notes.pdf").apply { writeBytes(ByteArray(64)) }
        shadowOf(feeds).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(pdf)))
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The refusal gives the unsupported-type message.
        assertEquals("Comments support image, video, or audio attachments.", dialog.findViewById<android.widget.TextView>(android.R.id.message).text.toString())
    }

    /** A sponsored picture's link whose scheme is written in capitals opens as that address. */
    @Test
    fun aSponsoredPicturesLinkWithACapitalSchemeOpens() {
        publish("t1", "text", "Hello kittens", start + 10)
        // A sponsored image whose link scheme is in capitals.
        publish("t2", "image", "https://img.example/ad.jpg", start + 9, sponsored = true, link = "HTTPS://ads.example/offer")
        // No post matches, so the row at position 0 is the one sponsored post kept on screen.
        val row = rowOf(launch(), "nothing matches this")
        while (shadowOf(app).nextStartedActivity != null) Unit
        row.postImage.performClick()
        // The link opens with its scheme in lower case.
        assertEquals("https://ads.example/offer", shadowOf(app).nextStartedActivity.dataString)
    }

    /** A cached post of another type (a PDF post) shows from the cache as the text post it was, not as an empty row. */
    @Test
    fun aCachedPostOfAnotherTypeShowsAsText() {
        publish("t1", "text", "Hello kittens", start + 10)
        withMainLooper {
            // Writes a "pdf" post straight into the feed's Room cache, next to t1 which comes from
            // the server.
            com.valdera.zero.utils.PublicationDatabase.getInstance(app).publicationDao().insertPublications(listOf(
                com.valdera.zero.utils.PublicationEntity("p1", "a1", "ha1", "Bo", "Ek", "male", "", "basic", false, 0, 0, mutableMapOf(),
                    0, 0, mutableListOf(), "pdf", "Notes of the week", "{}", "${start + 5}", 0.0, "", "", "ZA", false)))
        }
        val feeds = launch()
        // No displayed entry has a blank id, so the cached post did not turn into an empty row.
        assertTrue(shown(feeds).none { it.isBlank() })
        assertEquals("Notes of the week", feeds.displayedPublications.single { it.publicationID == "p1" }.content)
    }

    private fun RecyclerView.onScrollListenersForTest(): List<RecyclerView.OnScrollListener> {
        // Reads RecyclerView's private listener list by reflection, since it offers no public
        // getter; a copy is returned so the loop is not disturbed if a listener changes the list.
        val field = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ArrayList(field.get(this) as List<RecyclerView.OnScrollListener>)
    }
}
