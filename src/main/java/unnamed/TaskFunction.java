package unnamed;

import android.media.AudioAttributes;
import kotlinx.coroutines.Job;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Ref;

/**
 * One g82 callback that runs the case picked by kind. The four Object fields hold the captured
 * values, and each case casts them back to its own types.
 */
public final class TaskFunction implements Function1 {
   // Selects which of the bundled callbacks invoke() runs
   public final byte kind;
   public final Object owner;
   public final Object first;
   public final Object third;
   public final Object second;

   public TaskFunction(Object owner, Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Chat-notifier form, always kind 8, which falls to the default branch. userId is kept in third
    * and callback in second, and the default branch reads them back the same way.
    */
   public TaskFunction(ChatNotifier notifier, String accountId, String userId, Function1 callback) {
      this.kind = 8;
      this.owner = notifier;
      this.first = accountId;
      this.third = userId;
      this.second = callback;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      int index = 0;
      switch (kind) {
         case 0:
            {
               /*
               ji animatable = (ji) this.owner;
               xj state = (xj) this.first;
               Function1 callback = (Function1) this.second;
               mx4 changed = (mx4) this.third;
               vj scope = (vj) arg;
               tv5.l(scope, animatable.c);
               nb4 value = scope.e;
               Object coerced = animatable.b(value.getValue());
               // When b() changes the current value, the coerced value goes into both holders, the
               // run stops and changed.a records that. The callback runs in either branch, always
               // before the stop.
               if (!Intrinsics.areEqual(coerced, value.getValue())) {
                  animatable.c.b.setValue(coerced);
                  state.b.setValue(coerced);
                  if (callback != null) {
                     callback.invoke(animatable);
                  }
                  scope.i.setValue(Boolean.FALSE);
                  scope.d.invoke();
                  changed.a = true;
               } else if (callback != null) {
                  callback.invoke(animatable);
               }
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 0
            }
         case 1:
            {
               /*
               y53 session = (y53) this.owner;
               j26 holder = (j26) this.first;
               z16 request = (z16) this.second;
               nn2 handler = (nn2) this.third;
               if (session.b()) {
                  wq2 source = session.d;
                  wx0 onStart = session.v;
                  wx0 onEnd = session.w;
                  Ref.ObjectRef ref = new Ref.ObjectRef();
                  oz wrapper = new oz(source, onStart, ref);
                  di4 target = holder.a;
                  // wrapper is handed to target.d before ref.a is filled, so wrapper sees the m26
                  // only after the line below runs.
                  target.d(request, handler, wrapper, onEnd);
                  m26 created = new m26(holder, target);
                  holder.b.set(created);
                  ref.element = created;
                  session.e = created;
               }
               // A DisposableResult of kind 1 is returned even when session.b() is false and
               // nothing was started.
               return new DisposableResult((byte) 1);
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 1
            }
         case 2:
            {
               /*
               nx4 lastValue = (nx4) this.owner;
               b95 consumer = (b95) this.first;
               nx4 velocity = (nx4) this.second;
               vj scope = (vj) arg;
               // Delta is measured against the last raw value. For example, value 30 with
               // lastValue 20 gives delta 10. If the consumer takes only 9, the remainder of 1
               // exceeds 0.5 and the run is cancelled.
               float delta = ((Number) scope.e.getValue()).floatValue() - lastValue.a;
               float consumed = consumer.a(delta);
               // lastValue follows the raw value, not lastValue plus consumed, so an unconsumed
               // remainder is not carried into the next delta.
               lastValue.a = ((Number) scope.e.getValue()).floatValue();
               velocity.a = ((Number) scope.a.b.invoke(scope.f)).floatValue();
               if (Math.abs(delta - consumed) > 0.5F) {
                  scope.i.setValue(Boolean.FALSE);
                  scope.d.invoke();
               }
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 2
            }
         case 3:
            {
               /*
               vo5 timeState = (rx3) this.owner;
               vp2 transition = (vp2) this.first;
               nx4 durationScale = (nx4) this.second;
               CoroutineScope scope = (CoroutineScope) this.third;
               long frameTime = (Long) arg;
               vo5 value = (vo5) timeState.getValue();
               // With no value in timeState, the frame time itself is used as the play time.
               long playTime = value != null ? ((Number) value.getValue()).longValue() : frameTime;
               long startTime = transition.c;
               tx3 animations = transition.a;
               // A first frame (startTime still MIN_VALUE) or a changed duration scale restarts
               // the clock at this frame. It also flags every item to take a new zero.
               if (startTime == Long.MIN_VALUE || durationScale.a != tv5.f(scope.a())) {
                  transition.c = frameTime;
                  Object[] items = animations.a;
                  int size = animations.c;
                  for (int i = 0; i < size; i++) {
                     ((tp2) items[i]).f = true;
                  }
                  durationScale.a = tv5.f(scope.a());
               }
               float scale = durationScale.a;
               if (scale == 0.0F) {
                  // No animation: jump every item straight to its target value
                  Object[] items = animations.a;
                  int size = animations.c;
                  for (; index < size; index++) {
                     tp2 animation = (tp2) items[index];
                     Object target = animation.d.c;
                     animation.c.setValue(target);
                     animation.f = true;
                  }
               } else {
                  // Play time since start is divided by the scale. For example, 1000 past start
                  // with scale 2.0 gives 500.
                  long scaledTime = (long) ((playTime - transition.c) / scale);
                  Object[] items = animations.a;
                  int size = animations.c;
                  boolean finished = true;
                  for (int i = 0; i < size; i++) {
                     tp2 animation = (tp2) items[i];
                     boolean done = animation.e;
                     if (!done) {
                        animation.r.b.setValue(Boolean.FALSE);
                        // A flagged item uses the current scaled time as its own zero, so its
                        // elapsed time starts at 0.
                        if (animation.f) {
                           animation.f = false;
                           animation.q = scaledTime;
                        }
                        long elapsed = scaledTime - animation.q;
                        Object current = animation.d.f(elapsed);
                        animation.c.setValue(current);
                        done = animation.d.e(elapsed);
                        animation.e = done;
                     }
                     if (!done) {
                        finished = false;
                     }
                  }
                  // transition.d stays true while any item is still running.
                  transition.d.setValue(!finished);
               }
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // Compose animation internals, not on the class path; nothing constructs kind 3
            }
         case 4:
            {
               /*
               l43 layoutState = (l43) this.owner;
               c43 itemProvider = (c43) this.first;
               lt5 subcomposeState = (lt5) this.second;
               sm4 prefetch = (sm4) this.third;
               // Replaces layoutState.c and returns a DisposeCallback of kind 8 bound to
               // layoutState.
               layoutState.c = new dq0(itemProvider, subcomposeState, prefetch);
               return new DisposeCallback(layoutState, (byte) 8);
               */
               throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 4
            }
         case 5:
            {
               /*
               Markets markets = (Markets) this.owner;
               String receiverId = (String) this.first;
               String conversationId = (String) this.second;
               String message = (String) this.third;
               List friendsList = (List) arg;
               // A null friend, or any null name field, gives an empty string, so the map never
               // holds null receiver fields.
               FirebaseFriends friend = (FirebaseFriends) CollectionsKt.firstOrNull(friendsList);
               String firstname;
               if (friend == null || (firstname = friend.getFirstname()) == null) {
                  firstname = "";
               }

               String surname;
               if (friend == null || (surname = friend.getSurname()) == null) {
                  surname = "";
               }

               String subDomain;
               if (friend == null || (subDomain = friend.getSubDomain()) == null) {
                  subDomain = "";
               }

               // chatRoomID is built from both user ids joined with "_". timestamp is the current
               // epoch milliseconds as a string.
               Map map = MapsKt.mapOf(new Pair[]{new Pair("conversationID", conversationId), new Pair("chatRoomID", CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{markets.currentUser.getId(), receiverId})), "_", "", "", -1, "...", null)), new Pair("authorID", markets.currentUser.getId()), new Pair("authorName", markets.currentUser.getName()), new Pair("authorSurname", markets.currentUser.getSurname()), new Pair("authorHandler", markets.currentUser.getSubDomain()), new Pair("receiverID", receiverId), new Pair("receiverName", firstname), new Pair("receiverSurname", surname), new Pair("receiverHandler", subDomain), new Pair("message", message), new Pair("action", "Question"), new Pair("status", "Sending"), new Pair("type", "text"), new Pair("mediaDescription", "Auto-generated receipt!"), new Pair("questionID", ""), new Pair("timestamp", String.valueOf(System.currentTimeMillis()))});
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(markets), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncConversationCoroutine(markets, conversationId, map, null, (byte) 0));
               return Unit.INSTANCE;
               */
               throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 5 (Markets has no currentUser)
            }
         case 6:
            {
               /*
               nx4 lastValue = (nx4) this.owner;
               et3 fling = (et3) this.first;
               d95 scrollScope = (d95) this.second;
               h6 shouldStop = (h6) this.third;
               vj scope = (vj) arg;
               Unit result = Unit.INSTANCE;
               nb4 value = scope.e;
               e82 cancel = scope.d;
               nb4 running = scope.i;
               float delta = ((Number) value.getValue()).floatValue() - lastValue.a;
               // When lb2.J holds for delta, lastValue stays put and only the stop check runs. If
               // fling.j leaves a remainder for which lb2.J fails, the run is cancelled before
               // lastValue advances.
               if (!lb2.J(delta)) {
                  if (!lb2.J(delta - fling.j(scrollScope, delta))) {
                     running.setValue(Boolean.FALSE);
                     cancel.invoke();
                     return result;
                  }
                  lastValue.a += delta;
               }
               // Checked after every frame, so the run also ends once shouldStop accepts the
               // accumulated value.
               if ((Boolean) shouldStop.invoke(lastValue.a)) {
                  running.setValue(Boolean.FALSE);
                  cancel.invoke();
               }
               return result;
               */
               throw new UnsupportedOperationException(); // Compose scroll internals, not on the class path; nothing constructs kind 6
            }
         case 7:
            {
               Unit result = Unit.INSTANCE;
               Music music = (Music) this.owner;
               String radioId = (String) this.first;
               String title = (String) this.second;
               String djName = (String) this.third;
               DataSnapshot snapshot = (DataSnapshot) arg;
               // The radio is joined only when the node exists and isLiveRadioActive accepts it.
               // Otherwise the node is marked ENDED and removed, and the user is told.
               if (snapshot.exists() && music.isLiveRadioActive(snapshot)) {
                  music.isHostingRadio = false;
                  music.isListeningRadio = true;
                  music.liveRadioId = radioId;
                  MusicService service = music.musicService;
                  if (service != null) {
                     service.pausePlayback();
                  }

                  View overlay = music.radioOverlay;
                  if (overlay != null) {
                     overlay.setVisibility(0);
                  }

                  View overlayToFront = music.radioOverlay;
                  if (overlayToFront != null) {
                     overlayToFront.bringToFront();
                  }

                  music.setRadioStudioVisible(true);
                  View panel = music.radioPanel;
                  if (panel != null) {
                     panel.setVisibility(0);
                  }

                  View controls = music.radioControls;
                  if (controls != null) {
                     controls.setVisibility(0);
                  }

                  TextView titleView = music.radioTitleText;
                  if (titleView != null) {
                     titleView.setText(title + " \u2022 DJ " + djName);
                  }

                  Object startedValue = snapshot.child("startedAt").getValue();
                  Number number;
                  if (startedValue instanceof Number) {
                     number = (Number) startedValue;
                  } else {
                     number = null;
                  }

                  // A missing or non-numeric startedAt falls back to now.
                  long startedAt = number != null ? number.longValue() : System.currentTimeMillis();
                  String authorId = snapshot.child("authorID").getValue(String.class);
                  if (authorId == null) {
                     authorId = "";
                  }

                  String subDomain = snapshot.child("subDomain").getValue(String.class);
                  if (subDomain == null) {
                     subDomain = "";
                  }

                  String profileImage = snapshot.child("profileImage").getValue(String.class);
                  if (profileImage == null) {
                     profileImage = "";
                  }

                  music.liveSongPublication = new SongPublication(radioId, authorId, subDomain, djName, "", "None", profileImage, "basic", false, 0, 0, new java.util.LinkedHashMap(),
                        0, 0, new java.util.ArrayList(), "audio", "LIVE_RADIO:".concat(radioId), profileImage, Intrinsics.stringPlus("\ud83d\udcfb LIVE: ", title),
                        djName, "Radio Mix", "\ud83d\udd34 Live 5-Layer Radio Broadcast in progress",
                        String.valueOf(startedAt), 0.0, "", "", "", false, 0, "");
                  music.startPlaybackTimer(startedAt, false);
                  // The old value listener is cleared before a new one is attached, so radioRef
                  // and radioListener track a single listener.
                  music.clearLiveRadioListener();
                  DatabaseReference radioRef = FirebaseDatabase.getInstance().getReference().child("live_radios").child(radioId);
                  VideoDatabaseDao radioListener = new VideoDatabaseDao(music, radioId, (byte) 13);
                  radioRef.addValueEventListener(radioListener);
                  music.radioRef = radioRef;
                  music.radioListener = radioListener;
                  Job job = music.radioJob;
                  // The previous job is cancelled before radioJob is replaced, so two jobs never
                  // run for the same field.
                  if (job != null) {
                     job.cancel(null);
                  }

                  music.loadSponsoredAd();
                  LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(music);
                  music.radioJob = BuildersKt.launch(lifecycleScope,Dispatchers.getMain(), CoroutineStart.DEFAULT, new MusicLoadCoroutine(music, null, (byte) 3));
                  music.startLoginRefresh();
                  music.releaseRecorder();
                  music.resetAudioMode();
                  // Reset before the chunk listener below is attached, so the first incoming chunk
                  // is not compared with an older stream.
                  music.lastChunkTimestamp = -1L;
                  // Playback uses half the recording rate. For example, 44100 gives 22050.
                  int sampleRate = music.recordSampleRate / 2;
                  // 4 is CHANNEL_OUT_MONO and 2 is ENCODING_PCM_16BIT, matching the track built
                  // below. The size is floored at 8192 bytes, and the track gets four times that.
                  int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, 4, 2);
                  if (minBufferSize < 8192) {
                     minBufferSize = 8192;
                  }

                  // Built under audioTrackLock. If building or playing fails, listenerTrack
                  // becomes null rather than keeping an older track.
                  synchronized (music.audioTrackLock) {
                     AudioTrack track;
                     try {
                        track = new AudioTrack.Builder()
                              .setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2)
                              .build())
                              .setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(sampleRate)
                              .setChannelMask(4).build()).setBufferSizeInBytes(minBufferSize * 4)
                              .setTransferMode(1).build();
                        track.play();
                     } catch (Exception e) {
                        Toast.makeText(music, "Failed to start listener AudioTrack.", 1).show();
                        track = null;
                     }
                     music.listenerTrack = track;
                  }

                  DatabaseReference chunksRef = FirebaseDatabase.getInstance().getReference()
                        .child("live_radios").child(radioId).child("mic_live_chunks");
                  music.micChunksRef = chunksRef;
                  ChildEventAdapter chunksListener = new ChildEventAdapter((Object) music);
                  chunksRef.addChildEventListener(chunksListener);
                  music.micChunksListener = chunksListener;
                  DatabaseReference decksRef = FirebaseDatabase.getInstance().getReference()
                        .child("live_radios").child(radioId).child("decks");
                  // The earlier decks listener is detached from its own query before decksQuery is
                  // replaced. Otherwise the listener would stay registered on the old query.
                  MusicEventListener oldDecksListener = music.decksListener;
                  if (oldDecksListener != null) {
                     Query query = music.decksQuery;
                     if (query != null) {
                        query.removeEventListener(oldDecksListener);
                     }
                  }

                  music.decksQuery = decksRef;
                  MusicEventListener decksListener = new MusicEventListener(music, (byte) 1);
                  decksRef.addValueEventListener(decksListener);
                  music.decksListener = decksListener;
                  music.onRadioJoined(radioId);
               } else {
                  snapshot.getRef().child("status").setValue("ENDED");
                  music.removeLiveRadio(radioId);
                  Toast.makeText(music, "This Live Radio broadcast has already ended.", 0).show();
               }

               return result;
            }
         default:
            {
               ChatNotifier notifier = (ChatNotifier) this.owner;
               Map listeners = notifier.channelListeners;
               String accountId = (String) this.first;
               String userId = (String) this.third;
               Function1 callback = (Function1) this.second;
               DocumentSnapshot snapshot = (DocumentSnapshot) arg;
               if (snapshot != null) {
                  String accountType = snapshot.getString("accountType");
                  // Only channel accounts get a listener, and at most one per accountId, because
                  // the map entry blocks a second one. A null snapshot or missing accountType does
                  // nothing.
                  if (accountType != null && accountType.equalsIgnoreCase("channel") && !listeners.containsKey(accountId)) {
                     ListenerRegistration registration = notifier.getFirestore().collection("conversations")
                           .whereEqualTo("receiverID", accountId).addSnapshotListener(new ChatSnapshotListener(notifier, userId, callback, (byte) 2));
                     listeners.put(accountId, registration);
                  }
               }

               return Unit.INSTANCE;
            }
      }
   }
}
