package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

/*
import com.norbedor.android.ui.SheetDependencies;
import com.norbedor.android.ui.components.QrImageKt;
*/
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.utils.Converters;
import com.valdera.zero.view.Settings;
import com.valdera.zero.view.Signup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * A single Function1 that dispatches on actionId to one of several unrelated actions. The receiver is
 * cast to the type that action expects, so a receiver that does not match its actionId fails with
 * ClassCastException inside invoke.
 */
public final class MultiActionLambda implements Function1 {
    public final byte actionId;
    public final Object receiver;

    /**
     * This constructor always selects action 25. The marker argument is not stored.
     */
    /*
    public MultiActionLambda(MultiActionLambda receiver, u marker) {
        this.actionId = (byte) 25;
        this.receiver = receiver;
    }
    */

    public MultiActionLambda(Object receiver, byte actionId) {
        this.actionId = actionId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            byte actionId = this.actionId;
            boolean flag = true;
            String text = null;
            Object result = null;
            Object receiver = this.receiver;
            switch (actionId) {
                case 0: {
                /*
                    qk4 qk = (qk4) receiver;
                    og0 og = (og0) argument;
                    og.getClass();
                    og.a("type", vq5.b);
                    // The element descriptor's name is built from f() of qk.a. For example, a name
                    // Foo gives "kotlinx.serialization.Polymorphic<Foo>".
                    og.a("value", lb2.l("kotlinx.serialization.Polymorphic<" + ((ng0) qk.a).f() + ">", rc5.z, new SerialDescriptor[0]));
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 0
                }
                case 1: {
                /*
                    Ref.ObjectRef holder = (Ref.ObjectRef) receiver;
                    u96 node = (u96) argument;
                    node.getClass();
                    l43 item = ((w96) node).y;
                    // Collects y from each visited node into holder.a, creating the list on the
                    // first match. Returning SkipSubtreeAndContinueTraversal keeps the descendants
                    // of a matched node out of the list.
                    List list = (List) holder.a;
                    if (list != null) {
                        list.add(item);
                    } else {
                        list = wj0.J(new l43[]{item});
                    }
                    holder.a = list;
                    return t96.SkipSubtreeAndContinueTraversal;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 1
                }
                case 2: {
                /*
                    CallConfig config = (CallConfig) receiver;
                    h45 db = (h45) argument;
                    Converters converters = (Converters) config.converters;
                    // Reads at most 100 publications, starting at offset 0, newest timestamp
                    // first. Columns are looked up by name, so the column order in the table does
                    // not matter here.
                    s45 statement = db.O("SELECT * FROM publications ORDER BY timestamp DESC LIMIT ? OFFSET ?");
                    ArrayList list;
                    try {
                        statement.bindLong(1, 100L);
                        statement.bindLong(2, 0L);
                        int publicationIDIndex = CursorUtil.getColumnIndexOrThrow(statement, "publicationID");
                        int authorIDIndex = CursorUtil.getColumnIndexOrThrow(statement, "authorID");
                        int subDomainIndex = CursorUtil.getColumnIndexOrThrow(statement, "subDomain");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(statement, "name");
                        int surnameIndex = CursorUtil.getColumnIndexOrThrow(statement, "surname");
                        int sexIndex = CursorUtil.getColumnIndexOrThrow(statement, "sex");
                        int profileImageIndex = CursorUtil.getColumnIndexOrThrow(statement, "profileImage");
                        int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "accountType");
                        int isMyFriendIndex = CursorUtil.getColumnIndexOrThrow(statement, "isMyFriend");
                        int likesCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "likesCount");
                        int dislikesCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "dislikesCount");
                        int reactionsIndex = CursorUtil.getColumnIndexOrThrow(statement, "reactions");
                        int sharesCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "sharesCount");
                        int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "commentsCount");
                        int commentsIndex = CursorUtil.getColumnIndexOrThrow(statement, "comments");
                        int publicationTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "publicationType");
                        int contentIndex = CursorUtil.getColumnIndexOrThrow(statement, "content");
                        int extraJsonIndex = CursorUtil.getColumnIndexOrThrow(statement, "extraJson");
                        int timestampIndex = CursorUtil.getColumnIndexOrThrow(statement, "timestamp");
                        int dailyBudgetIndex = CursorUtil.getColumnIndexOrThrow(statement, "dailyBudget");
                        int campaignDurationStartsIndex = CursorUtil.getColumnIndexOrThrow(statement, "campaignDurationStarts");
                        int campaignDurationEndsIndex = CursorUtil.getColumnIndexOrThrow(statement, "campaignDurationEnds");
                        int targetGeographicalAreaIndex = CursorUtil.getColumnIndexOrThrow(statement, "targetGeographicalArea");
                        int sponsoredIndex = CursorUtil.getColumnIndexOrThrow(statement, "sponsored");
                        int viewsIndex = CursorUtil.getColumnIndexOrThrow(statement, "views");
                        int linkIndex = CursorUtil.getColumnIndexOrThrow(statement, "link");
                        list = new ArrayList();
                        while (statement.I()) {
                            String publicationID;
                            if (statement.isNull(publicationIDIndex)) {
                                publicationID = null;
                            } else {
                                publicationID = statement.y(publicationIDIndex);
                            }
                            String authorID;
                            if (statement.isNull(authorIDIndex)) {
                                authorID = null;
                            } else {
                                authorID = statement.y(authorIDIndex);
                            }
                            String subDomain;
                            if (statement.isNull(subDomainIndex)) {
                                subDomain = null;
                            } else {
                                subDomain = statement.y(subDomainIndex);
                            }
                            String name;
                            if (statement.isNull(nameIndex)) {
                                name = null;
                            } else {
                                name = statement.y(nameIndex);
                            }
                            String surname;
                            if (statement.isNull(surnameIndex)) {
                                surname = null;
                            } else {
                                surname = statement.y(surnameIndex);
                            }
                            String sex;
                            if (statement.isNull(sexIndex)) {
                                sex = null;
                            } else {
                                sex = statement.y(sexIndex);
                            }
                            String profileImage;
                            if (statement.isNull(profileImageIndex)) {
                                profileImage = null;
                            } else {
                                profileImage = statement.y(profileImageIndex);
                            }
                            String accountType;
                            if (statement.isNull(accountTypeIndex)) {
                                accountType = null;
                            } else {
                                accountType = statement.y(accountTypeIndex);
                            }
                            // Integer columns are read as long and narrowed to int. Flag columns
                            // count as true for any nonzero value.
                            boolean isMyFriend = (int) statement.getLong(isMyFriendIndex) != 0;
                            int likesCount = (int) statement.getLong(likesCountIndex);
                            int dislikesCount = (int) statement.getLong(dislikesCountIndex);
                            // Reactions and comments are stored as text and converted through
                            // Converters. A null column is passed to the converter as null.
                            Map<String, String> reactions = converters.toMap(statement.isNull(reactionsIndex) ? null : statement.y(reactionsIndex));
                            int sharesCount = (int) statement.getLong(sharesCountIndex);
                            int commentsCount = (int) statement.getLong(commentsCountIndex);
                            String commentsJson;
                            if (statement.isNull(commentsIndex)) {
                                commentsJson = null;
                            } else {
                                commentsJson = statement.y(commentsIndex);
                            }
                            List<FirebaseComment> comments = converters.toCommentsList(commentsJson);
                            String publicationType;
                            if (statement.isNull(publicationTypeIndex)) {
                                publicationType = null;
                            } else {
                                publicationType = statement.y(publicationTypeIndex);
                            }
                            String content;
                            if (statement.isNull(contentIndex)) {
                                content = null;
                            } else {
                                content = statement.y(contentIndex);
                            }
                            String extraJson;
                            if (statement.isNull(extraJsonIndex)) {
                                extraJson = null;
                            } else {
                                extraJson = statement.y(extraJsonIndex);
                            }
                            String timestamp;
                            if (statement.isNull(timestampIndex)) {
                                timestamp = null;
                            } else {
                                timestamp = statement.y(timestampIndex);
                            }
                            double dailyBudget = statement.getDouble(dailyBudgetIndex);
                            String campaignDurationStarts;
                            if (statement.isNull(campaignDurationStartsIndex)) {
                                campaignDurationStarts = null;
                            } else {
                                campaignDurationStarts = statement.y(campaignDurationStartsIndex);
                            }
                            String campaignDurationEnds;
                            if (statement.isNull(campaignDurationEndsIndex)) {
                                campaignDurationEnds = null;
                            } else {
                                campaignDurationEnds = statement.y(campaignDurationEndsIndex);
                            }
                            String targetGeographicalArea;
                            if (statement.isNull(targetGeographicalAreaIndex)) {
                                targetGeographicalArea = null;
                            } else {
                                targetGeographicalArea = statement.y(targetGeographicalAreaIndex);
                            }
                            boolean sponsored = (int) statement.getLong(sponsoredIndex) != 0;
                            int views = (int) statement.getLong(viewsIndex);
                            String link;
                            if (statement.isNull(linkIndex)) {
                                link = null;
                            } else {
                                link = statement.y(linkIndex);
                            }
                            // The constructor's argument order differs from the column order:
                            // dailyBudget comes before timestamp, and views comes before
                            // targetGeographicalArea.
                            list.add(new CachedPublication(publicationID, authorID, subDomain, name, surname, sex, profileImage, accountType, isMyFriend, likesCount, dislikesCount, reactions, sharesCount, commentsCount, comments, publicationType, content, extraJson, dailyBudget, timestamp, campaignDurationStarts, campaignDurationEnds, sponsored, views, targetGeographicalArea, link));
                        }
                    } finally {
                        // The statement is closed even when a read throws. In that case the rows
                        // collected so far are not returned.
                        statement.close();
                    }
                    return list;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 2
                }
                case 3:
                /*
                    return QrImageKt.b((im2) receiver, (ke1) argument);
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 3
                case 4:
                /*
                    ((pq0) receiver).y(argument);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 4
                case 5: {
                /*
                    zv4 zv = (zv4) receiver;
                    Throwable e = (Throwable) argument;
                    // Holds zv.c for the whole transition. If d exists, the state moves to
                    // ShuttingDown, d is cancelled, r is cleared, and the last step runs on d's
                    // completion. Otherwise the exception is kept in e and the state moves
                    // straight to ShutDown.
                    CancellationException exception = ik3.a("Recomposer effect job completed", e);
                    synchronized (zv.c) {
                        yv2 yv25 = zv.d;
                        if (yv25 != null) {
                            yo5 yo5 = zv.u;
                            wv4 wv4Value = wv4.ShuttingDown;
                            yo5.getClass();
                            yo5.i(null, wv4Value);
                            yv25.cancel(exception);
                            zv.r = null;
                            yv25.invokeOnCompletion(new wd4(zv, e, (byte) 9));
                        } else {
                            zv.e = exception;
                            yo5 yo6 = zv.u;
                            wv4 wv4Value2 = wv4.ShutDown;
                            yo6.getClass();
                            yo6.i(null, wv4Value2);
                        }
                    }
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 5
                }
                case 6:
                /*
                    ((cw4) receiver).a((xk1) argument);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 6
                case 7: {
                /*
                    l25 l = (l25) receiver;
                    xu5 xu = (xu5) argument;
                    xu.getClass();
                    l.h = xu;
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 7
                }
                case 8: {
                /*
                    t25 handle = (t25) receiver;
                    m21 config1 = (m21) argument;
                    config1.getClass();
                    return handle.createOpenHelper(config1);
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 8
                }
                case 9: {
                /*
                    t55 callback = ((r55) receiver).c;
                    // With no callback c, the result is true.
                    return callback != null ? callback.b(argument) : flag;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 9
                }
                case 10: {
                /*
                    k85 k = (k85) receiver;
                    float paramF = ((Float) argument).floatValue();
                    kb4 intStateA = k.a;
                    // The pending fraction f is added to the delta, the new value is clamped to
                    // [0, e.m()], only the rounded whole part is applied, and the remainder is
                    // carried in f. Example: value 10, delta 2.7, f 0.2, limit 100 gives total
                    // 12.9 and consumed 2.9. The value becomes 13 and f becomes -0.1.
                    float totalForce = (intStateA.m() + paramF) + k.f;
                    float reducedForce = w31.p(totalForce, 0.0f, k.e.m());
                    boolean consumedAll = totalForce == reducedForce;
                    float consumed = reducedForce - intStateA.m();
                    int consumedInt = Math.round(consumed);
                    intStateA.n(intStateA.m() + consumedInt);
                    k.f = consumed - consumedInt;
                    // Returns the consumed amount only when clamping cut the delta. Otherwise it
                    // returns the original argument object.
                    return !consumedAll ? Float.valueOf(consumed) : argument;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 10
                }
                case 11: {
                /*
                    f95 f = (f95) receiver;
                    k44 k2 = (k44) argument;
                    long c1 = f.c(f.k, k2.a, f.j);
                    return new k44(c1);
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 11
                }
                case 12: {
                /*
                    bs bs1 = (bs) receiver;
                    ck4 ck = (ck4) argument;
                    long deltaCurrent = ck.c;
                    r16 d2 = (r16) bs1.d;
                    y53 layoutResult;
                    // The order of these checks matters. d2.d is read only after the text is known
                    // to be non-empty, and the change is consumed only when the layout result and
                    // its d() exist.
                    boolean shouldConsume = d2.i() && d2.l().a.b.length() != 0 && (layoutResult = d2.d) != null && layoutResult.d() != null;
                    if (shouldConsume) {
                        bs1.i(d2.l(), deltaCurrent, false, wk1.a0);
                    }
                    if (shouldConsume) {
                        ck.a();
                    }
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 12
                }
                case 13: {
                /*
                    g3 g = (g3) receiver;
                    argument.getClass();
                    return g.invoke();
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 13
                }
                case 14: {
                    Settings settings = (Settings) receiver;
                    FirebaseUserConversation conversation = (FirebaseUserConversation) argument;
                    boolean isForeground = Settings.isInForeground;
                    Unit unit = Unit.INSTANCE;
                    conversation.getClass();
                    String authorID = conversation.getAuthorID();
                    if (authorID.length() != 0 && !authorID.equals(settings.loginData.getId())
                            && !StringsKt.equals(conversation.getAuthorHandler(), settings.loginData.getSubDomain(), true)) {
                        // Skips conversations with an empty author ID, conversations written by
                        // the logged-in user, and conversations whose handler matches the user's
                        // subdomain according to kr5.r.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settings), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelBioCoroutine(conversation, authorID, settings, null, (byte) 1));
                    }
                    return unit;
                }
                case 15:
                /*
                    return SheetDependencies.a((Context) receiver, (Boolean) argument);
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 15
                case 16: {
                    Signup signup = (Signup) receiver;
                    String msg = (String) argument;
                    int NO_FLAGS = Signup.NO_FLAGS;
                    msg.getClass();
                    View v = signup.loadingIndicator;
                    if (v == null) {
                        // ou2.Q reports the uninitialized spinner. The throw ends this branch in
                        // case ou2.Q returns.
                        Intrinsics.throwUninitializedPropertyAccessException("spinner");
                        throw null;
                    }
                    // 8 is View.GONE, and toast length 1 is Toast.LENGTH_LONG.
                    v.setVisibility(8);
                    Toast.makeText(signup, "Failed to create account: ".concat(msg), 1).show();
                    return Unit.INSTANCE;
                }
                case 17: {
                /*
                    aj5 mgr = (aj5) receiver;
                    hc5 subscription = mgr.f;
                    subscription.getClass();
                    if (!Intrinsics.areEqual(mgr.f, subscription)) {
                        vl4.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                    }
                    // A single watched object is kept in c without allocating a set. A second
                    // object moves both into a new kx3 in e and clears c, so c must be null
                    // whenever e is set.
                    kx3 workingWatchSet = mgr.e;
                    Object workingSoleWatchedObject = mgr.c;
                    if (workingWatchSet == null) {
                        if (workingSoleWatchedObject == null) {
                            mgr.c = argument;
                        } else {
                            kx3 emptySet = f75.a;
                            kx3 newWorkingWatchSet = new kx3();
                            newWorkingWatchSet.a(workingSoleWatchedObject);
                            newWorkingWatchSet.a(argument);
                            mgr.e = newWorkingWatchSet;
                            mgr.c = null;
                        }
                    } else {
                        if (workingSoleWatchedObject != null) {
                            vl4.b("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                        }
                        workingWatchSet.a(argument);
                    }
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 17
                }
                case 18:
                /*
                    ((jb4) receiver).n((Float) argument);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 18
                case 19:
                /*
                    ((kb4) receiver).n((Integer) argument);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 19
                case 20:
                /*
                    ((lb4) receiver).n((Long) argument);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 20
                case 21:
                /*
                    ((nb4) receiver).setValue(argument);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 21
                case 22: {
                /*
                    hl5 hl = (hl5) receiver;
                    // Under hl.g, the awaiter group is created on first use and registered in f
                    // under lockState once, before the argument is added to it.
                    synchronized (hl.g) {
                        gl5 condImpl = hl.i;
                        condImpl.getClass();
                        Object lockState = condImpl.b;
                        lockState.getClass();
                        int defaultGroup = condImpl.d;
                        ww3 awaitersGroup = condImpl.c;
                        if (awaitersGroup == null) {
                            awaitersGroup = new ww3();
                            condImpl.c = awaitersGroup;
                            condImpl.f.m(lockState, awaitersGroup);
                        }
                        condImpl.b(argument, defaultGroup, lockState, awaitersGroup);
                    }
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 22
                }
                case 23: {
                /*
                    eh eh1 = (eh) receiver;
                    bb6 p = qr2.p;
                    vj value = (vj) argument;
                    Object showBorderState = value.e.getValue();
                    Object valueBorder = p.b.invoke(value.f);
                    eh1.invoke(showBorderState, valueBorder);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 23
                }
                case 24: {
                /*
                    Drawable drawable2 = (Drawable) receiver;
                    th1 drawScope = (th1) argument;
                    ta0 canvas = drawScope.d0().p();
                    // The size is packed as two float bit patterns: width in the high half, height in the low half
                    drawable2.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.e() >> 32)),
                            (int) Float.intBitsToFloat((int) (drawScope.e() & 4294967295L)));
                    drawable2.draw(rb.a(canvas));
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 24
                }
                case 25: {
                /*
                    // Only w6 nodes are valid here. A w6 node's y is passed to the wrapped lambda
                    // and TRUE is returned. Any other node is reported through ti1.n, and the
                    // result stays null if that call returns.
                    MultiActionLambda pk = (MultiActionLambda) receiver;
                    u96 w6Node = (u96) argument;
                    if (w6Node instanceof w6) {
                        Object value = ((w6) w6Node).y;
                        pk.invoke(value);
                        result = Boolean.TRUE;
                    } else {
                        ti1.n("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                    }

                    return result;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 25
                }
                case 26: {
                /*
                    sz5 szEntry = (sz5) receiver;
                    ((Function1) argument).invoke(szEntry);
                    return Unit.INSTANCE;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 26
                }
                case 27: {
                /*
                    j16 j16 = (j16) receiver;
                    float deltaVel = ((Float) argument).floatValue();
                    jb4 intStateA2 = j16.a;
                    float totalForce2 = intStateA2.m() + deltaVel;
                    jb4 floatStateB = j16.b;
                    // Clamps the new value to [0, b.m()] and returns the delta actually applied.
                    // Example: a 8, b 10, delta 5 applies 2 and returns 2.0.
                    if (totalForce2 > floatStateB.m()) {
                        deltaVel = floatStateB.m() - intStateA2.m();
                    } else if (totalForce2 < 0.0f) {
                        deltaVel = -intStateA2.m();
                    }
                    intStateA2.n(intStateA2.m() + deltaVel);
                    return deltaVel;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 27
                }
                case 28: {
                /*
                    x26 x26 = (x26) receiver;
                    jk oldRange = (jk) argument;
                    gk value = (gk) oldRange.a;
                    // Only z73 or y73 values with no b get x26 attached, through a copy. Every
                    // other value, including one that already holds a b, is returned unchanged.
                    if (value instanceof z73) {
                        z73 zValue = (z73) value;
                        if (zValue.b == null) {
                            String a2 = zValue.a;
                            return jk.a(oldRange, new z73(a2, x26), 0, 14);
                        }
                    }
                    if (value instanceof y73) {
                        y73 yValue = (y73) value;
                        if (yValue.b == null) {
                            String a3 = yValue.a;
                            return jk.a(oldRange, new y73(a3, x26), 0, 14);
                        }
                    }
                    return oldRange;
                */
                    throw new UnsupportedOperationException(); // renamed library internals (Compose, Room, serialization), not on the class path; nothing constructs kind 28
                }
                default: {
                    ActivityMenuController w = (ActivityMenuController) receiver;
                    List roles = (List) argument;
                    roles.getClass();
                    LoginData loginData = w.loginData;
                    String loginName;
                    if (loginData != null) {
                        loginName = loginData.getName();
                    } else {
                        loginName = null;
                    }
                    LoginData loginData1 = w.loginData;
                    if (loginData1 != null) {
                        text = loginData1.getSurname();
                    }
                    // If loginData is null, both name parts reach c86.h as empty text.
                    String fullName = (loginName != null ? loginName : "") + " " + (text != null ? text : "");
                    w.sessionState.fetchOnce("AppInfo", (Function1) new LambdaWrapper(fullName, w, roles, (byte) 21), new TaskFailureListener((byte) 17));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, is rethrown as the same object without
            // wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast is erased, which lets checked exceptions leave without a throws clause.
     * The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
