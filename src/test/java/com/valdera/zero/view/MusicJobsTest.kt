/*
 * Drives the Music screen through its song and live radio features by clicking its views. It
 * checks the player service, the views, the Realtime Database, Firestore, and the server's stored
 * rows and sent notifications. Each test starts the server, binds playback services, stores a
 * signed-in user and reports validated Wi-Fi. Songs come from publishSongs, which uploads audio,
 * registers its length with the shadow media player and publishes to both backends. Radio tests
 * fake the microphone with ShadowAudioRecord and go live through goLive, which records each host
 * in onAir so the after step stops them before the microphone source is cleared.
 */
package com.valdera.zero.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.model.MusicModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import zero.server.ZeroServer
import java.io.File

/** Music (job 19): browse, search, play/pause/next/seek, favourites, cache and lyrics, from the Music screen. */
@RunWith(RobolectricTestRunner::class)
class MusicJobsTest {
    private lateinit var server: ZeroServer
    /**
     * The signed-in user, and the host in the radio tests; favourites rows and notifications are
     * checked against its id.
     */
    private val login = LoginData("music-jobs-1", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+254700000011", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(login)
        // The device is on Wi-Fi.
        Hosts.onValidatedWifi()
    }

    @After
    fun stopServers() = server.stop()

    /**
     * Idles 50 ms of the looper clock so pending adapter updates and layout run, then returns only
     * the rows the RecyclerView has attached, not every adapter item.
     */
    private fun rows(music: Music): List<android.view.View> {
        val list = music.findViewById<RecyclerView>(R.id.music_list_recyclerview)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row of [title], scrolled into view as the user would. */
    private fun row(music: Music, title: String): android.view.View {
        // Scrolls to the first shown song with this title; the lookup below throws
        // NoSuchElementException if no attached row carries that title.
        music.binding.musicListRecyclerview.scrollToPosition(music.songAdapter.shown.indexOfFirst { (it as FirebaseMusicSong).title == title })
        return rows(music).first { it.findViewById<TextView>(R.id.song_title).text.toString() == title }
    }

    @Test
    fun songsAreSearchedPlayedPausedSkippedAndLiked() {
        // The two songs are published as song-1 and song-2, in this order.
        publishSongs("Blue Monday" to "New Order", "Hyperballad" to "Bjork")
        val music = openMusic(login)
        awaitOnMain { music.songAdapter.itemCount == 2 }

        // Search: the typed query narrows the list.
        music.binding.musicSearchString.setQuery("bjork", true)
        // Only Hyperballad's artist contains "bjork", and only when case is ignored, so the filter
        // covers artist names without regard to case.
        awaitOnMain { music.songAdapter.itemCount == 1 }
        assertEquals(listOf("Hyperballad"), rows(music).map { it.findViewById<TextView>(R.id.song_title).text.toString() })

        // Play: the row starts MusicService; the canvas shows the song.
        row(music, "Hyperballad").performClick()
        // musicService must be set by the time the click returns, or !! fails the test.
        val service = music.musicService!!
        awaitOnMain { service.songPlayer.isPlaying }
        assertEquals("Hyperballad", service.songPlayer.currentSong.title)
        assertEquals("Hyperballad", music.binding.songTitle.text.toString())
        // Playback is expected to put the service in the foreground.
        assertTrue(service.isForeground)

        // Seek, pause, next.
        music.binding.songSeekBar.max = 180_000
        // The max matches the 180000 ms length publishSongs registers, so progress 60000 is a
        // third of the track; the change is reported as coming from the user.
        shadowSeek(music, 60_000)
        idleMainLooper()
        // The seek is applied after the looper is idled, so the position is read only then.
        assertEquals(60_000, service.songPlayer.position)
        music.binding.songPlayPauseButton.performClick()
        idleMainLooper()
        assertFalse(service.songPlayer.isPlaying)
        music.binding.songForwardButton.performClick()
        awaitOnMain { service.songPlayer.isPlaying }
        // The query still reads "bjork", yet next plays Blue Monday, so the next song is not
        // limited to the filtered list.
        assertEquals("Blue Monday", service.songPlayer.currentSong.title)

        // Favourite: back on the list, the like is stored on both backends.
        music.binding.songToggleCanvasVisibilityButton.performClick()
        music.binding.musicSearchString.setQuery("", false)
        // Clearing the query without submitting it, then idling 300 ms of looper time, brings both
        // songs back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(2, music.songAdapter.itemCount)
        row(music, "Blue Monday").findViewById<android.view.View>(R.id.song_like_button).performClick()
        // Favourites are read from the Firestore database named "default" on the default Firebase
        // app.
        val favourites = FirebaseFirestore.getInstance(com.google.firebase.FirebaseApp.getInstance(), "default").collection("musicFavorites")
        // The like must reach both backends: one document in musicFavorites and one row in the
        // server's music_favorites table.
        awaitOnMain { await(favourites.get()).size() == 1 && server.backend().rows("music_favorites").size == 1 }
        assertEquals("Blue Monday", await(favourites.get()).documents[0].getString("title"))
        // The server row keeps the liker's id in userID.
        assertEquals(login.id, server.backend().rows("music_favorites")[0].get("userID").asString)
    }

    /** Paged by the cursor each page hands back, every song of both backends comes on some page. */
    @Test
    fun pagingListsTheSongsOfBothBackends() {
        // A fixed base time: SQL songs get t+1 to t+4 and Firestore songs t+11 and t+12, so every
        // Firestore song is newer than every SQL song.
        val t = 1_700_000_000_000L
        fun song(id: String, ts: Long) = mapOf("publicationID" to id, "publicationType" to "audio", "content" to "http://127.0.0.1/$id.mp3", "title" to id, "timestamp" to ts)
        withMainLooper {
            // Four songs go only to the server through SqlUserRepository and two only to
            // Firestore, so no id is stored on both.
            for (i in 1..4) assertTrue(SqlUserRepository().syncPublication(song("sql-$i", t + i)).isSuccess)
            val firestore = FirebaseFirestore.getInstance(com.google.firebase.FirebaseApp.getInstance(), "default").collection("publications")
            for (i in 1..2) firestore.document("fs-$i").set(song("fs-$i", t + 10 + i)).await()
        }
        val model = MusicModel(RuntimeEnvironment.getApplication())
        val seen = mutableSetOf<String>()
        var cursor: String? = null
        // Each call takes the cursor the previous one returned, starting from null. Three pages of
        // 2 hold at most six ids, so the set equals all six only if no page repeats or skips a
        // song.
        withMainLooper { repeat(3) { model.fetchMusicSongsDualRead(2, cursor).let { (page, next) -> seen += page.map { it.publicationID }; cursor = next } } }
        assertEquals(setOf("fs-1", "fs-2", "sql-1", "sql-2", "sql-3", "sql-4"), seen)
    }

    @Test
    fun nextAfterATappedSongPlaysTheOneBelowIt() {
        publishSongs("Blue Monday" to "New Order", "Hyperballad" to "Bjork", "Teardrop" to "Massive Attack")
        val music = openMusic(login)
        awaitOnMain { music.songAdapter.itemCount == 3 }
        // Titles are taken in the adapter's shown order, so the check holds whatever sort the
        // screen applies.
        val titles = music.songAdapter.shown.map { (it as FirebaseMusicSong).title }
        row(music, titles[1]).performClick()
        val service = music.musicService!!
        awaitOnMain { service.songPlayer.isPlaying }
        music.binding.songForwardButton.performClick()
        // Next from the second shown row must play the third shown one.
        awaitOnMain { service.songPlayer.isPlaying && service.songPlayer.currentSong.title == titles[2] }
    }

    @Test
    fun onlyThePlayingRowIsGreenAndStoppedMusicGivesTheAudioFocusBack() {
        publishSongs("Blue Monday" to "New Order", "Hyperballad" to "Bjork")
        val music = openMusic(login)
        awaitOnMain { music.songAdapter.itemCount == 2 }
        fun play(title: String) = row(music, title).findViewById<android.view.View>(R.id.song_play_button).performClick()
        fun titleColour(title: String) = row(music, title).findViewById<TextView>(R.id.song_title).currentTextColor
        // Resolved from the app's resources, so it is the same colour value the rows use.
        val green = music.getColor(R.color.green)
        play("Hyperballad")
        val service = music.musicService!!
        awaitOnMain { service.songPlayer.isPlaying }
        // The canvas toggle goes back to the list, where the row colours can be read.
        music.binding.songToggleCanvasVisibilityButton.performClick()
        assertEquals(green, titleColour("Hyperballad"))
        // A search lists another song in the playing song's row: it is not marked as playing.
        music.binding.musicSearchString.setQuery("blue", true)
        awaitOnMain { music.songAdapter.itemCount == 1 }
        assertTrue(titleColour("Blue Monday") != green)

        // Paused, the app is swiped away: the service stops and other apps get the sound back.
        music.binding.songPlayPauseButton.performClick()
        idleMainLooper()
        // The service is called as when the task is swiped away; it must then abandon audio focus
        // with the very listener it holds as audioFocusListener.
        service.onTaskRemoved(null)
        assertEquals(service.audioFocusListener, shadowOf(service.audioManager).lastAbandonedAudioFocusListener)
    }

    /**
     * A second user, who follows the host and listens to the radio.
     */
    private val listener = LoginData("music-jobs-2", "", "Grace", "Hopper", "grace", "Female", "grace@zero.test", "+254700000012", "hash", isLoggedIn = true)

    /** The listener's follow of the host, under the pair id the app gives friends. */
    private fun befriend(host: LoginData, follower: LoginData) {
        val model = PublicationsModel(RuntimeEnvironment.getApplication())
        // The ids are sorted and joined with an underscore, so the result does not depend on
        // argument order; here it is music-jobs-1_music-jobs-2.
        val id = listOf(host.id, follower.id).sorted().joinToString("_")
        // Written to both backends; the radio test later expects the host's live radio
        // notification to reach this follower.
        withMainLooper { assertTrue(model.followUserDualWrite(id, mapOf("id" to id, "user_id" to host.id, "follower_id" to follower.id)).isSuccess) }
    }

    private fun openMusic(user: LoginData): Music {
        // The user travels in the "Login" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), Music::class.java).putExtra("Login", user)
        return Robolectric.buildActivity(Music::class.java, intent).setup().get()
    }

    /**
     * Each radio is a child of live_radios in the Realtime Database, keyed by its id.
     */
    private fun radio(id: String) = FirebaseDatabase.getInstance().reference.child("live_radios").child(id)

    @Test
    fun aLiveRadioIsBroadcastListenedToCommentedStoppedAndPublished() {
        befriend(login, listener)
        // Recording permission is granted and the fake microphone installed before Music opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        microphone()

        // The host opens the studio and goes live after the copyright warning.
        val host = openMusic(login)
        host.findViewById<TextView>(R.id.radio_button).performClick()
        idleMainLooper()
        assertEquals(android.view.View.VISIBLE, host.findViewById<android.view.View>(R.id.radio_controls_panel).visibility)
        host.findViewById<TextView>(R.id.radio_live_toggle_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling after the confirmation lets going live finish before the radio id is read.
        idleMainLooper()
        // liveRadioId is set once the host is live; otherwise !! fails the test.
        val radioId = host.liveRadioId!!
        val entry = await(radio(radioId).get())
        assertEquals("LIVE", entry.child("status").getValue(String::class.java))
        assertEquals("Ada's Live Radio", entry.child("title").getValue(String::class.java))
        // Once live, the toggle's label changes to the stop-and-publish action.
        assertEquals("\u23f9 Stop & Publish Radio Song", host.findViewById<TextView>(R.id.radio_live_toggle_button).text.toString())
        awaitOnMain { server.sentNotifications().any { it["type"] == "live_radio" } }
        // The live radio notification goes to the follower made by befriend.
        assertEquals(listener.id, server.sentNotifications().first { it["type"] == "live_radio" }["user_id"])

        // The listener sees it on the home feed and taps it: Music opens on the radio and joins it.
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(RuntimeEnvironment.getApplication(), Feeds::class.java).putExtra("Login", listener)).setup().get()
        // liveRadioButton is nullable on Feeds; the wait holds until it exists and is visible.
        awaitOnMain { feeds.liveRadioButton?.visibility == android.view.View.VISIBLE }
        assertEquals("Ada's Live Radio", feeds.liveRadioButton!!.text.toString())
        feeds.liveRadioButton!!.performClick()
        // The Intent Feeds started is taken from its shadow and used to build the guest screen, so
        // Music receives exactly the extras Feeds set.
        val started = shadowOf(feeds).nextStartedActivity
        assertEquals(Music::class.java.name, started.component!!.className)
        val guest = Robolectric.buildActivity(Music::class.java, started).setup().get()
        awaitOnMain { guest.isListeningRadio }
        assertEquals(radioId, guest.liveRadioId)
        // The title text joins the radio's title and the host's full name.
        assertEquals("\ud83d\udcfb LIVE: Ada's Live Radio \u2022 DJ Ada Lovelace", guest.findViewById<TextView>(R.id.radio_title_text).text.toString())
        assertEquals(android.view.View.VISIBLE, guest.findViewById<android.view.View>(R.id.radio_controls).visibility)

        // The listener comments.
        guest.findViewById<TextInputEditText>(R.id.radio_comment_input).setText("  Great mix!  ")
        // The text was typed with spaces on both sides; the stored commentText has them trimmed.
        guest.findViewById<android.view.View>(R.id.radio_comment_button).performClick()
        awaitOnMain { await(radio(radioId).child("comments").get()).children.count() == 1 }
        val comment = await(radio(radioId).child("comments").get()).children.first()
        assertEquals("Great mix!", comment.child("commentText").getValue(String::class.java))
        assertEquals(listener.id, comment.child("userID").getValue(String::class.java))

        // The host stops: the radio ends, and its recording is published as a song.
        host.findViewById<TextView>(R.id.radio_live_toggle_button).performClick()
        // Stopping publishes the recording to the server's publications table under the radio's
        // own id; the wait ends when that row appears.
        awaitOnMain { server.backend().rows("publications").any { it.get("publicationID").asString == radioId } }
        assertEquals("ENDED", await(radio(radioId).child("status").get()).getValue(String::class.java))
        val mix = server.backend().rows("publications").first { it.get("publicationID").asString == radioId }
        assertEquals("Ada's Live Radio", mix.get("title").asString)
        // The follower is also notified of the new publication, with the radio id as resource_id.
        awaitOnMain { server.sentNotifications().any { it["type"] == "new_publication" && it["user_id"] == listener.id && it["resource_id"] == radioId } }
        assertTrue(mix.get("content").asString.startsWith("http"))
        assertFalse(host.isHostingRadio)
        // After stopping, hosting is off and the radio panel is hidden.
        assertEquals(android.view.View.GONE, host.findViewById<android.view.View>(R.id.radio_controls_panel).visibility)
    }

    @Test
    fun aSongIsCachedWithItsLyricsAndPlaysFromTheCache() {
        // One song, song-1, published with lyrics.
        publishSongs("Hyperballad" to "Bjork", lyrics = "It's early morning")
        val music = openMusic(login)
        awaitOnMain { music.songAdapter.itemCount == 1 }

        row(music, "Hyperballad").findViewById<android.view.View>(R.id.song_download_button).performClick()
        // Cached songs live under filesDir/cached_songs/<publication id>.
        val dir = File(music.filesDir, "cached_songs/song-1")
        awaitOnMain { music.songs[0].isDownloaded }
        // 4096 bytes is the size publishSongs uploaded, so the whole audio was copied.
        assertEquals(4096L, File(dir, "audio.mp3").length())
        assertEquals("It's early morning", File(dir, "lyrics.txt").readText())
        awaitOnMain { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Hyperballad is now ready offline! \ud83c\udf89" }

        // Played from the cached file; the lyrics come from the cache too.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(dir, "audio.mp3").absolutePath), ShadowMediaPlayer.MediaInfo(180_000, 0))
        row(music, "Hyperballad").performClick()
        awaitOnMain { music.musicService!!.songPlayer.isPlaying }
        // songMP3URL now holds the local file path, not the download URL.
        assertEquals(File(dir, "audio.mp3").absolutePath, music.musicService!!.songPlayer.currentSong.songMP3URL)
        music.binding.songToggleLyricsVisibilityButton.performClick()
        awaitOnMain { music.binding.songLyricsText.text.toString() == "It's early morning" }
    }

    /** Music and the hour's countdown read the clock that the test's looper drives, so the hour is the test's own. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = ["com.valdera.zero.view.Music", "unnamed.RadioTimeLimitTaskKt"])
    fun theRadioHourIsEnforcedAndEmptyCommentsAreRefused() {
        // This clock is the one the looper drives, so the start times below are relative to the
        // test's own time.
        val now = org.robolectric.shadows.ShadowSystem.currentTimeMillis()
        fun startedBy(id: String, startedAt: Long) = withMainLooper {
            // Each radio is written directly to the database with a one-hour limit of 3600000 ms.
            radio(id).setValue(mapOf("publicationID" to id, "authorID" to "host-9", "title" to "Night Mix", "status" to "LIVE",
                "startedAt" to startedAt, "lastHeartbeatAt" to now, "maxDurationMs" to 3_600_000L)).await()
        }
        // late started 2500 ms short of an hour ago, so 2500 ms of its hour remain.
        startedBy("late", now - 3_600_000L + 2_500L)
        // over started 1 ms more than an hour ago, so its hour is already spent.
        startedBy("over", now - 3_600_000L - 1L)
        val guest = openMusic(listener)

        // A radio past its hour can't be joined, and is marked ended.
        guest.joinLiveRadio("over", "Night Mix", "DJ")
        awaitOnMain { await(radio("over").child("status").get()).getValue(String::class.java) == "ENDED" }
        // The join is refused and the screen is not listening.
        assertFalse(guest.isListeningRadio)

        // A comment needs text or media.
        guest.joinLiveRadio("late", "Night Mix", "DJ")
        awaitOnMain { guest.isListeningRadio }
        // Only spaces, so there is no text after trimming and no media attached.
        guest.findViewById<TextInputEditText>(R.id.radio_comment_input).setText("   ")
        guest.findViewById<android.view.View>(R.id.radio_comment_button).performClick()
        idleMainLooper()
        assertEquals("Please type a comment or attach media first.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // No comments child was written.
        assertFalse(await(radio("late").child("comments").get()).exists())

        // The listener's clock runs out with the radio's hour.
        awaitOnMain {
            // Each turn advances the looper clock by one second, so the 2500 ms left on late's
            // hour run out after a few turns.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            !guest.isListeningRadio
        }
        assertEquals("\u23f0 1-Hour Radio broadcast limit reached!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Reaching the limit also closes the radio studio.
        assertFalse(guest.isRadioStudioOpen)
    }

    /** The radios a test left on air; they go off air (their recorders stop) before the microphone goes quiet. */
    private val onAir = mutableListOf<Music>()

    @After
    fun quietMicrophone() {
        // JUnit runs this even when a test fails midway, so every screen goLive returned is
        // stopped.
        onAir.forEach { it.stopAllPlayback() }
        ShadowAudioRecord.clearSource()
    }

    /** The device's microphone, at its own pace: 200 ms of a soft tone per read. */
    private fun microphone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            Thread.sleep(200)
            // Values repeat every 50 samples as 0, 100, up to 4900, so a chunk is all zero only
            // when the app writes silence; the full requested size is always reported read.
            for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = ((i % 50) * 100).toShort()
            return sizeInShorts
        }
    })

    /** A drag of the seek bar by the user, as the bar reports it to its listener. */
    private fun shadowSeek(music: Music, ms: Int) {
        val bar = music.binding.songSeekBar
        // The listener is called directly with fromUser true, as a drag would do, without changing
        // the bar's own progress.
        org.robolectric.Shadows.shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, ms, true)
    }

    @Test
    fun theGenreButtonPutsTheNextGenreIntoTheSearch() {
        // Genres go by index: Blue Monday gets Rock and Hyperballad Afrobeat; songs past the list
        // fall back to Pop.
        publishSongs("Blue Monday" to "New Order", "Hyperballad" to "Bjork", genres = listOf("Rock", "Afrobeat"))
        val music = openMusic(login)
        awaitOnMain { music.songAdapter.itemCount == 2 }
        // The first of the app's genres, Afrobeat, is searched: only its song stays listed.
        music.binding.musicGenreFilterButton.performClick()
        // 300 ms of looper time lets the search run after the button fills the query.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals("Afrobeat", music.songSearchString.text.toString())
        assertEquals(listOf("Hyperballad"), rows(music).map { it.findViewById<TextView>(R.id.song_title).text.toString() })
    }

    @Test
    fun aFavouriteIsCachedWhenMusicOpensAgain() {
        publishSongs("Hyperballad" to "Bjork")
        val first = openMusic(login)
        awaitOnMain { first.songAdapter.itemCount == 1 }
        row(first, "Hyperballad").findViewById<android.view.View>(R.id.song_like_button).performClick()
        // The like is stored on the server before Music opens a second time.
        awaitOnMain { server.backend().rows("music_favorites").size == 1 }

        // Opened again, Music caches the favourites: the audio is kept and the song is recorded as cached.
        val music = openMusic(login)
        val audio = File(music.filesDir, "cached_songs/song-1/audio.mp3")
        // The cached song list is read through AppDataAccessor until it is non-empty.
        awaitOnMain { unnamed.AppDataAccessor(music, 9).loadCachedSongs(music).isNotEmpty() }
        assertEquals(audio.absolutePath, (unnamed.AppDataAccessor(music, 9).loadCachedSongs(music)[0] as FirebaseMusicSong).songMP3URL)
        // The cached audio is the full 4096-byte upload.
        assertEquals(4096L, audio.length())
    }

    /** The host opens the studio and goes live after the copyright warning. */
    private fun goLive(user: LoginData): Music {
        // Same steps as the radio test's opening: permission, fake microphone, studio, live toggle
        // and dialog confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        microphone()
        val host = openMusic(user)
        host.findViewById<TextView>(R.id.radio_button).performClick()
        idleMainLooper()
        host.findViewById<TextView>(R.id.radio_live_toggle_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainLooper()
        // Each host is added to onAir so the after step stops it.
        return host.also { onAir += it }
    }

    /** A listener opens Music on the radio, as its notification does. */
    private fun listen(radioId: String): Music {
        // The extras type "live_radio" and resource_id, with the listener's login, open Music on
        // that radio.
        val intent = Intent(RuntimeEnvironment.getApplication(), Music::class.java).putExtra("Login", listener).putExtra("type", "live_radio").putExtra("resource_id", radioId)
        // Returns only once the screen is listening.
        return Robolectric.buildActivity(Music::class.java, intent).setup().get().also { awaitOnMain { it.isListeningRadio } }
    }

    @Test
    fun theHostMutesAndUnmutesTheMicrophoneOnAir() {
        val host = goLive(login)
        val chunks = radio(host.liveRadioId!!).child("mic_live_chunks")
        // The newest chunk has the greatest key; its Base64 data (flags 0) is decoded and counts
        // as silent only when every byte is zero. With no chunks the result is null, which equals
        // neither true nor false, so the waits keep going.
        fun lastChunkSilent() = await(chunks.get()).children.maxByOrNull { it.key!! }
            ?.let { android.util.Base64.decode(it.child("data").getValue(String::class.java), 0).all { b -> b == 0.toByte() } }
        val mic = host.findViewById<TextView>(R.id.radio_mic_button)
        // The fake microphone's tone makes unmuted chunks non-zero.
        awaitOnMain { lastChunkSilent() == false }
        mic.performClick()
        // Muting flips the label to Unmute, and unmuting flips it back to Mic ON.
        assertEquals("Unmute", mic.text.toString())
        awaitOnMain { lastChunkSilent() == true }
        mic.performClick()
        assertEquals("Mic ON", mic.text.toString())
        awaitOnMain { lastChunkSilent() == false }
    }

    /** The radio's start (RadioMixAction) and both countdowns read the looper's clock. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = ["com.valdera.zero.view.Music", "unnamed.RadioTimeLimitTaskKt", "unnamed.RadioMixAction"])
    fun theTimeLeftCountsDownForTheHostAndAListener() {
        val host = goLive(login)
        val guest = listen(host.liveRadioId!!)
        // Parses the timer text after its prefix as minutes:seconds; for example 59:58 gives 3598.
        fun secondsLeft(music: Music) = music.findViewById<TextView>(R.id.radio_timer_text).text.toString().removePrefix("\u23f1 ").split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        val before = listOf(host, guest).map(::secondsLeft)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        // Two seconds of looper time must lower both timers by exactly 2, so host and guest count
        // down from the looper's clock.
        assertEquals(before.map { it - 2 }, listOf(host, guest).map(::secondsLeft))
    }

    @Test
    fun aListenersCommentCarriesAnAttachedPicture() {
        val radioId = goLive(login).liveRadioId!!
        val guest = listen(radioId)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "stage.png").apply {
            // A 96x96 PNG filled with one colour is written to the cache directory as the file to
            // attach.
            outputStream().use { android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val upload = guest.findViewById<android.view.View>(R.id.radio_upload_button)
        val label = guest.findViewById<TextView>(R.id.radio_attach_label)
        val preview = guest.findViewById<android.view.View>(R.id.radio_preview_container)
        fun attach() {
            upload.performClick()
            // Skips other started activities until the content picker; generateSequence stops at
            // null, so first throws if no picker was started.
            val pick = generateSequence { shadowOf(guest).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
            // The picker's result carries the picture's file Uri.
            shadowOf(guest).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            idleMainLooper()
        }
        attach()
        assertEquals("\ud83d\udcce Attached IMAGE: stage.png  \u2715", label.text.toString())
        assertEquals(android.view.View.VISIBLE, preview.visibility)
        // Tapped, the label drops the picture; the listener picks it again and sends it with a comment.
        label.performClick()
        // Tapping the label hides the preview.
        assertEquals(android.view.View.GONE, preview.visibility)
        attach()
        guest.findViewById<TextInputEditText>(R.id.radio_comment_input).setText("Look")
        guest.findViewById<android.view.View>(R.id.radio_comment_button).performClick()
        // The wait also needs the upload button enabled again before the comment is read.
        awaitOnMain { await(radio(radioId).child("comments").get()).children.count() == 1 && upload.isEnabled }
        val comment = await(radio(radioId).child("comments").get()).children.first()
        assertEquals("image", comment.child("mediaType").getValue(String::class.java))
        val url = comment.child("mediaUrl").getValue(String::class.java)!!
        assertTrue(url.startsWith("http"))
        // The picture's URL is also stored on the server, as a publication of type comment.
        assertTrue(server.backend().rows("publications").any { it.get("publicationType").asString == "comment" && it.get("content").asString == url })
    }

    @Test
    fun aLiveRadioPushJoinsTheRadioInAnOpenMusic() {
        befriend(login, listener)
        val host = goLive(login)
        // The controller is kept rather than the activity, so newIntent can later reach the same
        // open screen.
        val guest = Robolectric.buildActivity(Music::class.java, Intent(RuntimeEnvironment.getApplication(), Music::class.java).putExtra("Login", listener)).setup()
        awaitOnMain { server.sentNotifications().any { it["type"] == "live_radio" } }
        val push = server.sentNotifications().first { it["type"] == "live_radio" }
        // The push data the server sent is handed to OfflineNotificationService as a
        // RemoteMessage, which posts a notification.
        Robolectric.setupService(com.valdera.zero.utils.OfflineNotificationService::class.java)
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("zero@fcm").setData(push).build())
        val notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        // The notification's content PendingIntent is unwrapped to the Intent it would start.
        val tap = shadowOf(shadowOf(notifications).allNotifications.last().contentIntent).savedIntent
        assertEquals(Music::class.java.name, tap.component!!.className)
        // Delivered to the already open Music, this Intent must make it join the host's radio.
        guest.newIntent(tap)
        awaitOnMain { guest.get().isListeningRadio }
        assertEquals(host.liveRadioId, guest.get().liveRadioId)
    }
}

/** Songs are audio publications whose audio the storage stand-in serves; the device's player knows them. */
internal fun publishSongs(vararg songs: Pair<String, String>, lyrics: String = "", genres: List<String> = emptyList()) {
    val model = PublicationsModel(RuntimeEnvironment.getApplication())
    songs.forEachIndexed { i, (title, artist) ->
        val id = "song-${i + 1}"
        // Each song gets 4096 bytes of a repeating 0 to 6 pattern, written to the cache directory.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$id.mp3").apply { writeBytes(ByteArray(4096) { (it % 7).toByte() }) }
        val ref = FirebaseStorage.getInstance().reference.child("songs/$id.mp3")
        // The file is uploaded to songs/<id>.mp3 in Storage; its download URL becomes the song's
        // content.
        await(ref.putFile(Uri.fromFile(file)))
        val url = await(ref.downloadUrl).toString()
        // Registering 180000 ms for that URL lets the shadow player prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(180_000, 0))
        // Ids run song-1, song-2 and so on, and timestamps rise 1 ms per song from the base, so
        // later songs are newer.
        val post = mapOf<String, Any>("publicationID" to id, "authorID" to "a1", "accountHandler" to "ada", "name" to "Ada", "surname" to "L",
            "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0, "dislikesCount" to 0,
            "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "audio", "content" to url,
            "category" to "", "title" to title, "description" to "", "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "",
            "artistName" to artist, "songGenre" to genres.getOrElse(i) { "Pop" }, "songLyrics" to lyrics, "timestamp" to 1_700_000_000_000L + i, "dailyBudget" to 0.0,
            "campaignDurationStarts" to "", "campaignDurationEnds" to "", "targetGeographicalArea" to "", "sponsored" to false,
            "views" to 0, "link" to "")
        // Published to both backends; a failure fails the calling test through the assertion.
        withMainLooper { assertTrue(model.publishFeedDualWrite(id, post).isSuccess) }
    }
}

/** A Firebase stand-in task's result, awaited off the main thread while the main looper turns. */
internal fun <T> await(task: Task<T>): T = withMainLooper { task.await() }
