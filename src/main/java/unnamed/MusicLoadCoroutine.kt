package unnamed

import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.view.Music

import java.io.File
import java.util.HashSet

/**
 * Background work for [Music]; [kind] selects the task: 0 merges saved and downloaded songs,
 * 1 loads the ad channels, 2 shows the songs after a short delay, 3 rotates ads periodically.
 */
class MusicLoadCoroutine(
    music: Music,
    completion: Resumable?,
    kind: Byte
) : SuspendBlock(2, completion), Fn2 {
    /**
     * Each task has one suspension point; started marks that it was passed, so a resume skips
     * straight to the remainder.
     */
    @JvmField var started: Boolean = false
    @JvmField val kind: Byte = kind
    @JvmField val music: Music = music

    /**
     * Each launch gets a fresh instance with the same music and kind, and started set to false.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        val kind = this.kind
        val music = this.music
        when (kind.toInt()) {
            0 -> return MusicLoadCoroutine(music, completion, 0.toByte())
            1 -> return MusicLoadCoroutine(music, completion, 1.toByte())
            2 -> return MusicLoadCoroutine(music, completion, 2.toByte())
            else -> return MusicLoadCoroutine(music, completion, 3.toByte())
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val taskScope = scope as TaskScope
        val resumable = completion as Resumable
        when (kind.toInt()) {
            0 -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(unit)
            1 -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(unit)
            2 -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(unit)
            else -> return (create(taskScope, resumable) as MusicLoadCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val kind = this.kind
        var result: Any? = null
        when (kind.toInt()) {
            0 -> {
                val music = this.music
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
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
                        // A song is kept only when its file exists and it is either marked
                        // downloaded or its path starts with "/".
                        if (!song.isDownloaded && !StringMatch.startsWith(song.songMP3URL, "/", false)
                            || !File(song.songMP3URL).exists()
                        ) {
                            continue
                        }
                        downloaded.add(item)
                    }
                    // Saved songs come first, so for a repeated publication id the saved entry
                    // wins. For example, saved [A(id 1)] plus downloaded [A'(id 1), B(id 2)] gives
                    // [A, B].
                    val merged = ListUtils.plus(saved, downloaded)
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
                    val main = MainDispatcherHolder.dispatcher
                    val update = MusicUpdateTask(music, unique, null, 1.toByte())
                    // started is set before the call, so resuming after a suspension goes straight
                    // to returning Unit.
                    this.started = true
                    // The song list update runs on the main dispatcher.
                    if (CoroutineLaunch.withContext(main, update, this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            1 -> {
                val music = this.music
                val channels = music.adChannels
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val started = this.started
                var outcome = value
                if (started) {
                    if (!started) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val model = music.settingsModel.value as SettingsModel
                    this.started = true
                    // getAppInfo may suspend; in that case the AppInfo arrives as value on resume.
                    outcome = model.getAppInfo(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val info = outcome as AppInfo
                // The channels are rebuilt on every run and blank entries are skipped, so the list
                // holds zero to three channels.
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
                if (music.adsActive) {
                    music.showNextAd()
                }
                result = Unit
                return result
            }
            2 -> {
                val music = this.music
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultUtils.throwOnFailure(value)
                } else {
                    ResultUtils.throwOnFailure(value)
                    this.started = true
                    // The songs are shown 1500 ms after launch, and only when the list is not
                    // empty.
                    if (CoroutineUtils.delay(1500L, this) === suspended) {
                        return suspended
                    }
                }
                if (!music.songs.isEmpty()) {
                    music.showSongs()
                }
                result = Unit
                return result
            }
            else -> {
                val music = this.music
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultUtils.throwOnFailure(value)
                    // A resume arrives after a 45 s wait, so the next ad is shown before looping
                    // again.
                    if (music.adsActive) {
                        music.showNextAd()
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                }
                // Rotate the ad every 45 seconds while ads are active
                while (true) {
                    // adsActive is checked before every wait, so the loop ends at the first check
                    // after ads stop. The first rotation comes 45 s after launch.
                    if (!music.adsActive) {
                        result = Unit
                        break
                    }
                    this.started = true
                    if (CoroutineUtils.delay(45000L, this) === suspended) {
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
