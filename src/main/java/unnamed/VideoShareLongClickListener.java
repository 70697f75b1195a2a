/*
 * Long-click handler that shares a video clip's details as plain text through the system chooser.
 * The byte selector picks the host: 0 treats the target as a VideoFeedViewHolder and launches from
 * its adapter's context, any other value treats it as a ShortVideoAdapter; both build the same
 * message and differ only in chooser title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valdera.zero.model.FirebaseVideoClip;
import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoShareLongClickListener implements View.OnLongClickListener {
    public final byte action;
    public final FirebaseVideoClip clip;
    /**
     * Cast per selector at click time; a target of the wrong type for the selector fails with
     * ClassCastException.
     */
    public final Object target;

    public VideoShareLongClickListener(FirebaseVideoClip firebaseVideoClip, Object obj, byte b) {
        this.action = b;
        this.clip = firebaseVideoClip;
        this.target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte b = this.action;
        Object obj = this.target;
        FirebaseVideoClip firebaseVideoClip = this.clip;
        // The return value tells the view whether the long click was consumed; it stays true after
        // a share and becomes false for clips by the Zer0 artist, letting the event fall through.
        boolean z2 = true;
        switch (b) {
            case 0:
                VideoFeedViewHolder videoFeedViewHolder = (VideoFeedViewHolder) obj;
                // Clips whose artist is exactly Zer0 are not shared and start nothing.
                if (Intrinsics.areEqual(firebaseVideoClip.getArtist(), "Zer0")) {
                    z2 = false;
                } else {
                    String title = firebaseVideoClip.getTitle();
                    String myArtist = firebaseVideoClip.getArtist();
                    String description = firebaseVideoClip.getDescription();
                    String videoMP4URL = firebaseVideoClip.getVideoMP4URL();
                    // The message starts with an emoji header line; with description D and a URL u
                    // starting with http it reads header, blank line, D, blank line, u.
                    StringBuilder format = new StringBuilder(("\ud83c\udfac Watch \"" + title + "\" by " + myArtist + " on ZER0!\n"));
                    // An empty or null description is left out, and the URL is appended only when
                    // it starts with lowercase http, so other schemes or relative paths never
                    // appear.
                    if (!TextUtils.isEmpty(description)) {
                        format.append("\n" + description + "\n");
                    }
                    if (StringsKt.startsWith(videoMP4URL, "http", false)) {
                        format.append("\n" + videoMP4URL);
                    }
                    String sb = format.toString();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", firebaseVideoClip.getTitle());
                    // Trimming removes the trailing newline of the header when neither description
                    // nor URL was added.
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trim(sb).toString());
                    videoFeedViewHolder.adapter.context.startActivity(Intent.createChooser(intent, "Share video via"));
                }
                return z2;
            default:
                // Same message construction as branch 0, launched from the adapter's own context
                // with a different chooser title.
                ShortVideoAdapter shortVideoAdapter = (ShortVideoAdapter) obj;
                if (Intrinsics.areEqual(firebaseVideoClip.getArtist(), "Zer0")) {
                    z2 = false;
                } else {
                    String title2 = firebaseVideoClip.getTitle();
                    String artist = firebaseVideoClip.getArtist();
                    String description2 = firebaseVideoClip.getDescription();
                    String videoMP4URL2 = firebaseVideoClip.getVideoMP4URL();
                    StringBuilder format2 = new StringBuilder(("\ud83c\udfac Watch \"" + title2 + "\" by " + artist + " on ZER0!\n"));
                    if (!TextUtils.isEmpty(description2)) {
                        format2.append("\n" + description2 + "\n");
                    }
                    if (StringsKt.startsWith(videoMP4URL2, "http", false)) {
                        format2.append("\n" + videoMP4URL2);
                    }
                    String sb2 = format2.toString();
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    intent2.putExtra("android.intent.extra.SUBJECT", firebaseVideoClip.getTitle());
                    intent2.putExtra("android.intent.extra.TEXT", StringsKt.trim(sb2).toString());
                    shortVideoAdapter.context.startActivity(Intent.createChooser(intent2, "Share short video via"));
                }
                return z2;
        }
    }
}
