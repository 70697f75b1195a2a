package unnamed;

import android.app.AlertDialog;
import kotlin.io.ByteStreamsKt;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.io.CloseableKt;

// Several coroutine bodies share this class; classId selects which one runs.
public final class UploadRequest extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the body in create, invoke and invokeSuspend; each value from 0 to 22 has its own
    * branch, and any other value falls to the default branch.
    */
   public final byte classId;
   /**
    * Not final, because create for body 6 sets it after construction to the coroutine scope that
    * receives the call.
    */
   public Object host;
   public final Object extra;
   public final Object value;

   /**
    * Stores text in extra and payload in value, the reverse of the general constructor, so callers
    * pass them in that order.
    */
   public UploadRequest(Videos videos, String text, Object payload, Continuation continuation, byte classId) {
      super(2, continuation);
      this.classId = classId;
      this.host = videos;
      this.extra = text;
      this.value = payload;
   }

   /**
    * Always body 6; host stays null until create assigns the receiver scope.
    */
   /*
   public UploadRequest(PointerEventScope pointerScope, FeedSource feedSource, Continuation continuation) {
      super(2, continuation);
      this.classId = 6;
      this.value = pointerScope;
      this.extra = feedSource;
   }
   */

   /**
    * Stores second in value and third in extra; the argument order decides which field each body
    * later reads.
    */
   public UploadRequest(Object first, Object second, Object third, Continuation continuation, byte classId) {
      super(2, continuation);
      this.classId = classId;
      this.host = first;
      this.value = second;
      this.extra = third;
   }

   /**
    * Stores the list in value and the activity in host, so the list-first bodies read their
    * activity from host.
    */
   public UploadRequest(List list, BaseActivity activity, Object third, Continuation continuation, byte classId) {
      super(2, continuation);
      this.classId = classId;
      this.value = list;
      this.host = activity;
      this.extra = third;
   }

   /**
    * Builds one picker row: a marker, then the trimmed title, then " — artist" when an artist is
    * known.
    */
   public static final String formatSongTitle(FirebaseMusicSong song) {
      String marker;
      // A song counts as local when its publication ID starts with "local_audio_", when it is
      // downloaded, or when its MP3 URL is a path beginning with "/"; otherwise it gets the other
      // marker. These are the same two markers the case 9 legend labels.
      if (!StringsKt.startsWith(song.getPublicationID(), "local_audio_", false) && !song.isDownloaded()
            && !StringsKt.startsWith(song.getSongMP3URL(), "/", false)) {
         marker = "\ud83d\udfe2";
      } else {
         marker = "\ud83d\udd34";
      }
      String title = StringsKt.trim(song.getTitle()).toString();
      // A blank or whitespace-only title still yields a readable row.
      if (StringsKt.isBlank(title)) {
         title = "Untitled Track";
      }
      String artist = StringsKt.trim(song.getArtist()).toString();
      // The artist is skipped when it is blank or already appears in the title, e.g. title "Intro
      // — Band" with artist "Band" stays "Intro — Band".
      if (!StringsKt.isBlank(artist) && !StringsKt.contains(title, artist, true)) {
         return (marker + " " + title + " \u2014 " + artist);
      }
      return (marker + " " + title);
   }

   @Override
   public final Continuation create(Object receiver, Continuation continuation) {
      byte classId = this.classId;
      Object value = this.value;
      Object extra = this.extra;
      switch (classId) {
         case 0:
            return new UploadRequest((PasswordHasher) this.host, (List) value, (String) extra, continuation, (byte) 0);
         case 1:
            // The general constructor maps the Uri to value and the File to extra, which is where
            // case 1 reads them.
            return new UploadRequest((Channel) this.host, (Uri) value, (File) extra, continuation, (byte) 1);
         case 2:
            return new UploadRequest(this.host, (Channel) value, (String) extra, continuation, (byte) 2);
         case 3: {
            Object host = this.host;
            ConversationAdapter adapter = (ConversationAdapter) extra;
            return new UploadRequest(host, this.value, adapter, continuation, (byte) 3);
         }
         case 4: {
            Object host = this.host;
            PublicationAdapter handler = (PublicationAdapter) extra;
            return new UploadRequest(host, this.value, handler, continuation, (byte) 4);
         }
         case 5:
            /*
            return new UploadRequest((BodyParser) this.host, (ContentType) value, (Json) extra, continuation, (byte) 5);
            */
            throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 5
         case 6: {
            /*
            // This constructor leaves host unset, so the receiver scope is stored afterwards; case
            // 6 launches its jobs in that scope.
            UploadRequest request = new UploadRequest((PointerEventScope) value, (FeedSource) extra, continuation);
            request.host = receiver;
            return request;
            */
            throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 6
         }
         case 7:
            return new UploadRequest((Markets) this.host, (List) value, (FirebaseStores) extra, continuation, (byte) 7);
         case 8:
            // The list-first constructor maps the list to value and Music to host.
            return new UploadRequest((List) value, (Music) this.host, (ArrayList) extra, continuation, (byte) 8);
         case 9:
            // host stays typed as Object so the general constructor is chosen
            return new UploadRequest(this.host, (Music) value, (PlaybackState2) extra, continuation, (byte) 9);
         case 10:
            /*
            return new UploadRequest((ApprovalStepsContent) this.host, (List) value, (List) extra, continuation, (byte) 10);
            */
            throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 10
         case 11:
            return new UploadRequest(this.host, (Publications) value, (FirebaseFriends) extra, continuation, (byte) 11);
         case 12:
            return new UploadRequest((Publications) this.host, (FirebaseFriends) value, (FirebaseFriends) extra, continuation, (byte) 12);
         case 13:
            return new UploadRequest((SongPlayer) this.host, (FirebaseMusicSong) value, (Function0) extra, continuation, (byte) 13);
         case 14:
            return new UploadRequest((List) value, (User) this.host, (Function0) extra, continuation, (byte) 14);
         case 15:
            return new UploadRequest((User) this.host, (Button) value, (TextInputLayout) extra, continuation, (byte) 15);
         case 16:
            return new UploadRequest((Function2) this.host, (List) value, (List) extra, continuation, (byte) 16);
         case 17: {
            /*
            Object host = this.host;
            ChannelContext channelContext = (ChannelContext) extra;
            return new UploadRequest(host, this.value, channelContext, continuation, (byte) 17);
            */
            throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 17
         }
         case 18: {
            Object host = this.host;
            Function0 callback = (Function0) extra;
            return new UploadRequest(host, this.value, callback, continuation, (byte) 18);
         }
         case 19:
            /*
            return new UploadRequest((ListConsumer) this.host, (List) value, (List) extra, continuation, (byte) 19);
            */
            throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 19
         case 20:
            /*
            return new UploadRequest((File) this.host, (CategoryHolder) value, (File) extra, continuation, (byte) 20);
            */
            throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 20
         case 21:
            // The Videos constructor swaps its last two arguments into extra and value, so extra
            // is passed first to keep each field in place.
            return new UploadRequest((Videos) this.host, (String) extra, (FirebaseVideoClip) value, continuation, (byte) 21);
         case 22:
            return new UploadRequest((Videos) this.host, (String) extra, (String) value, continuation, (byte) 22);
         default:
            return new UploadRequest((Videos) this.host, (ArrayList) value, (ArrayList) extra, continuation, (byte) 23);
      }
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      byte classId = this.classId;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) receiver;
      Continuation continuation = (Continuation) completion;
      switch (classId) {
         case 0: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 1:
            // Passes back the copied byte count, or null when no stream could be opened.
            return ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
         case 2:
            // Passes back the dialog that was shown.
            return ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
         case 3: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 4: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 5: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            throw null;
         }
         case 6:
            // Passes back the second launched job.
            return ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
         case 7: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 8: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 9: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 10: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 11: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 12: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 13: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 14: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 15: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 16: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 17: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 18: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 19: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 20:
            // Passes back Unit, or the Log.e result when thumbnail work failed.
            return ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
         case 21: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         case 22: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
         default: {
            ((UploadRequest) create(scope, continuation)).invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         byte classId = this.classId;
         // Default rotation for case 20 when the metadata has none or it does not parse.
         int rotation = 0;
         Long copiedBytes = null;
         switch (classId) {
            case 0: {
               /*
               ResultKt.throwOnFailure(result);
               TypedHolder holder = (TypedHolder) ((PasswordHasher) this.host).delegate;
               List items = (List) this.value;
               String storeId = (String) this.extra;
               // All rows are written in one transaction: either every item is cached or, if an
               // insert throws, none are.
               SQLiteDatabase writableDatabase = ((NotificationDbHelper) holder.delegate).getWritableDatabase();
               writableDatabase.beginTransaction();
               try {
                  // An empty list commits an empty transaction and changes nothing.
                  for (FirebaseAisleItem item : (List<FirebaseAisleItem>) items) {
                     ContentValues values = new ContentValues();
                     values.put("item_id", item.getItemID());
                     // Every row takes the store ID passed in, not one read from the item.
                     values.put("store_id", storeId);
                     values.put("store_owner_id", item.getStoreOwnerID());
                     values.put("store_isle", item.getStoreIsle());
                     values.put("item_name", item.getItemName());
                     values.put("item_description", item.getItemDescription());
                     values.put("item_size", item.getItemSize());
                     values.put("unit_of_measure", item.getUnitOfMeasure());
                     values.put("item_currency_symbol", item.getItemCurrencySymbol());
                     values.put("item_price", item.getItemPrice());
                     values.put("available_stock", Integer.valueOf(item.getAvailableStock()));
                     values.put("item_category_gender", item.getItemCategoryGender());
                     values.put("item_category_age", item.getItemCategoryAge());
                     // The image list is flattened into a single string joined by "|".
                     values.put("item_images_blob", CollectionsKt.joinToString(item.getItemImages(), "|", "", "", -1, "...", null));
                     values.put("item_gif_url", item.getItemImageGif());
                     // Conflict mode 5 is CONFLICT_REPLACE: a row that clashes on a unique
                     // constraint replaces the cached one instead of failing.
                     writableDatabase.insertWithOnConflict("cached_aisles", null, values, 5);
                  }
                  writableDatabase.setTransactionSuccessful();
               } finally {
                  // Runs even when an insert throws; without setTransactionSuccessful the
                  // transaction rolls back.
                  writableDatabase.endTransaction();
               }
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 0
            }
            case 1: {
               ResultKt.throwOnFailure(result);
               // openInputStream can return null, and then the method returns null instead of a
               // byte count.
               InputStream input = ((Channel) this.host).getContentResolver().openInputStream((Uri) this.value);
               if (input != null) {
                  File target = (File) this.extra;
                  try {
                     FileOutputStream output = new FileOutputStream(target);
                     long copied;
                     try {
                        // On a copy failure the output is closed with the original throwable
                        // before it is rethrown.
                        copied = ByteStreamsKt.copyTo(input, output, 8192);
                     } catch (Throwable e) {
                        CloseableKt.closeFinally(output, e);
                        throw e;
                     }
                     // The output is closed before the input, and only once the copy has finished.
                     output.close();
                     copiedBytes = copied;
                  } catch (Throwable e) {
                     CloseableKt.closeFinally(input, e);
                     throw e;
                  }
                  input.close();
                  return copiedBytes;
               }
               return copiedBytes;
            }
            case 2: {
               ResultKt.throwOnFailure(result);
               // host holds the outcome of the earlier update; a Failure value selects the error
               // dialog.
               boolean failed = this.host instanceof Result.Failure;
               Channel channel = (Channel) this.value;
               AlertDialog dialog;
               if (!failed) {
                  // The success path requires this property to be initialised; otherwise it throws
                  // before any dialog is shown.
                  FirebaseFriends friends = channel.channelInfo;
                  if (friends == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                     throw null;
                  }
                  // The new image URL is applied to the in-memory channel info only when the
                  // update succeeded.
                  friends.setProfileImage((String) this.extra);
                  AlertDialog.Builder builder = new AlertDialog.Builder(channel).setTitle("Confirmation");
                  builder.setMessage("Profile image updated");
                  builder.setPositiveButton("Ok", null);
                  dialog = builder.show();
               } else {
                  AlertDialog.Builder builder = new AlertDialog.Builder(channel).setTitle("Confirmation");
                  builder.setMessage("Failed to update profile image");
                  builder.setPositiveButton("Ok", null);
                  dialog = builder.show();
               }
               return dialog;
            }
            case 3: {
               ConversationAdapter adapter = (ConversationAdapter) this.extra;
               ResultKt.throwOnFailure(result);
               if (this.host instanceof Result.Failure && this.value instanceof Result.Failure) {
                  AlertDialog.Builder builder = new AlertDialog.Builder((Context) adapter.user).setTitle("Confirmation");
                  builder.setMessage("Failed to delete conversation from database!");
                  builder.setPositiveButton("Ok", null);
                  builder.show();
               } else {
                  AlertDialog.Builder builder = new AlertDialog.Builder((Context) adapter.user).setTitle("Confirmation");
                  builder.setMessage("Conversation deleted successfully!");
                  builder.setPositiveButton("Ok", null);
                  builder.show();
               }
               return Unit.INSTANCE;
            }
            case 4:
               ResultKt.throwOnFailure(result);
               if (!(this.host instanceof Result.Failure) || !(this.value instanceof Result.Failure)) {
                  Toast.makeText(((PublicationAdapter) this.extra).activity, "Publication deleted successfully.", 0).show();
               }
               return Unit.INSTANCE;
            case 5: {
               /*
               ResultKt.throwOnFailure(result);
               BodyParser parser = (BodyParser) this.host;
               CharsetProviderService provider = DefaultCodecs.DEFAULT;
               parser.getClass();
               new SessionCoroutine(null, parser);
               ((ContentType) this.value).getClass();
               Collections.EMPTY_LIST.get(0).getClass();
               throw new ClassCastException();
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 5
            }
            case 6: {
               /*
               ResultKt.throwOnFailure(result);
               // The scope set by create from the invoke receiver; both jobs below are its
               // children.
               CoroutineScope scope = (CoroutineScope) this.host;
               PointerEventScope pointerScope;
               FeedSource feedSource;
               // Two sync coroutines on the same pointer scope and feed source, differing only in
               // their selector byte; both launch without waiting for each other.
               BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCoroutine(pointerScope = (PointerEventScope) this.value, feedSource = (FeedSource) this.extra, null, (byte) 1));
               return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCoroutine(pointerScope, feedSource, null, (byte) 2));
               */
               throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 6
            }
            case 7: {
               ResultKt.throwOnFailure(result);
               Markets markets = (Markets) this.host;
               List aisles = (List) this.value;
               FirebaseStores store = (FirebaseStores) this.extra;
               boolean visible = Markets.isActive;
               // Hands the loaded aisles and their store to the activity for display.
               markets.showAisleItems(aisles, store);
               return Unit.INSTANCE;
            }
            case 8: {
               Music music = (Music) this.host;
               ArrayList songList = music.songList;
               ResultKt.throwOnFailure(result);
               // Each song is marked liked and saved, then merged into the activity's song list by
               // publication ID.
               for (FirebaseMusicSong song : (List<FirebaseMusicSong>) this.value) {
                  song.setLiked(true);
                  boolean visible = Music.isActivityVisible;
                  music.saveLikedSong(song);
                  int size = songList.size();
                  int index = 0;
                  int position = 0;
                  // Linear search for the first song with the same publication ID; index is -1
                  // when none matches.
                  while (true) {
                     if (position >= size) {
                        index = -1;
                        break;
                     }
                     Object candidate = songList.get(position);
                     position++;
                     if (Intrinsics.areEqual(((FirebaseMusicSong) candidate).getPublicationID(), song.getPublicationID())) {
                        break;
                     }
                     index++;
                  }
                  if (index != -1) {
                     ((FirebaseMusicSong) songList.get(index)).setLiked(true);
                  } else {
                     // Songs not yet listed go to the front.
                     songList.add(0, song);
                  }
                  ((ArrayList) this.extra).add(song);
               }
               MusicAdapter songAdapter = music.songAdapter;
               if (songAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                  throw null;
               }
               // Resetting the filter to an empty query shows the whole list, including songs just
               // inserted.
               songAdapter.filter("");
               RecyclerView.Adapter adapter = music.songAdapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                  throw null;
               }
               adapter.notifyDataSetChanged();
               return Unit.INSTANCE;
            }
            case 9: {
               /*
               PlaybackState2 playbackState = (PlaybackState2) this.extra;
               Unit unit = Unit.INSTANCE;
               Music music = (Music) this.value;
               ResultKt.throwOnFailure(result);
               ArrayList songs = (ArrayList) this.host;
               // With no songs only a toast is shown and no dialog opens.
               if (songs.isEmpty()) {
                  Toast.makeText(music, "No songs found to load.", 0).show();
               } else {
                  // A separate copy of the songs is used to build rows and is handed to the search
                  // and click listeners.
                  ArrayList allSongs = new ArrayList<>();
                  allSongs.addAll(songs);
                  ArrayList titles = new ArrayList<>();
                  // titles starts out in the same order as allSongs, one row per song.
                  ArrayList formatted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allSongs, 10));
                  int size = allSongs.size();
                  int index = 0;
                  while (index < size) {
                     Object song = allSongs.get(index);
                     index++;
                     formatted.add(formatSongTitle((FirebaseMusicSong) song));
                  }
                  titles.addAll(formatted);
                  // 16 dp in pixels; at density 2.0 that is 32 px, so the top padding is 16 px.
                  int padding = (int) (16.0F * music.getResources().getDisplayMetrics().density);
                  LinearLayout layout = new LinearLayout(music);
                  // 1 is VERTICAL: legend, search field, then list, stacked.
                  layout.setOrientation(1);
                  int halfPadding = padding / 2;
                  layout.setPadding(padding, halfPadding, padding, 0);
                  MaterialTextView legend = new MaterialTextView(music);
                  legend.setText("\ud83d\udd34 Local   \u2022   \ud83d\udfe2 Online");
                  legend.setTextSize(12.0F);
                  legend.setPadding(0, 0, 0, halfPadding);
                  TextView searchField = new EditText(music);
                  searchField.setHint("Search song or artist...");
                  searchField.setSingleLine(true);
                  ListView songListView = new ListView(music);
                  ArrayAdapter adapter = new ArrayAdapter<>(music, android.R.layout.simple_list_item_1, titles);
                  songListView.setAdapter(adapter);
                  layout.addView(legend);
                  layout.addView(searchField);
                  layout.addView(songListView,
                        new LinearLayout.LayoutParams(-1,
                        (int) (320.0F * music.getResources().getDisplayMetrics().density)));
                  // The cast drops any fraction of the layer index in the title.
                  AlertDialog.Builder builder = new AlertDialog.Builder(music).setTitle("Load Track \u2014 Layer " + (int) playbackState.layerIndex).setView(layout);
                  builder.setNegativeButton("Cancel", null);
                  // Created but not yet shown, so the click listener can hold the dialog before it
                  // appears.
                  AppDialog dialog = builder.create();
                  searchField.addTextChangedListener(new SearchWatcher(allSongs, songs, titles, adapter));
                  songListView.setOnItemClickListener(new SongClickListener(allSongs, music, playbackState, dialog));
                  dialog.show();
               }
               return unit;
               */
               throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 9
            }
            case 10: {
               /*
               ResultKt.throwOnFailure(result);
               ((ApprovalStepsContent) this.host).invoke((List) this.value, (List) this.extra);
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 10
            }
            case 11: {
               ResultKt.throwOnFailure(result);
               // host holds the outcome of the membership request; a Failure value selects the
               // error dialog.
               boolean failed = this.host instanceof Result.Failure;
               Publications publications = (Publications) this.value;
               if (!failed) {
                  // Toast duration 1 is LENGTH_LONG.
                  Toast.makeText(publications,
                        "Membership request sent to " + ((FirebaseFriends) this.extra).getFirstname() + "!", 1)
                        .show();
               } else {
                  AlertDialog.Builder builder = new AlertDialog.Builder(publications).setTitle("Error");
                  builder.setMessage("Failed to send channel request.");
                  builder.setPositiveButton("Ok", null);
                  builder.show();
               }
               return Unit.INSTANCE;
            }
            case 12: {
               ResultKt.throwOnFailure(result);
               Publications publications;
               AlertDialog.Builder builder = new AlertDialog.Builder(publications = (Publications) this.host).setTitle("Confirmation");
               FirebaseFriends member = (FirebaseFriends) this.value;
               String firstname = member.getFirstname();
               FirebaseFriends channel = (FirebaseFriends) this.extra;
               String message = ("Added " + firstname + " to " + channel.getFirstname() + "!");
               builder.setMessage(message);
               builder.setPositiveButton("Ok", null);
               builder.show();
               String memberId = member.getId();
               String channelId = channel.getId();
               boolean visible = Publications.isActive;
               // The membership coroutine is started only for a non-empty member ID; the
               // confirmation dialog above is shown either way.
               if (memberId.length() != 0) {
                  LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(publications);
                  CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                  // Runs on the IO context within the activity's lifecycle scope.
                  BuildersKt.launch(scope,Dispatchers.getIO(), CoroutineStart.DEFAULT, new SendChannelMembershipCoroutine(publications, memberId, channelId, null));
               }
               View includeViewAddChannelForm = publications.includeViewAddChannelForm;
               if (includeViewAddChannelForm == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                  throw null;
               }
               // 8 is GONE and 0 is VISIBLE: the add form is hidden and the follower list, typing
               // bar, menu and search card are shown again.
               includeViewAddChannelForm.setVisibility(8);
               View publicationFollowersRecyclerView = publications.publicationFollowersRecyclerView;
               if (publicationFollowersRecyclerView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                  throw null;
               }
               publicationFollowersRecyclerView.setVisibility(0);
               View includeViewLayoutTyping = publications.includeViewLayoutTyping;
               if (includeViewLayoutTyping == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                  throw null;
               }
               includeViewLayoutTyping.setVisibility(0);
               View includeViewFabMenu = publications.includeViewFabMenu;
               if (includeViewFabMenu == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                  throw null;
               }
               includeViewFabMenu.setVisibility(0);
               View followersSearchCard = publications.followersSearchCard;
               if (followersSearchCard == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                  throw null;
               }
               followersSearchCard.setVisibility(0);
               RecyclerView.Adapter publicationFollowersAdapter = publications.publicationFollowersAdapter;
               if (publicationFollowersAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersAdapter");
                  throw null;
               }
               publicationFollowersAdapter.notifyDataSetChanged();
               return Unit.INSTANCE;
            }
            case 13: {
               ResultKt.throwOnFailure(result);
               SongPlayer player = (SongPlayer) this.host;
               // The player is reset before the new song starts, with the callback passed to play.
               player.reset();
               player.play((FirebaseMusicSong) this.value, (Function0) this.extra);
               return Unit.INSTANCE;
            }
            case 14: {
               /*
               Unit unit = Unit.INSTANCE;
               Function0 callback = (Function0) this.extra;
               User user = (User) this.host;
               ArrayList conversations = user.conversations;
               ResultKt.throwOnFailure(result);
               List loaded = (List) this.value;
               // The empty state is shown only when both the loaded list and the current list are
               // empty.
               if (loaded.isEmpty() && conversations.isEmpty()) {
                  user.showEmptyState();
                  user.hideLoading();
                  if (callback != null) {
                     callback.invoke();
                  }
               } else {
                  // In every other case the list is replaced in place, so an empty result clears
                  // conversations that were already shown.
                  conversations.clear();
                  conversations.addAll(loaded);
                  ConversationAdapter adapter = user.conversationAdapter;
                  if (adapter != null) {
                     adapter.setConversations(conversations);
                     // Scrolling is skipped for an empty list.
                     if (!conversations.isEmpty()) {
                        RecyclerView conversationsRecyclerView = user.conversationsRecyclerView;
                        if (conversationsRecyclerView == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                           throw null;
                        }
                        conversationsRecyclerView.scrollToPosition(0);
                     }
                  }
                  CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                  // Work on the loaded conversations runs on the IO context in a scope made here,
                  // separate from the activity.
                  BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserCoroutine(user, loaded, null, (byte) 2));
                  // Loading is hidden and the callback runs on both branches.
                  user.hideLoading();
                  if (callback != null) {
                     callback.invoke();
                  }
               }
               return unit;
               */
               throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 14
            }
            case 15: {
               ResultKt.throwOnFailure(result);
               User user = (User) this.host;
               View loadingProgressbar = user.loadingProgressbar;
               if (loadingProgressbar == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                  throw null;
               }
               // Restores the form after a wrong password so the user can retry: progress hidden,
               // button enabled, field error set.
               loadingProgressbar.setVisibility(8);
               ((Button) this.value).setEnabled(true);
               ((TextInputLayout) this.extra).setError("Incorrect password. Please try again.");
               Toast.makeText(user, "Incorrect password!", 0).show();
               return Unit.INSTANCE;
            }
            case 16: {
               ResultKt.throwOnFailure(result);
               ((Function2) this.host).invoke((List) this.value, (List) this.extra);
               return Unit.INSTANCE;
            }
            case 17: {
               /*
               User user = ((ChannelContext) this.extra).user;
               ResultKt.throwOnFailure(result);
               if (this.host instanceof Result.Failure && this.value instanceof Result.Failure) {
                  new AlertDialog.Builder(user).setTitle("Error!")
                        .setMessage("Failed to delete this publication!")
                        .setPositiveButton("OK", new DialogClickListener2((byte) 19)).show();
               } else {
                  new AlertDialog.Builder(user).setTitle("Success!")
                        .setMessage("The publication has been successfully deleted.")
                        .setPositiveButton("OK", new DialogClickListener2((byte) 18)).show();
               }
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 17
            }
            case 18:
               ResultKt.throwOnFailure(result);
               if (!(this.host instanceof Result.Failure) || !(this.value instanceof Result.Failure)) {
                  Function0 callback = (Function0) this.extra;
                  if (callback != null) {
                     callback.invoke();
                  }
               }
               return Unit.INSTANCE;
            case 19: {
               /*
               ResultKt.throwOnFailure(result);
               ((ListConsumer) this.host).invoke((List) this.value, (List) this.extra);
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 19
            }
            case 20: {
               /*
               ResultKt.throwOnFailure(result);
               try {
                  MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                  retriever.setDataSource(((File) this.host).getAbsolutePath());
                  // Keys 18, 19 and 24 are the video width, height and rotation; a missing or
                  // non-numeric value counts as 0.
                  String widthText = retriever.extractMetadata(18);
                  Integer parsedWidth;
                  int width;
                  if (widthText != null && (parsedWidth = StringsKt.toIntOrNull(widthText)) != null) {
                     width = parsedWidth;
                  } else {
                     width = 0;
                  }
                  String heightText = retriever.extractMetadata(19);
                  Integer parsedHeight;
                  int height;
                  if (heightText != null && (parsedHeight = StringsKt.toIntOrNull(heightText)) != null) {
                     height = parsedHeight;
                  } else {
                     height = 0;
                  }
                  String rotationText = retriever.extractMetadata(24);
                  if (rotationText != null) {
                     Integer parsedRotation = StringsKt.toIntOrNull(rotationText);
                     if (parsedRotation != null) {
                        rotation = parsedRotation;
                     }
                  }
                  // A quarter-turn rotation swaps the displayed width and height
                  int displayWidth;
                  // E.g. a 1920x1080 clip with rotation 90 displays as 1080 wide and 1920 tall.
                  if (rotation != 90 && rotation != 270) {
                     displayWidth = width;
                  } else {
                     displayWidth = height;
                  }
                  int displayHeight = width;
                  if (rotation != 90 && rotation != 270) {
                     displayHeight = height;
                  }
                  // Taller-than-wide or square clips are "short" and wider ones "long"; if either
                  // size is unknown the category is left unchanged.
                  if (displayWidth > 0 && displayHeight > 0) {
                     ((CategoryHolder) this.value).category = displayHeight >= displayWidth ? "short" : "long";
                  }
                  // Takes the sync frame nearest 0.5 s (option 2 is OPTION_CLOSEST_SYNC) and falls
                  // back to time 0, e.g. for clips shorter than that.
                  Bitmap frameAtTime = retriever.getFrameAtTime(500000L, 2);
                  if (frameAtTime == null) {
                     frameAtTime = retriever.getFrameAtTime(0L, 2);
                  }
                  // Released before the JPEG is written; only the bitmap is needed from here.
                  retriever.release();
                  if (frameAtTime != null) {
                     FileOutputStream stream = new FileOutputStream((File) this.extra);
                     try {
                        // The thumbnail is written as JPEG at quality 85 to the target file.
                        frameAtTime.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                     } catch (Throwable e) {
                        CloseableKt.closeFinally(stream, e);
                        throw e;
                     }
                     stream.close();
                  }
                  return Unit.INSTANCE;
               } catch (Exception e) {
                  int logged = Log.e("LiveStudio", "Thumbnail extraction warning: " + e.getMessage());
                  return Integer.valueOf(logged);
               }
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 20
            }
            case 21: {
               ResultKt.throwOnFailure(result);
               Videos videos = (Videos) this.host;
               String streamId = (String) this.extra;
               ((FirebaseVideoClip) this.value).getCategory();
               boolean visible = Videos.isActivityVisible;
               videos.startLiveStreamViewing(streamId);
               return Unit.INSTANCE;
            }
            case 22: {
               ResultKt.throwOnFailure(result);
               Videos videos = (Videos) this.host;
               String streamId = (String) this.extra;
               boolean visible = Videos.isActivityVisible;
               videos.startLiveStreamViewing(streamId);
               return Unit.INSTANCE;
            }
            default: {
               ResultKt.throwOnFailure(result);
               Videos videos = (Videos) this.host;
               ArrayList longVideos = videos.longVideos;
               // Both lists are refilled in place, so they stay the same list objects held by the
               // activity.
               longVideos.clear();
               longVideos.addAll((ArrayList) this.value);
               ArrayList shortVideos = videos.shortVideos;
               shortVideos.clear();
               shortVideos.addAll((ArrayList) this.extra);
               videos.loadPlaceholderVideos();
               VideoListAdapter longVideoAdapter = videos.longVideoAdapter;
               if (longVideoAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("longVideoAdapter");
                  throw null;
               }
               longVideoAdapter.updateClips(longVideos);
               ShortVideoAdapter shortVideosAdapter = videos.shortVideosAdapter;
               if (shortVideosAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("shortVideosAdapter");
                  throw null;
               }
               shortVideosAdapter.updateVideos(shortVideos);
               View spinner = videos.spinner;
               if (spinner == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("spinner");
                  throw null;
               }
               // The spinner is hidden only after both adapters have their new data.
               spinner.setVisibility(8);
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows unchanged, so checked exceptions such as IOException from the file work escape
         // invokeSuspend without being declared or wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
