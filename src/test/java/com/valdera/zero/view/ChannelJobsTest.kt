package com.valdera.zero.view

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.valdera.zero.utils.OfflineNotificationService
import com.valdera.zero.model.waitFor
import com.valdera.zero.R
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.eventually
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.FriendViewHolder
import unnamed.FriendsAdapter
import zero.server.ZeroServer

/** Channels (job 11): made on the Publications screen from a friend, then run on the Channel screen. */
@RunWith(RobolectricTestRunner::class)
// The stand-in layouts stack the screen's lists in one column: a tall screen leaves room for their rows.
@Config(qualifiers = "w360dp-h4000dp")
class ChannelJobsTest {
    private lateinit var server: ZeroServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val ada = adaLogin()

    @Before
    fun startServers() {
        server = startWithAdaFollowedByBo(ada, "Lee", "Lee")
    }

    @After
    fun stopServers() {
        server.stop()
        // A test's Channel screen is never paused: its "visible" flag would tell the push service that the app is in view.
        Channel.isActivityVisible = false
    }

    @Test
    fun aChannelIsCreatedWithAMemberGetsANewImageAndIsDeleted() {
        val publications = startPublications()
        val channel = createChannel(publications, "Ada News")
        val channelId = channel.id
        // Ada and Bo, the friend it was made from, follow it.
        val followers = withMainLooper { PublicationsModel(app).fetchRelationships(channelId) }
        assertEquals(setOf("pa", "pb"), followers.first.toSet())
        waitFor { server.backend().rows("users").any { it["id"].asString == channelId && it["accountType"].asString == "channel" } }

        // Its row is named after it; tapping the channel opens it.
        assertEquals("Ada News", publications.publicationFollowersRecyclerView.getChildAt(1).findViewById<TextView>(R.id.name).text.toString())
        publications.publicationFollowersRecyclerView.getChildAt(1).performClick()
        val opened = shadowOf(publications).nextStartedActivity
        assertEquals(Channel::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(Channel::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ada News", screen.channelName.text.toString())

        // Its image: the picture, "Change", a picked file; it is uploaded and stored on the channel.
        screen.channelProfileImage.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture()))
        withMainLooper { eventually { user(channelId)?.get("profileImage").toString().startsWith("http") } }
        // "Delete" takes it off again and says so.
        screen.channelProfileImage.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text == "Profile image deleted" }
        assertEquals("", screen.channelInfo.profileImage)

        // Delete, from the more-options menu: the channel's account is gone and the screen goes back.
        screen.channelMoreOptions.performClick()
        unnamed.ChannelActionHandler(screen, 4).onMenuItemClick(org.robolectric.fakes.RoboMenuItem(R.id.menu_item_delete_channel))
        withMainLooper { eventually { user(channelId) == null && server.backend().rows("users").none { it["id"].asString == channelId } } }
        waitFor { screen.isFinishing }
        assertEquals(Publications::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChannelIsMutedAndReportedFromItsMenu() {
        val publications = startPublications()
        val channel = createChannel(publications, "Ada Deals")
        val screen = Robolectric.buildActivity(Channel::class.java, Intent(app, Channel::class.java).putExtra("User", channel)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.channelMoreOptions.performClick()
        // Mute: Ada's relationship with the channel (sorted pair id) is marked muted in the Realtime Database.
        unnamed.ChannelActionHandler(screen, 4).onMenuItemClick(org.robolectric.fakes.RoboMenuItem(R.id.menu_item_mute_channel))
        val pair = listOf("pa", channel.id).sorted().joinToString("_")
        val relationship = FirebaseDatabase.getInstance().getReference("userRelationships").child(pair).child("muted")
        withMainLooper { eventually { Tasks.await(relationship.get()).getValue(Boolean::class.java) == true } }
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Report: the report is stored in channelsViolations, naming the channel and the reporter.
        unnamed.ChannelActionHandler(screen, 4).onMenuItemClick(org.robolectric.fakes.RoboMenuItem(R.id.menu_item_report_channel))
        val reports = withMainLooper {
            var found = emptyList<Map<String, Any?>>()
            eventually { found = Tasks.await(firestore().collection("channelsViolations").get()).documents.map { it.data!! }; found.isNotEmpty() }
            found
        }
        assertEquals(listOf(channel.id, "pa", "Ada Deals"), listOf("channelID", "reporterID", "channelName").map { reports.single()[it] })
    }

    @Test
    fun deleteIsRefusedWhileAMemberIsInAndAMemberIsRemovedFromBothStores() {
        val publications = startPublications()
        val channel = createChannel(publications, "Ada Club")
        // Bo is made a member: his row long-pressed again, then the channel tapped in the form's channel list.
        longPress(publications, publications.publicationFollowersRecyclerView.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { publications.publicationFollowers.getOrNull(l.getChildAdapterPosition(it))?.id == "pb" } })
        val channels = findList(publications.window.decorView, publications.channelFollowersAdapter)!!
        (0 until channels.childCount).map { channels.getChildAt(it) }.first { channels.getChildAdapterPosition(it) == publications.channelFollowersList.indexOf(channel) }.performClick()
        withMainLooper { eventually { user(channel.id)?.get("followers") == listOf("pb") } }
        waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.let { shadowOf(it).message.toString() } == "Added Bo to Ada Club!" }
        val screen = Robolectric.buildActivity(Channel::class.java, Intent(app, Channel::class.java).putExtra("User", channel)).setup().get()
        val list = screen.channelMembersRecyclerView
        waitFor { screen.members.any { (it as FirebaseFriends).id == "pb" } && (0 until list.childCount).any { list.getChildAt(it).tag == "pb" } }
        val bo = server.backend().rows("followers").single { it["follower_id"].asString == "pb" && it["user_id"].asString == channel.id }["id"].asString

        // Delete while Bo is still a member: refused with the reason, and the channel stays in both stores.
        screen.channelMoreOptions.performClick()
        unnamed.ChannelActionHandler(screen, 4).onMenuItemClick(org.robolectric.fakes.RoboMenuItem(R.id.menu_item_delete_channel))
        waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        assertEquals("Please manually remove all channel members before deleting the channel.",
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
        assertTrue(withMainLooper { user(channel.id) != null } && server.backend().rows("users").any { it["id"].asString == channel.id })

        // Bo's row: more options, "Delete": his membership goes from both stores and his row from the list.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.tag == "pb" }
        val holder = list.getChildViewHolder(row) as unnamed.FriendViewHolder
        holder.moreButton.performClick()
        unnamed.EventStoreTask(screen.members.first { (it as FirebaseFriends).id == "pb" }, screen.membersAdapter, holder, 3)
            .onMenuItemClick(org.robolectric.fakes.RoboMenuItem(R.id.menu_item_delete))
        withMainLooper { eventually { !Tasks.await(firestore().collection("user_followers").document(bo).get()).exists() &&
            server.backend().rows("followers").none { it["id"].asString == bo } } }
        waitFor { screen.membersAdapter.friends.none { (it as FirebaseFriends).id == "pb" } }
        assertTrue(server.backend().rows("followers").any { it["follower_id"].asString == "pa" && it["user_id"].asString == channel.id })
    }

    @Test
    fun theOwnerDeletesHerChannelFromHerFriendsListOnceNoMemberIsLeft() {
        val channel = createChannel(startPublications(), "Ada News")
        // The channel is among her friends only where the server alone lists them (Firestore has none of hers) and
        // it follows her back, which nothing in the program writes: that state is laid here.
        withMainLooper {
            Tasks.await(firestore().collection("user_followers").document("pa_pb").delete())
            check(SqlUserRepository().syncFollower(mapOf("id" to "pa_${channel.id}", "user_id" to "pa", "follower_id" to channel.id)).isSuccess)
        }
        // Her friends list, in a share into Feeds: the channel row's more options, "Delete".
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(app, Feeds::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")).setup().get()
        feeds.findViewById<View>(R.id.recycler_view_posts).visibility = View.GONE
        feeds.findViewById<View>(R.id.btnRouteUsers).performClick()
        val friends = feeds.findViewById<RecyclerView>(R.id.shareFriendsRecyclerView)
        val delete = {
            waitFor { (0 until friends.childCount).any { friends.getChildAt(it).tag == channel.id } }
            (friends.getChildViewHolder((0 until friends.childCount).map { friends.getChildAt(it) }.first { it.tag == channel.id }) as FriendViewHolder).moreButton.performClick()
            val menu = generateSequence(shadowOf(app).latestPopupWindow.contentView) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ListView } as ListView
            menu.performItemClick(null, (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).itemId == R.id.menu_item_delete }, 0)
        }
        // Bo is a member still: refused, with the reason.
        delete()
        waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.let { shadowOf(it).message.toString() } == "Please manually remove all channel members before deleting the channel." }
        // Once Bo has left, the channel's account goes from both stores and its row from her list.
        val bo = server.backend().rows("followers").single { it["follower_id"].asString == "pb" && it["user_id"].asString == channel.id }["id"].asString
        withMainLooper { Tasks.await(firestore().collection("user_followers").document(bo).delete()) }
        delete()
        withMainLooper { eventually { user(channel.id) == null && server.backend().rows("users").none { it["id"].asString == channel.id } } }
        waitFor { (friends.adapter as FriendsAdapter).friends.none { (it as FirebaseFriends).id == channel.id } }
    }

    @Test
    fun aUserAsksToJoinAChannelAndTheOwnerAddsThemFromTheNotification() {
        val owner = startPublications()
        val channel = createChannel(owner, "Ada Club")
        withMainLooper { account("pc", "Cyra", "Lee", "@cyra") }
        // Cyra finds the channel by name and turns its follow switch on: she asks to join.
        val cyra = LoginData("pc", "", "Cyra", "Lee", "@cyra", "female", "cyra@zero.test", "+27820000002", "hash", isLoggedIn = true, country = "ZA")
        LoginLogsRepository(app).insertLogin(cyra)
        val screen = Robolectric.buildActivity(Publications::class.java, Intent(app, Publications::class.java).putExtra("Login", cyra)).setup().get()
        waitFor { screen.publicationFollowers.size == 1 }
        screen.binding.followersSearchBar.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = "Ada Club"
        val found = screen.subdomainsFollowersListRecyclerView
        waitFor { found.childCount == 1 }
        assertEquals("Ada Club", found.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        val follow = found.getChildAt(0).findViewById<SwitchCompat>(R.id.follow_switch)
        waitFor { follow.isEnabled }
        follow.performClick()
        // The request is in the channel's inbox, Cyra follows the owner (found by the channel's e-mail), the owner is pushed.
        val request = withMainLooper {
            var found = emptyList<Map<String, Any?>>()
            eventually { found = Tasks.await(firestore().collection("conversations").whereEqualTo("receiverID", channel.id).get()).documents.map { it.data!! }; found.isNotEmpty() }
            found.single()
        }
        assertEquals("Channel Request", request["mediaDescription"])
        assertTrue(request["message"].toString().contains("Cyra Lee (@cyra / @Cyra_Lee_pc) has requested to be added to channel Ada Club"))
        withMainLooper { eventually { Tasks.await(firestore().collection("user_followers").document("pc_pa").get()).exists() &&
            server.backend().rows("followers").any { it["id"].asString == "pc_pa" } && server.sentNotifications().any { it["user_id"] == "pa" } } }
        val push = server.sentNotifications().single { it["user_id"] == "pa" }
        assertEquals(listOf("Channel Join Request (Ada Club)", "Publications", "new_follower", "pc"), listOf("title", "activity", "type", "resource_id").map { push[it] })
        assertEquals("Membership request sent to Ada Club.", ShadowToast.getTextOfLatestToast())

        // The push reaches Ada's phone (app in the background) and she taps its notification, which opens Publications
        // single-top: Cyra comes to the top of her list; long-pressed, with the channel tapped, she is a member.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo()
            .apply { processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        Publications.isActive = false // no Publications screen is in front
        Robolectric.setupService(OfflineNotificationService::class.java).onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(push).build())
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent).savedIntent
        assertEquals(Publications::class.java.name, tap.component!!.className)
        owner.onNewIntent(tap)
        waitFor { owner.publicationFollowers.getOrNull(1)?.id == "pc" && owner.publicationFollowersRecyclerView.findViewHolderForAdapterPosition(1) != null }
        longPress(owner, owner.publicationFollowersRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("pc", owner.friends!!.id)
        val channels = findList(owner.window.decorView, owner.channelFollowersAdapter)!!
        channels.getChildAt(owner.channelFollowersList.indexOf(channel)).performClick()
        withMainLooper { eventually { user(channel.id)?.get("followers") == listOf("pc") &&
            server.backend().rows("followers").any { it["user_id"].asString == channel.id && it["follower_id"].asString == "pc" } } }
    }

    // ---- helpers

    private fun firestore() = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")

    private fun startPublications(): Publications {
        val intent = Intent(app, Publications::class.java).putExtra("Login", ada)
        val screen = Robolectric.buildActivity(Publications::class.java, intent).setup().get()
        waitFor { screen.publicationFollowers.size >= 2 && screen.publicationFollowersRecyclerView.childCount >= 2 }
        return screen
    }

    /** Long-presses Bo's row (the add-channel form opens for him), names the channel and adds it. */
    private fun createChannel(screen: Publications, name: String, password: String = "secret1"): FirebaseFriends {
        val list = screen.publicationFollowersRecyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) != 0 }
        longPress(screen, row)
        assertEquals(View.VISIBLE, screen.includeViewAddChannelForm.visibility)
        assertEquals("pb", screen.friends!!.id)
        screen.channelNameEditText.setText(name)
        screen.channelPasswordEditText.setText(password)
        screen.binding.itemFriendsGroups.channelAddButton.performClick()
        waitFor { screen.channelFollowersList.any { it.firstname == name } }
        return screen.channelFollowersList.first { it.firstname == name }
    }

    private fun longPress(screen: Publications, row: View) {
        val list = screen.publicationFollowersRecyclerView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun findList(view: View, adapter: Any): androidx.recyclerview.widget.RecyclerView? = when {
        view is androidx.recyclerview.widget.RecyclerView && view.adapter === adapter -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it), adapter) }
        else -> null
    }

    /** A picture the gallery hands back (one of the app's own PNGs). */
    private fun picture(): Uri = Uri.parse("android.resource://${app.packageName}/drawable/pstk_amex")

    private fun user(id: String): Map<String, Any?>? =
        Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("users").document(id).get()).data
}
