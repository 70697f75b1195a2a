/*
 * Exchanges WebRTC signaling over Firebase Realtime Database paths under conversations/RTC_Calls.
 * A one-to-one call uses a node named by the sorted pair of user ids. A group call uses
 * channel_<roomId>, which holds room_info, participants and one peers/<pair key> subtree for each
 * pair of users. Offers, answers and candidates go to the pair subtree when a group call is active
 * and the target is not "default"; otherwise they go to signalingPath. Every listener is
 * registered through watch, so stopListening can detach it, and the path sets prevent a path from
 * being subscribed twice until they are cleared.
 */
package unnamed;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.utils.FirebaseDatabaseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class WebRtcSignaling {
   public String activeRoom;
   public final FirebaseDatabaseManager database;
   /**
    * Full peer paths already watched; listenToPeer registers listeners only for a path not yet in
    * this set.
    */
   public final LinkedHashSet connectedPeerPaths;
   public final EventCallback listener;
   /**
    * Call participant ids. joinRoom listens to each id but the local one, and leaveRoom deletes
    * the pair subtree for each id that remains.
    */
   public final LinkedHashSet participantIds;
   public boolean isGroupCall;
   public final String localUserId;
   /**
    * Set by joinRoom and cleared by leaveRoom; if it was set and no participants remain, leaveRoom
    * deletes the whole channel.
    */
   public boolean ownsRoom;
   public String roomId;
   /**
    * Conversation and channel paths that listenForSignals has already watched.
    */
   public final LinkedHashSet subscribedPaths;
   /**
    * Base node for untargeted sends and for the one-to-one leave. joinRoom moves it to the
    * channel, and a one-to-one sendOffer moves it back to the conversation.
    */
   public String signalingPath;
   /** Each listener added with its reference, so that stopListening can remove them. */
   public final ArrayList watchedRefs = new ArrayList();

   public WebRtcSignaling(FirebaseDatabaseManager database, String localUserId, String roomId, EventCallback listener, boolean isGroupCall) {
      this.database = database;
      this.localUserId = localUserId;
      this.roomId = roomId;
      this.listener = listener;
      this.isGroupCall = isGroupCall;
      // roomId and localUserId are assigned above because both path builders read them.
      this.signalingPath = this.isGroupCall ? this.channelRoot() : this.conversationPath();
      this.subscribedPaths = new LinkedHashSet();
      this.connectedPeerPaths = new LinkedHashSet();
      this.participantIds = new LinkedHashSet();
   }


   public final String channelRoot() {
      // Example: roomId "r1" gives conversations/RTC_Calls/channel_r1.
      return ("conversations/RTC_Calls/channel_" + this.roomId);
   }

   // The two user ids are sorted so that both sides build the same path.
   public final String conversationPath() {
      String user1 = this.localUserId;
      String user2 = this.roomId;
      // Example: localUserId "b" and roomId "a" give conversations/RTC_Calls/a_b on both devices;
      // the limit -1 means the list is never truncated.
      return "conversations/RTC_Calls/" + CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{user1, user2})), "_", "", "", -1, "...", null);
   }

   public final boolean isGroupCallActive() {
      boolean active;
      // The substring test also matches a one-to-one path whose lower user id begins with
      // "channel_".
      active = this.isGroupCall || StringsKt.contains(this.signalingPath, "/channel_", false);

      return active;
   }

   public final void listenToPeer(String basePath, String peerId) {
      String peerPath = (basePath + "/peers/" + this.peerKey(peerId));
      // add returns false for a known path, so repeated calls for the same peer register no
      // duplicate listeners.
      if (this.connectedPeerPaths.add(peerPath)) {
         this.watch(peerPath + "/offer", new CallInviteListener(this, peerId, (byte)2));
         this.watch(peerPath + "/answer", new CallInviteListener(this, peerId, (byte)1));
         this.watch(peerPath + "/candidates", new RoomChildListener(this, peerId, (byte)1));
      }
   }

   // Sorted pair of the local and the remote user id, joined by "_".
   public final String peerKey(String peerId) {
      return CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{this.localUserId, peerId})), "_", "", "", -1, "...", null);
   }

   public final void joinRoom(boolean isVideo, boolean isInitiator) {
      this.signalingPath = this.channelRoot();
      this.isGroupCall = true;
      // ownsRoom is set whether or not isInitiator is true; only an initiator writes room_info.
      this.ownsRoom = true;
      if (isInitiator) {
         this.database.submit(this.channelRoot() + "/room_info", MapsKt.mapOf(new Pair[]{new Pair("initiatorId", this.localUserId), new Pair("isVideo", Boolean.valueOf(isVideo)), new Pair("timestamp", System.currentTimeMillis())}), new ResultHandlers((byte)5), new ErrorCallback((byte)18));
      }

      this.database.submit((this.channelRoot() + "/participants/" + this.localUserId), MapsKt.mapOf(new Pair[]{new Pair("userId", this.localUserId), new Pair("isVideo", Boolean.valueOf(isVideo)), new Pair("joinedAt", System.currentTimeMillis())}), new ResultHandlers((byte)12), new ErrorCallback((byte)20));
      // The loop runs over a copy of participantIds, and the local id is skipped so that no pair
      // key joins a user with itself.
      Iterable peers = (List) CollectionsKt.toList(this.participantIds);
      Iterator iterator = peers.iterator();
      while(iterator.hasNext()) {
         String peerId = (String)iterator.next();
         if (!Intrinsics.areEqual(peerId, this.localUserId)) {
         listenToPeer(this.channelRoot(), peerId);
        }
      }
   }

   public final void leaveRoom() {
      this.activeRoom = null;
      Iterable peers;
      Iterator iterator;
      // The local id is removed before the peer loop, so no pair key with itself is deleted.
      // Example: participants {me, p1} removes participants/me and peers/<me, p1 key>, then keeps
      // the channel because p1 remains.
      if (this.isGroupCallActive()) {
         boolean wasInitiator = this.ownsRoom;
         this.ownsRoom = false;
         this.participantIds.remove(this.localUserId);
         this.database.remove((this.channelRoot() + "/participants/" + this.localUserId), new ResultHandlers((byte)13), new ErrorCallback((byte)21));
         peers = (List) CollectionsKt.toList(this.participantIds);
         iterator = peers.iterator();
         while(iterator.hasNext()) {
            String peerId = (String)iterator.next();
            this.database.remove((this.channelRoot() + "/peers/" + this.peerKey(peerId)), new ResultHandlers((byte)14), new ErrorCallback((byte)22));
         }

         if (wasInitiator && this.participantIds.isEmpty()) {
            this.database.remove(this.channelRoot(), new ResultHandlers((byte)15), new ErrorCallback((byte)23));
         }
      } else {
         // Removing signalingPath deletes its offer, answer and candidates children together.
         this.database.remove(this.signalingPath, new ResultHandlers((byte)6), new ErrorCallback((byte)13));
      }

   }

   public final void watch(String path, Object listener) {
      DatabaseReference ref = this.database.ref(path);
      // Any listener that is not a ChildEventListener is cast to ValueEventListener, so another
      // type throws ClassCastException.
      if (listener instanceof ChildEventListener) {
         ref.addChildEventListener((ChildEventListener) listener);
      } else {
         ref.addValueEventListener((ValueEventListener) listener);
      }
      // Recorded after registration so that stopListening can detach it with the same listener
      // type.
      this.watchedRefs.add(new Pair(ref, listener));
   }

   /**
    * Removes every listener that listenForSignals and listenToPeer added, so that nothing reaches
    * a call screen that is gone; a later listenForSignals subscribes again. leaveRoom keeps them,
    * as the User screen's card still rings on a later offer after a decline.
    */
   public final void stopListening() {
      for (Object watched : this.watchedRefs) {
         DatabaseReference ref = (DatabaseReference) ((Pair) watched).getFirst();
         Object listener = ((Pair) watched).getSecond();
         if (listener instanceof ChildEventListener) {
            ref.removeEventListener((ChildEventListener) listener);
         } else {
            ref.removeEventListener((ValueEventListener) listener);
         }
      }
      this.watchedRefs.clear();
      this.subscribedPaths.clear();
      this.connectedPeerPaths.clear();
   }

   public final void listenForSignals() {
      // Does nothing if either id is blank. The conversation and the channel are both watched
      // whatever isGroupCall is, so one instance sees one-to-one offers as well as group room
      // changes.
      if (!StringsKt.isBlank(this.localUserId) && !StringsKt.isBlank(this.roomId)) {
         String convPath = this.conversationPath();
         if (this.subscribedPaths.add(convPath)) {
            this.watch(convPath + "/offer", new CallInviteListener(this, convPath, (byte)3));
            this.watch(convPath + "/answer", new AnswerListener(this, convPath));
            this.watch(convPath + "/candidates", new TypedHolder3(this, (byte)19));
            // A value listener on the node itself fires on any change beneath it, including its
            // removal by leaveRoom.
            this.watch(convPath, new CallInviteListener(this, convPath, (byte)4));
         }

         String roomPath = this.channelRoot();
         if (this.subscribedPaths.add(roomPath)) {
            this.watch(roomPath + "/room_info", new CallInviteListener(this, roomPath, (byte)0));
            this.watch(roomPath + "/participants", new RoomChildListener(this, roomPath, (byte)0));
         }

      }
   }

   public final void sendAnswer(String sdp, String targetPeerId) {
      // The target "default" always goes to signalingPath, as does any target when no group call
      // is active.
      if (this.isGroupCallActive() && !targetPeerId.equals("default")) {
         String peerPath = (this.channelRoot() + "/peers/" + this.peerKey(targetPeerId));
         Map value = MapsKt.mapOf(new Pair[]{new Pair("senderId", this.localUserId), new Pair("sdp", sdp)});
         ResultHandlers onSuccess = new ResultHandlers((byte)9);
         ErrorCallback onError = new ErrorCallback((byte)16);
         this.database.submit(peerPath + "/answer", value, onSuccess, onError);
      } else {
         Map value = MapsKt.mapOf(new Pair[]{new Pair("senderId", this.localUserId), new Pair("sdp", sdp)});
         ResultHandlers onSuccess = new ResultHandlers((byte)10);
         ErrorCallback onError = new ErrorCallback((byte)17);
         this.database.submit((this.signalingPath + "/answer"), value, onSuccess, onError);
      }

   }

   public final void sendCandidate(String candidate, int sdpMLineIndex, String sdpMid, String targetPeerId) {
        String base;
        if (this.isGroupCallActive() && !targetPeerId.equals("default")) {
           // Example: in a group call, target p1 writes under channel_<roomId>/peers/<sorted local
           // and p1 ids>/candidates/<key>.
           base = (this.channelRoot() + "/peers/" + this.peerKey(targetPeerId));
        } else {
           base = this.signalingPath;
        }
      String path = base + "/candidates";
      FirebaseDatabaseManager database = this.database;
      // push() only generates a unique, chronologically ordered key. The value itself is written
      // through database.submit at base/candidates/key, and nothing is sent if the key is null.
      FirebaseDatabase db = FirebaseDatabase.getInstance();
      String key = db.getReference(path).push().getKey();
      if (key != null) {
         database.submit((base + "/candidates/" + key), MapsKt.mapOf(new Pair[]{new Pair("senderId", this.localUserId), new Pair("sdp", candidate), new Pair("sdpMid", sdpMid), new Pair("sdpMLineIndex", sdpMLineIndex)}), new ResultHandlers((byte)11), new ErrorCallback((byte)19));
      }
   }

   public final void sendOffer(String sdp, String targetPeerId, boolean isVideo) {
      if (this.isGroupCallActive() && !targetPeerId.equals("default")) {
         String peerPath = (this.channelRoot() + "/peers/" + this.peerKey(targetPeerId));
         Map value = MapsKt.mapOf(new Pair[]{new Pair("senderId", this.localUserId), new Pair("sdp", sdp), new Pair("isVideo", isVideo), new Pair("timestamp", System.currentTimeMillis())});
         ResultHandlers onSuccess = new ResultHandlers((byte)7);
         ErrorCallback onError = new ErrorCallback((byte)14);
         this.database.submit(peerPath + "/offer", value, onSuccess, onError);
      } else {
         // Resetting the path here makes a later untargeted answer or candidate go to the same
         // conversation node as this offer.
         this.signalingPath = this.conversationPath();
         Map value = MapsKt.mapOf(new Pair[]{new Pair("senderId", this.localUserId), new Pair("sdp", sdp), new Pair("isVideo", isVideo), new Pair("timestamp", System.currentTimeMillis())});
         ResultHandlers onSuccess = new ResultHandlers((byte)8);
         ErrorCallback onError = new ErrorCallback((byte)15);
         this.database.submit((this.signalingPath + "/offer"), value, onSuccess, onError);
      }

   }
}
