package unnamed

import com.norbedor.android.ui.PaymentSheetViewModel
/*
import com.norbedor.android.ui.paymentsheet.PaymentSheetScaffoldKt
*/
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.view.Shop
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.controller.PublicationsAdapter
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PublicationCommentsCoroutine : (List<FirebaseComment>, Int) -> Unit {

    // The app builds it as the live comments listener of a publication row
    // (FirestoreUserRepository.observePublicationComments): the publication, the row holder and
    // its adapter, and a kind. The holder's type picks the merge below.
    private var selectedPub: BasePublication? = null
    private var panel: Any? = null
    private var host: Any? = null
    private var kind: Byte = 0

    constructor()

    constructor(selectedPub: BasePublication, panel: Any, host: Any, kind: Byte) {
        this.selectedPub = selectedPub
        this.panel = panel
        this.host = host
        this.kind = kind
    }

    override fun invoke(queueComments: List<FirebaseComment>, count: Int) {
        val pub = selectedPub ?: return
        when (val p = panel) {
            is PostViewHolder -> syncComments(pub, p, host as PublicationsAdapter, queueComments)
            is PostViewHolder2 -> syncComments(pub, p, host as PublicationAdapter, queueComments)
        }
    }

/*
    fun layoutContent(
        modifier: UiModifier,
        state: ValueState,
        content: ComposableBlock,
        composer: UiComposer,
        changed: Int
    ) {
        // Here the low two bits of changed are used. For example, changed = 6 gives 2 (false) and
        // changed = 7 gives 3 (true).
        val rendersContent = (changed and 3) != 2
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldRender(changed and 1, rendersContent)) {
            var callback = composerImpl.rememberedValue()
            // The callback is created once and remembered, so later passes reuse the same instance
            // in the modifier.
            if (callback === EmptySlot.EMPTY) {
                callback = ValueStateCallback(state, 0.toByte())
                composerImpl.updateRememberedValue(callback)
            }
            val callbackModifier = CommonExtensions.withCallback(modifier, callback as UiCallback)
            val policy = LayoutPolicies.forAlignment(Alignments.DEFAULT, true)
            val keyHash = composerImpl.groupKey.hashCode()
            val locals = composerImpl.currentLocals()
            val materialized = ModifierSupport.materialize(composerImpl, callbackModifier)
            val factory = NodeSetters.FACTORY
            // Creates or reuses the layout node, then applies policy, locals, key and modifier
            composerImpl.startNode()
            // When inserting, a new node is created. Otherwise the existing node is reused, and
            // only the setters below apply.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdates.set(composerImpl, NodeSetters.SET_POLICY, policy)
            NodeUpdates.set(composerImpl, NodeSetters.SET_LOCALS, locals)
            NodeUpdates.set(composerImpl, NodeSetters.SET_KEY_HASH, keyHash)
            NodeUpdates.update(composerImpl, NodeSetters.KEY_UPDATER)
            NodeUpdates.set(composerImpl, NodeSetters.SET_MODIFIER, materialized)
            // Content runs between startNode and endNode, so its nodes attach as children of this
            // node.
            content.invoke(composerImpl, 0)
            composerImpl.endNode(true)
        } else {
            composerImpl.skipGroup()
        }
    }
*/
    // Compose internals (layout node, scroll) under renamed names, not on the class path; nothing in the build constructs their kinds

/*
    fun sectionContent(modifier: UiModifier, style: StyleSpec, content: ComposableBlock, composer: UiComposer) {
        SectionRenderer.render(modifier, style, content, composer, ChangedFlags.update(385))
    }
*/
    // Compose internals (layout node, scroll) under renamed names, not on the class path; nothing in the build constructs their kinds

    fun syncComments(
        selectedPub: BasePublication,
        panel: PostViewHolder,
        host: PublicationsAdapter,
        queueComments: List<FirebaseComment>
    ) {
        val oldCommentsCount = selectedPub.comments.size // Store old count before update
        val now = System.currentTimeMillis()
        val queueKeys = queueComments.map { commentItem ->
            CommentHelper.buildCompositeKey(
                commentItem.userID,
                commentItem.timestamp,
                commentItem.commentText
            )
        }.toSet()

        // Keeps local comments younger than 8 s that the queue doesn't carry yet, so a just-posted
        // comment stays visible until the queue delivers it. With now = 10000, a timestamp of 3000
        // (age 7000) is kept and one of 1000 (age 9000) is dropped. An unparsable timestamp counts
        // as 0, so its age is huge and it is dropped. A future timestamp gives a negative age and
        // is also dropped.
        val pendingLocalComments = selectedPub.comments.filter { localComment ->
            val ageMs = now - (localComment.timestamp.toLongOrNull() ?: 0L)
            val isRecentLocalComment = ageMs in 0..8000
            isRecentLocalComment && CommentHelper.buildCompositeKey(
                localComment.userID,
                localComment.timestamp,
                localComment.commentText
            ) !in queueKeys
        }

        // groupBy keeps encounter order, so a pending local comment comes before queue entries in
        // its group and becomes the base copy.
        val mergedComments = (pendingLocalComments + queueComments)
            .filter { comment -> !CommentHelper.hasLocalCommentRemovalMark(host.removedComments, comment) }

        // Groups by commentID, or by user, timestamp and text when the ID is blank.
        val groupedByCommentID = mergedComments.groupBy { comment ->
            comment.commentID.takeIf { commentID -> !commentID.isBlank() }
                ?: "${comment.userID}_${comment.timestamp}_${comment.commentText}"
        }.values.map { commentGroup ->
            val baseComment = commentGroup.first()
            // Each media field comes from the first copy that has it, so a text-only copy never
            // clears media carried by another copy.
            baseComment.copy(
                mediaUrl = commentGroup.firstOrNull { item -> !item.mediaUrl.isBlank() }?.mediaUrl.orEmpty(),
                mediaType = commentGroup.firstOrNull { item -> !item.mediaType.isBlank() && item.mediaType != "text" }?.mediaType
                    ?: if (!commentGroup.firstOrNull { item -> !item.mediaUrl.isBlank() }?.mediaUrl.isNullOrBlank()) "image" else "text",
                mediaPublicationID = commentGroup.firstOrNull { item -> !item.mediaPublicationID.isBlank() }?.mediaPublicationID.orEmpty(),
                isPinned = commentGroup.any { item -> item.isPinned }
            )
        }.sortedWith(CommentComparator(CommentSortSelector(15.toByte()), 4.toByte()))

        // The list is replaced in place, so anything holding this list sees the merged result.
        selectedPub.comments.clear()
        selectedPub.comments.addAll(groupedByCommentID)

        // The count follows the deduplicated list, not the queue size.
        selectedPub.commentsCount = groupedByCommentID.size

        panel.commentCountText.text = host.formatCommentCount(selectedPub.commentsCount.toString())
        panel.commentsAdapter?.refresh()

        // Check if new comment added and list not empty
        if (groupedByCommentID.size > oldCommentsCount && groupedByCommentID.isNotEmpty()) {
            panel.commentsList.scrollToItem(0) // Move to top only if new comment added
        }
    }

/*
    fun itemContent(item: ItemSpec, style: ItemStyle, onClick: UiAction, composer: UiComposer) {
        ItemRenderer.render(item, style, onClick, composer, ChangedFlags.update(7))
    }

    fun paymentSheetContent(
        viewModel: PaymentSheetViewModel,
        onResult: UiCallback,
        state: ValueState,
        composer: UiComposer,
        changed: Int
    ) = PaymentSheetScaffoldKt.e(viewModel, onResult, state, composer, changed)
*/
    // Compose internals (layout node, scroll) under renamed names, not on the class path; nothing in the build constructs their kinds

/*
    fun scrollTo(progress: FloatHolder, controller: ScrollController, session: ScrollSession, value: Float) {
        // Scrolls by the gap between the target and the current progress. Progress then grows only
        // by what was consumed. With progress 10, value 30 and 15 consumed, progress ends at 25.
        val offset = controller.toOffset(controller.adjustDirection(value - progress.value))
        val target = session.controller
        val consumed = controller.adjustDirection(
            controller.offsetToFloat(target.dispatchScroll(target.scrollScope, offset, 1))
        )
        progress.value += consumed
    }
*/
    // Compose internals (layout node, scroll) under renamed names, not on the class path; nothing in the build constructs their kinds

/*
    fun onItemChecked(shop: Shop, order: JSONObject, orderId: String, position: Int, checked: Boolean) {
        shop.lastItemChecked = checked
        try {
            // A missing field parses as an empty array, so every position is out of range.
            val items = JSONArray(order.optString("orderedItemsString", "[]"))
            // An out-of-range position or a parse failure leaves order unchanged, but the save
            // below still runs.
            if (position >= 0 && position < items.length()) {
                items.getJSONObject(position).put("itemChecked", checked)
                order.put("orderedItemsString", items.toString())
            }
        } catch (e: Exception) {
        }
        ScopeProvider.scopeOf(shop).launch { shop.saveItemChecked(orderId, position, checked) }
    }
*/
    // another version's branch (Shop.lastItemChecked / saveItemChecked are not in this program); nothing constructs its kind

    /**
     * Same merge as the comments panel overload, applied to the detail panel. Only the sort
     * comparator arguments differ.
     */
    fun syncComments(
        selectedPub: BasePublication,
        panel: PostViewHolder2,
        host: PublicationAdapter,
        queueComments: List<FirebaseComment>
    ) {
        val oldCommentsCount = selectedPub.comments.size // Store old count before update
        val now = System.currentTimeMillis()
        val queueKeys = queueComments.map { commentItem ->
            CommentHelper.buildCompositeKey(
                commentItem.userID,
                commentItem.timestamp,
                commentItem.commentText
            )
        }.toSet()

        val pendingLocalComments = selectedPub.comments.filter { localComment ->
            val ageMs = now - (localComment.timestamp.toLongOrNull() ?: 0L)
            val isRecentLocalComment = ageMs in 0..8000
            isRecentLocalComment && CommentHelper.buildCompositeKey(
                localComment.userID,
                localComment.timestamp,
                localComment.commentText
            ) !in queueKeys
        }

        val mergedComments = (pendingLocalComments + queueComments)
            .filter { comment -> !CommentHelper.hasLocalCommentRemovalMark(host.removedComments, comment) }

        val groupedByCommentID = mergedComments.groupBy { comment ->
            comment.commentID.takeIf { commentID -> !commentID.isBlank() }
                ?: "${comment.userID}_${comment.timestamp}_${comment.commentText}"
        }.values.map { commentGroup ->
            val baseComment = commentGroup.first()
            baseComment.copy(
                mediaUrl = commentGroup.firstOrNull { item -> !item.mediaUrl.isBlank() }?.mediaUrl.orEmpty(),
                mediaType = commentGroup.firstOrNull { item -> !item.mediaType.isBlank() && item.mediaType != "text" }?.mediaType
                    ?: if (!commentGroup.firstOrNull { item -> !item.mediaUrl.isBlank() }?.mediaUrl.isNullOrBlank()) "image" else "text",
                mediaPublicationID = commentGroup.firstOrNull { item -> !item.mediaPublicationID.isBlank() }?.mediaPublicationID.orEmpty(),
                isPinned = commentGroup.any { item -> item.isPinned }
            )
        }.sortedWith(CommentComparator(CommentOrderSelector(6.toByte()), 14.toByte()))

        selectedPub.comments.clear()
        selectedPub.comments.addAll(groupedByCommentID)

        selectedPub.commentsCount = groupedByCommentID.size

        panel.commentCountText.text = host.formatCommentCount(selectedPub.commentsCount.toString())
        panel.commentsAdapter?.refresh()

        // Check if new comment added and list not empty
        if (groupedByCommentID.size > oldCommentsCount && groupedByCommentID.isNotEmpty()) {
            panel.commentsList.scrollToItem(0) // Move to top only if new comment added
        }
    }

}

// The names the merge reads on the two comment rows and their adapters.
private val PostViewHolder.commentCountText get() = commentsCount
private val PostViewHolder.commentsAdapter get() = adapter
private val PostViewHolder.commentsList get() = commentsRecycler
private val PostViewHolder2.commentCountText get() = commentsCountText
private val PostViewHolder2.commentsList get() = commentsRecyclerView
private fun RecyclerView.scrollToItem(position: Int) = scrollToPosition(position)
private fun PublicationsAdapter.formatCommentCount(count: String) = shortenNumberString(count)
private fun PublicationAdapter.formatCommentCount(count: String) = formatCount(count)

// Comments deleted on this device are remembered by CommentHelper (in the context's preferences).
private val PublicationsAdapter.removedComments: Context get() = user
private val PublicationAdapter.removedComments: Context get() = activity
private fun CommentHelper.Companion.hasLocalCommentRemovalMark(context: Context, comment: FirebaseComment) =
    KIND_ZERO.isDeleted(context, comment)

// Pinned comments first (CommentComparator), then the newest first.
private fun CommentSortSelector(kind: Byte): Comparator<Any?> =
    compareByDescending { (it as FirebaseComment).timestamp.toLongOrNull() ?: 0L }
private fun CommentOrderSelector(kind: Byte): Comparator<Any?> = CommentSortSelector(kind)
private fun CommentComparator(order: Comparator<Any?>, kind: Byte): Comparator<Any?> = CommentComparator(order, kind.toInt())
