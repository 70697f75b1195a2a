package unnamed

import com.norbedor.android.ui.PaymentSheetViewModel
import com.norbedor.android.ui.paymentsheet.PaymentSheetScaffoldKt
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.view.Shop
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PublicationCommentsCoroutine {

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

    fun sectionContent(modifier: UiModifier, style: StyleSpec, content: ComposableBlock, composer: UiComposer) {
        SectionRenderer.render(modifier, style, content, composer, ChangedFlags.update(385))
    }

    fun syncComments(
        selectedPub: BasePublication,
        panel: CommentsPanel,
        host: CommentsPanelHost,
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

    /**
     * Same merge as the comments panel overload, applied to the detail panel. Only the sort
     * comparator arguments differ.
     */
    fun syncComments(
        selectedPub: BasePublication,
        panel: PublicationDetailPanel,
        host: PublicationDetailHost,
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
