/*
 * Receives the events of a real-time call session: start, stop, reset, close, connection, incoming
 * offers, candidates and peer changes.
 */
package unnamed;

public interface RtcCallbacks {
   void onCandidate(Cursor2 candidate);

   void onClose();

   void onConnected(TextChunk localPeerId, t44 remotePeerIds, s26 turnServers, h40 localIceOptions, Cursor2 cursor, Cursor2 connectionState);

   void onOffer(TextChunk params, nn2 accept, LambdaWrapper peers, BooleanCallback b);

   void onPeerChanged(TextChunk oldName, TextChunk newName);

   void onReset();

   void onStart();

   void onStop();
}
