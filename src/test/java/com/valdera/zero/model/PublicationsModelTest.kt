/*
 * Tests PublicationsModel for the feed, reactions, comments and follows against the local servers.
 * Each test starts the servers, builds a fresh model and stops the servers afterwards. publish
 * writes a complete text-post map through publishFeedDualWrite; the tests then read back through
 * the model's dual-read methods and, for reactions, through each repository on its own to check
 * that both stores hold the same counts.
 */
package com.valdera.zero.model

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.Hosts
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** The feed (job 4), reactions (job 5), comments (job 6) and follows (job 12), through PublicationsModel. */
@RunWith(RobolectricTestRunner::class)
class PublicationsModelTest {
    private lateinit var server: ZeroServer
    /**
     * Rebuilt before every test, so no state carries over from one test to the next.
     */
    private lateinit var model: PublicationsModel

    @Before
    fun startServers() {
        server = Hosts.start()
        model = PublicationsModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServers() = server.stop()

    // The map the Publications screen publishes (PublishPostCoroutine), for a text post.
    private suspend fun publish(id: String, country: String, timestamp: Long, sponsored: Boolean = false) {
        val post = mapOf("publicationID" to id, "authorID" to "a1", "accountHandler" to "ada", "name" to "Ada", "surname" to "L",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "text", "content" to "post $id", "category" to "",
            "title" to "", "description" to "", "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "", "artistName" to "",
            "songGenre" to "", "songLyrics" to "", "timestamp" to timestamp, "dailyBudget" to 0.0, "campaignDurationStarts" to "",
            "campaignDurationEnds" to "", "targetGeographicalArea" to country, "sponsored" to sponsored, "views" to 0, "link" to "")
        // Asserted here so that a failed publish stops the test before the feed is read.
        assertTrue(model.publishFeedDualWrite(id, post).isSuccess)
    }

    @Test
    fun feedOfACountryComesBackSponsoredFirstThenNewestWithoutBannedOnes() = withMainLooper {
        val t = 1_700_000_000_000L
        // s is the oldest post but sponsored; a and b are newer ZA posts, n is for NG and x is the
        // newest ZA post.
        publish("s", "ZA", t, sponsored = true)
        publish("a", "ZA", t + 1)
        publish("b", "ZA", t + 2)
        publish("n", "NG", t + 3)
        publish("x", "ZA", t + 4)
        // The ban is written to the Firestore database named "default", where the feed read is
        // expected to look for banned publications.
        FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("objectionable_publications")
            .document("x").set(mapOf("publicationID" to "x", "banned" to true)).await()

        val feed = model.fetchFeedsDualRead("ZA", 10)
        // s comes first for being sponsored, then b and a newest first; n is filtered out by
        // country and x because it is banned.
        assertEquals(listOf("s", "b", "a"), feed.map { it.publicationID })
        assertTrue(feed[0].sponsored)
    }

    @Test
    fun likeAndDislikeCountsAreStored() = withMainLooper {
        publish("p", "ZA", 1_700_000_000_000L)
        // What a feed row does on a like or dislike (PublicationReactionUpdater): SQL first, then Firestore.
        suspend fun react(userId: String, reaction: String) {
            SqlUserRepository().reactVideoPublication(mapOf("publicationID" to "p", "publication_id" to "p", "userID" to userId,
                "user_id" to userId, "reaction" to reaction, "reaction_type" to reaction)).getOrThrow()
            FirestoreUserRepository().reactVideoPublicationFirestore("p", userId, reaction).getOrThrow()
        }
        // u1 likes and u2 likes twice, then u1 switches to dislike: a repeated like is not counted
        // twice and a switch moves the vote, leaving 1 like (u2) and 1 dislike (u1).
        react("u1", "like")
        react("u2", "like")
        react("u2", "like")
        react("u1", "dislike")

        val publication = model.fetchSinglePublicationDualRead("p")!!
        assertEquals(listOf(1, 1), listOf(publication.likesCount, publication.dislikesCount))
        // The reactions map keeps each user's latest reaction.
        assertEquals("dislike", publication.reactions["u1"])
        // Each store keeps the counts itself.
        val inSql = SqlUserRepository().fetchSingleVideoPublication("p").getOrThrow()!!
        val inFirestore = FirestoreUserRepository().fetchSinglePublication("p").getOrThrow()!!
        assertEquals(listOf(1, 1), listOf(inSql.likesCount, inSql.dislikesCount))
        assertEquals(listOf(1, 1), listOf(inFirestore.likesCount, inFirestore.dislikesCount))
    }

    @Test
    fun commentIsStoredOnThePublication() = withMainLooper {
        publish("p", "ZA", 1_700_000_000_000L)
        val comment = FirebaseComment(commentID = "c1", userID = "u1", userName = "Bo", commentText = "Nice", timestamp = "1700000000500")
        // The comment map has publicationID added because the write needs to know which
        // publication it belongs to.
        assertTrue(model.syncCommentDualWrite("p", comment.toMap() + ("publicationID" to "p")).isSuccess)

        val publication = model.fetchSinglePublicationDualRead("p")!!
        assertEquals(listOf("Nice"), publication.comments.map { it.commentText })
        // The stored count must follow the comments list, here 1.
        assertEquals(1, publication.commentsCount)
    }

    @Test
    fun followThenUnfollow() = withMainLooper {
        // The follow a follow switch writes (FollowRequestHandler): id "followerId_followedId".
        val ada = User("u1", "", "Ada", "Lovelace", "ada", 30, "female", "ada@zero.test", "ZA", "0820000000", "en")
        // Ada is created in both stores so that fetchUsersByIds can resolve u1 to a profile.
        assertTrue(FirestoreUserRepository().createUser(ada).isSuccess && SqlUserRepository().createUser(ada).isSuccess)
        val follow = mapOf("id" to "u1_u2", "user_id" to "u2", "follower_id" to "u1", "timestamp" to 1_700_000_000_000L)
        assertTrue(model.followUserDualWrite("u1_u2", follow).isSuccess)
        // After u1 follows u2, the second list for u2 holds u1 and the first list stays empty.
        assertEquals(Pair(emptyList<String>(), listOf("u1")), model.fetchRelationships("u2"))
        // The follower's profile, as the Publications screen lists it (PublicationsTasks).
        assertEquals(listOf("Ada"), model.fetchUsersByIds(listOf("u1")).map { it.firstname })

        assertTrue(model.unfollowUserDualWrite("u1_u2", "u2", "Ada").isSuccess)
        // Unfollowing must empty both lists again.
        assertEquals(Pair(emptyList<String>(), emptyList<String>()), model.fetchRelationships("u2"))
    }
}
