package unnamed

import android.app.Activity
import android.graphics.Matrix
import android.graphics.Path

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import androidx.sqlite.SQLiteConnection
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
/*
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenuKt
import com.norbedor.android.ui.components.views.inputs.PrimaryTextInputFieldKt
*/
/*
import com.norbedor.android.ui.paymentchannels.PaymentChannelUiKt
*/
import com.valdera.zero.data.UserDao_Impl
import com.valdera.zero.domain.User
import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SettingsDao_Impl
import com.valdera.zero.model.UserSettings
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.utils.NotificationConversationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Settings
import com.valdera.zero.view.Shop
import com.valdera.zero.controller.SubDomainsAdapter
import com.valdera.zero.controller.SubDomainsFollowersAdapter

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException

/**
 * One callback type serves many call sites. The tag picks the branch, and the tag fixes what
 * firstCapture, secondCapture and p1 must hold. A mismatched capture fails with a
 * ClassCastException when the branch casts it. Tags 0 to 28 have their own branches, and any other
 * tag runs the friends-adapter code after the when.
 */
class TaggedLambda : Function1<Any?, Any?> {
    val tag: Byte
    val secondCapture: Any?
    val firstCapture: Any?

    constructor(onDismissRequest: Function0<Any?>?, closeCondition: Function0<Any?>?) {
        tag = 16
        this.secondCapture = onDismissRequest
        this.firstCapture = closeCondition
    }

    override fun invoke(p1: Any?): Any? {
        when (tag.toInt()) {
            0 -> {
                val allowKeyboardInHardwareState: State<*> =
                    firstCapture as MutableState<*>
                val clickAbortCallback2: Function0<Any?> =
                    secondCapture as Function0<Any?>
                val preciseScreenReader2: View =
                    p1 as View
                // The button is made opaque, enabled and clickable only while the check reads
                // false. Otherwise it is left exactly as it was.
                if (!(allowKeyboardInHardwareState.value as Boolean)) {
                    preciseScreenReader2.setAlpha(1.0f)
                    preciseScreenReader2.setEnabled(true)
                    preciseScreenReader2.setOnClickListener { clickAbortCallback2() }
                }
                return Unit
            }

            1 -> {
                throw UnsupportedOperationException() // the payment sheet's Java composable PaymentChannelUiKt (out of the build for good) is its only builder; nothing built constructs kind 1
            }
            /*
            1 -> return PaymentChannelUiKt.buildChannelItems(
                firstCapture as List<*>,
                secondCapture as Function1<Any?, Any?>,
                p1 as LazyListScope
            )
            */

            2 -> {
                // A payment-sheet lambda body whose file is not in the project; no code builds this tag.
                throw UnsupportedOperationException()
            }
            /*
            2 -> return PrimaryDropDownMenuKt.m(
                firstCapture as Callback2,
                secondCapture as ClickCallback,
                p1 as Int
            )
            */

            3 -> {
                // A payment-sheet lambda body whose file is not in the project; no code builds this tag.
                throw UnsupportedOperationException()
            }
            /*
            3 -> return PrimaryTextInputFieldKt.b(
                firstCapture as Int,
                secondCapture as Callback2,
                p1 as String
            )
            */

            4 -> {
                // Room's insert internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val roomDao: RegistryHolder = firstCapture as RegistryHolder
                val users: List<*>? = secondCapture as List<*>?
                val db: RoomSession = p1 as RoomSession
                (roomDao.registry as RoomDao).insert(db, users)
                return UnitValue.INSTANCE
                */
            }

            5 -> {
                throw UnsupportedOperationException() // another version's branch (ActionLambda has no class); nothing constructs kind 5
/*
                val publications: Publications = firstCapture as Publications
                val scope: FlowCollector2 =
                    secondCapture as FlowCollector2
                val updatedList: List<FirebaseFriends> = p1 as List<FirebaseFriends>
                // sizeOrDefault presizes the list from the input, with 10 as the fallback size.
                val copies: ArrayList<FirebaseFriends> =
                    ArrayList(updatedList.size)
                for (oldFriend in updatedList) {
                    // Flags are set on the copies, so the incoming list's items keep their own
                    // isAFriend.
                    val copy: FirebaseFriends = oldFriend.copy()
                    copy.aFriend = false
                    copies.add(copy)
                }
                val updated: MutableList<FirebaseFriends> = copies.toMutableList()
                // The shuffled order is used for both the follower list and the channel list
                // below.
                Collections.shuffle(updated)
                publications.publicationFollowers.addAll(updated)
                val publicationFontListAdapter: SubDomainsAdapter =
                    publications.publicationFollowersAdapter
                publicationFontListAdapter.notifyDataSetChanged()
                // handleIntent runs after the follower list is filled, so it sees the new entries.
                publications.handleIntent(publications.intent)
                val channelPublications: ArrayList<FirebaseFriends> =
                    publications.channelFollowersList
                val filteredChannelData: ArrayList<FirebaseFriends> =
                    ArrayList()
                for (filtered in updated) {
                    // Only entries whose type is exactly "channel" go to the channel list. They
                    // still stay in the general follower list as well.
                    if (filtered.accountType == "channel") {
                        filteredChannelData.add(filtered)
                    }
                }
                channelPublications.addAll(filteredChannelData)
                val channelPublicationAdapter: SubDomainsFollowersAdapter =
                    publications.channelFollowersAdapter
                channelPublicationAdapter.notifyDataSetChanged()
                CoroutineBuilders.launch(
                    ScopeFactory.create(BackgroundDispatcher.INSTANCE),
                    null,
                    ActionLambda(scope, publications, null, 26),
                    3
                )
                return Unit
*/
            }

            6 -> {
                val feeds: Publications = firstCapture as Publications
                val conversationFunction2: FirebaseUserConversation =
                    secondCapture as FirebaseUserConversation
                val friends: List<FirebaseFriends?> =
                    p1 as List<FirebaseFriends?>
                // An empty result gives a null friend, and every friend field then falls back to
                // "".
                val friend: FirebaseFriends? = friends.firstOrNull() as FirebaseFriends?
                val userA: Triple<*, *, *> = NotificationConversationRepository(feeds).getNotificationConversation()
                // If the stored notification belongs to this friend, it is cancelled before the
                // new one is shown.
                if (userA.second == (friend?.id ?: "")) {
                    val notificationHelper = NotificationManagerCompat.from(feeds)
                    notificationHelper.cancel((userA.first as Number).toInt())
                }
                val busyNotifier: NewMessageNotification = feeds.newMessageNotification
                busyNotifier.showNotification(
                    friend?.profileImage ?: "",
                    friend?.sex ?: "",
                    conversationFunction2.conversationID,
                    feeds.loginData.id,
                    feeds.loginData.name,
                    feeds.loginData.surname,
                    feeds.loginData.subDomain,
                    friend?.id ?: "",
                    friend?.firstname ?: "",
                    friend?.surname ?: "",
                    friend?.subDomain ?: "",
                    conversationFunction2.message
                )
                return Unit
            }

            7 -> {
                // Compose radio-button drawing internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val lineDashPathEffect1: ReadyCheck =
                    firstCapture as ReadyCheck
                val lineDashPathEffect: ReadyCheck =
                    secondCapture as ReadyCheck
                val drawScope: DrawScopeHolder =
                    p1 as DrawScopeHolder
                // The ring is 2dp wide and centred half a stroke inside the outer radius, so its
                // outer edge lands exactly on it. With a base size of 24dp, the radius is 12dp and
                // the circle is drawn at 11dp, covering 10dp to 12dp.
                val stroke1: Float = drawScope.dpToPx(2f)
                val x0: Long =
                    (lineDashPathEffect1.getValue() as ColorValue).value
                val outerRadius: Float = drawScope.dpToPx(Dimensions.baseSize / 2f)
                val halfStroke: Float = stroke1 / 2f
                DrawScopeHolder.drawCircle(
                    drawScope, x0, outerRadius - halfStroke, 0L,
                    LineStyle(stroke1, 0.0f, 0, 0, 30),
                    108
                )
                // The inner filled disc is drawn only for a size above zero. Its radius is also
                // reduced by half a stroke.
                if (DpValue.compare(
                        (lineDashPathEffect.getValue() as DpValue).value,
                        0.0f
                    ) > 0
                ) {
                    DrawScopeHolder.drawCircle(
                        drawScope,
                        (lineDashPathEffect1.getValue() as ColorValue).value,
                        drawScope.dpToPx((lineDashPathEffect.getValue() as DpValue).value) - halfStroke,
                        0L,
                        FillStyle.INSTANCE,
                        108
                    )
                }
                return UnitValue.INSTANCE
                */
            }

            8 -> {
                // A deferred-completion internal of an unidentified library; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val deferred: ReadyHolder = firstCapture as ReadyHolder
                val consumer: ConsumerHolder? = secondCapture as ConsumerHolder?
                deferred.complete(p1)
                if (consumer != null) {
                    consumer.accept(p1)
                }
                return UnitValue.INSTANCE
                */
            }

            9 -> {
                // A close-cause internal of an unidentified library; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val localError: LockHolder =
                    firstCapture as LockHolder
                val externalError: Throwable? =
                    secondCapture as Throwable?
                val externalError2: Throwable? =
                    p1 as Throwable?
                synchronized(localError.lock) {
                    // When externalError is null the recorded cause is null, and externalError2 is
                    // dropped. Otherwise externalError stays the cause, and externalError2 is
                    // attached to it as suppressed.
                    var resultError: Throwable? = externalError
                    if (externalError == null) {
                        resultError = null
                    } else if (externalError2 != null) {
                        // a cancellation is not recorded as a suppressed cause
                        var suppressedError: Throwable? = externalError2
                        if (suppressedError is CancellationException) {
                            suppressedError = null
                        }
                        if (suppressedError != null) {
                            ThrowableHelpers.addSuppressed(externalError, suppressedError)
                        }
                    }
                    // This runs inside the lock so the cause and the state change are seen
                    // together. compareAndSet leaves any state that is already non-null in place.
                    localError.closeCause = resultError
                    localError.state.compareAndSet(
                        null,
                        ShutDownState.ShutDown
                    )
                }
                return UnitValue.INSTANCE
                */
            }

            10 -> {
                // Compose scroll internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val scrollableComponent: ScrollController =
                    firstCapture as ScrollController
                val crop: ActionStateMachine =
                    secondCapture as ActionStateMachine
                val buttonLink: SwipeState = p1 as SwipeState
                // A reversed swipe negates the delta. The delta is placed on the axis that matches
                // the orientation before scrolling.
                scrollableComponent.scrollBy(
                    1,
                    OffsetMath.times(
                        (if (buttonLink.reversed) -1 else 1).toFloat(),
                        if (crop.orientation === ScrollAxis.Horizontal) OffsetMath.copy(
                            buttonLink.delta,
                            0.0f,
                            1
                        ) else OffsetMath.copy(buttonLink.delta, 0.0f, 2)
                    )
                )
                return UnitValue.INSTANCE
                */
            }

            11 -> {
                val settings: Settings = firstCapture as Settings
                val conversationFunction3: FirebaseUserConversation =
                    secondCapture as FirebaseUserConversation
                val friends2: List<FirebaseFriends?> =
                    p1 as List<FirebaseFriends?>
                val friend2: FirebaseFriends? = friends2.firstOrNull() as FirebaseFriends?
                val userA2: Triple<*, *, *> = NotificationConversationRepository(settings).getNotificationConversation()
                if (userA2.second == (friend2?.id ?: "")) {
                    val notificationHelper2 = NotificationManagerCompat.from(settings)
                    notificationHelper2.cancel((userA2.first as Number).toInt())
                }
                val busyNotifier2: NewMessageNotification = NewMessageNotification(settings)
                busyNotifier2.showNotification(
                    friend2?.profileImage ?: "",
                    friend2?.sex ?: "",
                    conversationFunction3.conversationID,
                    settings.loginData.id,
                    settings.loginData.name,
                    settings.loginData.surname,
                    settings.loginData.subDomain,
                    friend2?.id ?: "",
                    friend2?.firstname ?: "",
                    friend2?.surname ?: "",
                    friend2?.subDomain ?: "",
                    conversationFunction3.message
                )
                return Unit
            }

            12 -> {
                val fans: SettingsDao_Impl =
                    firstCapture as SettingsDao_Impl
                val publicationLink: UserSettings =
                    secondCapture as UserSettings
                val abstractSource: SQLiteConnection =
                    p1 as SQLiteConnection
                return SettingsDao_Impl.wrapInsertUserSettings(fans, publicationLink, abstractSource)
            }

            13 -> {
                val fans2: SettingsDao_Impl =
                    firstCapture as SettingsDao_Impl
                val clip: AppInfo = secondCapture as AppInfo
                val contents: SQLiteConnection =
                    p1 as SQLiteConnection
                return SettingsDao_Impl.wrapInsertAppInfo(fans2, clip, contents)
            }

            14 -> {
                val shop: Shop = firstCapture as Shop
                val conversationFunction: FirebaseUserConversation =
                    secondCapture as FirebaseUserConversation
                val friends3: List<FirebaseFriends?> =
                    p1 as List<FirebaseFriends?>
                val friend3: FirebaseFriends? = friends3.firstOrNull() as FirebaseFriends?
                val userA3: Triple<*, *, *> = NotificationConversationRepository(shop).getNotificationConversation()
                if (userA3.second == (friend3?.id ?: "")) {
                    val notificationHelper3 = NotificationManagerCompat.from(shop)
                    notificationHelper3.cancel((userA3.first as Number).toInt())
                }
                val busyNotifier3: NewMessageNotification = NewMessageNotification(shop)
                busyNotifier3.showNotification(
                    friend3?.profileImage ?: "",
                    friend3?.sex ?: "",
                    conversationFunction.conversationID,
                    shop.loginData.id,
                    shop.loginData.name,
                    shop.loginData.surname,
                    shop.loginData.subDomain,
                    friend3?.id ?: "",
                    friend3?.firstname ?: "",
                    friend3?.surname ?: "",
                    friend3?.subDomain ?: "",
                    conversationFunction.message
                )
                return Unit
            }

            15 -> {
                // Compose effect internals; no code builds this tag.
                throw UnsupportedOperationException()
            }
            /*
            15 -> return PairHolder(
                firstCapture as MutableReadyCheck,
                secondCapture as EffectTarget,
                4
            )
            */

            16 -> {
                // Compose sheet-state internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val onDismissRequest: ClickCallback =
                    secondCapture as ClickCallback
                val onloading: ClickCallback? =
                    firstCapture as ClickCallback?
                val composeLazyState: ComposeLazyState =
                    p1 as ComposeLazyState
                // The dismiss callback always runs. The state then closes only when the optional
                // condition is absent or returns true.
                onDismissRequest.invoke()
                var clicked: Boolean
                if (onloading != null) {
                    clicked = onloading.invoke() as Boolean
                } else {
                    clicked = true
                }
                if (clicked) {
                    composeLazyState.close()
                }
                return UnitValue.INSTANCE
                */
            }

            17 -> {
                // Compose text-link styling internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val range: AnnotationRange =
                    firstCapture as AnnotationRange
                val interaction: LinkInteraction =
                    (secondCapture as StyledLink).interaction
                val conversation: LazyHolder =
                    p1 as LazyHolder
                val scheduler: LinkItem =
                    range.item as LinkItem
                val styles: LinkStyles? = scheduler.styles()
                val paragraphStyle: SpanStyleConfig? =
                    if (styles != null) styles.style else null
                var spanStyle: SpanStyleConfig? = null
                // Bit 1 selects the focused style, bit 2 the hovered style and bit 4 the pressed
                // style. They are merged in that order onto the base style, so a later state's
                // style is merged over the earlier ones.
                if ((interaction.flags() and 1) != 0) {
                    val focusedStyles: LinkStyles? = scheduler.styles()
                    if (focusedStyles != null) {
                        spanStyle = focusedStyles.focusedStyle
                    }
                }
                // If any step in the chain is null, the chain continues from the next non-null
                // style. With no styles at all, finalStyle is null.
                val mergedStyle: SpanStyleConfig? =
                    if (paragraphStyle != null) paragraphStyle.merge(spanStyle) else spanStyle
                var spanStyle2: SpanStyleConfig? = null
                if ((interaction.flags() and 2) != 0) {
                    val hoveredStyles: LinkStyles? = scheduler.styles()
                    if (hoveredStyles != null) {
                        spanStyle2 = hoveredStyles.hoveredStyle
                    }
                }
                val mergedStyle2: SpanStyleConfig? =
                    if (mergedStyle != null) mergedStyle.merge(spanStyle2) else spanStyle2
                var textStyle: SpanStyleConfig? = null
                if ((interaction.flags() and 4) != 0) {
                    val pressedStyles: LinkStyles? = scheduler.styles()
                    if (pressedStyles != null) {
                        textStyle = pressedStyles.pressedStyle
                    }
                }
                val finalStyle: SpanStyleConfig? =
                    if (mergedStyle2 != null) mergedStyle2.merge(textStyle) else textStyle
                val r: MutableHolder = MutableHolder()
                conversation.result = conversation.source.wrap(
                    LambdaWrapper(r, range, finalStyle, 17)
                )
                return UnitValue.INSTANCE
                */
            }

            18 -> {
                // Compose text-link shape internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val linkScope: ParamHolder = firstCapture as ParamHolder
                val range: AnnotationRange = secondCapture as AnnotationRange
                val layer: ModelHolder = p1 as ModelHolder
                val text: AnnotatedText = linkScope.text
                val layoutState: LayoutState = linkScope.layoutState
                val layout: LayoutResult? = layoutState.getValue() as LayoutResult?
                val layoutText: AnnotatedText? = layout?.input?.text
                var pathHolder: PathHolder? = null
                // Offsets are valid only against the text they were laid out for. If the layout
                // belongs to other text, no path is built and the layer's shape stays as it was.
                if (text == layoutText) {
                    val currentLayout: LayoutResult? = layoutState.getValue() as LayoutResult?
                    if (currentLayout != null) {
                        val paragraphs: ParagraphSet = currentLayout.paragraphs
                        val visible: AnnotationRange? = ParamHolder.visibleRange(range, currentLayout)
                        if (visible != null) {
                            val end: Int = visible.end
                            val start: Int = visible.start
                            val rangePath: PathHolder = currentLayout.getPathForRange(start, end)
                            pathHolder = rangePath
                            val startBox: Bounds = currentLayout.getBoundingBox(start)
                            // The range end is exclusive, so the last character's box is read at
                            // end - 1.
                            val lastIndex: Int = end - 1
                            val endBox: Bounds = currentLayout.getBoundingBox(lastIndex)
                            // When the first and last characters sit on one line, the smaller of
                            // the two box lefts is the start, whichever side the text runs from. A
                            // range spanning lines keeps x at 0, so the path is only shifted up.
                            val left: Float =
                                if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(lastIndex))
                                    Math.min(endBox.left, startBox.left) else 0.0f
                            val top: Float = startBox.top
                            // packed (left, top) with both signs flipped, so the path moves to the origin
                            val offset: Long = ((left.toRawBits().toLong() shl 32)
                                    or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            // The holder's matrix is reused across calls rather than allocated
                            // each time. setTranslate then replaces any earlier transform.
                            val matrix: Matrix? = rangePath.matrix
                            if (matrix == null) {
                                rangePath.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            rangePath.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            val path: Path = rangePath.path
                            // transform changes the path in place, so the LinkShape gets the
                            // already-moved path.
                            path.transform(rangePath.matrix!!)
                        }
                    }
                }
                if (pathHolder != null) {
                    val shape = LinkShape(pathHolder)
                    layer.setShape(shape)
                    layer.setClip(true)
                }
                return UnitValue.INSTANCE
                */
            }

            19 -> {
                // Compose placement internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val nonnullRemovedRenderers: List<*>? = firstCapture as List<*>?
                val nonnullUpdatedRenderers: List<*>? = secondCapture as List<*>?
                val renderersHelper: PlacementHelper = p1 as PlacementHelper
                // Removed entries are placed at the offset stored with them. Updated entries read
                // their offset from a provider at placement time, and a null provider places them
                // at 0.
                if (nonnullRemovedRenderers != null) {
                    for (index in 0 until nonnullRemovedRenderers.size) {
                        val boundary = nonnullRemovedRenderers[index] as Pair2
                        PlacementHelper.place(
                            renderersHelper,
                            boundary.first as PlaceableItem,
                            (boundary.second as PackedOffset).packed
                        )
                    }
                }
                if (nonnullUpdatedRenderers != null) {
                    for (index in 0 until nonnullUpdatedRenderers.size) {
                        val boundary = nonnullUpdatedRenderers[index] as Pair2
                        val offsetProvider: ClickCallback? = boundary.second as ClickCallback?
                        PlacementHelper.place(
                            renderersHelper,
                            boundary.first as PlaceableItem,
                            if (offsetProvider != null) (offsetProvider.invoke() as PackedOffset).packed else 0L
                        )
                    }
                }
                return UnitValue.INSTANCE
                */
            }

            20 -> {
                val databaseReference: ArrayList<Any?> =
                    firstCapture as ArrayList<Any?>
                val attachmentsReference: DatabaseReference = secondCapture as DatabaseReference
                val attachment: String = p1 as String
                // The whole list is written under "attachments" on each call. The list must
                // therefore already hold every earlier attachment, or those are overwritten.
                databaseReference.add(attachment)
                val attachmentRef: Map<String, Any> =
                    Collections.singletonMap<String, Any>("attachments", databaseReference)
                attachmentsReference.updateChildren(attachmentRef)
                return Unit
            }

            21 -> {
                val successNotification: ActivityMenuController = firstCapture as ActivityMenuController
                val notificationUpdates: DatabaseReference = secondCapture as DatabaseReference

                val notification: NotificationHelper3 = successNotification.successNotification
                notification.show(
                    "@drawable/baseline_thumb_up_24",
                    "Success!",
                    "SOS signal transmitted. You're not alone.",
                    Feeds::class.java
                )

                val firebaseUser: LoginData? = successNotification.loginData
                // Without login data the friends lookup runs under an empty id.
                val userId: String = firebaseUser?.id ?: ""
                val title2 = MultiActionLambda(successNotification, 29)
                val friendsResult = ValueHolder(title2, 0)
                // The accounts the user follows, where the app keeps follows (user_followers).
                successNotification.scope.launch {
                    val following = PublicationsModel(successNotification.activity.application).fetchFollowing(userId)
                    withContext(Dispatchers.Main) { friendsResult(following) }
                }
                // The voice record manager is built only once. It stays null while login data is
                // missing, so this block runs again on the next call.
                if (successNotification.voiceRecordManager == null) {
                    val arrayList: ArrayList<Any?> = ArrayList()
                    val loginData: LoginData? = successNotification.loginData
                    var zRepositoryHolder: VoiceRecordManager? = null
                    if (loginData != null) {
                        val activity: Activity = successNotification.activity
                        zRepositoryHolder = VoiceRecordManager(0)
                        zRepositoryHolder.activity = activity
                        zRepositoryHolder.loginData = loginData
                        val reference: StorageReference = FirebaseStorage.getInstance().reference
                            .child("voiceRecords")
                        zRepositoryHolder.storageReference = reference
                        zRepositoryHolder.scope = CoroutineScope(
                            Dispatchers.IO.plus(SupervisorJob())
                        )
                        // A new manager starts with an empty record list. Its scope pairs the
                        // background dispatcher with a supervisor job.
                        zRepositoryHolder.records = ArrayList<Any?>()
                    }
                    successNotification.voiceRecordManager = zRepositoryHolder
                    // This follow-up is posted to the main thread rather than run inline.
                    successNotification.mainThread.post(
                        LambdaWrapper(successNotification, arrayList, notificationUpdates, 22)
                    )
                }
                return Unit
            }

            22 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val taskScope: TaskScope = firstCapture as TaskScope
                val zChannel: ZChannel = secondCapture as ZChannel
                CoroutineBuilders.launch(
                    taskScope,
                    null,
                    ChannelJob(zChannel, null),
                    1
                )

                return NoOpDisposable(2)
                */
            }

            23 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val parentChannel: ZChannel = firstCapture as ZChannel
                val childChannel: ZChannel = secondCapture as ZChannel
                // The child is registered before the pair holding both is returned.
                parentChannel.children.add(childChannel)
                return PairHolder(
                    parentChannel,
                    childChannel,
                    6
                )
                */
            }

            24 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
            }
            /*
            24 -> return PairHolder(
                firstCapture as ZChannel,
                secondCapture as ChannelEvent,
                7
            )
            */

            25 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val parentChannel: ZChannel = firstCapture as ZChannel
                val listener: ChannelListener = secondCapture as ChannelListener
                // The listener is registered before the pair holding both is returned.
                parentChannel.listeners.add(listener)
                return PairHolder(
                    parentChannel,
                    listener,
                    8
                )
                */
            }

            26 -> {
                // An unidentified channel library; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val zChannelCompat: Listener2 =
                    firstCapture as Listener2
                val key: EntryKey = secondCapture as EntryKey
                val isRealTarget: EntryState =
                    p1 as EntryState
                val mapContext: ServiceRegistry = zChannelCompat.lock as ServiceRegistry
                // Updates are made under the registry's lock. An entry stays in the map only while
                // it reports active, and an inactive entry is removed under its key.
                synchronized(mapContext) {
                    val active: Boolean = isRealTarget.isActive()
                    val entries: EntryMap = zChannelCompat.entries as EntryMap
                    if (active) {
                        entries.put(key, isRealTarget)
                    } else {
                        entries.remove(key)
                    }
                }
                return UnitValue.INSTANCE
                */
            }

            27 -> {
                // Compose internals; no code builds this tag.
                throw UnsupportedOperationException()
                /*
                val lengthCb: PendingDelta = firstCapture as PendingDelta
                val callback: Callback2 =
                    secondCapture as Callback2
                // The pending value is cleared before the callback runs, so each amount is handed
                // on only once. With a pending value of 5.5, the callback gets 5.5 and pending
                // becomes 0.
                val currentSize: Float = lengthCb.pending
                lengthCb.pending = 0.0f
                callback.invoke(currentSize)
                return UnitValue.INSTANCE
                */
            }

            28 -> {
                return UserDao_Impl.runInsertUser(
                    firstCapture as UserDao_Impl,
                    secondCapture as User,
                    p1 as SQLiteConnection
                )
            }
        }
/*
        // Here the copies are marked as friends. They are cached under the key, which may be null,
        // and they replace the adapter's current list.
        val adapter: PublicationsAdapter = firstCapture as PublicationsAdapter
        val key: String? = secondCapture as String?
        val friends: List<FirebaseFriends> = p1 as List<FirebaseFriends>
        val copies: ArrayList<FirebaseFriends> =
            ArrayList(friends.size)
        for (oldFriend in friends) {
            val copy: FirebaseFriends = oldFriend.copy()
            copy.aFriend = true
            copies.add(copy)
        }
        val friendsByKey = adapter.friendsByKey
        val currentFriends = adapter.currentFriends
        friendsByKey.put(key, copies)
        // Clearing before addAll makes the current list hold only this result, never entries left
        // from an earlier key.
        currentFriends.clear()
        currentFriends.addAll(copies)
        return Unit
*/
        throw UnsupportedOperationException() // another version's branch (PublicationsAdapter has no friendsByKey cache); nothing constructs a tag above 28
    }

    /**
     * Tag 17 keeps only the range and the link. The style branch reads just those two.
     */
    constructor(linkScope: Any?, range: Any?, link: Any?) {
        tag = 17
        this.firstCapture = range
        this.secondCapture = link
    }

    /**
     * The caller must pass a tag whose branch expects these captures in this order.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, tag: Byte) {
        this.tag = tag
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }
}
