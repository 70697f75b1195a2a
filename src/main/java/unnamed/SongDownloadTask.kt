package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The song list's cache toggle for a song that is not cached yet (MusicActionHandler kind 0): the
 * audio, the cover and the lyrics go into the song's folder under files/cached_songs/, as
 * SongCacheTask writes them, and the song is recorded in the stored list. A failed download
 * removes the partial audio file, so the song is not taken as cached.
 */
class SongDownloadTask(
    private val song: FirebaseMusicSong,
    private val lyricsFile: File,
    private val audioFile: File,
    private val coverFile: File,
    private val accessor: AppDataAccessor,
    private val music: Music,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val done = try {
            URL(song.songMP3URL).openStream().use { input ->
                audioFile.outputStream().use { output -> input.copyTo(output) }
            }
            if (song.albumArtUrl.startsWith("http")) {
                try {
                    URL(song.albumArtUrl).openStream().use { input ->
                        coverFile.outputStream().use { output -> input.copyTo(output) }
                    }
                } catch (e: Exception) {
                    if (coverFile.exists()) coverFile.delete()
                }
            }
            val lyrics = try {
                if (song.lyrics.startsWith("http")) URL(song.lyrics).openStream().bufferedReader().use { it.readText() }
                else song.lyrics.ifEmpty { "No lyrics available" }
            } catch (e: Exception) {
                "No lyrics available"
            }
            lyricsFile.writeText(lyrics)
            song.isDownloaded = true
            val cached = accessor.loadCachedSongs(music)
            cached.removeAll { (it as FirebaseMusicSong).publicationID == song.publicationID }
            cached.add(song.copy(songMP3URL = audioFile.absolutePath, lyrics = lyrics,
                albumArtUrl = if (coverFile.exists()) coverFile.absolutePath else song.albumArtUrl))
            accessor.saveSongs(cached)
            ActionCoroutine(music, song, null, 18)
        } catch (e: Exception) {
            if (audioFile.exists()) audioFile.delete()
            MusicCoroutine(music, null, 2)
        }
        withContext(Dispatchers.Main, done as suspend CoroutineScope.() -> Any?)
    }
}
