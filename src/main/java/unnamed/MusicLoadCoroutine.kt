/*
 * Runs four kinds of background work for a Music screen as one suspend lambda type, chosen by
 * kind. Kind 0 combines saved songs with downloaded songs that exist on disk, removes repeats and
 * hands the list to MusicUpdateTask on Dispatchers.Main. Kind 1 fetches AppInfo from the settings
 * model and rebuilds adChannels, kind 2 waits 1.5 seconds and shows the songs, and kind 3 shows
 * the next ad every 45 seconds while ads stay active. Each kind has one suspension site, and the
 * started flag tells a first entry from a resumption after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.view.Music

import java.io.File
import java.util.HashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Background work for [Music]; [kind] selects the task: 0 merges saved and downloaded songs,
 * 1 loads the ad channels, 2 shows the songs after a short delay, 3 rotates ads periodically.
 */
class MusicLoadCoroutine(
    music: Music,
    completion: Continuation<*>?,
    kind: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * False on entry; set right before each suspension so the resumed call takes the branch after
     * it.
     */
    @JvmField var started: Boolean = false
    @JvmField val kind: Byte = kind
    @JvmField val music: Music = music

    /**
     * A fresh instance keeps kind and music and starts with started false; every kind builds it
     * the same way.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val music = this.music
        when (kind.toInt()) {
            0 -> return MusicLoadCoroutine(music, completion, 0.toByte())
            1 -> return MusicLoadCoroutine(music, completion, 1.toByte())
            2 -> return MusicLoadCoroutine(music, completion, 2.toByte())
            else -> return MusicLoadCoroutine(music, completion, 3.toByte())
        }
    }

    /**
     * Every kind starts its fresh copy with a successful Unit result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val taskScope = scope as CoroutineScope
        val resumable = completion as Continuation<*>
        when (kind.toInt()) {
            0 -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(Result.success(unit))
            1 -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(Result.success(unit))
            2 -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(Result.success(unit))
            else -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(Result.success(unit))
        }
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val kind = this.kind
        var result: Any? = null
        when (kind.toInt()) {
            0 -> {
                val music = this.music
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    value.throwOnFailure()
                } else {
                    value.throwOnFailure()
                    val saved = music.loadSavedSongs()
                    val songs = music.songs
                    val downloaded = ArrayList<Any?>()
                    val size = songs.size
                    var i = 0
                    var index = 0
                    // Keep only songs whose file is available locally
                    while (index < size) {
                        val item = songs[index]
                        index++
                        val song = item as FirebaseMusicSong
                        // A song is kept only if it is flagged as downloaded or its songMP3URL
                        // starts with "/", and that path exists as a file. For example, an
                        // unflagged song with URL "/a.mp3" is kept when that file exists, while an
                        // unflagged song whose URL lacks the leading slash is skipped without
                        // checking the file.
                        if (!song.isDownloaded && !song.songMP3URL.startsWith("/", false)
                            || !File(song.songMP3URL).exists()
                        ) {
                            continue
                        }
                        downloaded.add(item)
                    }
                    // Saved songs come first, so when both lists hold the same publicationID the
                    // saved entry is kept; later repeats are dropped and order is preserved.
                    val merged = saved.plus(downloaded)
                    val seen = HashSet<Any?>()
                    val unique = ArrayList<Any?>()
                    val mergedSize = merged.size
                    // Drop duplicates by publication id
                    while (i < mergedSize) {
                        val item = merged[i]
                        i++
                        if (seen.add((item as FirebaseMusicSong).publicationID)) {
                            unique.add(item)
                        }
                    }
                    val main = Dispatchers.Main
                    val update = MusicUpdateTask(music, unique, null, 1.toByte())
                    this.started = true
                    // If the main-thread update runs without suspending, the task finishes in this
                    // call; otherwise it is resumed later and returns Unit from the started
                    // branch.
                    if (suspend { withContext(main, update) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            1 -> {
                val music = this.music
                val channels = music.adChannels
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                // On first entry this is Unit; on resumption it is the AppInfo returned by
                // getAppInfo, and getOrThrow rethrows a failure.
                var outcome: Any? = value.getOrThrow()
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    value.throwOnFailure()
                } else {
                    value.throwOnFailure()
                    val model = music.settingsModel.value as SettingsModel
                    this.started = true
                    outcome = suspend { model.getAppInfo() }.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val info = outcome as AppInfo
                // The list is rebuilt in slot order 1, 2, 3, skipping blank slots: with only slot
                // 2 blank it holds slot 1 then slot 3, and with all blank it stays empty.
                channels.clear()
                if (!info.adChannel1.isBlank()) {
                    channels.add(info.adChannel1)
                }
                if (!info.adChannel2.isBlank()) {
                    channels.add(info.adChannel2)
                }
                if (!info.adChannel3.isBlank()) {
                    channels.add(info.adChannel3)
                }
                // An ad is shown at once only if ads are already active.
                if (music.adsActive) {
                    music.showNextAd()
                }
                result = Unit
                return result
            }
            2 -> {
                val music = this.music
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    value.throwOnFailure()
                } else {
                    value.throwOnFailure()
                    this.started = true
                    if (suspend { delay(1500L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // After the delay the songs are shown only if the list is not empty; an empty list
                // ends the task with nothing shown.
                if (!music.songs.isEmpty()) {
                    music.showSongs()
                }
                result = Unit
                return result
            }
            else -> {
                val music = this.music
                val suspended = COROUTINE_SUSPENDED
                // On first entry no ad is shown and the first one comes after the first 45 s wait.
                // On each resumption an ad is shown if ads are still active, then the loop checks
                // again before waiting another 45 s.
                val started = this.started
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    value.throwOnFailure()
                    if (music.adsActive) {
                        music.showNextAd()
                    }
                } else {
                    value.throwOnFailure()
                }
                // Rotate the ad every 45 seconds while ads are active
                while (true) {
                    // Turning adsActive off ends the task at the next check, which comes before
                    // each wait; a resumption while inactive shows nothing and returns Unit.
                    if (!music.adsActive) {
                        result = Unit
                        break
                    }
                    this.started = true
                    if (suspend { delay(45000L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        result = suspended
                        break
                    }
                    if (music.adsActive) {
                        music.showNextAd()
                    }
                }
                return result
            }
        }
    }
}
