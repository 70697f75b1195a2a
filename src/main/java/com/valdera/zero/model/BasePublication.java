package com.valdera.zero.model;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.List;
import java.util.Map;

/**
 * Firebase skips properties in the stored data that this class has no member for, instead of
 * warning about them. Subclasses implement Parcelable themselves, so the fields declared here
 * travel in a Parcel only if their writeToParcel writes them.
 */
@IgnoreExtraProperties
public abstract class BasePublication implements Parcelable {

    public abstract String getAuthorID();
    public abstract void setAuthorID(String authorID);

    public abstract String getProfileImage();

    public abstract String getPublicationID();

    public abstract String getName();

    public abstract String getSurname();

    public abstract String getSex();

    public abstract String getContent();

    public abstract String getLink();

    public abstract String getTimestamp();

    public abstract String getPublicationType();

    public abstract String getAccountType();

    public abstract boolean isMyFriend();

    public abstract void setMyFriend(boolean myFriend);

    public abstract List<FirebaseComment> getComments();
    public abstract void setComments(List<FirebaseComment> comments);

    public abstract Map<String, String> getReactions();
    public abstract void setReactions(Map<String, String> reactions);

    public abstract int getLikesCount();
    public abstract void setLikesCount(int likesCount);

    public abstract int getDislikesCount();
    public abstract void setDislikesCount(int dislikesCount);

    public abstract int getViews();
    public abstract int getCommentsCount();
    public abstract void setCommentsCount(int commentsCount);

    public abstract int getSharesCount();
    public abstract void setSharesCount(int sharesCount);

    /**
     * Firebase derives property names from getters. This one maps to sponsored, and isMyFriend,
     * isModified and isBanned map to myFriend, modified and banned.
     */
    public abstract boolean getSponsored();
    public abstract void setSponsored(boolean sponsored);

    public abstract String getTargetGeographicalArea();

    public abstract String getCampaignDurationStarts();

    public abstract String getCampaignDurationEnds();

    public abstract double getDailyBudget();

    public abstract String getSubDomain();

    @NonNull private String thumbnail = "";
    @NonNull private String videoCategory = "";
    @NonNull private String videoTitle = "";
    @NonNull private String videoDescription = "";
    @NonNull private String videoSubtitles = "";
    @NonNull private String audioSongTitle  = "";
    @NonNull private String audioAlbumArt = "";
    @NonNull private String audioArtistName = "";
    @NonNull private String audioGenre = "";
    @NonNull private String audioLyrics = "";

    /**
     * Unlike the abstract properties, these flags and the media fields are stored in this class,
     * and the flags default to false.
     */
    private boolean isModified;
    private boolean isBanned;

    public boolean isModified() { return isModified; }
    public boolean isBanned() { return isBanned; }

    public void setModified(boolean modified) { isModified = modified; }
    public void setBanned(boolean banned) { isBanned = banned; }

    public void setThumbnail(@NonNull String thumbnail) { this.thumbnail = thumbnail; }
    public void setVideoCategory(@NonNull String videoCategory) { this.videoCategory = videoCategory; }
    public void setVideoTitle(@NonNull String videoTitle) { this.videoTitle = videoTitle; }
    public void setVideoDescription(@NonNull String videoDescription) { this.videoDescription = videoDescription; }
    public void setVideoSubtitles(@NonNull String videoSubtitles) { this.videoSubtitles = videoSubtitles; }
    public void setAudioSongTitle(@NonNull String audioSongTitle) { this.audioSongTitle = audioSongTitle; }
    public void setAudioAlbumArt(@NonNull String audioAlbumArt) { this.audioAlbumArt = audioAlbumArt; }
    public void setAudioArtistName(@NonNull String audioArtistName) { this.audioArtistName = audioArtistName; }
    public void setAudioGenre(@NonNull String audioGenre) { this.audioGenre = audioGenre; }
    public void setAudioLyrics(@NonNull String audioLyrics) { this.audioLyrics = audioLyrics; }

    @NonNull public String getThumbnail() { return thumbnail; }
    @NonNull public String getVideoCategory() { return videoCategory; }
    @NonNull public String getVideoTitle() { return videoTitle; }
    @NonNull public String getVideoDescription() { return videoDescription; }
    @NonNull public String getVideoSubtitles() { return videoSubtitles; }
    @NonNull public String getAudioSongTitle() { return audioSongTitle; }
    @NonNull public String getAudioAlbumArt() { return audioAlbumArt; }
    @NonNull public String getAudioArtistName() { return audioArtistName; }
    @NonNull public String getAudioGenre() { return audioGenre; }
    @NonNull public String getAudioLyrics() { return audioLyrics; }

}
