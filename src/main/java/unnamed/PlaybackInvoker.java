/*
 * Callback that takes a generation number and snapshots the playback source's current state and
 * value. It builds a PlaybackRequest from them and the stored key, dispatcher and progress state,
 * runs it through PlaybackEngine at the stored speed with the next callback, and records the
 * request in the holder.
 */
package unnamed;

public final class PlaybackInvoker implements UnaryCallback {
    public final Holder holder;
    public final Object key;
    public final PlaybackSource source;
    public final PlaybackDispatcher dispatcher;
    public final ProgressState callback;
    public final float speed;
    public final UnaryCallback next;

    public PlaybackInvoker(Holder holder2, Object obj, PlaybackSource playbackSource, PlaybackDispatcher dispatcher, ProgressState progressState, float f, UnaryCallback callback2) {
        this.holder = holder2;
        this.key = obj;
        this.source = playbackSource;
        this.dispatcher = dispatcher;
        this.callback = progressState;
        this.speed = f;
        this.next = callback2;
    }

    @Override
    public final Object invoke(Object generation) {
        // The argument must be a Long; anything else throws ClassCastException.
        long longValue = (Long) generation;
        PlaybackSource playbackSource = this.source;
        SourceState sourceState = playbackSource.currentState();
        Object currentValue = playbackSource.currentValue();
        ProgressState progressState = this.callback;
        ValueCallback valueCallback = new ValueCallback(progressState, (byte) 1);
        // The same number fills both long slots of the request and is also passed to
        // PlaybackEngine.run.
        PlaybackRequest request = new PlaybackRequest(this.key, sourceState, this.dispatcher, longValue, currentValue, longValue, valueCallback);
        PlaybackEngine.run(request, longValue, this.speed, playbackSource, progressState, this.next);
        // The holder is written after run returns, so it refers to the request just run; the call
        // always returns the shared void result.
        this.holder.value = request;
        return VoidResult.instance;
    }
}
