/*
 * Runs, as a two-argument suspend block, one of three steps for a User screen's conversation list,
 * chosen by kind. Kind 1 compares the screen's current conversations with a new list. When they
 * differ, it replaces the list, refreshes the adapter and scroll positions, and launches a kind 0
 * copy on an IO scope. Kinds 0 and 2 both pass a snapshot of the list to PasswordHasher with byte
 * 18. create and invoke build a fresh instance of the same kind around the given continuation.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

public final class UserConversationSync extends SuspendFunctionBase implements BinaryFunction {
    public final byte kind;
    public final User user;
    public final List activeConversations;

    public UserConversationSync(User user, List list, CoroutineContinuation continuation, byte b) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.kind = b;
        this.user = user;
        this.activeConversations = list;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // The new instance shares user and the same activeConversations list object; only the
        // continuation differs.
        switch (this.kind) {
            case 0:
                return new UserConversationSync(this.user, this.activeConversations, continuation, (byte) 0);
            case 1:
                return new UserConversationSync(this.user, this.activeConversations, continuation, (byte) 1);
            default:
                return new UserConversationSync(this.user, this.activeConversations, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // toList takes a copy, so later changes to activeConversations don't reach the
                // list handed over.
                new PasswordHasher(this.user, (byte) 18).run(CollectionsKt.toList(this.activeConversations));
                return unit;
            case 1: {
                ResultKt.throwOnFailure(obj);
                ArrayList conversationItems = this.user.conversationItems;
                // collectionSizeOrDefault uses the list size as the initial capacity; 10 is used
                // only for non-collections.
                ArrayList currentConversationKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conversationItems, 10));
                int size = conversationItems.size();
                int i = 0;
                while (i < size) {
                    FirebaseUserConversation conversation = (FirebaseUserConversation) conversationItems.get(i);
                    i++;
                    // Each conversation is reduced to "id_message_status", so only these three
                    // fields count toward a change. For example, id c1, message hi and status read
                    // become c1_hi_read.
                    currentConversationKeys.add(conversation.getConversationID() + "_" + conversation.getMessage() + "_" + conversation.getStatus());
                }
                ArrayList newConversationKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.activeConversations, 10));
                for (FirebaseUserConversation firebaseUserConversation : (List<FirebaseUserConversation>) this.activeConversations) {
                    newConversationKeys.add(firebaseUserConversation.getConversationID() + "_" + firebaseUserConversation.getMessage() + "_" + firebaseUserConversation.getStatus());
                }
                // The lists compare in order. A status change (c1_hi_read vs c1_hi_unread), a
                // different count, or the same items reordered all trigger a refresh. Edits to
                // other fields do not.
                if (!currentConversationKeys.equals(newConversationKeys)) {
                    conversationItems.clear();
                    // The list is refilled in place, so the adapter receives the same ArrayList
                    // object that the screen holds.
                    conversationItems.addAll(this.activeConversations);
                    ConversationAdapter conversationAdapter = this.user.conversationsAdapter;
                    // With no adapter yet, the data is still replaced and the follow-up is still
                    // launched.
                    if (conversationAdapter != null) {
                        conversationAdapter.updateConversations(conversationItems);
                        // recyclerView.scrollToPosition(0) runs only for a non-empty list.
                        if (!conversationItems.isEmpty()) {
                            RecyclerView recyclerView = this.user.conversationsRecyclerView;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                                throw null;
                            }
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    TaskDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
                    // This is launched with a null continuation on a scope built from IoScheduler,
                    // so the kind 0 step runs apart from this one. It gets the same
                    // activeConversations list, which is copied only when that step runs.
                    BuildersKt.launch(CoroutineScopes.scopeOf(IoScheduler.instance), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserConversationSync(this.user, this.activeConversations, null, (byte) 0));
                    // This runs right after the launch, without waiting for it.
                    this.user.scrollActiveListToTop();
                }
                return unit;
            }
            default:
                ResultKt.throwOnFailure(obj);
                new PasswordHasher(this.user, (byte) 18).run(CollectionsKt.toList(this.activeConversations));
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        TaskScope scope = (TaskScope) obj;
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        switch (this.kind) {
            case 0:
                ((UserConversationSync) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((UserConversationSync) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((UserConversationSync) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }
}
