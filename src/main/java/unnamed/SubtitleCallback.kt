package unnamed

/**
 * What runs once subtitles are loaded (kind 10 while the engine plays on, kind 11 when a long video
 * was just opened): the cues are already on the screen, so nothing more is needed.
 */
class SubtitleCallback(private val kind: Int) : () -> Unit {
    /** The Java helpers pass the screen too. */
    constructor(videos: com.valdera.zero.view.Videos, kind: Byte) : this(kind.toInt())

    override fun invoke() {
    }
}
