package unnamed;

import kotlin.Pair;
import androidx.core.app.NotificationManagerCompat;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import android.app.AlertDialog;
/*
import android.content.Context;
import android.graphics.Typeface;
*/

import com.google.firebase.database.DataSnapshot;
import com.norbedor.android.core.api.models.TransactionEvent;
import com.norbedor.android.ui.paymentchannels.capitecpay.identifierform.CapitecPayIdentifierFormUiKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;

import java.util.ArrayList;
import java.util.List;
/*
import java.util.Map;
import java.util.Set;
*/

/*
import kotlinx.serialization.KSerializer;
*/

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

/**
 * One callback type whose behaviour is picked by caseIndex. The types of first and second depend
 * on the case, as does the type expected of the invoke argument, and a mismatch fails with
 * ClassCastException.
 */
public final class SwitchLambda implements Function1 {
    public final byte caseIndex;
    public final Object first;
    public final Object second;

    public SwitchLambda(Object first, Object second, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        final byte b = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 0.
                throw new UnsupportedOperationException();
                /*
                CacheKey cacheKey = (CacheKey) this.first;
                ((CacheStore) cacheKey).remove((DismissEvent) this.second);
                return unit;
                */
            case 1: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 1.
                throw new UnsupportedOperationException();
                /*
                RectSubscriber rectSubscriber = (RectSubscriber) this.first;
                RequestHolder requestHolder = (RequestHolder) this.second;
                // Cancels the pending job and resumes the waiting continuation once. Both fields
                // are cleared, so a repeated call does neither again.
                PendingJob pendingJob = rectSubscriber.pendingJob;
                if (pendingJob != null) {
                    pendingJob.cancel();
                }
                rectSubscriber.pendingJob = null;
                Resumable continuation = requestHolder.continuation;
                if (continuation != null) {
                    continuation.resume(unit);
                }
                requestHolder.continuation = null;
                return unit;
                */
            }
            case 2:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 2.
                throw new UnsupportedOperationException();
                /*
                ListenerState listenerState = (ListenerState) this.first;
                ActionBinder actionBinder = (ActionBinder) this.second;
                EventDispatcher2 eventDispatcher2 = listenerState.dispatcher;
                // With a dispatcher, the binder's value registers directly on it. Otherwise a new
                // listener is built from the binder's factory, added to its listeners list and
                // registered on the holder's source dispatcher.
                if (eventDispatcher2 != null) {
                    EventDispatcher2.register(eventDispatcher2, actionBinder.valueHolder);
                } else {
                    ListenerHolder listenerHolder = listenerState.holder;
                    // With neither a dispatcher nor a holder, the handler fails with
                    // "Unreachable".
                    if (listenerHolder == null) {
                        CoroutineErrors.fail("Unreachable");
                        return null;
                    }
                    ListenerRegistry listenerRegistry = actionBinder.factory;
                    listenerRegistry.getClass();
                    Subscription subscription = new Subscription(listenerRegistry, null);
                    Listener listener = new Listener(listenerRegistry, subscription);
                    listenerRegistry.listeners.add(listener);
                    EventDispatcher2.register(listenerHolder.getSource().dispatcher, listener);
                }
                return new DisposableAction(listenerState, actionBinder, (byte) 0);
                */
            case 3:
                /*
                ContentDrawScope contentDrawer = (ContentDrawScope) obj;
                // Content is drawn first so the path lands on top of it.
                contentDrawer.drawContent();
                PathPainter.drawPath(contentDrawer, (PathWrapper) this.first, (PaintBrush) this.second, 0.0F, null, 60);
                return unit;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 3
            case 4:
                /*
                ContentDrawScope contentDrawer2 = (ContentDrawScope) obj;
                // Same order as the case above, using the outline holder's path.
                contentDrawer2.drawContent();
                PathPainter.drawPath(contentDrawer2, ((OutlineHolder) this.first).path, (PaintBrush) this.second, 0.0F, null, 60);
                return unit;
                */
                throw new UnsupportedOperationException(); // Compose internals, not on the class path; nothing constructs kind 4
            case 5:
                /*
                ((HasherStore) ((PasswordHasher) this.first).store).remove((HashRequest) this.second);
                return unit;
                */
                throw new UnsupportedOperationException(); // library internals, not on the class path; nothing constructs kind 5
            case 6:
                /*
                return CapitecPayIdentifierFormUiKt.b((Function1) this.first, (ComposeSelector) this.second, (Integer) obj);
                */
                throw new UnsupportedOperationException(); // payment sheet (another version's) branch; nothing constructs kind 6
            case 7: {
                Channel channel = (Channel) this.first;
                ArrayList channelMembers = channel.members;
                String channelId = (String) this.second;
                List friendsList = (List) obj;
                // Only the first entry of the lookup is used, and an empty list counts as no
                // e-mail.
                FirebaseFriends channelFriend = (FirebaseFriends) CollectionsKt.firstOrNull(friendsList);
                // Falls back to the channel's own e-mail when the looked-up one is missing or blank
                String email = channelFriend != null ? channelFriend.getEmail() : null;
                if (email == null || StringsKt.isBlank(email)) {
                    FirebaseFriends channelInfo = channel.channelInfo;
                    // If the lookup gave no e-mail and channelInfoFromPublicationsActivity is
                    // unset, the handler stops with an uninitialized-field error.
                    if (channelInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                        throw null;
                    }
                    email = channelInfo.getEmail();
                }
                // The user counts as a member only when an entry carries the user's id and
                // isAFriend() is true. An entry with the id that is not a friend does not count.
                boolean isMember = false;
                int memberCount = channelMembers.size();
                for (int i = 0; i < memberCount; i++) {
                    FirebaseFriends member = (FirebaseFriends) channelMembers.get(i);
                    if (Intrinsics.areEqual(member.getId(), channel.loginData.getId()) && member.getAFriend()) {
                        isMember = true;
                        break;
                    }
                }
                // The request is refused only when the user is neither such a member nor the
                // holder of the resolved e-mail. Matching the e-mail alone is enough to proceed.
                if (!isMember && !StringsKt.equals(email, channel.loginData.getEmail(), true)) {
                    new AlertDialog.Builder(channel).setTitle("Confirmation!")
                            .setMessage("You do not have authority to remove or delete this channel because you are not a member/administrator of this channel.")
                            .setPositiveButton("OK", new DialogClickListener2((byte) 0)).show();
                    return unit;
                }
                // Counts members other than the user. An entry is counted only when both its id
                // and its e-mail differ from the user's.
                int otherMembers = 0;
                for (int i = 0; i < memberCount; i++) {
                    FirebaseFriends member = (FirebaseFriends) channelMembers.get(i);
                    if (!Intrinsics.areEqual(member.getId(), channel.loginData.getId())
                            && !StringsKt.equals(member.getEmail(), channel.loginData.getEmail(), true)
                            && ++otherMembers < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                // Deletion is launched only when no other member remains; otherwise the user is
                // told to remove them first.
                if (otherMembers == 0) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelTask(channel, channelId, null, (byte) 1));
                } else {
                    new AlertDialog.Builder(channel).setTitle("Confirmation!")
                            .setMessage("Please manually remove all channel members before deleting the channel.")
                            .setPositiveButton("OK", new DialogClickListener2((byte) 1)).show();
                }
                return unit;
            }
            case 8:
                Channel channel2 = (Channel) this.first;
                FirebaseUserConversation firebaseUserConversation = (FirebaseUserConversation) this.second;
                // Only the first entry of the lookup is taken. With an empty list, every sender
                // field below is sent as an empty string.
                FirebaseFriends firebaseFriends = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair = new TypedHolder3(channel2, (byte) 7).resolve();
                String friendId2 = firebaseFriends != null ? firebaseFriends.getId() : null;
                // The notification tracked by the resolved pair is cancelled only when its id
                // equals the sender's id. A missing sender id compares as "".
                if (Intrinsics.areEqual(idCountPair.getSecond(), friendId2 == null ? "" : friendId2)) {
                    NotificationManagerCompat.from(channel2).cancel(((Number) idCountPair.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper2 = channel2.chatClient;
                // Posting needs the helper field to be set. If it is unset, the handler fails with
                // an uninitialized-field error before anything is posted.
                if (notificationHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage2 = firebaseFriends != null ? firebaseFriends.getProfileImage() : null;
                String sex2 = firebaseFriends != null ? firebaseFriends.getSex() : null;
                String conversationID = firebaseUserConversation.getConversationID();
                String id2 = channel2.loginData.getId();
                String name = channel2.loginData.getName();
                String surname2 = channel2.loginData.getSurname();
                String subDomain2 = channel2.loginData.getSubDomain();
                String senderId2 = firebaseFriends != null ? firebaseFriends.getId() : null;
                String firstname2 = firebaseFriends != null ? firebaseFriends.getFirstname() : null;
                String senderSurname2 = firebaseFriends != null ? firebaseFriends.getSurname() : null;
                String senderSubDomain2 = firebaseFriends != null ? firebaseFriends.getSubDomain() : null;
                notificationHelper2.postMessageNotification(profileImage2 == null ? "" : profileImage2, sex2 == null ? "" : sex2, conversationID, id2, name, surname2, subDomain2, senderId2 == null ? "" : senderId2, firstname2 == null ? "" : firstname2, senderSurname2 == null ? "" : senderSurname2, senderSubDomain2 == null ? "" : senderSubDomain2, firebaseUserConversation.getMessage(), null);
                return unit;
            case 9:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 9.
                throw new UnsupportedOperationException();
                /*
                KeyTarget keyTarget = (KeyTarget) this.first;
                BooleanHolder booleanHolder = (BooleanHolder) this.second;
                // The flag is sticky: once any node has accepted, it stays true. The call returns
                // true while no node has accepted and false from the first acceptance on. For
                // example, nodes answering false, true, false return true, false, false.
                boolean accepted = ((TraversalNode) obj).accepts(keyTarget);
                boolean z = booleanHolder.enabled || accepted;
                booleanHolder.enabled = z;
                return Boolean.valueOf(!z);
                */
            case 10:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 10.
                throw new UnsupportedOperationException();
                /*
                PointerInput pointerInput = (PointerInput) this.first;
                BooleanHolder booleanHolder2 = (BooleanHolder) this.second;
                // Uses the same sticky flag and inverted return as the key case, here for pointer
                // input.
                boolean accepted2 = ((TraversalNode) obj).acceptsPointer(pointerInput);
                boolean z2 = booleanHolder2.enabled || accepted2;
                booleanHolder2.enabled = z2;
                return Boolean.valueOf(!z2);
                */
            case 11:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 11.
                throw new UnsupportedOperationException();
                /*
                ComposeState composeState = (ComposeState) this.first;
                PaintBrush paintBrush = (PaintBrush) this.second;
                ContentDrawer contentDrawer3 = (ContentDrawer) obj;
                // The rect is drawn over the content, and only while either visibility flag is
                // true.
                contentDrawer3.drawContent();
                if (((Boolean) composeState.visibleA.getValue()).booleanValue() || ((Boolean) composeState.visibleB.getValue()).booleanValue()) {
                    PathPainter.drawRect(contentDrawer3, paintBrush, 0L, 0L, 0.0F, null, 126);
                }
                return unit;
                */
            case 12:
                Feeds feeds = (Feeds) this.first;
                FirebaseUserConversation firebaseUserConversation2 = (FirebaseUserConversation) this.second;
                // Same flow as the Channel notification case: a matching notification is
                // cancelled, then a new one is posted with missing sender fields sent as empty
                // strings.
                FirebaseFriends firebaseFriends2 = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair2 = new TypedHolder3(feeds, (byte) 7).resolve();
                String friendId3 = firebaseFriends2 != null ? firebaseFriends2.getId() : null;
                if (Intrinsics.areEqual(idCountPair2.getSecond(), friendId3 == null ? "" : friendId3)) {
                    NotificationManagerCompat.from(feeds).cancel(((Number) idCountPair2.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper22 = feeds.messageRepository;
                if (notificationHelper22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage3 = firebaseFriends2 != null ? firebaseFriends2.getProfileImage() : null;
                String sex3 = firebaseFriends2 != null ? firebaseFriends2.getSex() : null;
                String conversationID2 = firebaseUserConversation2.getConversationID();
                String id3 = feeds.loginData.getId();
                String name2 = feeds.loginData.getName();
                String surname4 = feeds.loginData.getSurname();
                String subDomain4 = feeds.loginData.getSubDomain();
                String senderId3 = firebaseFriends2 != null ? firebaseFriends2.getId() : null;
                String firstname3 = firebaseFriends2 != null ? firebaseFriends2.getFirstname() : null;
                String senderSurname3 = firebaseFriends2 != null ? firebaseFriends2.getSurname() : null;
                String senderSubDomain3 = firebaseFriends2 != null ? firebaseFriends2.getSubDomain() : null;
                notificationHelper22.postMessageNotification(profileImage3 == null ? "" : profileImage3, sex3 == null ? "" : sex3, conversationID2, id3, name2, surname4, subDomain4, senderId3 == null ? "" : senderId3, firstname3 == null ? "" : firstname3, senderSurname3 == null ? "" : senderSurname3, senderSubDomain3 == null ? "" : senderSubDomain3, firebaseUserConversation2.getMessage(), null);
                return unit;
            case 13:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 13.
                throw new UnsupportedOperationException();
                /*
                CacheKey cacheKey2 = (CacheKey) this.first;
                ((CacheStore) cacheKey2).remove((DelegateProvider) this.second);
                return unit;
                */
            case 14: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 14.
                throw new UnsupportedOperationException();
                /*
                FontLoader fontLoader = (FontLoader) this.first;
                FontRequest fontRequest = (FontRequest) this.second;
                Callback2 callback2 = (Callback2) obj;
                ScopeHolder scopeHolder = fontLoader.holder;
                ContextHolder2 contextHolder2 = fontLoader.context;
                SwitchFunction switchFunction = fontLoader.fallback;
                FontSourceHolder fontSourceHolder = fontRequest.source;
                Object result;
                // Only a FontSourceList goes through weight matching and the cache. Every other
                // source, and a null one, leaves result null for the platform path below.
                if (!(fontSourceHolder instanceof FontSourceList)) {
                    result = null;
                } else {
                    List fonts = ((FontSourceList) fontSourceHolder).fonts;
                    FontWeightValue requestedWeight = fontRequest.weight;
                    int requestedStyle = fontRequest.style;
                    ArrayList matches = new ArrayList<>(fonts.size());
                    int fontCount = fonts.size();
                    for (int i = 0; i < fontCount; i++) {
                        Object font = fonts.get(i);
                        // The first pass keeps fonts whose weight equals the requested one, and
                        // only when the requested style is 0. Any other style leaves matches
                        // empty.
                        if (RuntimeChecks.areEqual(((ResourceFontEntry) font).weight, requestedWeight) && requestedStyle == 0) {
                            matches.add(font);
                        }
                    }
                    // With no exact weight match, the nearest weight is picked from the
                    // candidates.
                    if (matches.isEmpty()) {
                        ArrayList styleMatches = new ArrayList<>(fonts.size());
                        int styleCount = fonts.size();
                        for (int i = 0; i < styleCount; i++) {
                            Object font = fonts.get(i);
                            if (requestedStyle == 0) {
                                styleMatches.add(font);
                            }
                        }
                        // The style-0 candidates replace fonts only when there are any; otherwise
                        // the full list is kept.
                        if (!styleMatches.isEmpty()) {
                            fonts = styleMatches;
                        }
                        int target = requestedWeight.weight;
                        if (requestedWeight.compareTo(FontWeightValue.RANGE_START) < 0) {
                            // Below the range: prefer the closest lighter weight, then the closest heavier one
                            int candidateCount = fonts.size();
                            FontWeightValue lighter = null;
                            FontWeightValue heavier = null;
                            // lighter ends as the heaviest weight under target and heavier as the
                            // lightest weight above it. An exact match sets both and stops the
                            // loop. Weights 100, 500 and 700 with target 400 give lighter 100 and
                            // heavier 500.
                            for (int i = 0; i < candidateCount; i++) {
                                FontWeightValue candidate = ((ResourceFontEntry) fonts.get(i)).weight;
                                int value = candidate.weight;
                                if (RuntimeChecks.compare(value, target) < 0) {
                                    if (lighter == null || RuntimeChecks.compare(value, lighter.weight) > 0) {
                                        lighter = candidate;
                                    }
                                } else {
                                    if (RuntimeChecks.compare(value, target) <= 0) {
                                        lighter = candidate;
                                        heavier = lighter;
                                        break;
                                    }
                                    if (heavier == null || RuntimeChecks.compare(value, heavier.weight) < 0) {
                                        heavier = candidate;
                                    }
                                }
                            }
                            // The heavier weight stands in only when nothing lighter exists.
                            if (lighter == null) {
                                lighter = heavier;
                            }
                            matches = new ArrayList<>(fonts.size());
                            int filterCount = fonts.size();
                            for (int i = 0; i < filterCount; i++) {
                                Object font = fonts.get(i);
                                // Every font sharing the chosen weight is kept, so matches can
                                // hold more than one entry.
                                if (RuntimeChecks.areEqual(((ResourceFontEntry) font).weight, lighter)) {
                                    matches.add(font);
                                }
                            }
                        } else {
                            FontWeightValue rangeEnd = FontWeightValue.RANGE_END;
                            if (requestedWeight.compareTo(rangeEnd) > 0) {
                                // Above the range: prefer the closest heavier weight, then the closest lighter one
                                int candidateCount = fonts.size();
                                FontWeightValue lighter = null;
                                FontWeightValue heavier = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    FontWeightValue candidate = ((ResourceFontEntry) fonts.get(i)).weight;
                                    int value = candidate.weight;
                                    if (RuntimeChecks.compare(value, target) < 0) {
                                        if (lighter == null || RuntimeChecks.compare(value, lighter.weight) > 0) {
                                            lighter = candidate;
                                        }
                                    } else {
                                        if (RuntimeChecks.compare(value, target) <= 0) {
                                            lighter = candidate;
                                            heavier = lighter;
                                            break;
                                        }
                                        if (heavier == null || RuntimeChecks.compare(value, heavier.weight) < 0) {
                                            heavier = candidate;
                                        }
                                    }
                                }
                                // Here the heavier choice wins, and lighter is used only when
                                // nothing at or above target exists.
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matches = new ArrayList<>(fonts.size());
                                int filterCount = fonts.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object font = fonts.get(i);
                                    if (RuntimeChecks.areEqual(((ResourceFontEntry) font).weight, lighter)) {
                                        matches.add(font);
                                    }
                                }
                            } else {
                                // Inside the range: search up to the range end first, then above it
                                int candidateCount = fonts.size();
                                FontWeightValue lighter = null;
                                FontWeightValue heavier = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    FontWeightValue candidate = ((ResourceFontEntry) fonts.get(i)).weight;
                                    // This first search ignores weights above RANGE_END.
                                    if (RuntimeChecks.compare(candidate.weight, rangeEnd.weight) <= 0) {
                                        int value = candidate.weight;
                                        if (RuntimeChecks.compare(value, target) < 0) {
                                            if (lighter == null || RuntimeChecks.compare(value, lighter.weight) > 0) {
                                                lighter = candidate;
                                            }
                                        } else {
                                            if (RuntimeChecks.compare(value, target) <= 0) {
                                                lighter = candidate;
                                                heavier = lighter;
                                                break;
                                            }
                                            if (heavier == null || RuntimeChecks.compare(value, heavier.weight) < 0) {
                                                heavier = candidate;
                                            }
                                        }
                                    }
                                }
                                // The preference is the same as above: the closest weight at or
                                // above target, else the closest below.
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matches = new ArrayList<>(fonts.size());
                                int filterCount = fonts.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object font = fonts.get(i);
                                    if (RuntimeChecks.areEqual(((ResourceFontEntry) font).weight, lighter)) {
                                        matches.add(font);
                                    }
                                }
                                // Nothing at or below RANGE_END matched, so a second search runs
                                // over weights at or above RANGE_END.
                                if (matches.isEmpty()) {
                                    FontWeightValue minimum = FontWeightValue.RANGE_END;
                                    int remainingCount = fonts.size();
                                    FontWeightValue lowerMatch = null;
                                    FontWeightValue upperMatch = null;
                                    for (int i = 0; i < remainingCount; i++) {
                                        FontWeightValue candidate = ((ResourceFontEntry) fonts.get(i)).weight;
                                        if (minimum == null || RuntimeChecks.compare(candidate.weight, minimum.weight) >= 0) {
                                            int value = candidate.weight;
                                            if (RuntimeChecks.compare(value, target) < 0) {
                                                if (lowerMatch == null || RuntimeChecks.compare(value, lowerMatch.weight) > 0) {
                                                    lowerMatch = candidate;
                                                }
                                            } else {
                                                if (RuntimeChecks.compare(value, target) <= 0) {
                                                    lowerMatch = candidate;
                                                    upperMatch = lowerMatch;
                                                    break;
                                                }
                                                if (upperMatch == null || RuntimeChecks.compare(value, upperMatch.weight) < 0) {
                                                    upperMatch = candidate;
                                                }
                                            }
                                        }
                                    }
                                    if (upperMatch != null) {
                                        lowerMatch = upperMatch;
                                    }
                                    matches = new ArrayList<>(fonts.size());
                                    int lastFilterCount = fonts.size();
                                    for (int i = 0; i < lastFilterCount; i++) {
                                        Object font = fonts.get(i);
                                        if (RuntimeChecks.areEqual(((ResourceFontEntry) font).weight, lowerMatch)) {
                                            matches.add(font);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    FontCache fontCache = scopeHolder.cache;
                    KeyValue loadResult;
                    if (matches.size() > 0) {
                        // Only the first match is loaded.
                        ResourceFontEntry font = (ResourceFontEntry) matches.get(0);
                        LockObject lock = (LockObject) fontCache.lock;
                        Object typeface;
                        // A cache hit leaves this block with the cached value and skips the load.
                        // The lock is held only around the lookups and the store, so two requests
                        // for the same font can both load it.
                        cached: {
                            synchronized (lock) {
                                FontKey fontKey = new FontKey(font);
                                CachedResult cachedResult = (CachedResult) ((LruStore) fontCache.resultCache).get(fontKey);
                                // The LRU store is checked first, then permanentCache.
                                if (cachedResult == null) {
                                    cachedResult = (CachedResult) ((KeyedStore) fontCache.permanentCache).get(fontKey);
                                }
                                if (cachedResult != null) {
                                    typeface = cachedResult.value;
                                    break cached;
                                }
                            }
                            try {
                                Context context = contextHolder2.context;
                                if (font instanceof ResourceFontEntry) {
                                    Typeface loaded = ResourceFonts.load(context, font.resId);
                                    loaded.getClass();
                                    typeface = TypefaceUtils.applyVariations(loaded, font.variationSettings, context);
                                } else {
                                    typeface = null;
                                }
                            } catch (Exception e) {
                                // Any load failure yields the fallback's result for the request
                                // instead of propagating.
                                typeface = switchFunction.invoke(fontRequest);
                            }
                            FontKey fontKey = new FontKey(font);
                            synchronized ((LockObject) fontCache.lock) {
                                // A null result is recorded in permanentCache, so later lookups
                                // find a cached null and go straight to the fallback without
                                // loading again. Non-null results go to the LRU store.
                                if (typeface == null) {
                                    ((KeyedStore) fontCache.permanentCache).set(fontKey, new CachedResult(null));
                                } else {
                                    ((LruStore) fontCache.resultCache).put(fontKey, new CachedResult(typeface));
                                }
                            }
                        }
                        // A null typeface, whether cached or fresh, is replaced by the fallback
                        // before synthesis.
                        Object resolved = typeface == null ? switchFunction.invoke(fontRequest) : typeface;
                        Object synthesized = CommonUtils.applySynthesis(fontRequest.synthesis, resolved, font, fontRequest.weight, fontRequest.style);
                        loadResult = new KeyValue(null, synthesized);
                    } else {
                        // No candidate font matched, so the fallback result is used as it is,
                        // without synthesis.
                        Object fallbackTypeface = switchFunction.invoke(fontRequest);
                        loadResult = new KeyValue(null, fallbackTypeface);
                    }
                    List pendingFonts = (List) loadResult.key;
                    Object initialTypeface = loadResult.value;
                    if (pendingFonts == null) {
                        result = new ImmediateFont(initialTypeface, true);
                    } else {
                        FontPending fontPending = new FontPending(pendingFonts, initialTypeface, fontRequest, scopeHolder.cache, callback2, contextHolder2);
                        CoroutineLauncher.launch(scopeHolder.scope, null, new SuspendLambdaTask(fontPending, null, (byte) 10), 1);
                        result = new FontResult(fontPending);
                    }
                }
                if (result == null) {
                    PlatformTypefaces platformTypefaces = (PlatformTypefaces) fontLoader.impl.value;
                    FontSourceHolder source = fontRequest.source;
                    int style = fontRequest.style;
                    FontWeightValue weight = fontRequest.weight;
                    ImmediateFont immediateFont;
                    platform: {
                        Typeface typeface;
                        // A null source or a DefaultFontFamily loads the default typeface, and a
                        // GenericFontFamily loads that family. Any other source reaches the "Could
                        // not load font" failure.
                        if (source != null && !(source instanceof DefaultFontFamily)) {
                            if (!(source instanceof GenericFontFamily)) {
                                immediateFont = null;
                                break platform;
                            }
                            typeface = platformTypefaces.loadGeneric((GenericFontFamily) source, weight, style);
                        } else {
                            typeface = platformTypefaces.loadDefault(style, weight);
                        }
                        immediateFont = new ImmediateFont(typeface, true);
                    }
                    if (immediateFont != null) {
                        result = immediateFont;
                    } else {
                        CoroutineErrors.fail("Could not load font");
                        result = null;
                    }
                }
                return result;
                */
            }
            case 15:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 15.
                throw new UnsupportedOperationException();
                /*
                IoDispatcher ioDispatcher = (IoDispatcher) this.first;
                ioDispatcher.handler.removeCallbacks((DispatchTask) this.second);
                return unit;
                */
            case 16:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 16.
                throw new UnsupportedOperationException();
                /*
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.first;
                TokenHolder tokenHolder = (TokenHolder) this.second;
                // Registration happens before the state flag is set to true.
                viewModelHolder.repository.register(tokenHolder);
                viewModelHolder.state.setValue(true);
                return new DisposableAction(viewModelHolder, tokenHolder, (byte) 1);
                */
            case 17:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 17.
                throw new UnsupportedOperationException();
                /*
                ComposeText composeText = (ComposeText) this.first;
                Object trackedValue = this.second;
                composeText.controller.track(trackedValue);
                return new DisposableAction(composeText, trackedValue, (byte) 2);
                */
            case 18:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 18.
                throw new UnsupportedOperationException();
                /*
                return new ComposeText((StateRegistryOwner) this.first, (Map) obj, (CacheMap) this.second);
                */
            case 19: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 19.
                throw new UnsupportedOperationException();
                /*
                List layouts = (List) this.first;
                AnchorRequest anchorRequest = (AnchorRequest) this.second;
                DrawContext drawContext = (DrawContext) obj;
                ArrayList placements = AnimationFactory.layout(layouts, anchorRequest.anchor);
                // With no placements nothing is placed. An entry without an offset callback is
                // placed at packed offset 0.
                if (placements != null) {
                    int size = placements.size();
                    for (int offset = 0; offset < size; offset++) {
                        KeyValue keyValue = (KeyValue) placements.get(offset);
                        AnchoredLayout anchoredLayout = (AnchoredLayout) keyValue.key;
                        Callback3 callback3 = (Callback3) keyValue.value;
                        DrawContext.placeAt(drawContext, anchoredLayout, callback3 != null ? ((IntPair) callback3.invoke()).packed : 0L);
                    }
                }
                return unit;
                */
            }
            case 20:
                Login login = (Login) this.first;
                LoginData loginData = (LoginData) this.second;
                String fcmToken = (String) obj;
                String userId = loginData.getId();
                // These calls throw NullPointerException on a null token or user id before any
                // request is built.
                fcmToken.getClass();
                userId.getClass();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("user_id", userId);
                builder.add("fcm_token", fcmToken);
                FormBody formBody = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(com.valdera.zero.data.ServerConfig.url("https://app.example/content/api/save_fcm_token.php"));
                requestBuilder.method("POST", formBody);
                Request request = requestBuilder.build();
                // A new OkHttpClient is created on every call. The POST is queued asynchronously,
                // and its outcome goes to the callback built with login.
                OkHttpClient okHttpClient = new OkHttpClient();
                okHttpClient.newCall(request).enqueue(new FlowCollector2(login));
                return unit;
            case 21:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 21.
                throw new UnsupportedOperationException();
                /*
                KSerializer keySerializer = (KSerializer) this.first;
                KSerializer valueSerializer = (KSerializer) this.second;
                OutputBuilder outputBuilder = (OutputBuilder) obj;
                // Elements are declared in this order, so "key" is element 0 and "value" is
                // element 1.
                outputBuilder.element("key", keySerializer.getDescriptor());
                outputBuilder.element("value", valueSerializer.getDescriptor());
                return unit;
                */
            case 22:
                Markets markets = (Markets) this.first;
                FirebaseUserConversation firebaseUserConversation3 = (FirebaseUserConversation) this.second;
                // Same flow as the Channel notification case, using the Markets helper field.
                FirebaseFriends firebaseFriends3 = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair3 = new TypedHolder3(markets, (byte) 7).resolve();
                String friendId4 = firebaseFriends3 != null ? firebaseFriends3.getId() : null;
                if (Intrinsics.areEqual(idCountPair3.getSecond(), friendId4 == null ? "" : friendId4)) {
                    NotificationManagerCompat.from(markets).cancel(((Number) idCountPair3.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper23 = markets.messageRepository;
                if (notificationHelper23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage4 = firebaseFriends3 != null ? firebaseFriends3.getProfileImage() : null;
                String sex4 = firebaseFriends3 != null ? firebaseFriends3.getSex() : null;
                String conversationID3 = firebaseUserConversation3.getConversationID();
                String id5 = markets.getLoginData().getId();
                String name3 = markets.getLoginData().getName();
                String surname6 = markets.getLoginData().getSurname();
                String subDomain6 = markets.getLoginData().getSubDomain();
                String senderId4 = firebaseFriends3 != null ? firebaseFriends3.getId() : null;
                String firstname4 = firebaseFriends3 != null ? firebaseFriends3.getFirstname() : null;
                String senderSurname4 = firebaseFriends3 != null ? firebaseFriends3.getSurname() : null;
                String senderSubDomain4 = firebaseFriends3 != null ? firebaseFriends3.getSubDomain() : null;
                notificationHelper23.postMessageNotification(profileImage4 == null ? "" : profileImage4, sex4 == null ? "" : sex4, conversationID3, id5, name3, surname6, subDomain6, senderId4 == null ? "" : senderId4, firstname4 == null ? "" : firstname4, senderSurname4 == null ? "" : senderSurname4, senderSubDomain4 == null ? "" : senderSubDomain4, firebaseUserConversation3.getMessage(), null);
                return unit;
            case 23:
                /*
                Markets markets2 = (Markets) this.first;
                FirebaseStores firebaseStores = (FirebaseStores) this.second;
                List storeItems = (List) obj;
                // An empty list leaves the screen unchanged. Otherwise the coroutine is launched
                // before the list is shown.
                if (!storeItems.isEmpty()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(markets2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(markets2, storeItems, firebaseStores, null, (byte) 19));
                    markets2.showStoreList(storeItems, firebaseStores);
                }
                return unit;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 23 (Markets has no showStoreList)
            case 24:
                /*
                return MobileMoneySession.b((Awaitable) this.first, (MobileMoneySession) this.second, (TransactionEvent) obj);
                */
                throw new UnsupportedOperationException(); // payment sheet (another version's) branch; nothing constructs kind 24
            case 25:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 25.
                throw new UnsupportedOperationException();
                /*
                PendingQueue pendingQueue = (PendingQueue) this.first;
                // Each call appends a task, and nothing here removes duplicates.
                pendingQueue.pending.add(new PendingTask((ScopeEntry) this.second, obj));
                return unit;
                */
            case 26: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 26.
                throw new UnsupportedOperationException();
                /*
                Set keys = (Set) this.first;
                PendingQueue pendingQueue2 = (PendingQueue) this.second;
                // A value whose key is absent from keys leaves invalidated unchanged.
                if (keys.contains(obj)) {
                    KeyedStore scopeMap = pendingQueue2.scopeMap;
                    ScopeSet invalidated = pendingQueue2.invalidated;
                    Object entry = scopeMap.get(obj);
                    if (entry != null) {
                        // A scope map value holds either a single ScopeEntry or a ScopeSet of
                        // them, and both forms feed invalidated.
                        if (entry instanceof ScopeSet) {
                            ScopeSet scopeSet = (ScopeSet) entry;
                            Object[] elements = scopeSet.elements;
                            long[] metadata = scopeSet.metadata;
                            // Walks the control bytes of the hash set and visits every occupied slot
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    // For each byte, the mask keeps the high bit only when the
                                    // high bit is set and the lowest bit is clear. A group is
                                    // skipped only when all eight bytes match that pattern, since
                                    // then none of its slots can be occupied.
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // This is 8 for every group before lastGroup and 7 on
                                        // lastGroup itself, because ~(group - lastGroup) is
                                        // negative only when the difference is zero.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            // A control byte below 128 has its high bit clear and
                                            // marks an occupied slot, so that slot's element is
                                            // added.
                                            if ((0xffL & slots) < 128L) {
                                                invalidated.add((ScopeEntry) elements[(group << 3) + slot]);
                                            }
                                            // Moves the next slot's control byte into the low
                                            // eight bits.
                                            slots >>= 8;
                                        }
                                        // Only the last group yields a count other than 8, so the
                                        // walk ends right after it.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            invalidated.add((ScopeEntry) entry);
                        }
                    }
                }
                return unit;
                */
            }
            case 27: {
                Music music = (Music) this.first;
                String publicationId = (String) this.second;
                DataSnapshot snapshot = (DataSnapshot) obj;
                // A missing snapshot, or one not judged a live broadcast, removes the
                // publication's song; otherwise live radio starts.
                if (!snapshot.exists() || !music.isLiveBroadcast(snapshot)) {
                    ArrayList songs = music.songs;
                    int songCount = songs.size();
                    FirebaseMusicSong matchingSong = null;
                    for (int i = 0; i < songCount; i++) {
                        FirebaseMusicSong song = (FirebaseMusicSong) songs.get(i);
                        // Only the first song of this publication whose URL lacks the
                        // "LIVE_RADIO:" prefix is removed, so a live entry under the same id
                        // stays.
                        if (Intrinsics.areEqual(song.getPublicationID(), publicationId)
                                && !StringsKt.startsWith(song.getSongMP3URL(), "LIVE_RADIO:", false)) {
                            matchingSong = song;
                            break;
                        }
                    }
                    if (matchingSong != null) {
                        MusicAdapter songAdapter = music.songAdapter;
                        // songAdapter must be set, but this is checked only when a song matched.
                        if (songAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                            throw null;
                        }
                        songAdapter.removeSong(matchingSong);
                        MusicService musicService = music.musicService;
                        // The music service is optional, and the list refresh and now-playing
                        // update run either way.
                        if (musicService != null) {
                            musicService.removeSong(matchingSong);
                        }
                        music.refreshSongs();
                        music.updateNowPlaying();
                    }
                } else {
                    String title = snapshot.child("title").getValue(String.class);
                    // A missing title falls back to "Live Radio" and a missing author to "DJ".
                    String liveTitle = title == null ? "Live Radio" : title;
                    String authorName = snapshot.child("authorName").getValue(String.class);
                    String liveAuthor = authorName == null ? "DJ" : authorName;
                    music.playLiveRadio(publicationId, "\ud83d\udcfb LIVE: ".concat(liveTitle), liveAuthor);
                }
                return unit;
            }
            case 28:
                Music music2 = (Music) this.first;
                FirebaseUserConversation firebaseUserConversation4 = (FirebaseUserConversation) this.second;
                // Same flow as the Channel notification case, using the Music helper field.
                FirebaseFriends firebaseFriends4 = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair4 = new TypedHolder3(music2, (byte) 7).resolve();
                String friendId5 = firebaseFriends4 != null ? firebaseFriends4.getId() : null;
                if (Intrinsics.areEqual(idCountPair4.getSecond(), friendId5 == null ? "" : friendId5)) {
                    NotificationManagerCompat.from(music2).cancel(((Number) idCountPair4.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper24 = music2.newMessageNotification;
                if (notificationHelper24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage5 = firebaseFriends4 != null ? firebaseFriends4.getProfileImage() : null;
                String sex5 = firebaseFriends4 != null ? firebaseFriends4.getSex() : null;
                String conversationID4 = firebaseUserConversation4.getConversationID();
                String id6 = music2.loginData.getId();
                String name4 = music2.loginData.getName();
                String surname8 = music2.loginData.getSurname();
                String subDomain8 = music2.loginData.getSubDomain();
                String senderId5 = firebaseFriends4 != null ? firebaseFriends4.getId() : null;
                String firstname5 = firebaseFriends4 != null ? firebaseFriends4.getFirstname() : null;
                String senderSurname5 = firebaseFriends4 != null ? firebaseFriends4.getSurname() : null;
                String senderSubDomain5 = firebaseFriends4 != null ? firebaseFriends4.getSubDomain() : null;
                notificationHelper24.postMessageNotification(profileImage5 == null ? "" : profileImage5, sex5 == null ? "" : sex5, conversationID4, id6, name4, surname8, subDomain8, senderId5 == null ? "" : senderId5, firstname5 == null ? "" : firstname5, senderSurname5 == null ? "" : senderSurname5, senderSubDomain5 == null ? "" : senderSubDomain5, firebaseUserConversation4.getMessage(), null);
                return unit;
            // Handles every caseIndex not listed above. When visible, the layout is placed
            // relatively; otherwise it is placed absolutely. Both use the rounded offset and size.
            default:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind default.
                throw new UnsupportedOperationException();
                /*
                DrawHolder drawHolder = (DrawHolder) this.first;
                AnchoredLayout anchoredLayout2 = (AnchoredLayout) this.second;
                DrawContext drawContext2 = (DrawContext) obj;
                float offset = drawHolder.offset;
                if (drawHolder.visible) {
                    DrawContext.placeRelativeAt(drawContext2, anchoredLayout2, drawContext2.roundToPx(offset), drawContext2.roundToPx(drawHolder.size));
                } else {
                    DrawContext.placeAbsoluteAt(drawContext2, anchoredLayout2, drawContext2.roundToPx(offset), drawContext2.roundToPx(drawHolder.size));
                }
                return unit;
                */
        }
    }
}
