package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.model.AlertData;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Ref;

/**
 * Runs one of twelve bodies picked by label. The meaning and type of context, owner, payload and
 * extra depend on the label, and every label above 10 runs the friend dedupe body.
 */
public final class BackgroundSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte label;
    public final Object context;
    public Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Label 7 only. Owner and payload are the two sync outcomes, and either may be a
     * Result.Failure.
     */
    public BackgroundSyncCoroutine(User user, Object obj, Object obj2, String str, Continuation continuation) {
        super(2, continuation);
        this.label = (byte) 7;
        this.context = user;
        this.owner = obj;
        this.payload = obj2;
        this.extra = str;
    }

    /**
     * Label 0 only. Owner stays null here, and create fills it with the scope.
     */
    /*
    public BackgroundSyncCoroutine(AccountRepository accountRepository, FeedSource feedSource, SettingsSource settingsSource, Continuation continuation) {
        super(2, continuation);
        this.label = (byte) 0;
        this.context = accountRepository;
        this.payload = feedSource;
        this.extra = settingsSource;
    }
    */

    /**
     * Owner takes the first argument and context the second, which is the reverse of the label 7
     * constructor.
     */
    public BackgroundSyncCoroutine(Object obj, Object obj2, Object obj3, Object obj4, Continuation continuation, byte b2) {
        super(2, continuation);
        this.label = b2;
        this.owner = obj;
        this.context = obj2;
        this.payload = obj3;
        this.extra = obj4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b2 = this.label;
        Object obj2 = this.payload;
        Object obj3 = this.extra;
        Object obj4 = this.context;
        switch (b2) {
            case 0:
                /*
                BackgroundSyncCoroutine backgroundSyncCoroutine = new BackgroundSyncCoroutine((AccountRepository) obj4, (FeedSource) obj2, (SettingsSource) obj3, continuation);
                // Only label 0 keeps the scope it is created with, so invokeSuspend can launch
                // child jobs in it.
                backgroundSyncCoroutine.owner = obj;
                return backgroundSyncCoroutine;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 0
            case 1:
                return new BackgroundSyncCoroutine((Feeds) this.owner, (RecyclerView) obj4, (ArrayList) obj2, (ProgressBar) obj3, continuation, (byte) 1);
            case 2:
                return new BackgroundSyncCoroutine((CardView) this.owner, (Feeds) obj4, (String) obj2, (AlertData) obj3, continuation, (byte) 2);
            case 3:
                return new BackgroundSyncCoroutine((PostViewHolder2) this.owner, (String) obj4, (ShapeableImageView) obj2, (Bitmap) obj3, continuation, (byte) 3);
            case 4:
                return new BackgroundSyncCoroutine((PostViewHolder2) this.owner, (List) obj4, (PublicationAdapter) obj2, (BasePublication) obj3, continuation, (byte) 4);
            case 5:
                return new BackgroundSyncCoroutine((Context) this.owner, (String) obj4, (String) obj2, (String) obj3, continuation, (byte) 5);
            case 6:
                return new BackgroundSyncCoroutine((Music) this.owner, (FirebaseMusicSong) obj4, (List) obj2, (String) obj3, continuation, (byte) 6);
            case 7:
                // This constructor takes context before owner, so the argument order differs from
                // the other cases.
                return new BackgroundSyncCoroutine((User) obj4, this.owner, this.payload, (String) obj3, continuation);
            case 8:
                return new BackgroundSyncCoroutine((PostViewHolder) this.owner, (String) obj4, (ShapeableImageView) obj2, (Bitmap) obj3, continuation, (byte) 8);
            case 9:
                return new BackgroundSyncCoroutine((Videos) this.owner, (Ref.ObjectRef) obj4, (FirebaseVideoClip) obj2, (String) obj3, continuation, (byte) 9);
            case 10:
                return new BackgroundSyncCoroutine((FirebaseVideoClip) this.owner, (Videos) obj4, (String) obj2, (String) obj3, continuation, (byte) 10);
            default:
                // Any label above 10 is rebuilt as 11.
                return new BackgroundSyncCoroutine((ArrayList) this.owner, (List) obj4, (Ref.ObjectRef) obj2, (RecyclerView) obj3, continuation, (byte) 11);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b2 = this.label;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        switch (b2) {
            case 0:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 4:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 5:
                // Label 5 returns a local file path, or the remote URL if caching failed.
                return ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
            case 6:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 7:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 8:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 9:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 10:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            default:
                ((BackgroundSyncCoroutine) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        byte b2 = this.label;
        Object obj3 = this.context;
        Object obj4 = this.payload;
        Object obj5 = this.extra;
        switch (b2) {
            case 0:
                /*
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                AccountRepository accountRepository = (AccountRepository) obj3;
                FeedSource feedSource = (FeedSource) obj4;
                // Both jobs are launched into the caller's scope without waiting, so they run side
                // by side and this body returns at once.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCoroutine(accountRepository, feedSource, (Continuation) null, (byte) 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowLambda(accountRepository, (SettingsSource) obj5, (Continuation) null, (byte) 17));
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 0
            case 1:
                ResultKt.throwOnFailure(obj);
                Feeds feeds = (Feeds) this.owner;
                RecyclerView recyclerView = (RecyclerView) obj3;
                ArrayList arrayList = (ArrayList) obj4;
                boolean z2 = Feeds.isForeground;
                // The adapter gets its own copy, so later changes to the passed list do not show
                // in it.
                ArrayList arrayList2 = new ArrayList(arrayList);
                LoginData loginData = feeds.loginData;
                NetworkMonitor networkMonitor = feeds.networkMonitor;
                if (networkMonitor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                    throw null;
                }
                FriendsAdapter friendsAdapter = new FriendsAdapter(feeds, arrayList2, loginData, networkMonitor, null, null, new FeedsEventHandler(feeds, (byte) 4), 32);
                recyclerView.setLayoutManager(new LinearLayoutManager(feeds));
                recyclerView.setAdapter(friendsAdapter);
                ((ProgressBar) obj5).setVisibility(8);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                CardView cardView = (CardView) this.owner;
                Feeds feeds3 = (Feeds) obj3;
                // The card is hidden before leaving. Toast length 0 is LENGTH_SHORT.
                cardView.setVisibility(8);
                Toast.makeText(feeds3, "Informing " + ((String) obj4) + "...", 0).show();
                // The alert is passed under the SOS key, next to the current activity data and
                // login.
                Intent intent = new Intent(feeds3, User.class);
                AlertData alertData = (AlertData) obj5;
                intent.putExtra("Data", feeds3.activityData);
                intent.putExtra("SOS", alertData);
                intent.putExtra("Login", feeds3.loginData);
                feeds3.startActivity(intent);
                return Unit.INSTANCE;
            case 3:
                ShapeableImageView shapeableImageView = (ShapeableImageView) obj4;
                ResultKt.throwOnFailure(obj);
                PostViewHolder2 postHolder = (PostViewHolder2) this.owner;
                // A late bitmap never covers a video that is playing.
                if (Intrinsics.areEqual(postHolder.searchText, (String) obj3) && !postHolder.postVideo.isPlaying()) {
                    shapeableImageView.setImageBitmap((Bitmap) obj5);
                    shapeableImageView.setVisibility(0);
                }
                return Unit.INSTANCE;
            case 4:
                /*
                PublicationAdapter publicationAdapter = (PublicationAdapter) obj4;
                ResultKt.throwOnFailure(obj);
                PostViewHolder2 postHolder2 = (PostViewHolder2) this.owner;
                // The holder's list is cleared and refilled in place, so anything holding this
                // same list object sees the new items.
                ArrayList arrayList3 = postHolder2.pendingItems;
                arrayList3.clear();
                arrayList3.addAll((List) obj3);
                RecyclerView recyclerView2 = postHolder2.sharesRecyclerView;
                // A layout manager is set only the first time. Later runs reuse it.
                if (recyclerView2.getLayoutManager() == null) {
                    recyclerView2.setLayoutManager(new LinearLayoutManager(publicationAdapter.activity));
                }
                Feeds feeds4 = publicationAdapter.activity;
                ArrayList arrayList4 = arrayList3;
                LoginData loginData2 = publicationAdapter.loginData;
                NetworkMonitor networkMonitor2 = publicationAdapter.contentFormatter;
                BasePublication basePublication = (BasePublication) obj5;
                // A new adapter is built on every run and stored on the holder before it is
                // attached.
                FriendsAdapter friendsAdapter2 = new FriendsAdapter(feeds4, arrayList4, loginData2, networkMonitor2, new LambdaWrapper(publicationAdapter, basePublication, postHolder2, (byte) 6), null, null, 96);
                postHolder2.sharesAdapter = friendsAdapter2;
                recyclerView2.setAdapter(friendsAdapter2);
                RecyclerView.Adapter recyclerAdapter = postHolder2.sharesAdapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataChanged();
                }
                recyclerView2.requestLayout();
                postHolder2.feedsLoadingIndicator.setVisibility(8);
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch (its host lacks the members it uses); nothing constructs kind 4
            case 5:
                /*
                String str = (String) obj5;
                ResultKt.throwOnFailure(obj);
                try {
                    // Files are cached as filesDir/cached_media/<name>.<ext>. For example, name a1
                    // and ext mp3 gives cached_media/a1.mp3.
                    File filesDir = ((Context) this.owner).getFilesDir();
                    File file = new File(filesDir, "cached_media");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(file, ((String) obj3) + "." + ((String) obj4));
                    // An existing file is returned without downloading again, so a cached file
                    // with the same name is never refreshed.
                    if (!file2.exists()) {
                        InputStream inputStream = new URL(str).openStream();
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            try {
                                ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                            } catch (Throwable th) {
                                hq4.s(fileOutputStream, th);
                                throw th;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th) {
                            hq4.s(inputStream, th);
                            throw th;
                        }
                        inputStream.close();
                    }
                    return file2.getAbsolutePath();
                } catch (Exception unused) {
                    // Fall back to the remote URL when caching fails
                    return str;
                }
                */
                throw new UnsupportedOperationException(); // another version's branch (its host lacks the members it uses); nothing constructs kind 5
            case 6:
                ResultKt.throwOnFailure(obj);
                Music music = (Music) this.owner;
                ArrayList arrayList5 = music.songs;
                // Entries that match the key in extra are removed before the new song goes in at
                // index 0, so a republished song appears once, at the top.
                CollectionsKt.removeAll(arrayList5, new ContentMatcher((String) obj5, (byte) 6));
                arrayList5.add(0, (FirebaseMusicSong) obj3);
                MusicAdapter musicAdapter = music.songAdapter;
                if (musicAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                    throw null;
                }
                musicAdapter.updateSongs(arrayList5);
                View view = music.radioButton;
                if (view != null) {
                    view.setEnabled(true);
                }
                TextView textView = music.radioButton;
                if (textView != null) {
                    textView.setText("🔴 Start Radio & Record (1 Hr Max)");
                }
                // The session is reset and the UI refreshed only after the button is enabled again
                // and relabelled.
                music.resetRadioSession();
                music.refreshRadioUi();
                Toast.makeText(music, "Radio session published as an MP3 song with " + ((List) obj4).size() + " comments! 🎉", 1).show();
                // The dialog is shown only while the activity is alive. Showing one on a finishing
                // or destroyed activity fails with a bad window token.
                if (!music.isFinishing() && !music.isDestroyed()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(music).setTitle("⚠️ Copyright Compliance Reminder");
                    builder.setMessage("Your live radio session has ended and been published.Reminder: Only stream and publish music that you 100% own. Accounts found streaming or publishing copyrighted music without 100% ownership will be banned on Zer0.");
                    builder.setPositiveButton("Understood", null);
                    builder.show();
                }
                return Unit.INSTANCE;
            case 7:
                /*
                String str2 = (String) obj5;
                ResultKt.throwOnFailure(obj);
                User user = (User) obj3;
                View view2 = user.loadingProgressbar;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                    throw null;
                }
                view2.setVisibility(8);
                // Owner and payload hold the outcomes of the two sync targets. If both succeed,
                // the new value is recorded and pending state cleared. If both fail, pending state
                // is kept for a retry. If only one fails, the change counts as synced and the
                // failed side is named.
                obj2 = this.owner;
                boolean z3 = obj2 instanceof Result.Failure;
                if (!z3 && !(obj4 instanceof Result.Failure)) {
                    user.lastSyncedValue = str2;
                    user.hasUnsyncedChanges = false;
                    user.pendingChange = "";
                    Toast.makeText(user, "Profile & account settings synced to all servers!", 0).show();
                } else if (z3 && obj4 instanceof Result.Failure) {
                    MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(user).setTitle("Sync Warning");
                    builder2.setMessage("Saved locally, but remote sync encountered a network issue. It will retry automatically.");
                    builder2.setNeutralButton("Ok", null);
                    builder2.show();
                } else {
                    user.lastSyncedValue = str2;
                    user.hasUnsyncedChanges = false;
                    user.pendingChange = "";
                    String failedTarget;
                    // A payload failure is reported as the SQL server and an owner failure as
                    // Firestore. A fixed text is used when the exception has no message.
                    if (obj4 instanceof Result.Failure) {
                        Throwable failure = ResultValue.exceptionOf(obj4);
                        String message;
                        if (failure == null || (message = failure.getMessage()) == null) {
                            message = "update_user.php failed";
                        }
                        failedTarget = ("SQL server (" + message + ")");
                    } else {
                        Throwable failure = ResultValue.exceptionOf(obj2);
                        String message;
                        if (failure == null || (message = failure.getMessage()) == null) {
                            message = "update failed";
                        }
                        failedTarget = ("Firestore (" + message + ")");
                    }
                    MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(user).setTitle("Partial Sync Warning");
                    builder3.setMessage(("Saved locally, but failed to update " + failedTarget + "."));
                    builder3.setNeutralButton("Ok", null);
                    builder3.show();
                }
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch (its host lacks the members it uses); nothing constructs kind 7
            case 8:
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) obj4;
                ResultKt.throwOnFailure(obj);
                PostViewHolder postHolder3 = (PostViewHolder) this.owner;
                if (Intrinsics.areEqual(postHolder3.searchQuery, (String) obj3) && !postHolder3.postVideo.isPlaying()) {
                    shapeableImageView2.setImageBitmap((Bitmap) obj5);
                    shapeableImageView2.setVisibility(0);
                }
                return Unit.INSTANCE;
            case 9:
                /*
                FirebaseVideoClip firebaseVideoClip = (FirebaseVideoClip) obj4;
                ResultKt.throwOnFailure(obj);
                Videos videos = (Videos) this.owner;
                ArrayList arrayList6 = videos.longVideos;
                ArrayList arrayList7 = videos.shortVideos;
                View view3 = videos.spinner;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinner");
                    throw null;
                }
                view3.setVisibility(8);
                videos.endLiveStream(false);
                // Every category other than short is filed as a long video.
                if (Intrinsics.areEqual(((Ref.ObjectRef) obj3).element, "short")) {
                    // The old copy of the clip is removed before the clip is put first, so the
                    // list holds it only once.
                    CollectionsKt.removeAll(arrayList7, new ContentMatcher((String) obj5, (byte) 12));
                    arrayList7.add(0, firebaseVideoClip);
                    ShortVideoAdapter shortVideoAdapter = videos.shortVideosAdapter;
                    if (shortVideoAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                        throw null;
                    }
                    shortVideoAdapter.updateVideos(arrayList7);
                } else {
                    CollectionsKt.removeAll(arrayList6, new ContentMatcher((String) obj5, (byte) 13));
                    arrayList6.add(0, firebaseVideoClip);
                    VideoListAdapter videoListAdapter = videos.longVideoAdapter;
                    if (videoListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                        throw null;
                    }
                    videoListAdapter.updateVideos(arrayList6);
                    RecyclerView recyclerView3 = videos.longVideosListRecyclerView;
                    if (recyclerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                        throw null;
                    }
                    recyclerView3.b0(0);
                }
                Toast.makeText(videos, "Live video published to Feeds & Videos! 🎉", 1).show();
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch (its host lacks the members it uses); nothing constructs kind 9
            case 10:
                /*
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(obj);
                obj2 = this.owner;
                Videos videos2 = (Videos) obj3;
                ArrayList arrayList8 = videos2.longVideos;
                ArrayList arrayList9 = videos2.shortVideos;
                FirebaseVideoClip firebaseVideoClip2 = (FirebaseVideoClip) obj2;
                // A null clip means only the stream id is known, so live viewing opens instead of
                // a clip.
                if (firebaseVideoClip2 == null) {
                    boolean z4 = Videos.isActivityVisible;
                    videos2.startLiveStreamViewing((String) obj4);
                    return unit;
                }
                boolean isShort = StringsKt.equals(firebaseVideoClip2.getCategory(), "short", true);
                String str3 = (String) obj4;
                // A short clip hides every long-video widget and shows the short list. A long clip
                // reverses this and then starts playback.
                if (isShort) {
                    videos2.isShowingShortVideos = true;
                    RecyclerView recyclerView4 = videos2.longVideosListRecyclerView;
                    if (recyclerView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                        throw null;
                    }
                    recyclerView4.setVisibility(8);
                    View toolbar = videos2.longVideoSearchBar;
                    if (toolbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchBar");
                        throw null;
                    }
                    toolbar.setVisibility(8);
                    View constraintLayout = videos2.longVideoConstraintLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("longVideoConstraintLayout");
                        throw null;
                    }
                    constraintLayout.setVisibility(8);
                    View floatingActionButton = videos2.layoutFabMenu;
                    if (floatingActionButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu");
                        throw null;
                    }
                    floatingActionButton.setVisibility(8);
                    RecyclerView recyclerView5 = videos2.shortVideoRecyclerView;
                    if (recyclerView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideoRecyclerView");
                        throw null;
                    }
                    recyclerView5.setVisibility(0);
                    CollectionsKt.removeAll(arrayList9, new ContentMatcher(str3, (byte) 14));
                    arrayList9.add(0, firebaseVideoClip2);
                    ShortVideoAdapter shortVideoAdapter2 = videos2.shortVideosAdapter;
                    if (shortVideoAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                        throw null;
                    }
                    shortVideoAdapter2.updateVideos(arrayList9);
                    RecyclerView recyclerView6 = videos2.shortVideoRecyclerView;
                    if (recyclerView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shortVideoRecyclerView");
                        throw null;
                    }
                    recyclerView6.b0(0);
                    return unit;
                }
                videos2.isShowingShortVideos = false;
                RecyclerView recyclerView7 = videos2.shortVideoRecyclerView;
                if (recyclerView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shortVideoRecyclerView");
                    throw null;
                }
                recyclerView7.setVisibility(8);
                RecyclerView recyclerView8 = videos2.longVideosListRecyclerView;
                if (recyclerView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                    throw null;
                }
                recyclerView8.setVisibility(0);
                View toolbar2 = videos2.longVideoSearchBar;
                if (toolbar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoSearchBar");
                    throw null;
                }
                toolbar2.setVisibility(0);
                View floatingActionButton2 = videos2.layoutFabMenu;
                if (floatingActionButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutFabMenu");
                    throw null;
                }
                floatingActionButton2.setVisibility(0);
                CollectionsKt.removeAll(arrayList8, new ContentMatcher(str3, (byte) 15));
                arrayList8.add(0, firebaseVideoClip2);
                VideoListAdapter videoListAdapter2 = videos2.longVideoAdapter;
                if (videoListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                    throw null;
                }
                videoListAdapter2.updateVideos(arrayList8);
                RecyclerView recyclerView9 = videos2.longVideosListRecyclerView;
                if (recyclerView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longVideosListRecyclerView");
                    throw null;
                }
                recyclerView9.b0(0);
                // Only long clips start playing here. The short branch has already returned.
                videos2.playLongVideo(firebaseVideoClip2);
                return unit;
                */
                throw new UnsupportedOperationException(); // another version's branch (its host lacks the members it uses); nothing constructs kind 10
            default:
                ResultKt.throwOnFailure(obj);
                // The owner list is refilled with friends deduped by id, keeping input order. For
                // example, ids a, b, a, c give a, b, c. Empty input leaves the list empty.
                ArrayList arrayList10 = (ArrayList) this.owner;
                arrayList10.clear();
                Iterable iterable = (List) obj3;
                HashSet hashSet = new HashSet();
                ArrayList arrayList11 = new ArrayList();
                // Keep only the first entry for each friend id
                for (Object obj6 : iterable) {
                    if (hashSet.add(((FirebaseFriends) obj6).getId())) {
                        arrayList11.add(obj6);
                    }
                }
                arrayList10.addAll(arrayList11);
                ((FriendsAdapter) ((Ref.ObjectRef) obj4).element).notifyDataSetChanged();
                ((RecyclerView) obj5).requestLayout();
                return Unit.INSTANCE;
        }
    }
}
