/*
 * A single Kotlin suspend lambda carries many small coroutine bodies, and the byte caseId picks
 * which one runs. The working bodies load a store's cached aisle items from SQLite, classify a
 * video by its displayed shape, total the file sizes under a directory, cache a store's profile
 * image on disk, load and shrink a bitmap, and write decoded PCM audio to a playing AudioTrack.
 * Other bodies update the Channel, Markets, Music and Publications screens with dialogs,
 * notifications, toasts and adapter refreshes. The coroutine machinery first calls create, which
 * copies receiver and argument into a fresh instance with the same caseId. invoke then runs that
 * copy's invokeSuspend with Unit, and each body's value, or Unit, becomes the coroutine's result.
 */
package unnamed;

import com.valdera.zero.utils.NotificationSettingsRepository;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdera.zero.model.AlertData;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import sun.misc.Unsafe;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.CoroutineContext;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.math.MathKt;
import kotlin.io.ByteStreamsKt;
import kotlin.collections.EmptyList;
import com.google.android.material.snackbar.Snackbar;

/**
 * One class stands in for many two-argument suspend lambdas. Each instance is fixed to one body by
 * caseId, and it reads that body's inputs from the receiver and argument fields. Instances are
 * meant to be cloned through create before they run, so the object handed to the launcher works as
 * a template and is never resumed itself.
 */
public final class ActionCoroutine extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  /**
   * Selects both the branch in create and the branch in invokeSuspend. Kinds 0 to 28 have their
   * own cases, and any other value falls to the default branch.
   */
  public final byte caseId;
  /**
   * Left mutable because the constructors that take no receiver leave it null, and create then
   * fills it with the value it was given, usually the coroutine scope.
   */
  public Object receiver;
  /**
   * Holds the second input of the chosen body, such as a store id, a file path, a Base64 string,
   * an exception or a target activity, cast to the type that body expects.
   */
  public final Object argument;

  /**
   * This constructor serves the kinds whose two inputs are both known at launch, such as a Channel
   * with its new member list, or a Music screen with a song.
   */
  public ActionCoroutine(Object receiver, Object argument, Continuation completion, byte caseId)
  {
    // The arity of 2 matches Function2, so the Kotlin runtime treats the instance as a suspend
    // lambda taking a receiver and a continuation.
    super(2, completion);
    this.caseId = caseId;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Continuation create(Object value, Continuation completion)
  {
    // The case list has to stay in step with invokeSuspend. A kind handled in one switch but not
    // the other would clone with the wrong casts or run the wrong body.
    switch (caseId) {
      case 0:
        return new ActionCoroutine((PasswordHasher)receiver, (String)argument, completion, (byte)0);
      case 1:
        /*
        return new ActionCoroutine((AlertsListener)receiver, (AlertData)argument, completion, (byte)1);
        */
        throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 1
      case 2:
        return new ActionCoroutine((List)receiver, (Channel)argument, completion, (byte)2);
      case 3:
        return new ActionCoroutine((Channel)receiver, (ArrayList)argument, completion, (byte)3);
      case 4:
        return new ActionCoroutine((ConversationAdapter)receiver, (String)argument, completion, (byte)4);
      case 5:
      {
        ActionCoroutine coroutine = new ActionCoroutine(argument, completion, (byte)5);
        coroutine.receiver = value;
        return coroutine;
      }
      case 6:
      {
        ActionCoroutine coroutine = new ActionCoroutine(completion, (Function1)argument, (byte)6);
        coroutine.receiver = value;
        return coroutine;
      }
      case 7:
      {
        ActionCoroutine coroutine = new ActionCoroutine(completion, (Function1)argument, (byte)7);
        coroutine.receiver = value;
        return coroutine;
      }
      case 8:
      {
        ActionCoroutine coroutine = new ActionCoroutine(argument, completion, (byte)8);
        coroutine.receiver = value;
        return coroutine;
      }
      case 9:
        return new ActionCoroutine((SwitchLambda)receiver, (List)argument, completion, (byte)9);
      case 10:
        return new ActionCoroutine((Feeds)receiver, (File)argument, completion, (byte)10);
      case 11:
        return new ActionCoroutine((PostViewHolder2)receiver, (PublicationAdapter)argument, completion, (byte)11);
      case 12:
        return new ActionCoroutine((LambdaWrapper)receiver, (ArrayList)argument, completion, (byte)12);
      case 13:
      {
        ActionCoroutine coroutine = new ActionCoroutine((Function0)argument, completion, (byte)13);
        coroutine.receiver = value;
        return coroutine;
      }
      case 14:
      {
        ActionCoroutine coroutine = new ActionCoroutine(argument, completion, (byte)14);
        coroutine.receiver = value;
        return coroutine;
      }
      case 15:
        return new ActionCoroutine((Function1)receiver, (List)argument, completion, (byte)15);
      case 16:
        return new ActionCoroutine(receiver, (Markets)argument, completion, (byte)16);
      case 17:
        return new ActionCoroutine((FirebaseStores)receiver, (ContextHolder)argument, completion, (byte)17);
      case 18:
        return new ActionCoroutine((Music)receiver, (FirebaseMusicSong)argument, completion, (byte)18);
      case 19:
        /*
        return new ActionCoroutine((AppDataAccessor)receiver, (Music)argument, completion, (byte)19);
        */
        throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 19
      case 20:
        return new ActionCoroutine((SwitchLambda)receiver, (List)argument, completion, (byte)20);
      case 21:
        return new ActionCoroutine((Music)receiver, (FirebaseComment)argument, completion, (byte)21);
      case 22:
        // The argument comes first here because this constructor takes the source string before
        // the context, and it stores the Music screen as the receiver. Music must therefore be a
        // ContextWrapper for the call to compile.
        return new ActionCoroutine((String)argument, (Music)receiver, completion, (byte)22);
      case 23:
        // Like kind 22, this uses the source-first constructor. The MusicService lands in
        // receiver, where the bitmap loader later uses it to reach the ContentResolver.
        return new ActionCoroutine((String)argument, (MusicService)receiver, completion, (byte)23);
      case 24:
        return new ActionCoroutine((PublicationsCallback)receiver, (Exception)argument, completion, (byte)24);
      case 25:
        return new ActionCoroutine((Publications)receiver, (Exception)argument, completion, (byte)25);
      case 26:
        return new ActionCoroutine((FlowCollector2)receiver, (Publications)argument, completion, (byte)26);
      case 27:
        return new ActionCoroutine((Publications)receiver, (String)argument, completion, (byte)27);
      case 28:
        return new ActionCoroutine((Publications)receiver, (TextView)argument, completion, (byte)28);
      default:
      {
        ActionCoroutine coroutine = new ActionCoroutine((Function2)argument, completion, (byte)29);
        coroutine.receiver = value;
        return coroutine;
      }
    }
  }

  @Override
  public final Object invoke(Object scope, Object completion)
  {
    Unit unit = Unit.INSTANCE;
    switch (caseId) {
      case 0:
        // The store lookup's item list is returned as is, because callers read it as the
        // coroutine's value.
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 1:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 2:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 3:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 4:
        // Returns the "Short" or "Long" label worked out from the video's dimensions.
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 5:
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 6:
        return ((ActionCoroutine)create(scope, (Continuation)completion)).invokeSuspend(unit);
      case 7:
        return ((ActionCoroutine)create(scope, (Continuation)completion)).invokeSuspend(unit);
      case 8:
        return ((ActionCoroutine)create(scope, (Continuation)completion)).invokeSuspend(unit);
      case 9:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 10:
        // Returns the summed size as a boxed Long, or zero when the path is missing or the walk
        // fails.
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 11:
        // Returns the shown AlertDialog, so the caller gets the dialog object rather than Unit.
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 12:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 13:
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 14:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 15:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 16:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 17:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 18:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 19:
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 20:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 21:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 22:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 23:
        // Returns the decoded and possibly downscaled Bitmap, or null when nothing could be
        // loaded.
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 24:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 25:
        // Returns either Unit or the shown error dialog, depending on whether notifications are
        // allowed.
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
      case 26:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 27:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      case 28:
        ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
        return unit;
      default:
        return ((ActionCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(unit);
    }
  }

  @Override
  public final Object invokeSuspend(Object input) {
    // Catching every Throwable and rethrowing it through sneakyThrow lets the stream-copy branches
    // rethrow a plain Throwable without this method having to declare it. The exception still
    // reaches the caller unchanged.
    try {
      switch (caseId) {
        case 0:
        {
          ResultKt.throwOnFailure(input);
          // The PasswordHasher receiver only serves as a path to the database. Its state is a
          // TypedHolder whose delegate is the NotificationDbHelper that owns the cache tables.
          TypedHolder holder = (TypedHolder)((PasswordHasher)receiver).state;
          String[] selectionArgs = new String[1];
          selectionArgs[0] = (String)argument;
          ArrayList items = new ArrayList<>();
          // Opens the cached database for reading. Because the query is parameterised with the
          // store id, only rows for that one store come back.
          SQLiteDatabase db = ((NotificationDbHelper)holder.delegate).getReadableDatabase();
          // Passing null for the columns returns every column, which is why each one is looked up
          // by name below. getColumnIndexOrThrow throws if any expected column is missing from the
          // table.
          Cursor cursor = db.query("cached_aisles", null, "store_id = ?", selectionArgs, null, null, null);
          while (cursor.moveToNext()) {
            String imagesBlob = cursor.getString(cursor.getColumnIndexOrThrow("item_images_blob"));
            // Image paths are stored as one string joined by "|". For example, "a.jpg|b.jpg"
            // splits into two entries. A null or empty value gives the shared empty list instead
            // of a list holding one empty string. A limit of 0 means there is no cap on the number
            // of parts.
            List images = imagesBlob != null && !imagesBlob.isEmpty()
              ? StringsKt.split(imagesBlob, new String[] { "|" }, false, 0) : EmptyList.INSTANCE;
            String itemId = cursor.getString(cursor.getColumnIndexOrThrow("item_id"));
            String storeId = cursor.getString(cursor.getColumnIndexOrThrow("store_id"));
            String storeOwnerId = cursor.getString(cursor.getColumnIndexOrThrow("store_owner_id"));
            String storeIsle = cursor.getString(cursor.getColumnIndexOrThrow("store_isle"));
            String itemName = cursor.getString(cursor.getColumnIndexOrThrow("item_name"));
            String itemDescription = cursor.getString(cursor.getColumnIndexOrThrow("item_description"));
            String itemSize = cursor.getString(cursor.getColumnIndexOrThrow("item_size"));
            String unitOfMeasure = cursor.getString(cursor.getColumnIndexOrThrow("unit_of_measure"));
            String currencySymbol = cursor.getString(cursor.getColumnIndexOrThrow("item_currency_symbol"));
            String itemPrice = cursor.getString(cursor.getColumnIndexOrThrow("item_price"));
            int availableStock = cursor.getInt(cursor.getColumnIndexOrThrow("available_stock"));
            String genderCategory = cursor.getString(cursor.getColumnIndexOrThrow("item_category_gender"));
            String ageCategory = cursor.getString(cursor.getColumnIndexOrThrow("item_category_age"));
            String gifUrl = cursor.getString(cursor.getColumnIndexOrThrow("item_gif_url"));
            // Fields that are not cached, such as a rating-style double, two counters, the flags
            // and a long, are always filled with zero or false. Only the columns read above carry
            // stored data.
            items.add(new FirebaseAisleItem(storeOwnerId, storeId, storeIsle, itemId, images, gifUrl, itemDescription,
              itemName, itemSize, unitOfMeasure, currencySymbol, itemPrice, 0.0, 0, false, availableStock, false, 0L,
              genderCategory, ageCategory));
          }
          // The cursor is closed only after every row has been turned into an item.
          cursor.close();
          // An unknown store id gives an empty list rather than null.
          return items;
        }
        case 1:
        {
          /*
          ResultKt.throwOnFailure(input);
          ((AlertsListener)receiver).onAlert.invoke((AlertData)argument);
          return Unit.INSTANCE;
          */
          throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 1
        }
        case 2:
        {
          // Kind 2 takes its fallback member list from the receiver and the Channel screen from
          // the argument, which is the reverse of the kind 3 layout.
          Channel instance = (Channel)argument;
          ArrayList members = instance.members;
          ResultKt.throwOnFailure(input);
          Collection data = (List)receiver;
          // An empty fallback list leaves the current members untouched, so a screen that already
          // shows followers keeps them when no offline data exists.
          if (!data.isEmpty()) {
            members.clear();
            members.addAll(data);
            FirebaseFriends fb = instance.channelInfo;
            // The lateinit check throws if the screen has not set up its channel info yet. The
            // same applies to the adapter below, and the followers are only copied once both
            // exist.
            if (fb == null) {
              Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
              throw null;
            }
            fb.setFollowers(members);
            RecyclerView.Adapter adapter = instance.membersAdapter;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("followersAdapter");
              throw null;
            }
            adapter.notifyDataSetChanged();
          }
          // The offline Snackbar is shown whether or not the cached members were applied, so the
          // user always learns the data came from the cache.
          Snackbar.make(instance.findViewById(android.R.id.content), "Offline \ud83d\udd34", 0).show();
          return Unit.INSTANCE;
        }
        case 3:
        {
          ResultKt.throwOnFailure(input);
          Channel instance = (Channel)receiver;
          ArrayList members = instance.members;
          // The member list is replaced as a whole, not merged, so the new list fully sets the
          // followers shown and stored on the channel info.
          members.clear();
          members.addAll((ArrayList)argument);
          FirebaseFriends fb = instance.channelInfo;
          if (fb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
            throw null;
          }
          // The channel info is given the same list object the adapter shows, so both see the
          // updated members.
          fb.setFollowers(members);
          RecyclerView.Adapter adapter = instance.membersAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("followersAdapter");
            throw null;
          }
          adapter.notifyDataSetChanged();
          return Unit.INSTANCE;
        }
        case 4:
        {
          ResultKt.throwOnFailure(input);
          String path = (String)argument;
          String durationBucket = "Short";
          MediaMetadataRetriever retriever = new MediaMetadataRetriever();
          try
          {
            // The empty header map suits local file paths. If the data source cannot be set, the
            // catch below keeps the "Short" default.
            retriever.setDataSource(path, new HashMap());

            // Each metadata value arrives as a string. A missing or non-numeric value becomes 0
            // through toIntOrNull, so a file with no size data ends up "Short".
            String wStr = retriever.extractMetadata(18);
            Integer parsedWidth = wStr != null ? StringsKt.toIntOrNull(wStr) : null;
            int width = parsedWidth != null ? parsedWidth.intValue() : 0;

            String hStr = retriever.extractMetadata(19);
            Integer parsedHeight = hStr != null ? StringsKt.toIntOrNull(hStr) : null;
            int height = parsedHeight != null ? parsedHeight.intValue() : 0;

            int rotation = 0;
            String rotStr = retriever.extractMetadata(24);
            if (rotStr != null) {
              Integer parsedRotation = StringsKt.toIntOrNull(rotStr);
              if (parsedRotation != null) {
                rotation = parsedRotation.intValue();
              }
            }

            // A rotated video swaps its displayed width and height
            if (rotation == 90 || rotation == 270) {
              int temp = width;
              width = height;
              height = temp;
            }
            // Only a strictly wider frame counts as "Long". A square frame stays "Short".
            if (width > height) {
              durationBucket = "Long";
            }
          }
          catch (Exception e) {
            e.printStackTrace();
          }
          finally {
            // The retriever is released in finally, so its native resources are freed on both
            // success and failure.
            retriever.release();
          }
          return durationBucket;
        }
        case 5:
        {
          // kotlinx.coroutines job-slot internals: built code never uses kind 5.
          throw new UnsupportedOperationException();
          /*
          ResultKt.throwOnFailure(input);
          CoroutineScope scope = (CoroutineScope)receiver;
          JobSlot slot = (JobSlot)argument;
          // The old job is taken out of the slot and handed to the new task, so the slot is empty
          // while the new job starts.
          Awaitable previous = (Awaitable)slot.jobRef.getAndSet(null);
          AtomicReference jobRef = slot.jobRef;
          CoroutineJob job = BuildersKt.launch(scope, null, new CoroutineTask4(previous, slot, null, (byte)2), 3);
          boolean installed = true;
          // The CAS retries only while the slot is still empty. If another caller installed a job
          // first, this returns false and the launched job is not stored in the slot.
          while (!jobRef.compareAndSet(null, job)) {
            if (jobRef.get() != null) {
              installed = false;
              break;
            }
          }
          return installed;
          */
        }
        case 6:
        {
          // Library internals: built code never uses kind 6.
          throw new UnsupportedOperationException();
          /*
          ResultKt.throwOnFailure(input);
          HandleProvider provider = (HandleProvider)receiver;
          Handle handle = ((HandleOwner)provider).getHandle();
          return ((Transformer)argument).invoke(handle);
          */
        }
        case 7:
        {
          // Library internals: built code never uses kind 7.
          throw new UnsupportedOperationException();
          /*
          ResultKt.throwOnFailure(input);
          HandleProvider provider = (HandleProvider)receiver;
          Handle handle = ((HandleOwner)provider).getHandle();
          return ((Callback2)argument).invoke(handle);
          */
        }
        case 8:
        {
          // Library internals: built code never uses kind 8.
          throw new UnsupportedOperationException();
          /*
          ResultKt.throwOnFailure(input);
          DataResult current = (DataResult)receiver;
          // True only when the current result is a CollectionResult whose rank does not exceed the
          // argument's rank.
          return (current instanceof CollectionResult) && current.rank <= ((DataResult)argument).rank;
          */
        }
        case 9:
        {
          ResultKt.throwOnFailure(input);
          ((SwitchLambda)receiver).invoke((List)argument);
          return Unit.INSTANCE;
        }
        case 10:
        {
          ResultKt.throwOnFailure(input);
          // The path may be a single file or a directory. A single file is measured directly, and
          // a directory is walked in full, subfolders included.
          File root = (File)argument;
          boolean foreground = Feeds.isForeground;
          // A missing path reports 0 rather than throwing.
          boolean exists = root.exists();
          long size = 0L;
          if (exists) {
            if (root.isFile()) {
              size = root.length();
            }
            else
            {
              // The stream is closed by try-with-resources, which matters because Files.walk holds
              // open directory handles until closed.
              try (Stream stream = Files.walk(root.toPath()))
              {
                FileCheckFunction check = new FileCheckFunction((byte)0);
                // Only the paths accepted by the check predicate reach the size mapping, and their
                // mapped lengths are summed into a single total.
                Stream filtered = stream.filter(new FileCheckPredicate(check, (byte)0));
                FileCheckFunction sizeCheck = new FileCheckFunction((byte)1);
                size = filtered.mapToLong(new FileSizeFunction(sizeCheck)).sum();
              } catch (Exception e) {
                // If the walk fails, for example on an unreadable folder, the sum is never
                // assigned, so the method reports 0 and not a partial total.
                e.printStackTrace();
              }
            }
          }
          return new Long(size);
        }
        case 11:
        {
          ResultKt.throwOnFailure(input);
          PostViewHolder2 holder = (PostViewHolder2)receiver;
          // This runs after a failed comment media upload. It hides the loading indicator and
          // turns the send button back on, so the user can retry before the error dialog appears.
          holder.feedsLoadingIndicator.setVisibility(8);
          holder.sendMessageButton.setEnabled(true);
          return new AlertDialog.Builder(((PublicationAdapter)argument).activity).setTitle("Upload Error")
            .setMessage("Failed to upload comment media attachment. Please try again.")
            .setPositiveButton("OK", new DialogClickListener2((byte)18)).show();
        }
        case 12:
        {
          ResultKt.throwOnFailure(input);
          ((LambdaWrapper)receiver).invoke((ArrayList)argument);
          return Unit.INSTANCE;
        }
        case 13:
        {
          // kotlinx.coroutines runInterruptible internals: built code never uses kind 13.
          throw new UnsupportedOperationException();
          /*
          CoroutineScope scope = (CoroutineScope)receiver;
          ResultKt.throwOnFailure(input);
          CoroutineContext coroutineContext = scope.getCoroutineContext();
          ActionCallable callback = (ActionCallable)argument;
          try
          {
            if (false) {
              throw (InterruptedException)null;
            }
            // Runs the callable while the state object watches the job for cancellation
            InterruptibleThreadState threadState = new InterruptibleThreadState();
            // The state object is registered on the job's completion so that cancelling the job
            // can interrupt this blocking call.
            threadState.cancelHandle = BuildersKt.invokeOnCompletion(BuildersKt.getJob(coroutineContext), true, threadState);
            while (true) {
              Unsafe unsafe = UnsafeAccess.UNSAFE;
              long stateOffset = InterruptibleThreadState.STATE_OFFSET;
              int state = unsafe.getIntVolatile(threadState, stateOffset);
              if (state != 0) {
                // States 0, 2 and 3 go on to run the callable. Any other value is reported as
                // invalid.
                if (state != 2 && state != 3) {
                  InterruptibleThreadState.invalidState(state);
                  throw null;
                }
              } else if (!unsafe.compareAndSwapInt(threadState, stateOffset, state, 0)) {
                continue;
              }
              try {
                // The callable's result is returned directly, so the loop runs its body at most
                // once per successful state check.
                return callback.invoke();
              } finally {
                // Runs whether the callable returns or throws, so the interrupt state is cleared
                // before the thread moves on.
                threadState.clearInterrupt();
              }
            }
          } catch (InterruptedException e) {
            // An interrupt from parent cancellation surfaces as a CancellationException that keeps
            // the InterruptedException as its cause.
            throw new CancellationException("Blocking call was interrupted due to parent cancellation")
              .initCause(e);
          }
          */
        }
        case 14:
        {
          // androidx.lifecycle LifecycleCoroutineScopeImpl internals: built code never uses kind 14.
          throw new UnsupportedOperationException();
          /*
          ResultKt.throwOnFailure(input);
          CoroutineScope scope = (CoroutineScope)receiver;
          CoroutineScope2 callback = (CoroutineScope2)argument;
          LifecycleHolder lifecycle = callback.lifecycle;
          // The observer is added only when the lifecycle state is at or above INITIALIZED.
          // Otherwise the scope's context is cancelled and no observer is added.
          if (lifecycle.getCurrentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
            lifecycle.addObserver(callback);
          } else {
            BuildersKt.cancel(scope.getCoroutineContext(), null);
          }
          return Unit.INSTANCE;
          */
        }
        case 15:
        {
          ResultKt.throwOnFailure(input);
          Function1 callback = (Function1)receiver;
          // Only the first friend in the list is used. An empty list passes null to the callback
          // instead of throwing.
          FirebaseFriends friend = (FirebaseFriends)CollectionsKt.firstOrNull((List)argument);
          callback.invoke(friend != null ? friend.getEmail() : null);
          return Unit.INSTANCE;
        }
        case 16:
        {
          // throwOnFailure checks the resume input, while the rating outcome itself is the
          // receiver value checked next.
          ResultKt.throwOnFailure(input);
          // Any non-failure receiver counts as success, and only a Result.Failure shows the failure
          // dialog.
          boolean failed = receiver instanceof Result.Failure;
          Markets activity = (Markets)argument;
          // On success the screen leaves the rating and invoice views and goes back to the aisles
          // page. Each lateinit view or adapter throws if it has not been set up yet.
          if (!failed)
          {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity).setTitle("Confirmation");
            dialog.setMessage("Thank you for rating!");
            dialog.setPositiveButton("Ok", null);
            dialog.show();
            View ratingCard = activity.ratingCard;
            if (ratingCard == null) {
              Intrinsics.throwUninitializedPropertyAccessException("ratingCard");
              throw null;
            }
            ratingCard.setVisibility(8);
            View invoicePage = activity.invoicePage;
            if (invoicePage == null) {
              Intrinsics.throwUninitializedPropertyAccessException("invoicePage");
              throw null;
            }
            invoicePage.setVisibility(8);
            View islesPage = activity.islesPage;
            if (islesPage == null) {
              Intrinsics.throwUninitializedPropertyAccessException("islesPage");
              throw null;
            }
            islesPage.setVisibility(0);
            com.valdera.zero.controller.MarketsAislesAdapter islesAdapter = activity.marketsIslesAdapter;
            if (islesAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("marketsIslesAdapter");
              throw null;
            }
            List items = islesAdapter.getItems();
            int size = items.size();
            int index = 0;
            // Every aisle item is unchecked, so the next purchase starts with an empty selection.
            // The adapter is then refreshed once for the whole list rather than once per item.
            while (index < size) {
              Object element = items.get(index);
              index++;
              ((FirebaseAisleItem)element).setItemChecked(false);
            }
            RecyclerView.Adapter adapter = activity.marketsIslesAdapter;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("marketsIslesAdapter");
              throw null;
            }
            adapter.notifyDataSetChanged();
          }
          else
          {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity).setTitle("Confirmation");
            dialog.setMessage("Failed to submit rating.");
            dialog.setPositiveButton("Ok", null);
            dialog.show();
          }
          return Unit.INSTANCE;
        }
        case 17:
        {
          Unit unit = Unit.INSTANCE;
          ResultKt.throwOnFailure(input);
          FirebaseStores store = (FirebaseStores)receiver;
          // The image is downloaded only when the stored value is non-empty and starts with
          // "http". Once cached, the value becomes a local path, so a second run skips the
          // download.
          if ((!store.getStoreProfileImage().isEmpty()) &&
            (StringsKt.startsWith(store.getStoreProfileImage(), "http", false))) {
            // Each store gets its own folder under the app's private files directory, named after
            // the store id. Any missing parent folders are created first.
            File dir = new File(((Markets)((ContextHolder)argument).context).getFilesDir(),
              ("cached_stores/" + store.getStoreID()));
            if (!dir.exists())
              dir.mkdirs();
            // The file name is fixed, so a new download overwrites the earlier profile image for
            // that store.
            File outFile = new File(dir, "profile.jpg");
            try
            {
              // Stream copying follows Kotlin's use pattern. A copy failure is recorded before
              // rethrowing so closeFinally can attach close errors to it, and both streams are
              // closed in reverse order of opening.
              InputStream in = new URL(store.getStoreProfileImage()).openStream();
              Throwable inError = null;
              try {
                FileOutputStream out = new FileOutputStream(outFile);
                Throwable outError = null;
                try {
                  // The copy uses an 8 KB buffer.
                  ByteStreamsKt.copyTo(in, out, 8192);
                  out.flush();
                } catch (Throwable copyFailure) {
                  outError = copyFailure;
                  throw copyFailure;
                } finally {
                  CloseableKt.closeFinally(out, outError);
                }
              } catch (Throwable writeFailure) {
                inError = writeFailure;
                throw writeFailure;
              } finally {
                CloseableKt.closeFinally(in, inError);
              }

              String path = outFile.getAbsolutePath();
              // The store's image field is pointed at the local file only after the copy has
              // finished, so a failed download leaves the original URL in place.
              store.setStoreProfileImage(path);
              return unit;
            }
            catch (Exception e) {
              // Download or write failures are printed and swallowed, so this kind always finishes
              // with Unit.
              e.printStackTrace();
            }
          }
          return unit;
        }
        case 18:
        {
          ResultKt.throwOnFailure(input);
          Music music = (Music)receiver;
          // Tells the user the named song can now be played offline. The list is then refreshed so
          // the song's row shows its new state.
          Toast.makeText(music, ((FirebaseMusicSong)argument).getTitle() + " is now ready offline! \ud83c\udf89", Toast.LENGTH_SHORT).show();
          RecyclerView.Adapter songAdapter = music.songAdapter;
          if (songAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
            throw null;
          }
          songAdapter.notifyDataSetChanged();
          return Unit.INSTANCE;
        }
        case 19:
        {
          /*
          ResultKt.throwOnFailure(input);
          AppDataAccessor accessor = (AppDataAccessor)receiver;
          Music music = (Music)argument;
          ArrayList songs = accessor.loadSongs(music);
          ArrayList playable = new ArrayList<>();
          int size = songs.size();
          int index = 0;
          while (index < size) {
            Object element = songs.get(index);
            index++;
            FirebaseMusicSong song = (FirebaseMusicSong)element;
            // Live radio entries are dropped. Local paths ("/" prefix) are kept only if the file
            // exists. All other URLs are kept without checking.
            if (!StringsKt.startsWith(song.getSongMP3URL(), "LIVE_RADIO:", false)
              && (!StringsKt.startsWith(song.getSongMP3URL(), "/", false) || new File(song.getSongMP3URL()).exists())) {
              playable.add(element);
            }
          }
          ArrayList prepared = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playable, 10));
          int count = playable.size();
          int position = 0;
          while (position < count) {
            Object element = playable.get(position);
            position++;
            FirebaseMusicSong song = (FirebaseMusicSong)element;
            boolean active = Music.isActive;
            // Songs are registered with the activity in list order, and the returned list keeps
            // that order.
            music.registerSong(song);
            prepared.add(song);
          }
          return prepared;
          */
          throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 19
        }
        case 20:
        {
          ResultKt.throwOnFailure(input);
          ((SwitchLambda)receiver).invoke((List)argument);
          return Unit.INSTANCE;
        }
        case 21:
        {
          ResultKt.throwOnFailure(input);
          Music music = (Music)receiver;
          // The retry button is optional here, so a missing button is skipped rather than treated
          // as an error, unlike the lateinit fields elsewhere.
          View retryButton = music.retryButton;
          if (retryButton != null) {
            retryButton.setEnabled(true);
          }
          // The new comment is wrapped in a one-item list, so the refresh call receives a list
          // rather than a single comment.
          music.refreshComments(CollectionsKt.listOf((FirebaseComment)argument));
          return Unit.INSTANCE;
        }
        case 22:
        {
          ResultKt.throwOnFailure(input);
          try {
            // The argument is a Base64 string of raw PCM bytes, decoded with the default flags.
            byte[] pcm = Base64.decode((String)argument, 0);
            Music music = (Music)receiver;
            // Holding audioLock keeps the check of the track's state and the write from
            // interleaving with any other code that locks the same object.
            synchronized (music.audioLock)
            {
              AudioTrack track = music.listenerTrack;
              if (music.audioReady) {
                if (track != null) {
                  // Audio is written only when the screen reports it ready, the track exists and
                  // the track is playing, since 3 is AudioTrack's playing state. Chunks that
                  // arrive at any other time are dropped.
                  if (track.getPlayState() == 3) {
                    track.write(pcm, 0, pcm.length);
                  }
                }
              }
            }
          }
          catch (Exception e)
          {
          }
          return Unit.INSTANCE;
        }
        case 23:
        {
          String source = (String)argument;
          ResultKt.throwOnFailure(input);
          Object scaled = null;
          try
          {
            Bitmap bitmap;
            if (StringsKt.startsWith(source, "http", true)) {
              URLConnection connection = new URL(source).openConnection();
              HttpURLConnection conn = (HttpURLConnection)connection;
              conn.setDoInput(true);
              conn.connect();
              InputStream is = conn.getInputStream();
              Throwable readError = null;
              try {
                bitmap = BitmapFactory.decodeStream(is);
              } catch (Throwable failure) {
                readError = failure;
                throw failure;
              } finally {
                // The HTTP input stream is always closed. A decode error is recorded first so it
                // stays the main exception.
                CloseableKt.closeFinally(is, readError);
              }
            } else if ((!StringsKt.startsWith(source, "android.resource://", false)) && (!StringsKt.startsWith(source, "content://", false))) {
              bitmap = BitmapFactory.decodeFile(source);
            } else {
              // openInputStream may return null, which is handled as no bitmap rather than as an
              // error.
              InputStream is = ((MusicService)receiver).getContentResolver().openInputStream(Uri.parse(source));
              if (is == null) {
                bitmap = null;
              } else {
                Throwable readError = null;
                try {
                  bitmap = BitmapFactory.decodeStream(is);
                } catch (Throwable failure) {
                  readError = failure;
                  throw failure;
                } finally {
                  CloseableKt.closeFinally(is, readError);
                }
              }
            }

            // Scale down so that neither side exceeds 512 pixels
            if (bitmap != null) {
              // The scale is the smaller of the two ratios, so the longer side reaches 512 pixels.
              // Example: 2048 x 1024 gives 0.25 and 0.5, so 0.25 is used, and the result is 512 x
              // 256.
              float scale = 512.0F / bitmap.getWidth();
              float heightScale = 512.0F / bitmap.getHeight();
              if (scale > heightScale) {
                scale = heightScale;
              }
              // Images that already fit keep their original size. Example: 300 x 200 gives a scale
              // of about 1.7, so the bitmap is returned as is and never enlarged.
              if (scale < 1.0F) {
                scaled = Bitmap.createScaledBitmap(bitmap, MathKt.roundToInt(bitmap.getWidth() * scale),
                  MathKt.roundToInt(bitmap.getHeight() * scale), true);
              } else {
                scaled = bitmap;
              }
            }
          }
          catch (Exception e2)
          {
            // Any network, file or decode failure returns null, the same result as an image that
            // could not be decoded.
            return null;
          }
          return scaled;
        }
        case 24:
        {
          ResultKt.throwOnFailure(input);
          ((PublicationsCallback)receiver).invoke((Exception)argument);
          return Unit.INSTANCE;
        }
        case 25:
        {
          ResultKt.throwOnFailure(input);
          Publications activity = (Publications)receiver;
          // Runs when publishing fails. The progress bar is hidden first so the screen no longer
          // looks busy, whichever error path follows.
          View progress = activity.loadingProgressbar;
          if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
            throw null;
          }
          progress.setVisibility(8);
          NotificationSettingsRepository repository = activity.repository;
          if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
          }
          Object outcome;
          // When notifications are allowed the failure is reported through a notification and Unit
          // is returned. Otherwise a dialog includes the exception's message and the shown dialog
          // is returned.
          if (repository.areNotificationsAllowed()) {
            NotificationHelper3 errorNotification = activity.errorNotification;
            if (errorNotification == null) {
              Intrinsics.throwUninitializedPropertyAccessException("errorNotification");
              throw null;
            }
            // The notification's tap target is the Publications screen.
            errorNotification.show("@drawable/baseline_thumb_down_24", "Failure!", "Failed to publish.",
              Publications.class);
            outcome = Unit.INSTANCE;
          } else {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity).setTitle("Error");
            String errorText = ("Failed to publish: " + ((Exception)argument).getMessage());
            dialog.setMessage(errorText);
            dialog.setPositiveButton("Ok", null);
            outcome = dialog.show();
          }
          return outcome;
        }
        case 26:
        {
          /*
          ResultKt.throwOnFailure(input);
          ((FlowCollector2)receiver).collect(((Publications)argument).publicationFollowers);
          return Unit.INSTANCE;
          */
          throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 26
        }
        case 27:
        {
          ResultKt.throwOnFailure(input);
          Publications activity = (Publications)receiver;
          String message = (String)argument;
          boolean active = Publications.isActive;
          // The typing text is passed to the screen as is, so the screen decides how to show or
          // clear it.
          activity.setTypingMessage(message);
          return Unit.INSTANCE;
        }
        case 28:
        {
          TextView textView = (TextView)argument;
          ResultKt.throwOnFailure(input);
          Publications activity = (Publications)receiver;
          NotificationSettingsRepository repository = activity.repository;
          if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
          }
          // The notifications are changed only when the user allows them. The uploading
          // notification is marked complete before the success notification, whose tap opens
          // Feeds.
          if (repository.areNotificationsAllowed()) {
            UploadNotifier uploadingNotification = activity.uploadingNotification;
            if (uploadingNotification == null) {
              Intrinsics.throwUninitializedPropertyAccessException("uploadingNotification");
              throw null;
            }
            uploadingNotification.showCompleted("Upload complete");
            NotificationHelper3 successNotification = activity.successNotification;
            if (successNotification == null) {
              Intrinsics.throwUninitializedPropertyAccessException("successNotification");
              throw null;
            }
            successNotification.show("@drawable/baseline_thumb_up_24", "Success!", "CV sent successfully!", Feeds.class);
          }
          // The confirmation text is shown whether or not notifications are allowed, so the user
          // always sees that the upload finished.
          textView.setVisibility(0);
          textView.setText("Hooray! Application Sent!");
          return Unit.INSTANCE;
        }
        default:
        // kotlinx.coroutines runBlocking internals (kind 29): built code never uses them.
        throw new UnsupportedOperationException();
        /*
        {
          ResultKt.throwOnFailure(input);
          // The blocking wait below uses the scope's own dispatcher.
          CoroutineContextElement element = ((CoroutineScope)receiver).getCoroutineContext().get(ContinuationInterceptor.Key);
          CoroutineDispatcher dispatcher = (CoroutineDispatcher)element;
          DeferredCoroutine deferred = _ContinuationsKt.newDeferred();
          // UNDISPATCHED starts the block immediately on the current thread, up to its first
          // suspension.
          BuildersKt.start(DetachedScope.INSTANCE, dispatcher, StartMode.UNDISPATCHED,
            new MultiCaseCoroutine(deferred, (Function2)argument, null, (byte)27));
          Object value;
          // Blocks until the deferred finishes. An interrupt while waiting is ignored and the wait
          // is retried instead of cancelling.
          while (!deferred.isDone()) {
            try {
              if (false) {
                throw (InterruptedException)null;
              }
              value = BlockingRunner.runBlocking(dispatcher, new AwaitTask(deferred, null, (byte)17));
            } catch (InterruptedException e) {
              continue;
            }
            return value;
          }
          // Reached only if the deferred was already complete before any blocking wait.
          value = deferred.getCompleted();
          return value;
        }
        */
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Used by kinds whose receiver is unknown at construction time. receiver stays null until create
   * assigns the launch value to it.
   */
  public ActionCoroutine(Object argument, Continuation completion, byte caseId)
  {
    super(2, completion);
    this.caseId = caseId;
    this.argument = argument;
  }

  /**
   * Stores the callback as the argument and leaves the receiver for create to fill in.
   */
  public ActionCoroutine(Continuation completion, Function1 callback, byte caseId)
  {
    super(2, completion);
    this.caseId = caseId;
    this.argument = callback;
  }

  /**
   * Used by kinds 22 and 23. The string, either a Base64 payload or an image source, goes into
   * argument and the Android context goes into receiver.
   */
  public ActionCoroutine(String source, ContextWrapper context, Continuation completion, byte caseId)
  {
    super(2, completion);
    this.caseId = caseId;
    this.argument = source;
    this.receiver = context;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
