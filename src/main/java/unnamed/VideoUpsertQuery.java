package unnamed;

public final class VideoUpsertQuery extends EntityInsertionQuery {
    @Override
    public final String createQuery() {
        // On a conflicting key the existing row is replaced. The placeholders bind in the listed
        // column order.
        return "INSERT OR REPLACE INTO `videos` (`id`,`videoMP4URL`,`thumbnailUrl`,`subtitles`,`title`,`description`,`artist`,`artistID`,`category`,`isLiked`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

}
