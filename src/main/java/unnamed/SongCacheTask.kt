/*
 * Downloads each song's audio, cover and lyrics into its own folder under the app's files
 * directory and records the local paths in the stored song list. run picks the pass by mode: mode
 * 0 merges each newly downloaded song into the stored list at once, while any other mode downloads
 * at most the first 30 songs and then replaces the stored list with all given songs, pointing each
 * at whatever cached files exist. Both passes skip songs whose audio file already exists or whose
 * URL does not start with "http". Both share downloadFiles and readLyrics.
 */
package unnamed

import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.view.Music
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongCacheTask(
    private val music: Music,
    private val songs: List<FirebaseMusicSong>,
    private val mode: Byte // 0 = cache each song and record it in the stored list, otherwise cache the first 30 and rewrite the stored list
) {

    /**
     * Only 0 selects cacheSongs; every other byte value takes the rewrite path.
     */
    suspend fun run() {
        when (mode) {
            0.toByte() -> cacheSongs()
            else -> cacheAndSaveSongs()
        }
    }

    private suspend fun cacheSongs() {
        for (song in songs) {
            val folder = cacheDir(song)
            val audioFile = File(folder, "audio.mp3")
            val coverFile = File(folder, "cover.jpg")
            val lyricsFile = File(folder, "lyrics.txt")

            // An existing audio.mp3 is the only marker of a cached song, which is why a failed
            // download deletes it below.
            if (audioFile.exists()) {
                song.isDownloaded = true
                continue
            }

            val url = song.songMP3URL
            // Songs already holding a local path fail the "http" test and are skipped, not fetched
            // again.
            if (url.isNullOrEmpty() || !url.startsWith("http")) continue

            try {
                val lyrics = downloadFiles(song, folder, audioFile, coverFile, lyricsFile)

                song.isDownloaded = true

                val accessor = AppDataAccessor(music, 9)
                // The stored list is reloaded for every song, so each save keeps the entries
                // written earlier in the loop.
                val cached = ArrayList(accessor.loadCachedSongs(music))

                val updated = song.copy(
                    songMP3URL = audioFile.absolutePath,
                    lyrics = lyrics,
                    albumArtUrl = if (coverFile.exists()) coverFile.absolutePath else song.albumArtUrl
                )

                // A match on publicationID is replaced in place; otherwise the song is appended.
                // An element that is not a FirebaseMusicSong throws here and lands in the catch
                // below.
                val index = cached.indexOfFirst { (it as FirebaseMusicSong).publicationID == song.publicationID }
                if (index != -1) {
                    cached[index] = updated
                } else {
                    cached.add(updated)
                }

                accessor.saveSongs(cached)

                withContext(Dispatchers.Main, MusicCoroutine(music, null, 2) as suspend CoroutineScope.() -> Any?)

            } catch (e: Exception) {
                // Without this, a truncated file would count as cached on the next run.
                if (audioFile.exists()) audioFile.delete()
            }
        }
    }

    private suspend fun cacheAndSaveSongs() {
        // Lists shorter than 30 are processed whole.
        for (song in songs.take(30)) {
            val folder = cacheDir(song)
            val audioFile = File(folder, "audio.mp3")
            val coverFile = File(folder, "cover.jpg")
            val lyricsFile = File(folder, "lyrics.txt")

            if (audioFile.exists()) {
                song.isDownloaded = true
                continue
            }

            val url = song.songMP3URL
            if (url.isNullOrEmpty() || !url.startsWith("http")) continue

            try {
                downloadFiles(song, folder, audioFile, coverFile, lyricsFile)

                song.isDownloaded = true

                withContext(Dispatchers.Main, MusicCoroutine(music, null, 4) as suspend CoroutineScope.() -> Any?)

            } catch (e: Exception) {
                if (audioFile.exists()) audioFile.delete()
            }
        }

        // This covers every song, not just the first 30, so later songs keep their remote URLs
        // unless their audio was cached before.
        val updatedSongs = ArrayList<FirebaseMusicSong>().apply {
            songs.forEach { song ->
                val folder = cacheDir(song)
                val audioFile = File(folder, "audio.mp3")
                val coverFile = File(folder, "cover.jpg")
                val lyricsFile = File(folder, "lyrics.txt")

                val isDownloaded = audioFile.exists()

                add(
                    song.copy(
                        songMP3URL = if (isDownloaded) audioFile.absolutePath else song.songMP3URL,
                        albumArtUrl = if (isDownloaded && coverFile.exists()) coverFile.absolutePath else song.albumArtUrl,
                        lyrics = if (isDownloaded && lyricsFile.exists()) lyricsFile.readText() else song.lyrics,
                        isDownloaded = isDownloaded
                    )
                )
            }
        }

        AppDataAccessor(music, 9).saveSongs(updatedSongs)
    }

    /**
     * Songs sharing a publicationID share one folder and its files.
     */
    private fun cacheDir(song: FirebaseMusicSong): File =
        File(music.filesDir, "cached_songs/${song.publicationID}")

    private fun downloadFiles(
        song: FirebaseMusicSong,
        folder: File,
        audioFile: File,
        coverFile: File,
        lyricsFile: File
    ): String {

        if (!folder.exists()) folder.mkdirs()

        // Callers have already checked that the URL is non-empty and starts with "http". An audio
        // failure propagates to the caller's catch.
        URL(song.songMP3URL!!).openStream().use { input ->
            audioFile.outputStream().use { output -> input.copyTo(output) }
        }

        song.albumArtUrl?.takeIf { it.isNotEmpty() && it.startsWith("http") }?.let { coverUrl ->
            // The cover is optional; a failed download does not abort caching the song
            try {
                URL(coverUrl).openStream().use { input ->
                    coverFile.outputStream().use { output -> input.copyTo(output) }
                }
            } catch (e: Exception) {
            }
        }

        val lyrics = readLyrics(song)
        // The fallback text is written too, so the lyrics file exists for every song whose
        // download gets past this step.
        lyricsFile.writeText(lyrics)

        return lyrics
    }

    /**
     * Any failure yields "No lyrics available", so this method itself never throws.
     */
    private fun readLyrics(song: FirebaseMusicSong): String =
        try {
            val lyrics = song.lyrics
            when {
                // A lyrics field holding an http URL is fetched; any other non-empty value is used
                // as the lyrics text itself.
                !lyrics.isNullOrEmpty() && lyrics.startsWith("http") ->
                    URL(lyrics).openStream().bufferedReader().use { it.readText() }

                !lyrics.isNullOrEmpty() ->
                    lyrics

                else ->
                    "No lyrics available"
            }
        } catch (e: Exception) {
            "No lyrics available"
        }
}
