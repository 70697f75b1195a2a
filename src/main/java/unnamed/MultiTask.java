package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

/*
import androidx.work.impl.background.systemalarm.ConstraintProxy;
*/
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Runs one of several unrelated jobs, chosen by kind. The three Object slots have no fixed type.
 * Each kind casts them to its own types, so a slot holding the wrong object only fails with
 * ClassCastException when run() reaches that kind. Kinds 0 through 15 have their own branch, and
 * any other value takes the default branch.
 */
public final class MultiTask implements Runnable {
    public final byte kind;
    public Object first;
    public Object third;
    public Object second;

    public MultiTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fills the same slots as the first constructor but takes the arguments in a different order.
     * The boolean only tells the two overloads apart and is not stored.
     */
    public MultiTask(Object third, Object first, Object second, byte kind, boolean swapped) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 2 is the playback progress loop for the chat row identified by id.
     */
    public MultiTask(ChatBinding chatBinding, ConversationAdapter conversationAdapter, String id) {
        this.kind = 2;
        this.first = conversationAdapter;
        this.third = chatBinding;
        this.second = id;
    }

    /**
     * Kind 9 leaves every slot null. They must be assigned before run(), or calling through them
     * throws NullPointerException.
     */
    public MultiTask() {
        this.kind = 9;
    }

    /**
     * Calling getClass() on workTracker makes a null tracker fail here, at construction, rather
     * than later in run().
     */
    /*
    public MultiTask(WorkTracker workTracker, ViewHolderRef viewHolderRef, PlayerHolder playerHolder) {
        this.kind = 11;
        workTracker.getClass();
        this.first = workTracker;
        this.second = viewHolderRef;
        this.third = playerHolder;
    }
    */

    /*
    private final void executeTask() {
        ((RunnableTask)this.third).execute((PendingRunnable)this.first);
    }
    */

    /**
     * Applies the bundle to the state store under its lock. Listeners are notified on the main
     * handler and an update is scheduled only when that call reports true.
     */
    /*
    private final void dispatchPlayback() {
        SessionManager sessionManager = (SessionManager)this.first;
        Bundle bundle = (Bundle)this.second;
        com.google.android.play.core.assetpacks.bs packState = (com.google.android.play.core.assetpacks.bs)this.third;
        StateStore stateStore = sessionManager.stateStore;
        stateStore.getClass();
        if ((Boolean) stateStore.runLocked(new BundleUpdate(stateStore, bundle, (byte) 23))) {
            sessionManager.mainHandler.post(new ListenerNotifier(sessionManager, packState, (byte) 8));
            ((UpdateScheduler) sessionManager.schedulerProvider.get()).schedule();
        }
    }
    */

    /**
     * Same flow as dispatchPlayback, except that notifications go through the listener registry's
     * own handler.
     */
    /*
    private final void handleStartRequest() {
        ServiceBridge serviceBridge = (ServiceBridge)this.first;
        Bundle bundle = (Bundle)this.second;
        com.google.android.play.core.assetpacks.bs packState = (com.google.android.play.core.assetpacks.bs)this.third;
        StateStore stateStore = serviceBridge.stateStore;
        stateStore.getClass();
        if ((Boolean) stateStore.runLocked(new BundleUpdate(stateStore, bundle, (byte) 23))) {
            ListenerRegistry listenerRegistry = serviceBridge.listenerRegistry;
            listenerRegistry.getClass();
            ListenerNotifier listenerNotifier = new ListenerNotifier(listenerRegistry, packState, (byte) 9);
            listenerRegistry.handler.post(listenerNotifier);
            ((UpdateScheduler) serviceBridge.schedulerProvider.get()).schedule();
        }
    }
    */

    /**
     * Replays lifecycle callbacks so the component catches up with the manager's current state.
     * State 1 gives onCreate only, state 3 gives onCreate, onStart and onResume, and state 5 runs
     * everything through onDestroy. The order create, start, resume, stop, destroy must be kept.
     */
    /*
    private final void dispatchLifecycle() {
        LifecycleComponent lifecycleComponent = (LifecycleComponent)this.first;
        LifecycleManager lifecycleManager = (LifecycleManager)this.third;
        if (lifecycleManager.state > 0) {
            Bundle savedBundle;
            Bundle bundle = lifecycleManager.savedState;
            String key = (String)this.second;
            // onCreate receives null when there is no saved state or no entry under key.
            if (bundle != null) {
                savedBundle = bundle.getBundle(key);
                lifecycleComponent.onCreate((Bundle)savedBundle);
            } else {
                savedBundle = null;
                lifecycleComponent.onCreate((Bundle)savedBundle);
            }
        }
        // Each break skips only the callback inside its own block. The checks after it still run.
        afterStop : {
            afterResume : {
                afterStart : {
                    if (lifecycleManager.state < 2) break afterStart;
                    lifecycleComponent.onStart();
                }
                if (lifecycleManager.state < 3) break afterResume;
                lifecycleComponent.onResume();
            }
            if (lifecycleManager.state < 4) break afterStop;
            lifecycleComponent.onStop();
        }
        if (lifecycleManager.state < 5) return;
        lifecycleComponent.onDestroy();
    }
    */

    @Override
    public final void run() {
        byte kind = this.kind;
        switch (kind) {
            // Default kind: sends the intent's message id through MessengerClient, then counts
            // down the latch when that task completes.
            default: {
                /*
                IntentParcelable intentParcelable = (IntentParcelable)this.second;
                Intent intent = intentParcelable.intent;
                String messageId = intent.getStringExtra("google.message_id");
                Task task;
                // The id is read from "google.message_id", falling back to "message_id". If both
                // are missing or empty, nothing is sent, but the task is already complete, so the
                // latch is still released.
                if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent intent2 = intentParcelable.intent;
                    String messageId2 = intent2.getStringExtra("google.message_id");
                    bundle.putString("google.message_id",
                            messageId2 == null ? intent2.getStringExtra("message_id") : messageId2);
                    Intent intent3 = intentParcelable.intent;
                    Integer productId = null;
                    // The product id is copied only when the extra exists, because getIntExtra
                    // would otherwise return the default 0.
                    if (intent3.hasExtra("google.product_id")) {
                        productId = intent3.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    Context context = (Context)this.first;
                    bundle.putBoolean("supports_message_handled", true);
                    MessengerClient messengerClient = MessengerClient.getInstance(context);
                    int requestId;
                    // The counter is read and incremented under the client's monitor, so
                    // concurrent callers never share a request id.
                    synchronized (messengerClient) {
                        requestId = messengerClient.counter++;
                    }
                    task = messengerClient.send(new PendingRequest(requestId, 2, bundle, (byte)0));
                }
                CountDownLatch countDownLatch = (CountDownLatch)this.third;
                task.addOnCompleteListener(TaskExecutors.DIRECT, new CountdownListener(countDownLatch, (byte)1));
                return;
                */
                throw new UnsupportedOperationException(); // Firebase Messaging internals, not on the class path; nothing constructs kind (default)
            }
            case 15: {
                /*
                this.dispatchLifecycle();
                return;
                */
                throw new UnsupportedOperationException(); // Play Core internals, not on the class path; nothing constructs kind 15
            }
            case 14: {
                /*
                this.handleStartRequest();
                return;
                */
                throw new UnsupportedOperationException(); // Play asset delivery internals, not on the class path; nothing constructs kind 14
            }
            case 13: {
                /*
                this.dispatchPlayback();
                return;
                */
                throw new UnsupportedOperationException(); // Play asset delivery internals, not on the class path; nothing constructs kind 13
            }
            case 12: {
                /*
                this.executeTask();
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 12
            }
            case 11: {
                /*
                ((WorkTracker)this.first).startWork((ViewHolderRef)this.second, (PlayerHolder)this.third);
                return;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 11
            }
            case 10: {
                /*
                Continuation3 continuation3 = (Continuation3)this.first;
                try {
                    // The blocking call runs without the ImageLoaders.Key element of the caller's
                    // context. Any Throwable goes to the continuation instead of escaping run().
                    CoroutineContext coroutineContext = continuation3.context.minusKey(ImageLoaders.Key);
                    DatabaseHandle databaseHandle = (DatabaseHandle)this.second;
                    ProfileCoroutine profileCoroutine = (ProfileCoroutine)this.third;
                    ProducerContext producerContext = new ProducerContext(databaseHandle, continuation3, profileCoroutine, null, (byte)10);
                    ComposeColumn.runBlocking(coroutineContext, producerContext);
                    return;
                }
                catch (Throwable throwable) {
                    continuation3.resumeWithError(throwable);
                    return;
                }
                */
                throw new UnsupportedOperationException(); // coroutines internals, not on the class path; nothing constructs kind 10
            }
            case 9: {
                // An exception from call() is swallowed, and the consumer then receives null.
                // Either way, the result is always posted to the given handler.
                /*
                Object object = null;
                try {
                    object = ((ResultProducer)this.first).call();
                }
                catch (Exception exception) {
                    // empty catch block
                }
                Consumer2 consumer2 = (Consumer2)this.second;
                Runnable runnable = new TaskRunner5(consumer2, object, (byte)3, false);
                ((Handler)this.third).post(runnable);
                return;
                */
                throw new UnsupportedOperationException(); // core (handler compat) internals, not on the class path; nothing constructs kind 9
            }
            // Kind 8 runs one outlier-detection interval. startNanos is set first and serves as
            // "now" for every ejection and restore below.
            case 8: {
                /*
                OutlierDetector outlierDetector = (OutlierDetector)this.third;
                outlierDetector.startNanos = outlierDetector.ticker.now();
                // Reset the current counters and swap them with the previous ones.
                for (EndpointStats endpointStats : (Collection<EndpointStats>) ((HashMap) ((OutlierDetector)this.third).callCounter.buckets).values()) {
                    Counter counter = endpointStats.current;
                    ((AtomicLong)counter.successes).set(0L);
                    ((AtomicLong)counter.failures).set(0L);
                    Counter previous = endpointStats.previous;
                    endpointStats.previous = endpointStats.current;
                    endpointStats.current = previous;
                }
                // The success-rate step is added before the failure-percentage step, so it runs
                // first. Each step is added only when its config is non-null.
                OutlierConfig outlierConfig = (OutlierConfig)this.first;
                ConfigLogger configLogger = (ConfigLogger)this.second;
                StepIterator emptyIterator = StepList.EMPTY_ITERATOR;
                StepBuilder stepBuilder = new StepBuilder();
                if (outlierConfig.successRateConfig != null) {
                    stepBuilder.add(new OutlierStep(outlierConfig, configLogger, (byte)1));
                }
                if (outlierConfig.failureConfig != null) {
                    stepBuilder.add(new OutlierStep(outlierConfig, configLogger, (byte)0));
                }
                for (StepIterator stepIterator = stepBuilder.build().listIterator(0); stepIterator.hasNext(); ) {
                    OutlierStep step = (OutlierStep)stepIterator.next();
                    OutlierDetector detector = (OutlierDetector)this.third;
                    CallCounter callCounter = detector.callCounter;
                    long now = detector.startNanos;
                    switch (step.kind) {
                        case 0: {
                            OutlierConfig config = step.config;
                            // Only endpoints with at least minRequests calls are candidates. The
                            // step runs only if there are at least minHosts of them.
                            ArrayList candidates = OutlierDetector.bucketsFor(callCounter, config.failureConfig.minRequests);
                            AlgorithmConfig failureConfig = config.failureConfig;
                            if (candidates.size() >= failureConfig.minHosts.intValue() && candidates.size() != 0) {
                                int candidateCount = candidates.size();
                                for (int index = 0; index < candidateCount; index++) {
                                    EndpointStats endpointStats = (EndpointStats)candidates.get(index);
                                    // This step stops ejecting once callCounter.total() reaches
                                    // requestVolume.
                                    if (callCounter.total() >= config.requestVolume.intValue()) {
                                        break;
                                    }
                                    if (endpointStats.callCount() < failureConfig.minRequests.intValue()) {
                                        continue;
                                    }
                                    // threshold is a percent. A value of 85 gives 0.85, so 9
                                    // failures in 10 calls (0.9) flags the endpoint.
                                    double requiredFailureRate = failureConfig.threshold.intValue() / 100.0;
                                    double failures = ((AtomicLong)endpointStats.current.failures).get();
                                    if (failures / endpointStats.callCount() > requiredFailureRate) {
                                        Object[] objectArray = new Object[]{endpointStats,
                                                (double)((AtomicLong)endpointStats.current.failures).get() / endpointStats.callCount()};
                                        step.logger.log("FailurePercentage algorithm detected outlier: {0}, failureRate={1}", objectArray, 1);
                                        // enforcement is the percent chance that a flagged
                                        // endpoint is actually ejected: 100 always ejects and 0
                                        // never does. The outlier is logged either way.
                                        if (new Random().nextInt(100) < failureConfig.enforcement.intValue()) {
                                            endpointStats.eject(now);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        default: {
                            OutlierConfig config = step.config;
                            ArrayList candidates = OutlierDetector.bucketsFor(callCounter, config.successRateConfig.minRequests);
                            AlgorithmConfig successRateConfig = config.successRateConfig;
                            if (candidates.size() >= successRateConfig.minHosts.intValue() && candidates.size() != 0) {
                                ArrayList<Double> rates = new ArrayList<>();
                                int candidateCount = candidates.size();
                                for (int index = 0; index < candidateCount; index++) {
                                    EndpointStats endpointStats = (EndpointStats)candidates.get(index);
                                    rates.add(Double.valueOf((double)((AtomicLong)endpointStats.current.successes).get() / endpointStats.callCount()));
                                }
                                int rateCount = rates.size();
                                double sum = 0.0;
                                for (int index = 0; index < rateCount; index++) {
                                    sum = rates.get(index) + sum;
                                }
                                // Computes the mean and the population standard deviation (divided
                                // by n, not n - 1) of the candidates' success rates.
                                double mean = sum / rates.size();
                                double squares = 0.0;
                                for (int index = 0; index < rateCount; index++) {
                                    double deviation = rates.get(index) - mean;
                                    squares = deviation * deviation + squares;
                                }
                                double stdev = Math.sqrt(squares / rates.size());
                                // threshold is in thousandths of a standard deviation. With
                                // threshold 1900, mean 0.9 and stdev 0.05, the cut-off is 0.9 -
                                // 1.9 * 0.05 = 0.805. When all rates are equal, stdev is 0 and
                                // nothing is flagged.
                                double requiredSuccessRate = mean - successRateConfig.threshold.intValue() / 1000.0F * stdev;
                                for (int index = 0; index < candidateCount; index++) {
                                    EndpointStats endpointStats = (EndpointStats)candidates.get(index);
                                    if (callCounter.total() >= config.requestVolume.intValue()) {
                                        break;
                                    }
                                    if ((double)((AtomicLong)endpointStats.current.successes).get() / endpointStats.callCount() < requiredSuccessRate) {
                                        Object[] objectArray = new Object[]{endpointStats,
                                                (double)((AtomicLong)endpointStats.current.successes).get() / endpointStats.callCount(),
                                                mean, stdev, requiredSuccessRate};
                                        step.logger.log("SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}", objectArray, 1);
                                        if (new Random().nextInt(100) < successRateConfig.enforcement.intValue()) {
                                            endpointStats.eject(now);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                OutlierDetector detector = (OutlierDetector)this.third;
                CallCounter callCounter = detector.callCounter;
                Long startNanos = detector.startNanos;
                // An endpoint that is not ejected loses one ejection count per interval, never
                // going below zero. Its next ejection therefore lasts less time.
                for (EndpointStats endpointStats : (Collection<EndpointStats>) ((HashMap) callCounter.buckets).values()) {
                    if (!endpointStats.isEjected()) {
                        int ejectionCount = endpointStats.ejectionCount;
                        if (ejectionCount == 0) {
                            ejectionCount = 0;
                        } else {
                            ejectionCount--;
                        }
                        endpointStats.ejectionCount = ejectionCount;
                    }
                    if (endpointStats.isEjected()) {
                        long now = startNanos;
                        long maxEjectionTime = Math.max(endpointStats.config.baseEjectionTimeNanos.longValue(), endpointStats.config.maxEjectionTimeNanos.longValue());
                        long ejectionTime = endpointStats.ejectionTime;
                        // An ejected endpoint is restored once its ejection time has passed. That
                        // time is base * ejectionCount, capped at max(base, max). With base 30 s,
                        // count 3 and max 300 s, restore comes 90 s after ejectionTime; a count of
                        // 20 would hit the 300 s cap.
                        if (now > Math.min(endpointStats.config.baseEjectionTimeNanos.longValue() * endpointStats.ejectionCount, maxEjectionTime) + ejectionTime) {
                            endpointStats.restore();
                        }
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 8
            }
            case 7: {
                /*
                // Nothing is connected until the latch opens. If the wait is interrupted, the
                // interrupt flag is restored and the connect still goes ahead.
                try {
                    ((CountDownLatch)this.first).await();
                }
                catch (InterruptedException interruptedException) {
                    Thread.currentThread().interrupt();
                }
                // Until a socket exists, the reader source is an empty buffer, so the finally
                // block always has a source to hand over.
                Buffer buffer = new Buffer();
                ForwardingSource source = new ForwardingSource(buffer);
                SSLSession session = null;
                Object security = null;
                // Open the transport socket, directly or through the proxy, and wrap it in TLS when configured.
                try {
                    OkHttpTransport okHttpTransport = (OkHttpTransport)this.third;
                    ProxyConfig proxyConfig = okHttpTransport.proxy;
                    Socket socket;
                    if (proxyConfig == null) {
                        socket = okHttpTransport.socketFactory.createSocket(okHttpTransport.address.getAddress(),
                                ((OkHttpTransport)this.third).address.getPort());
                    } else {
                        SocketAddress proxyAddress = proxyConfig.address;
                        // Only an InetSocketAddress proxy can be dialled. Any other address type
                        // closes the transport with INTERNAL_ERROR.
                        if (!(proxyAddress instanceof InetSocketAddress)) {
                            Status2 status2 = Status2.baseStatus.withDescription("Unsupported SocketAddress implementation "
                                    + String.valueOf(((OkHttpTransport)this.third).proxy.address.getClass()));
                            throw new StatusException(status2);
                        }
                        socket = okHttpTransport.createProxySocket(proxyConfig.authority, (InetSocketAddress)proxyAddress,
                                proxyConfig.username, proxyConfig.password);
                    }
                    OkHttpTransport okHttpTransport2 = (OkHttpTransport)this.third;
                    SSLSocketFactory sSLSocketFactory = okHttpTransport2.sslSocketFactory;
                    if (sSLSocketFactory != null) {
                        String host = okHttpTransport2.host;
                        URI uri = ThreadNameFactory.parseUri(host);
                        // The TLS peer name is the host part of the parsed host string, or the raw
                        // string when parsing yields no host.
                        SSLSocket sslSocket = TlsSockets.wrap(sSLSocketFactory, socket,
                                uri.getHost() != null ? uri.getHost() : host,
                                ((OkHttpTransport)this.third).port(), ((OkHttpTransport)this.third).connectionSpec);
                        socket = sslSocket;
                        session = sslSocket.getSession();
                        security = session;
                    }
                    // Disables Nagle's algorithm so small frames are sent without delay.
                    socket.setTcpNoDelay(true);
                    Source socketSource = OkioUtil.source(socket);
                    source = new ForwardingSource(socketSource);
                    ((FrameWriterHolder)this.second).init(OkioUtil.sink(socket), socket);
                    OkHttpTransport okHttpTransport3 = (OkHttpTransport)this.third;
                    Attributes attributes = okHttpTransport3.attributes;
                    attributes.getClass();
                    PlayerHolder builder = new PlayerHolder(attributes);
                    builder.put(TransportAttributes.REMOTE_ADDRESS, socket.getRemoteSocketAddress());
                    builder.put(TransportAttributes.LOCAL_ADDRESS, socket.getLocalSocketAddress());
                    builder.put(TransportAttributes.SECURITY, security);
                    // security is non-null only when TLS was set up, and only then is the privacy
                    // level raised.
                    builder.put(SecurityAttributes.PRIVACY_LEVEL, security == null ? PrivacyLevel.NONE : PrivacyLevel.PRIVACY_AND_INTEGRITY);
                    okHttpTransport3.attributes = builder.build();
                }
                catch (StatusException statusException) {
                    ((OkHttpTransport)this.third).closeWithError(0, ErrorCode.INTERNAL_ERROR, statusException.status);
                    return;
                }
                catch (Exception exception) {
                    ((OkHttpTransport)this.third).handleException(exception);
                    return;
                }
                finally {
                    // Runs on success and on both failure paths, so a reader is always installed.
                    // After a failure it reads from the empty buffer. getClass() makes a null
                    // handler fail here.
                    OkHttpTransport okHttpTransport = (OkHttpTransport)this.third;
                    okHttpTransport.handler.getClass();
                    okHttpTransport.readerHolder = new ReaderHolder(okHttpTransport, new SourceHolder(source));
                }
                synchronized (((OkHttpTransport)this.third).lock) {
                    if (security != null) {
                        new TlsInfo(session);
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // gRPC OkHttp internals, not on the class path; nothing constructs kind 7
            }
            case 6: {
                /*
                // Kind 6 publishes a new picker. Updates from a helper that is no longer current
                // are dropped.
                ConnectionStatus connectionStatus = (ConnectionStatus)this.second;
                SubchannelPicker subchannelPicker = (SubchannelPicker)this.first;
                ChannelHelper channelHelper = (ChannelHelper)this.third;
                ConnectionRegistry connectionRegistry = channelHelper.channelImpl;
                if (channelHelper == connectionRegistry.current) {
                    connectionRegistry.picker = subchannelPicker;
                    connectionRegistry.listener.update(subchannelPicker);
                    // SHUTDOWN still installs the picker, but it is neither logged nor passed on
                    // to state listeners.
                    if (connectionStatus != ConnectionStatus.SHUTDOWN) {
                        Object[] objectArray = new Object[]{connectionStatus, subchannelPicker};
                        channelHelper.channelImpl.logger.log("Entering {0} state with picker: {1}", objectArray, 2);
                        channelHelper.channelImpl.listeners.notifyState(connectionStatus);
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 6
            }
            case 5: {
                /*
                ConnectionRegistry connectionRegistry = (ConnectionRegistry)this.third;
                ConnectionListeners connectionListeners = connectionRegistry.listeners;
                GrpcCallRunnable runnable = (GrpcCallRunnable)this.first;
                Executor executor = connectionRegistry.executor;
                ConnectionStatus connectionStatus = (ConnectionStatus)this.second;
                connectionListeners.getClass();
                IndexPreconditions.checkNotNull(executor, "executor");
                IndexPreconditions.checkNotNull(connectionStatus, "source");
                ExecutorConfig executorConfig = new ExecutorConfig(runnable, executor);
                // The callback runs at once if the state already differs from the given status.
                // Otherwise it waits in pending.
                if ((ConnectionStatus)connectionListeners.state != connectionStatus) {
                    executor.execute(runnable);
                } else {
                    ((ArrayList)connectionListeners.pending).add(executorConfig);
                }
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 5
            }
            case 4: {
                /*
                CloseNotifier closeNotifier = (CloseNotifier)this.third;
                Status2 status2 = (Status2)this.first;
                Metadata metadata = (Metadata)this.second;
                closeNotifier.listener.onClose(status2, metadata);
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 4
            }
            case 3: {
                /*
                Request2 request2 = (Request2)this.third;
                ClientStreamListener clientStreamListener = (ClientStreamListener)this.first;
                Metadata metadata = (Metadata)this.second;
                request2.transport.start(clientStreamListener, metadata);
                return;
                */
                throw new UnsupportedOperationException(); // gRPC internals, not on the class path; nothing constructs kind 3
            }
            case 2: {
                // Kind 2 re-posts itself every 200 ms while this row is active and the player is
                // prepared and playing. The loop ends when any check fails or an exception is
                // thrown.
                String id = (String)this.second;
                ChatBinding chatBinding = (ChatBinding)this.third;
                ProgressBar progressBar = chatBinding.progressBar;
                ConversationAdapter conversationAdapter = (ConversationAdapter)this.first;
                try {
                    if (conversationAdapter.isPrepared && conversationAdapter.getMediaPlayer().isPlaying()
                            && chatBinding == conversationAdapter.activeHolder) {
                        int position = conversationAdapter.getMediaPlayer().getCurrentPosition();
                        if (position < 0) {
                            position = 0;
                        }
                        // A duration cached for this id takes precedence over the player's.
                        // Negative values clamp to 0, and the bar's max changes only for a
                        // positive duration that differs from the current max.
                        Integer savedDuration = (Integer)conversationAdapter.durations.get(id);
                        int duration;
                        if (savedDuration != null) {
                            duration = savedDuration;
                        } else {
                            duration = conversationAdapter.getMediaPlayer().getDuration();
                        }
                        if (duration < 0) {
                            duration = 0;
                        }
                        if (duration > 0 && progressBar.getMax() != duration) {
                            progressBar.setMax(duration);
                        }
                        progressBar.setProgress(position);
                        // The last shown position is stored per id.
                        conversationAdapter.savedPositions.put(id, position);
                        TextView textView = chatBinding.timeText;
                        if (textView != null) {
                            textView.setText(ConversationAdapter.formatTimeRange(position, duration));
                        }
                        conversationAdapter.mainHandler.postDelayed(this, 200L);
                    }
                }
                catch (Exception exception) {
                    // empty catch block
                }
                return;
            }
            case 1: {
                /*
                // Kind 1 turns each constraint proxy receiver on or off according to the intent. A
                // missing extra reads as false.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.third;
                Context context = (Context)this.second;
                Intent intent = (Intent)this.first;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Updating proxies: (BatteryNotLowProxy (");
                    stringBuilder.append(batteryNotLow);
                    stringBuilder.append("), BatteryChargingProxy (");
                    stringBuilder.append(batteryCharging);
                    stringBuilder.append("), StorageNotLowProxy (");
                    stringBuilder.append(storageNotLow);
                    stringBuilder.append("), NetworkStateProxy (");
                    stringBuilder.append(networkState);
                    stringBuilder.append("), ");
                    String message = stringBuilder.toString();
                    Logger2.get().debug(ConstraintProxyUpdateReceiver.TAG, message);
                    ComponentToggler.setEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                    ComponentToggler.setEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                    ComponentToggler.setEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                    ComponentToggler.setEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                }
                finally {
                    // finish() runs even if toggling throws, so the broadcast is always completed.
                    pendingResult.finish();
                }
                return;
                */
                throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 1
            }
            case 0: {
                // Kind 0 refreshes a comment's progress every 300 ms while this id is the one
                // playing. It stops when the player stops, the id changes, or an exception occurs.
                /*
                CommentViewHolder commentViewHolder = (CommentViewHolder)this.third;
                CommentAdapter commentAdapter = (CommentAdapter)this.first;
                MediaPlayer mediaPlayer = commentAdapter.mediaPlayer;
                if (mediaPlayer != null && Intrinsics.areEqual(commentAdapter.playingId, (String)this.second)) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            // duration is clamped to at least 1 to avoid division by zero.
                            // position * 100L is computed as a long so the product cannot overflow
                            // an int. For example, 45000 ms of 180000 ms gives 25.
                            int duration = mediaPlayer.getDuration();
                            if (duration < 1) {
                                duration = 1;
                            }
                            int position = mediaPlayer.getCurrentPosition();
                            if (position < 0) {
                                position = 0;
                            }
                            commentViewHolder.progressBar.setProgress(RangesKt.coerceIn((int) (position * 100L / duration), 0, 100));
                            Object[] objectArray = new Object[2];
                            // 125000 ms is shown as "02:05". Minutes are not wrapped at 60.
                            int seconds = position / 1000 % 60;
                            int minutes = position / 1000 / 60;
                            TextView textView = commentViewHolder.timeText;
                            Locale locale = Locale.getDefault();
                            objectArray[0] = minutes;
                            objectArray[1] = seconds;
                            textView.setText(String.format(locale, "%02d:%02d", Arrays.copyOf(objectArray, 2)));
                            commentAdapter.handler.postDelayed(this, 300L);
                        }
                    }
                    catch (Exception exception) {
                        // empty catch block
                    }
                }
                return;
                */
                throw new UnsupportedOperationException(); // another version's branch (CommentAdapter.kt updates comment audio progress itself); nothing constructs kind 0
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 12 describes itself through the Runnable in the second slot. Every other kind
        // uses the default Object string.
        byte kind = this.kind;
        if (kind != 12) return super.toString();
        StringBuilder stringBuilder = new StringBuilder();
        String description = ((Runnable)this.second).toString();
        stringBuilder.append(description);
        stringBuilder.append("(scheduled in SynchronizationContext)");
        return stringBuilder.toString();
    }
}
