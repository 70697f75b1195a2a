package unnamed

import android.app.AlertDialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.storage.StorageReference
import com.norbedor.android.core.api.services.cards.CardPaymentsServiceImpl
import com.norbedor.android.core.api.services.cards.RedirectAuthResultListener
import com.norbedor.android.core.api.services.transactions.PaystackTransactionServiceImpl
import com.norbedor.android.core.api.services.transactions.TransactionEventListener
/*
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenuKt
*/
import com.valdera.zero.R
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.utils.NotificationConversationRepository
import com.valdera.zero.view.Login
import com.valdera.zero.view.Publications
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos

import java.util.Collections
import java.util.Locale

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import java.util.UUID
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
public class LambdaWrapper : (Any?) -> Any?, Runnable {
    /**
     * Picks the branch that invoke runs. The three slots below mean different things for each
     * kind, so a constructor and the branch it feeds must agree on which slot holds which object.
     */
    @JvmField
    public val kind: Byte
    @JvmField
    public val source: Any?
    @JvmField
    public val owner: Any?
    @JvmField
    public val target: Any?

/*
    public constructor(owner: EditApplier?, source: ActionRunner?, target: ObjectHolder?) {
        // Applies edit commands: owner is the applier, source the value callback and target the
        // holder of the IME session.
        this.kind = 18
        this.owner = owner
        this.source = source
        this.target = target
    }
*/

    // Handles one keyboard command, selected by the command's ordinal.
    private fun prepareUndoMenu(o: Any?): Any? {
/*
        // Slots for this handler: source is the key command, owner the input handler and target
        // the flag that commands 44 and 45 write.
        val action = this.source as KeyAction
        val handler = this.owner as KeyInputHandler
        val handled = this.target as BooleanHolder
        val cursor = o as KeyCursor
        val ordinal = action.ordinal
        val done = Unit
        var restored: EditValue? = null
        when (ordinal) {
            0 -> {
                // Clearing the remembered x position means a later up or down move starts from the
                // new caret position.
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    // With no selection the caret moves one step. With a selection the caret
                    // collapses onto the edge on the pressed side, which in right-to-left text is
                    // the max end.
                    if (TextSelectionRange.isCollapsed(cursor.selection)) {
                        cursor.moveLeft()
                        return done
                    }
                    val ltr = cursor.isLtr()
                    val selection = cursor.selection
                    if (ltr) {
                        val start = TextSelectionRange.min(selection)
                        cursor.setSelection(start, start)
                        return done
                    }
                    val end = TextSelectionRange.max(selection)
                    cursor.setSelection(end, end)
                }
            }
            1 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    // Mirror of the left command: with a selection the caret collapses onto the
                    // right-hand edge.
                    if (TextSelectionRange.isCollapsed(cursor.selection)) {
                        cursor.moveRight()
                        return done
                    }
                    val ltr = cursor.isLtr()
                    val selection = cursor.selection
                    if (ltr) {
                        val end = TextSelectionRange.max(selection)
                        cursor.setSelection(end, end)
                        return done
                    }
                    val start = TextSelectionRange.min(selection)
                    cursor.setSelection(start, start)
                    return done
                }
            }
            2 -> {
                val memory = cursor.preferredColumn
                memory.preferredX = null
                val content = cursor.text.content
                if (content.length > 0) {
                    // Word moves swap direction for right-to-left text, so the left command goes
                    // to the next word boundary there.
                    if (cursor.isLtr()) {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.previousWordOffset()
                            // A null offset means there is no word boundary that way, and the
                            // caret stays put.
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                                return done
                            }
                        }
                    } else {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                                return done
                            }
                        }
                    }
                }
            }
            3 -> {
                val memory = cursor.preferredColumn
                memory.preferredX = null
                val content = cursor.text.content
                if (content.length > 0) {
                    // Mirror of command 2: next boundary for left-to-right text, previous for
                    // right-to-left.
                    if (cursor.isLtr()) {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                                return done
                            }
                        }
                    } else {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                                return done
                            }
                        }
                    }
                }
            }
            4 -> {
                cursor.moveToPreviousParagraph()
                return done
            }
            5 -> {
                cursor.moveToNextParagraph()
                return done
            }
            6 -> {
                cursor.moveToLineStart()
                return done
            }
            7 -> {
                cursor.moveToLineEnd()
                return done
            }
            8 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    if (cursor.isLtr()) {
                        cursor.moveToLineStart()
                        return done
                    }
                    cursor.moveToLineEnd()
                    return done
                }
            }
            9 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    if (cursor.isLtr()) {
                        cursor.moveToLineEnd()
                        return done
                    }
                    cursor.moveToLineStart()
                    return done
                }
            }
            // Vertical moves keep preferredX, so repeated presses hold the column. Without text or
            // a layout they do nothing.
            10 -> {
                if (cursor.text.content.length > 0) {
                    val layout = cursor.layout
                    if (layout != null) {
                        // -1 and 1 give the two vertical directions.
                        val position = cursor.lineOffset(layout, -1)
                        cursor.setSelection(position, position)
                        return done
                    }
                }
            }
            11 -> {
                if (cursor.text.content.length > 0) {
                    val layout = cursor.layout
                    if (layout != null) {
                        val position = cursor.lineOffset(layout, 1)
                        cursor.setSelection(position, position)
                        return done
                    }
                }
            }
            // 12 and 48 are accepted and do nothing. Unknown ordinals go to Branches.noMatch and
            // return null instead of unit.
            12, 48 -> {
            }
            // Page moves need the layout holder and are skipped when it is null.
            13 -> {
                if (cursor.text.content.length > 0) {
                    val holder = cursor.layoutHolder
                    if (holder != null) {
                        val position = cursor.pageOffset(holder, -1)
                        cursor.setSelection(position, position)
                        return done
                    }
                }
            }
            14 -> {
                if (cursor.text.content.length > 0) {
                    val holder = cursor.layoutHolder
                    if (holder != null) {
                        val position = cursor.pageOffset(holder, 1)
                        cursor.setSelection(position, position)
                        return done
                    }
                }
            }
            15 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    cursor.setSelection(0, 0)
                    return done
                }
            }
            16 -> {
                cursor.preferredColumn.preferredX = null
                val text = cursor.text
                if (text.content.length > 0) {
                    val length = text.content.length
                    cursor.setSelection(length, length)
                    return done
                }
            }
            17 -> {
                handler.selectionManager.copy(false)
                return done
            }
            18 -> {
                handler.selectionManager.paste()
                return done
            }
            19 -> {
                handler.selectionManager.cut()
                return done
            }
            20 -> {
                // Each deletion command passes its own selector kind, 5 to 10, to choose the
                // range. A null result means nothing to delete, and no edit is applied.
                val commands = cursor.deletionCommands(SelectorLambda(5.toByte()))
                if (commands != null) {
                    handler.applyCommands(commands)
                    return done
                }
            }
            21 -> {
                val commands = cursor.deletionCommands(SelectorLambda(6.toByte()))
                if (commands != null) {
                    handler.applyCommands(commands)
                    return done
                }
            }
            22 -> {
                val commands = cursor.deletionCommands(SelectorLambda(7.toByte()))
                if (commands != null) {
                    handler.applyCommands(commands)
                    return done
                }
            }
            23 -> {
                val commands = cursor.deletionCommands(SelectorLambda(8.toByte()))
                if (commands != null) {
                    handler.applyCommands(commands)
                    return done
                }
            }
            24 -> {
                val commands = cursor.deletionCommands(SelectorLambda(9.toByte()))
                if (commands != null) {
                    handler.applyCommands(commands)
                    return done
                }
            }
            25 -> {
                val commands = cursor.deletionCommands(SelectorLambda(10.toByte()))
                if (commands != null) {
                    handler.applyCommands(commands)
                    return done
                }
            }
            26 -> {
                cursor.preferredColumn.preferredX = null
                val text = cursor.text
                if (text.content.length > 0) {
                    // Selects the whole text. For "hello" that is 0 to 5.
                    cursor.setSelection(0, text.content.length)
                    return done
                }
            }
            27 -> {
                cursor.moveLeft()
                // Selection variants move first and then call extendSelection. That call runs even
                // when the text is empty or the layout is missing.
                cursor.extendSelection()
                return done
            }
            28 -> {
                cursor.moveRight()
                cursor.extendSelection()
                return done
            }
            29 -> {
                if (cursor.text.content.length > 0) {
                    val layout = cursor.layout
                    if (layout != null) {
                        val position = cursor.lineOffset(layout, -1)
                        cursor.setSelection(position, position)
                    }
                }
                cursor.extendSelection()
                return done
            }
            30 -> {
                if (cursor.text.content.length > 0) {
                    val layout = cursor.layout
                    if (layout != null) {
                        val position = cursor.lineOffset(layout, 1)
                        cursor.setSelection(position, position)
                    }
                }
                cursor.extendSelection()
                return done
            }
            31 -> {
                if (cursor.text.content.length > 0) {
                    val holder = cursor.layoutHolder
                    if (holder != null) {
                        val position = cursor.pageOffset(holder, -1)
                        cursor.setSelection(position, position)
                    }
                }
                cursor.extendSelection()
                return done
            }
            32 -> {
                if (cursor.text.content.length > 0) {
                    val holder = cursor.layoutHolder
                    if (holder != null) {
                        val position = cursor.pageOffset(holder, 1)
                        cursor.setSelection(position, position)
                    }
                }
                cursor.extendSelection()
                return done
            }
            33 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    cursor.setSelection(0, 0)
                }
                cursor.extendSelection()
                return done
            }
            34 -> {
                cursor.preferredColumn.preferredX = null
                val text = cursor.text
                if (text.content.length > 0) {
                    val length = text.content.length
                    cursor.setSelection(length, length)
                }
                cursor.extendSelection()
                return done
            }
            35 -> {
                val memory = cursor.preferredColumn
                memory.preferredX = null
                val content = cursor.text.content
                if (content.length > 0) {
                    // Note the pairing: for left-to-right text this uses the next word boundary,
                    // the opposite of command 2.
                    if (cursor.isLtr()) {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                            }
                        }
                    } else {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                            }
                        }
                    }
                }
                cursor.extendSelection()
                return done
            }
            36 -> {
                val memory = cursor.preferredColumn
                memory.preferredX = null
                val content = cursor.text.content
                if (content.length > 0) {
                    // For left-to-right text this uses the previous word boundary, the opposite of
                    // command 3.
                    if (cursor.isLtr()) {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                            }
                        }
                    } else {
                        memory.preferredX = null
                        if (content.length > 0) {
                            val offset = cursor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                cursor.setSelection(position, position)
                            }
                        }
                    }
                }
                cursor.extendSelection()
                return done
            }
            37 -> {
                cursor.moveToPreviousParagraph()
                cursor.extendSelection()
                return done
            }
            38 -> {
                cursor.moveToNextParagraph()
                cursor.extendSelection()
                return done
            }
            39 -> {
                cursor.moveToLineStart()
                cursor.extendSelection()
                return done
            }
            40 -> {
                cursor.moveToLineEnd()
                cursor.extendSelection()
                return done
            }
            41 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    if (cursor.isLtr()) {
                        cursor.moveToLineStart()
                    } else {
                        cursor.moveToLineEnd()
                    }
                }
                cursor.extendSelection()
                return done
            }
            42 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    if (cursor.isLtr()) {
                        cursor.moveToLineEnd()
                    } else {
                        cursor.moveToLineStart()
                    }
                }
                cursor.extendSelection()
                return done
            }
            43 -> {
                cursor.preferredColumn.preferredX = null
                if (cursor.text.content.length > 0) {
                    val selection = cursor.selection
                    // The low 32 bits hold the selection end.
                    val end = (selection and 0xffffffffL).toInt()
                    // Collapses onto the selection end. A packed selection from 2 to 7 becomes 7
                    // to 7.
                    cursor.setSelection(end, end)
                    return done
                }
            }
            44 -> {
                // Multi-line fields insert a newline edit. Single-line fields hand the key to the
                // IME action and record whether it was handled.
                if (!handler.singleLine) {
                    handler.applyCommands(listOf(InsertTextEdit("\n", 1)))
                    return done
                }
                val runner = handler.state.actionRunner
                val imeAction = handler.imeAction
                handled.element = runner.delegate.imeHandler.performAction(imeAction)
                return done
            }
            45 -> {
                // Single-line fields mark the tab as unhandled rather than inserting it.
                if (!handler.singleLine) {
                    handler.applyCommands(listOf(InsertTextEdit("\t", 1)))
                    return done
                }
                handled.element = false
                return done
            }
            46 -> {
                // The current value is snapshotted before undoing. This makes any unsaved typing
                // the top entry, so it is what gets popped and pushed onto the redo stack.
                handler.undoHistory.snapshot(EditValue.copyWith(cursor.originalValue, cursor.text, cursor.selection, 4))
                val history = handler.undoHistory
                val top = history.undoTop
                if (top != null) {
                    val previous = top.next as StackNode?
                    if (previous != null) {
                        history.undoTop = previous
                        // storedLength is the total text length held on the undo stack. It drops
                        // by the popped entry's length here and grows again on redo. For example,
                        // 140 stored minus a 20-char entry leaves 120.
                        history.storedLength -= (top.item as EditValue).text.content.length
                        val current = top.item as EditValue
                        val redo = history.redoTop
                        history.redoTop = StackNode(redo, current, 18.toByte())
                        restored = previous.item as EditValue
                    }
                }
                if (restored != null) {
                    handler.onValueChange.invoke(restored)
                    return done
                }
            }
            47 -> {
                val history = handler.undoHistory
                val redo = history.redoTop
                if (redo != null) {
                    // Redo takes no snapshot first. It moves the redo top straight back onto the
                    // undo stack.
                    history.redoTop = redo.next as StackNode?
                    val value = redo.item as EditValue
                    val undo = history.undoTop
                    history.undoTop = StackNode(undo, value, 18.toByte())
                    val length = history.storedLength
                    // For example, 120 already stored plus a 15-char value gives 135.
                    history.storedLength = value.text.content.length + length
                    restored = redo.item as EditValue
                }
                if (restored != null) {
                    handler.onValueChange.invoke(restored)
                    return done
                }
            }
            else -> {
                // Only here does the method return null rather than unit.
                Branches.noMatch()
                return null
            }
        }
        return done
*/
        throw UnsupportedOperationException() // Compose foundation text-field key-command internals, not on the class path; nothing constructs kind 19
    }

    // Fills the text field context menu with cut, copy, paste, select-all and autofill entries.
    private fun prepareViewLayoutParams(o: Any?): Any? {
/*
        // Slots for this handler: source is the selection controller, owner the launch scope and
        // target the context used for labels.
        val controller = this.source as FieldSelectionController
        val scope = this.owner as LaunchScope
        val context = this.target as Context
        val builder = o as MenuBuilder
        val items = builder.items
        val separator = MenuSeparator.instance
        // The same separator is added at both ends, which sets the group apart from entries around
        // it.
        items.add(separator)
        val collapsed = TextSelectionRange.isCollapsed(controller.currentValue().selection)
        // Cut needs a non-empty selection, an editable field, a non-password transformation and a
        // clipboard.
        val canCut = !collapsed && controller.isEditable() && controller.transformation !is PasswordMask && controller.clipboard != null
        // The actions are built even when their item is hidden; only adding the item depends on
        // the check.
        val cutCommand = SelectionCommand(controller, null, 1.toByte())
        val cutAction = ActionLambda(scope, cutCommand, 24.toByte())
        val cutResources = context.getResources()
        val cutPair = PairLambda(cutAction, null)
        if (canCut) {
            val key = MenuKeys.CUT
            val label = cutResources.getString(android.R.string.cut)
            items.add(MenuItem(key, label, android.R.attr.actionModeCutDrawable, cutPair))
        }
        // Copy needs no editable field, but it is still refused for password fields.
        val canCopy = !TextSelectionRange.isCollapsed(controller.currentValue().selection) && controller.transformation !is PasswordMask && controller.clipboard != null
        val copyCommand = SelectionCommand(controller, null, 2.toByte())
        val copyAction = ActionLambda(scope, copyCommand, 24.toByte())
        val copyResources = context.getResources()
        val copyPair = PairLambda(copyAction, null)
        if (canCopy) {
            val key = MenuKeys.COPY
            val label = copyResources.getString(android.R.string.copy)
            items.add(MenuItem(key, label, android.R.attr.actionModeCopyDrawable, copyPair))
        }
        // Paste needs an editable field, a clipboard and the current canPaste state; any selection
        // is fine.
        val canPaste = controller.isEditable() && (controller.canPaste.getValue() as Boolean) && controller.clipboard != null
        val pasteCommand = SelectionCommand(controller, null, 3.toByte())
        val pasteAction = ActionLambda(scope, pasteCommand, 24.toByte())
        val pasteResources = context.getResources()
        val pastePair = PairLambda(pasteAction, null)
        if (canPaste) {
            val key = MenuKeys.PASTE
            val label = pasteResources.getString(android.R.string.paste)
            items.add(MenuItem(key, label, android.R.attr.actionModePasteDrawable, pastePair))
        }
        // Compares lengths only. A 5-char selection in a 5-char text hides select-all; a 3-char
        // one shows it.
        val canSelectAll = TextSelectionRange.length(controller.currentValue().selection) != controller.currentValue().text.content.length
        val selectAllCommand = FieldCommand(controller, 0.toByte())
        val selectAllAction = FieldCommand(controller, 1.toByte())
        val selectAllResources = context.getResources()
        val selectAllPair = PairLambda(selectAllAction, selectAllCommand)
        if (canSelectAll) {
            val key = MenuKeys.SELECT_ALL
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.add(MenuItem(key, label, android.R.attr.actionModeSelectAllDrawable, selectAllPair))
        }
        // Autofill needs API 26 or later and is shown only for a collapsed caret in an editable
        // field.
        if (Build.VERSION.SDK_INT >= 26) {
            val autofill = TextMenuItem.Autofill
            val canAutofill = controller.isEditable() && TextSelectionRange.isCollapsed(controller.currentValue().selection)
            val autofillCommand = FieldCommand(controller, 2.toByte())
            val autofillResources = context.getResources()
            val autofillPair = PairLambda(autofillCommand, null)
            if (canAutofill) {
                val key = autofill.key
                val label = autofillResources.getString(autofill.labelRes)
                val iconAttr = autofill.iconAttr
                items.add(MenuItem(key, label, iconAttr, autofillPair))
            }
        }
        items.add(separator)
        return Unit
*/
        throw UnsupportedOperationException() // Compose foundation text context-menu internals, not on the class path; nothing constructs kind 20
    }

    /**
     * Fetches the download URL once the upload has finished and passes it, with the field name, to
     * the user screen. Failures go to a listener on the same screen.
     */
    private fun onUploadFinished(o: Any?): Any? {
/*
        val reference = this.source as StorageReference
        val user = this.owner as User
        val field = this.target as String
        val downloadUrl = reference.downloadUrl
        val handler = UserLoadCallback(user, field, 0.toByte())
        downloadUrl.addOnSuccessListener(SuccessListener(handler, 25.toByte())).addOnFailureListener(UserFailureListener(user, 1.toByte()))
        return Unit
*/
        throw UnsupportedOperationException() // another version's branch (UserFailureListener has no class); nothing constructs kind 23
    }

    /**
     * Same as the previous handler, except the reference is read from the holder when this runs
     * and no failure listener is attached.
     */
    private fun onHolderUploadFinished(o: Any?): Any? {
        val referenceHolder = this.source as Ref.ObjectRef<*>
        val user = this.owner as User
        val field = this.target as String
        val downloadUrl = (referenceHolder.element as StorageReference).downloadUrl
        val handler = UserLoadCallback(user, field, 2.toByte())
        downloadUrl.addOnSuccessListener(SuccessListener(handler, 27.toByte()))
        return Unit
    }

    /**
     * Shows an in-app notification for a new message. o is the friend lookup result and may be
     * empty.
     */
    private fun showMessageNotification(o: Any?): Any? {
/*
        val user = this.source as User
        val conversation = this.owner as FirebaseUserConversation
        val senderId = this.target as String
        val friend = (o as List<*>).firstOrNull() as FirebaseFriends?
        val activeChat = NotificationConversationRepository(user).getNotificationConversation()
        val openChatId = activeChat.second
        val friendId = friend?.id ?: ""
        // If the sender's chat is already open, its earlier notification is cancelled first.
        if (openChatId == friendId) {
            NotificationManagerCompat.from(user).cancel((activeChat.first as Number).toInt())
        }
        val notifier = user.newMessageNotification
        // The notifier must be set up before a message arrives; reading it earlier throws.
        if (notifier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification")
            throw NullPointerException()
        }
        val profileImage = friend?.profileImage ?: ""
        val sex = friend?.sex ?: ""
        val conversationID = conversation.conversationID
        val currentId = user.loginData.id
        val currentName = user.loginData.name
        val currentSurname = user.loginData.surname
        val currentSubDomain = user.loginData.subDomain
        // Each field falls back to the conversation's author data when no friend record was found.
        val senderKey = friend?.id ?: senderId
        val firstname = friend?.firstname ?: conversation.authorName
        val surname = friend?.surname ?: conversation.authorSurname
        val subDomain = friend?.subDomain ?: conversation.authorHandler
        // 4000 ms is both the display time passed in and the delay before the follow-up task runs
        // for this id.
        val notificationId = notifier.postMessageNotification(profileImage, sex, conversationID, currentId, currentName, currentSurname, currentSubDomain, senderKey, firstname, surname,
            subDomain, conversation.message, 4000L)
        if (notificationId != -1 && notificationId != -1) {
            user.notificationIds.add(notificationId)
            user.handler.postDelayed(UserNotificationDismissTask(user, notificationId, 17.toByte()), 4000L)
        }
        return Unit
*/
        throw UnsupportedOperationException() // another version's branch (NewMessageNotification has no postMessageNotification); nothing built constructs kind 25 (its builder MessageNotifyCoroutine is out for good)
    }

    /**
     * Shares a publication into a chat with the chosen friend. When the publication belongs to
     * someone else, it also notifies the author.
     */
    private fun shareWithRecipient(o: Any?): Any? {
/*
        val sheet = this.source as ChatShareSheet
        val publication = this.owner as BasePublication
        val view = this.target as ShareSheetView
        val friend = o as FirebaseFriends
        sheet.recipientID = friend.id
        val scope = sheet.scope
        val currentUser = sheet.currentUser
        sheet.recipientName = friend.firstname
        sheet.recipientSurname = friend.surname
        sheet.recipientHandler = friend.subDomain
        sheet.linked = true
        // The creator falls back to the handle, and then to a fixed label, when both are blank.
        var creator = publication.name + " " + publication.surname
        if (creator.isBlank()) {
            creator = publication.subDomain
            if (creator.isBlank()) {
                creator = "a Zer0 creator"
            }
        }
        var handle = publication.subDomain.trim().toString()
        if (handle.isBlank()) {
            handle = "@zer0"
        }
        val publicationType = publication.publicationType
        val locale = Locale.ROOT
        // Locale.ROOT keeps the lowercasing the same on every device locale, so "VIDEO" and
        // "Video" both pick the video card.
        val typeKey = publicationType.lowercase(locale)
        val summary: String
        when (typeKey) {
            "video" -> {
                var videoTitle = publication.videoTitle
                if (videoTitle.isBlank()) {
                    videoTitle = "Featured Video"
                }
                val builder = StringBuilder().append("\ud83c\udfac Video Publication by ").append(handle).append(" (").append(creator).append(")\nTitle: \"")
                summary = builder.append(videoTitle).append("\"\nTap this card to watch on Zer0!").toString()
            }
            "image" -> {
                summary = "\ud83d\uddbc\ufe0f Photo Publication by " + handle + " (" + creator + ")\nTap this card to view the full image on Zer0!"
            }
            "audio" -> {
                val song = if (publication is SongPublication) publication else null
                var songTitle = song?.songTitle ?: publication.audioSongTitle
                if (songTitle.isBlank()) {
                    songTitle = "Untitled Track"
                }
                val artistName = song?.artistName ?: publication.audioArtistName
                val byLine = if (artistName.isBlank()) creator else artistName
                summary = StringBuilder().append("\ud83c\udfb5 Song Publication by ").append(handle).append(" (").append(creator).append(")\nTrack: \"").append(songTitle).append("\" by ").append(byLine).append("\nTap this card to listen on Zer0!").toString()
            }
            else -> {
                // Both the two-character text backslash-n and real newlines become spaces, which
                // keeps the preview on one line.
                var snippet = ((publication.content.replace("\\n", " ")).replace("\n", " ")).trim().toString()
                // Anything over 90 chars is cut to 90 plus "...". For example, a 120-char body
                // becomes 93 chars.
                if (snippet.length > 90) {
                    snippet = snippet.take(90) + "..."
                }
                // Bodies starting with a local path or "http" get no quoted preview.
                val quote = if (!snippet.isBlank() && !snippet.startsWith("/data/", false) && !snippet.startsWith("http", false)) {
                    "\n\"" + snippet + "\""
                } else {
                    ""
                }
                val builder = StringBuilder().append("\ud83d\udcdd Text Publication by ").append(handle).append(" (").append(creator).append(")")
                summary = builder.append(quote).append("\nTap this card to read the full publication on Zer0!").toString()
            }
        }
        // The last line carries the author id and publication id, separated by a space.
        val message = summary + "\n" + publication.authorID + " " + publication.publicationID
        val conversationId = UUID.randomUUID().toString()
        val activity = sheet.activity
        if (!sheet.linked) {
            val builder = AlertDialog.Builder(activity).setTitle("Relationship Error!")
            val recipientName = sheet.recipientName
            if (recipientName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipientName")
                throw NullPointerException()
            }
            builder.setMessage("You are not linked with " + recipientName).setPositiveButton("OK", OkClick(15.toByte())).show()
        } else {
            val currentId = currentUser.id
            val recipientId = sheet.recipientID
            if (recipientId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipientID")
                throw NullPointerException()
            }
            // The room id joins the two user ids in sorted order, so both participants get the
            // same id whoever shares. For example, ids "b" and "a" give "a_b".
            val chatRoomId = ((listOf(currentId, recipientId)).sorted()).joinToString("_")
            val conversationPair = Pair("conversationID", conversationId)
            val chatRoomPair = Pair("chatRoomID", chatRoomId)
            val authorIdPair = Pair("authorID", currentUser.id)
            val authorNamePair = Pair("authorName", currentUser.name)
            val authorSurnamePair = Pair("authorSurname", currentUser.surname)
            val authorHandlerPair = Pair("authorHandler", currentUser.subDomain)
            val receiverId = sheet.recipientID
            if (receiverId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipientID")
                throw NullPointerException()
            }
            val receiverIdPair = Pair("receiverID", receiverId)
            val receiverName = sheet.recipientName
            if (receiverName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipientName")
                throw NullPointerException()
            }
            val receiverNamePair = Pair("receiverName", receiverName)
            val receiverSurname = sheet.recipientSurname
            if (receiverSurname == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipientSurname")
                throw NullPointerException()
            }
            val receiverSurnamePair = Pair("receiverSurname", receiverSurname)
            val receiverHandler = sheet.recipientHandler
            if (receiverHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipientHandler")
                throw NullPointerException()
            }
            val fields = mapOf(
                conversationPair,
                chatRoomPair,
                authorIdPair,
                authorNamePair,
                authorSurnamePair,
                authorHandlerPair,
                receiverIdPair,
                receiverNamePair,
                receiverSurnamePair,
                Pair("receiverHandler", receiverHandler),
                Pair("message", message),
                Pair("action", "Question"),
                Pair("status", "Unread"),
                Pair("type", sheet.messageType.lowercase(locale)),
                Pair("mediaDescription", sheet.mediaUri.toString()),
                Pair("questionID", ""),
                Pair("timestamp", System.currentTimeMillis().toString())
            )
            // The message write runs on the background dispatcher.
            Coroutines.launch(scope, Dispatch.background, SendShareTask(sheet, publication, fields, conversationId, view, null), 2)
        }
        // Sharing your own publication sends no author notification.
        if (publication.authorID != currentUser.id) {
            val authorId = publication.authorID
            val senderName = NameFormat.join(currentUser.name, " ", currentUser.surname)
            val publicationId = publication.publicationID
            Coroutines.launch(scope, Dispatch.background, ChatShareNotifyTask(sheet, authorId, senderName, publicationId, null), 2)
        }
        return Unit
*/
        throw UnsupportedOperationException() // another version's branch (ChatShareSheet has no class); nothing constructs kind 26
    }

    /**
     * The first texture goes to the ready callback. Later textures rebind the player's surface,
     * which is skipped when no video service is attached.
     */
    private fun onSurfaceTextureReady(o: Any?): Any? {
/*
        val started = this.source as BooleanHolder
        val onReady = this.owner as SurfaceReadyCallback
        val videos = this.target as Videos
        val texture = o as SurfaceTexture
        if (!started.element) {
            started.element = true
            onReady.invoke(texture)
        } else {
            val surface = videos.createSurface(texture)
            val service = videos.videoService
            if (service != null) {
                service.player().setSurface(surface)
            }
        }
        return Unit
*/
        throw UnsupportedOperationException() // another version's branch (SurfaceReadyCallback has no class, Videos no createSurface); nothing constructs kind 27
    }

    /**
     * Kind 22 is also posted to the main thread (TaggedLambda kind 21, once the SOS alert is
     * written): it asks for the microphone through the top-bar menu's voice permission handler,
     * and the answer comes back to invoke.
     */
    override fun run() {
        (this.source as ActivityMenuController).locationSender.getPermission { granted -> invoke(granted) }
    }

    override fun invoke(o: Any?): Any? {
        when (this.kind.toInt()) {
            0 -> {
/*
                val onTextChange = this.source as UnaryCallable
                val valueState = this.owner as MutableValueState
                val textState = this.target as MutableValueState
                val value = o as EditValue
                valueState.setValue(value)
                // The comparison has to happen before the text state is overwritten below.
                // Otherwise the two values would always be equal and onTextChange would never
                // fire. Selection-only changes leave the text equal, so they update the value
                // state without calling onTextChange.
                val unchanged = (textState.getValue() as String?) == value.text.content
                val text = value.text
                textState.setValue(text.content)
                if (!unchanged) {
                    onTextChange.invoke(text.content)
                }
                return Unit
*/
                throw UnsupportedOperationException() // Compose foundation BasicTextField internals, not on the class path; nothing constructs kind 0
            }
            1 -> {
                return CardPaymentsServiceImpl.handle3dsResponse(this.source as CardPaymentsServiceImpl?, this.owner as RedirectAuthResultListener?,
                    this.target as Ref.ObjectRef<*>?, o as String?)
            }
            2 -> {
/*
                val flingHandler = this.source as FlingHandler
                val job = this.owner as CancellableJob
                val session = this.target as ScrollSession
                val delta = o as Float
                // The delta is sign-flipped for reverse flings before scrolling and flipped back
                // after, so consumed is in the same units as delta.
                val sign = if (flingHandler.forward) 1.0f else -1.0f
                val scaled = sign * delta
                val logic = flingHandler.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val sessionLogic = session.logic
                val consumed = logic.toFloat(logic.reverseIfNeeded(sessionLogic.performScroll(sessionLogic.scrollScope, offset, 1))) * sign
                // Absolute values are compared, so direction doesn't matter. Consuming less than
                // was offered cancels the fling job. For example, 12 consumed of 40 offered
                // cancels it.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    job.cancel(UiUtils.cancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                        + delta + ")", null))
                }
                return Unit
*/
                throw UnsupportedOperationException() // Compose foundation fling/scroll internals, not on the class path; nothing constructs kind 2
            }
            3 -> {
/*
                val holder = this.source as ConversationHolder
                val conversationId = this.owner as String
                val adapter = this.target as ConversationAdapter?
                val snapshot = o as DocumentSnapshot?
                val done = Unit
                val lastMessageView = holder.lastMessageView
                // The tag check drops results meant for a conversation the view no longer shows.
                if (lastMessageView.getTag() == conversationId) {
                    if (snapshot != null && snapshot.exists()) {
                        // A missing type counts as text, and a missing message as empty.
                        val type = snapshot.getString("type") ?: "text"
                        val message = snapshot.getString("message") ?: ""
                        val mediaDescription = snapshot.getString("mediaDescription")
                        lastMessageView.setText(ConversationAdapter.describeMessage(type, message, mediaDescription ?: ""))
                    } else {
                        // With no document, the conversation is read once from the Realtime
                        // Database instead.
                        FirebaseDatabase.getInstance().getReference("conversations").child(conversationId)
                            .addListenerForSingleValueEvent(StackNode(holder, adapter, conversationId))
                    }
                }
                return done
*/
                throw UnsupportedOperationException() // another version's branch (ConversationHolder has no class); nothing constructs kind 3
            }
            4 -> {
/*
                // Draws the selection or composition highlight, then the text itself.
                val noForeground = UnspecifiedForeground.instance
                val fieldState = this.source as InputFieldState
                val valueSelection = (this.owner as EditValue).selection
                val offsetMap = this.target as OffsetMap
                val drawScope = o as DrawScopeRef
                val layoutHolder = fieldState.layoutResult()
                if (layoutHolder != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val selectionRange = (fieldState.selectionRange.getValue() as TextSelectionRange).packed
                    val compositionRange = (fieldState.compositionRange.getValue() as TextSelectionRange).packed
                    val layout = layoutHolder.result
                    val paragraphs = layout.paragraphs
                    val input = layout.input
                    val paint = fieldState.highlightPaint
                    val selectionColor = fieldState.selectionColor
                    // At most one highlight is drawn. An active selection comes first, then an IME
                    // composition, then the value's own selection.
                    if (!TextSelectionRange.isCollapsed(selectionRange)) {
                        paint.setColor(selectionColor)
                        // Offsets go through the offset map, so the highlight lines up with the
                        // displayed text rather than the raw value.
                        val start = offsetMap.originalToTransformed(TextSelectionRange.min(selectionRange))
                        val end = offsetMap.originalToTransformed(TextSelectionRange.max(selectionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextSelectionRange.isCollapsed(compositionRange)) {
                        val styleColor = input.style.color()
                        var boxed: ColorValue? = ColorValue(styleColor)
                        // 16 is the packed value of an unspecified colour.
                        if (styleColor == 16L) {
                            boxed = null
                        }
                        val baseColor = if (boxed != null) boxed.value else ColorValue.UNSPECIFIED
                        // Composition uses the text colour at 20% of its own alpha. For example,
                        // an opaque colour gives alpha 0.2.
                        paint.setColor(ColorValue.withAlpha(ColorValue.alpha(baseColor) * 0.2f, baseColor))
                        val start = offsetMap.originalToTransformed(TextSelectionRange.min(compositionRange))
                        val end = offsetMap.originalToTransformed(TextSelectionRange.max(compositionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!TextSelectionRange.isCollapsed(valueSelection)) {
                        paint.setColor(selectionColor)
                        val start = offsetMap.originalToTransformed(TextSelectionRange.min(valueSelection))
                        val end = offsetMap.originalToTransformed(TextSelectionRange.max(valueSelection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    // Clipping applies only when the text overflows and the overflow mode isn't 3.
                    val clip = layout.hasOverflow() && input.overflow != 3
                    if (clip) {
                        val size = layout.size
                        // Converts the packed integer size into a packed float size.
                        val bounds = UiUtils.rectOf(0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32)
                                or ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL))
                        // Saved before clipping and restored in the finally block, so a painting
                        // failure still leaves the canvas unclipped.
                        canvas.save()
                        DrawCanvas.clipRect(canvas, bounds)
                    }
                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    val textDecoration = decoration ?: TextDecorationValue.NONE
                    val shadow = spanStyle.shadow ?: ShadowValue.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillStyle.instance
                    try {
                        val brush = foreground.brush()
                        if (brush != null) {
                            // An unspecified foreground paints with alpha 1, or with an
                            // unspecified colour in the colour branch.
                            ParagraphGroup.paintWithBrush(paragraphs, canvas, brush, if (foreground !== noForeground) foreground.alpha() else 1.0f, shadow, textDecoration, drawStyle)
                        } else {
                            ParagraphGroup.paintWithColor(paragraphs, canvas, if (foreground !== noForeground) foreground.color() else ColorValue.UNSPECIFIED, shadow, textDecoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
*/
                throw UnsupportedOperationException() // Compose foundation text-field drawing internals, not on the class path; nothing constructs kind 4
            }
            5 -> {
/*
                val model = this.source as ContextMenuModel
                val context = this.owner as Context?
                val menuState = this.target as ContextMenuState
                val scope = o as MenuScope
                val components = model.components
                val size = components.size
                for (i in 0 until size) {
                    val component = components[i]
                    // Items, text-classification entries and separators become menu rows in list
                    // order; other entries add nothing.
                    if (component is MenuItem) {
                        val label = LabelLambda(component, 6.toByte())
                        val icon: ComposableBlock?
                        if (component.iconAttr == 0) {
                            icon = null
                        } else {
                            val iconLambda = IconLambda(component, 0.toByte())
                            icon = ComposableBlock(-1930700965, true, iconLambda)
                        }
                        MenuScope.addItem(scope, label, icon, ActionLambda(component, menuState, 11.toByte()), 6)
                    } else if (component is ClassificationItem) {
                        // Classification entries need API 28 or later and a context. Otherwise
                        // they add no row.
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (context != null) {
                                val actionIndex = component.actionIndex
                                val classification = component.classification
                                // A negative action index shows the classification itself.
                                // Otherwise the indexed action is shown, and index 0 always gets
                                // its icon.
                                if (actionIndex < 0) {
                                    val label = LabelLambda(classification, 26.toByte())
                                    val drawable = classification.getIcon()
                                    val icon: ComposableBlock?
                                    if (drawable != null) {
                                        val iconLambda = IconLambda(drawable, 1.toByte())
                                        icon = ComposableBlock(-1123224187, true, iconLambda)
                                    } else {
                                        icon = null
                                    }
                                    MenuScope.addItem(scope, label, icon, ActionLambda(context, classification, 23.toByte()), 6)
                                } else {
                                    val action = classification.getActions().get(actionIndex)
                                    val primary = actionIndex == 0
                                    val label = LabelLambda(action, 27.toByte())
                                    val icon: ComposableBlock?
                                    if (!primary && !action.shouldShowIcon()) {
                                        icon = null
                                    } else {
                                        val iconLambda = IconLambda(action, 2.toByte())
                                        icon = ComposableBlock(-1261173016, true, iconLambda)
                                    }
                                    MenuScope.addItem(scope, label, icon, ClickLambda(action, 20.toByte()), 6)
                                }
                            }
                        }
                    } else if (component is MenuSeparator) {
                        scope.items.add(MenuEntries.SEPARATOR)
                    }
                }
                return Unit
*/
                throw UnsupportedOperationException() // Compose foundation context-menu internals, not on the class path; nothing constructs kind 5
            }
            // Feed version of the share. It also bumps the share count, closes the share sheet and
            // shows the type badge.
            6 -> {
                val onPublicationCreated = this.source as PublicationAdapter
                val source2 = this.owner as BasePublication
                val viewHolder = this.target as PostViewHolder2
                val value2 = o as FirebaseFriends
                onPublicationCreated.receiverId = value2.id
                val mainScope = onPublicationCreated.scope
                val currentUser = onPublicationCreated.loginData
                onPublicationCreated.receiverName = value2.firstname
                onPublicationCreated.receiverSurname = value2.surname
                onPublicationCreated.receiverHandler = value2.subDomain
                var recipientDisplay = source2.name + " " + source2.surname
                if (recipientDisplay.isBlank()) {
                    recipientDisplay = source2.subDomain
                    if (recipientDisplay.isBlank()) {
                        recipientDisplay = "a Zer0 creator"
                    }
                }
                var recipientHandler = source2.subDomain.trim().toString()
                if (recipientHandler.isBlank()) {
                    recipientHandler = "@zer0"
                }
                val publicationType = source2.publicationType
                val locale = Locale.ROOT
                val typeKey = publicationType.lowercase(locale)
                val messageBody: String
                when (typeKey) {
                    "video" -> {
                        var videoTitle = source2.videoTitle
                        if (videoTitle.isBlank()) {
                            videoTitle = "Featured Video"
                        }
                        val builder = StringBuilder().append("\ud83c\udfac Video Publication by ").append(recipientHandler).append(" (").append(recipientDisplay).append(")\nTitle: \"")
                        messageBody = builder.append(videoTitle).append("\"\nTap this card to watch on Zer0!").toString()
                    }
                    "image" -> {
                        messageBody = "\ud83d\uddbc\ufe0f Photo Publication by " + recipientHandler + " (" + recipientDisplay + ")\nTap this card to view the full image on Zer0!"
                    }
                    "audio" -> {
                        val songPublication = if (source2 is SongPublication) source2 else null
                        var songTitle = songPublication?.songTitle ?: source2.audioSongTitle
                        if (songTitle.isBlank()) {
                            songTitle = "Untitled Track"
                        }
                        val artistName = songPublication?.artistName ?: source2.audioArtistName
                        val byLine = if (artistName.isBlank()) recipientDisplay else artistName
                        messageBody = StringBuilder().append("\ud83c\udfb5 Song Publication by ").append(recipientHandler).append(" (").append(recipientDisplay).append(")\nTrack: \"").append(songTitle).append("\" by ").append(byLine).append("\nTap this card to listen on Zer0!").toString()
                    }
                    else -> {
                        var snippet = ((source2.content.replace("\\n", " ")).replace("\n", " ")).trim().toString()
                        if (snippet.length > 90) {
                            snippet = snippet.take(90) + "..."
                        }
                        val snippetLine = if (!snippet.isBlank() && !snippet.startsWith("/data/", false) && !snippet.startsWith("http", false)) {
                            "\n\"" + snippet + "\""
                        } else {
                            ""
                        }
                        val builder = StringBuilder().append("\ud83d\udcdd Text Publication by ").append(recipientHandler).append(" (").append(recipientDisplay).append(")")
                        messageBody = builder.append(snippetLine).append("\nTap this card to read the full publication on Zer0!").toString()
                    }
                }
                val message = messageBody + "\n" + source2.authorID + " " + source2.publicationID
                val conversationId = UUID.randomUUID().toString()
                // Same sorted join as the other share paths, so the message lands in the room both
                // users already share.
                val chatRoomId = ((listOf(currentUser.id, onPublicationCreated.receiverId)).sorted()).joinToString("_")
                val fields = mapOf(
                    Pair("conversationID", conversationId),
                    Pair("chatRoomID", chatRoomId),
                    Pair("authorID", currentUser.id),
                    Pair("authorName", currentUser.name),
                    Pair("authorSurname", currentUser.surname),
                    Pair("authorHandler", currentUser.subDomain),
                    Pair("receiverID", onPublicationCreated.receiverId),
                    Pair("receiverName", onPublicationCreated.receiverName),
                    Pair("receiverSurname", onPublicationCreated.receiverSurname),
                    Pair("receiverHandler", onPublicationCreated.receiverHandler),
                    Pair("message", message),
                    Pair("action", "Question"),
                    Pair("status", "Sending"),
                    Pair("type", "publication".lowercase(locale)),
                    Pair("mediaDescription", Uri.EMPTY.toString()),
                    Pair("timestamp", System.currentTimeMillis().toString())
                )
                // The count is raised and shown locally before the write starts.
                val sharesCount = source2.sharesCount + 1
                source2.sharesCount = sharesCount
                viewHolder.sharesCountText.setText(onPublicationCreated.formatCount(sharesCount.toString()))
                val background = Dispatchers.IO
                mainScope.launch(background, block = FeedShareWriteTask(onPublicationCreated, fields, conversationId, source2))
                // 8 is View.GONE.
                viewHolder.sharesCard.setVisibility(8)
                val viewParent = viewHolder.itemView.getParent()
                val recyclerView = if (viewParent is RecyclerView) viewParent else null
                if (recyclerView != null) {
                    recyclerView.setLayoutFrozen(false)
                }
                viewHolder.sharesImage.setColorFilter(onPublicationCreated.activity.getColor(R.color.black))
                // This match is case-sensitive, unlike the lowercased type match above.
                when (source2.publicationType) {
                    "text" -> viewHolder.textCard.setVisibility(0)
                    "audio" -> viewHolder.audioCard.setVisibility(0)
                    "image" -> viewHolder.imageCard.setVisibility(0)
                    "video" -> viewHolder.videoCard.setVisibility(0)
                }
                // As with the chat share, an author is not notified of their own publication.
                if (source2.authorID != currentUser.id) {
                    val authorId = source2.authorID
                    val authorName = currentUser.name + " " + currentUser.surname
                    val publicationId = source2.publicationID
                    mainScope.launch(background) { ShareNotificationTask(onPublicationCreated, authorId, authorName, publicationId).run() }
                }
                return Unit
            }
            7 -> {
/*
                val memberHandler = this.source as ChannelMemberHandler
                val receiver = this.owner as FirebaseFriends
                val sender = this.target as MemberViewHolder
                val frequentContacts = o as List<*>
                val done = Unit
                val receiverFriend = frequentContacts.firstOrNull() as FirebaseFriends?
                memberHandler.ownerEmail = receiverFriend?.email ?: ""
                val context = memberHandler.context
                val currentUser = memberHandler.currentUser
                val members = memberHandler.members
                var isMember = false
                if (members == null || !members.isEmpty()) {
                    for (contact in members!!) {
                        val friend = contact as FirebaseFriends
                        if (friend.id == currentUser.id && friend.isAFriend) {
                            isMember = true
                            break
                        }
                    }
                }
                // Non-members may still remove members if their trimmed email matches the channel
                // owner's.
                if (!isMember) {
                    if (!currentUser.email.trim().toString().equals(memberHandler.ownerEmail.trim().toString(), ignoreCase = true)) {
                        AlertDialog.Builder(context).setTitle("Confirmation!")
                            .setMessage("Only channel members can remove members from this channel.")
                            .setPositiveButton("OK", DismissClick(20.toByte())).show()
                        return done
                    }
                }
                // Removing yourself is refused; anyone else needs a confirmation first.
                if (receiver.id == currentUser.id) {
                    AlertDialog.Builder(context).setTitle("Confirmation!")
                        .setMessage("You cannot remove yourself here.")
                        .setPositiveButton("OK", DismissClick(21.toByte())).show()
                } else {
                    AlertDialog.Builder(context).setTitle("Confirm Your Action!")
                        .setMessage("Are you sure you want to remove " + receiver.firstname
                            + " from this channel?").setNegativeButton("Cancel", DismissClick(22.toByte()))
                        .setPositiveButton("Confirm", RemoveMemberClick(memberHandler, receiver, sender, 1.toByte())).show()
                }
                return done
*/
                throw UnsupportedOperationException() // another version's branch (ChannelMemberHandler has no class); nothing constructs kind 7
            }
            8 -> {
/*
                val done = Unit
                val stage = this.owner as MutableValueState
                val listeners = this.source as ArrayList<*>
                val connections = this.target as List<*>
                val passState = o as PassState
                // All listeners are visited before all connections, and only while the pass state
                // is active.
                passState.active = true
                val size = listeners.size
                for (i in 0 until size) {
                    (listeners[i] as PassParticipant).visit(passState)
                }
                val size1 = connections.size
                for (i in 0 until size1) {
                    (connections[i] as PassParticipant).visit(passState)
                }
                passState.active = false
                stage.getValue()
                return done
*/
                throw UnsupportedOperationException() // Compose internals (pass state), not on the class path; nothing constructs kind 8
            }
            9 -> {
/*
                val target = this.source as LifecycleOwnerRef
                val anyListener = this.target as LifecycleCallback
                val state = this.owner as MutableValueState
                val observer = CallbackObserver(anyListener, state, 1.toByte())
                target.getLifecycle().addObserver(observer)
                // Disposing the returned object removes the observer added above.
                return ObserverRemoval(target, observer, 3.toByte())
*/
                throw UnsupportedOperationException() // Compose lifecycle-observer internals, not on the class path; nothing constructs kind 9
            }
            10 -> {
/*
                val lifecycleOwner = this.owner as LifecycleOwnerRef
                val sink = this.target as StateSink
                val onEvent = this.source as UnaryCallable
                val holder = ObjectHolder()
                val observer = StateObserver(sink, holder, onEvent, 0.toByte())
                lifecycleOwner.getLifecycle().addObserver(observer)
                // Disposing the returned object removes this observer.
                return DisposeLambda(lifecycleOwner, observer, holder, 1.toByte())
*/
                throw UnsupportedOperationException() // Compose lifecycle-observer internals, not on the class path; nothing constructs kind 10
            }
            11 -> {
                val login = this.source as Login
                val contact = this.owner as String
                val code = this.target as String
                val verified = o as Boolean
                val layout = login.textInputLayoutOtp
                // A rejected code shows an error and restarts OTP for the same contact. An
                // accepted one clears the error and logs in on the activity's lifecycle scope.
                if (!verified) {
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutOtp")
                        throw NullPointerException()
                    }
                    layout.setError("Incorrect or expired OTP.")
                    login.incrementFailedAttempts(contact)
                    login.handleFailedAttempt(contact)
                } else {
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutOtp")
                        throw NullPointerException()
                    }
                    layout.setError(null)
                    // The verified OTP lets the sign-in go on with the password typed, as the login button does.
                    val password = login.textInputEditTextPassword.text?.toString() ?: ""
                    login.lifecycleScope.launch { ShareCoroutine(login, contact, password)(this) }
                }
                return Unit
            }
            12 -> {
                return PaystackTransactionServiceImpl.handleTransactionEvent(this.source as PaystackTransactionServiceImpl?,
                    this.owner as TransactionEventListener?, this.target as Ref.ObjectRef<*>?, o as String?)
            }
            13 -> {
/*
                return PrimaryDropDownMenuKt.b(this.owner as List<*>?, this.target as Int?, this.source as UnaryCallable?, o as ComposerRef?)
*/
                throw UnsupportedOperationException() // payment sheet's compiled Compose lambda (PrimaryDropDownMenuKt now in Kotlin), not on the class path; nothing constructs kind 13
            }
            14 -> {
/*
                val publications = this.source as Publications
                val userIds = this.owner as List<String>
                val callback = this.target as FeedCallback
                val friends = o as List<*>
                val capacity = friends.size
                val copies = ArrayList<FirebaseFriends>(capacity)
                for (friend in friends as Iterable<FirebaseFriends>) {
                    // Friends are marked as friends on their copies.
                    val copy = friend.copy()
                    copy.aFriend = true
                    copies.add(copy)
                }
                val shuffled = copies.toMutableList()
                // The order is randomized on every call.
                Collections.shuffle(shuffled)
                val currentUser = publications.loginData
                val channels = publications.channelFollowersList
                val contacts = publications.publicationFollowers
                val self = FirebaseFriends(currentUser.id, publications.loginData.profileImage, publications.loginData.accountType,
                    publications.loginData.name, publications.loginData.surname, publications.loginData.subDomain,
                    publications.loginData.sex, publications.loginData.email, publications.loginData.phoneNumber,
                    publications.loginData.password, true, null, System.currentTimeMillis().toString(),
                    publications.loginData.country, publications.loginData.preferredLanguage)
                // The current user always comes first in contacts, followed by the shuffled
                // friends.
                contacts.clear()
                contacts.add(self)
                contacts.addAll(shuffled)
                channels.clear()
                val channelList = ArrayList<FirebaseFriends>()
                val all = shuffled as ArrayList<*>
                val size = all.size
                var i = 0
                while (i < size) {
                    val item = all[i]
                    i++
                    if ((item as FirebaseFriends).accountType == "channel") {
                        channelList.add(item)
                    }
                }
                channels.addAll(channelList)
                publications.loadUsers(userIds, PairLambda(publications, callback, 5.toByte()))
                return Unit
*/
                throw UnsupportedOperationException() // another version's branch (FeedCallback has no class); nothing constructs kind 14
            }
            15 -> {
/*
                val registry = this.source as SaveableRegistry
                val key = this.owner
                val entry = this.target as SaveableEntry
                val keyed = registry.keyed
                val disposer: DisposeLambda?
                if (!keyed.containsKey(key)) {
                    // Registering a key takes it off the pending list.
                    registry.pending.remove(key)
                    keyed.put(key, entry)
                    disposer = DisposeLambda(registry, key, entry, 2.toByte())
                } else {
                    // Reports the key as used more than once.
                    Preconditions.reportInvalid(key, " was used multiple times ", "Key ")
                    disposer = null
                }
                return disposer
*/
                throw UnsupportedOperationException() // Compose runtime saveable-registry internals, not on the class path; nothing constructs kind 15
            }
            16 -> {
/*
                val gestureHandler = this.source as SelectionGestureHandler
                val adjustment = this.owner as SelectionAdjustment
                val consumed = this.target as BooleanHolder
                val change = o as PointerChange
                val position = change.position
                val controller = gestureHandler.manager as FieldSelectionController
                var handled = false
                // A drag updates the selection only for a focused, non-empty field that has a
                // layout. Only then is the change consumed and the flag set.
                if (controller.isFocused() && controller.currentValue().text.content.length != 0) {
                    val fieldState = controller.fieldState
                    if (fieldState != null && fieldState.layoutResult() != null) {
                        gestureHandler.updateSelection(controller.currentValue(), position, false, adjustment)
                        handled = true
                    }
                }
                if (handled) {
                    change.consume()
                    consumed.element = true
                }
                return Unit
*/
                throw UnsupportedOperationException() // Compose foundation selection-gesture internals, not on the class path; nothing constructs kind 16
            }
            17 -> {
/*
                // matched carries over from the previous element. An element that comes right
                // after one equal to range is swapped for the given style, but only when it spans
                // the same offsets and holds SpanAttributes.
                val matched = this.source as BooleanHolder
                val range = this.owner as StyleRange
                val style = this.target as SpanAttributes?
                val current = o as StyleRange
                val result: StyleRange
                if (matched.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    if (item is SpanAttributes && start == range.start && end == range.end) {
                        // A null style falls back to a default SpanAttributes built from zero and
                        // null values.
                        val attributes = style
                            ?: SpanAttributes(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65535)
                        result = StyleRange(attributes, start, end)
                    } else {
                        result = current
                    }
                } else {
                    result = current
                }
                // This is set after the decision, so it affects the next element and not this one.
                matched.element = range == current
                return result
*/
                throw UnsupportedOperationException() // Compose ui AnnotatedString link-style internals, not on the class path; nothing constructs kind 17
            }
            18 -> {
/*
                val applier = this.owner as EditApplier
                val onValueChange = this.source as UnaryCallable
                val sessionHolder = this.target as ObjectHolder
                val commands = o as List<*>
                val session = sessionHolder.element as ImeSession?
                val value = applier.apply(commands)
                if (session != null) {
                    session.update(null, value)
                }
                onValueChange.invoke(value)
                return Unit
*/
                throw UnsupportedOperationException() // Compose foundation edit-command internals, not on the class path; nothing constructs kind 18
            }
            19 -> {
                return prepareUndoMenu(o)
            }
            20 -> {
                return prepareViewLayoutParams(o)
            }
            21 -> {
                val senderName = this.source as String
                val controller = this.owner as ActivityMenuController
                val recipients = this.target as List<*>
                val snapshot = o as DataSnapshot
                val done = Unit
                // No alert is sent when the snapshot holds no endpoint.
                val endpoint = snapshot.child("messaging_api_send_notification").getValue(String::class.java)
                if (endpoint != null) {
                    val title = "\ud83d\udea8 " + senderName + " needs help \ud83d\udccd"
                    val latitude = controller.latitude
                    // The location must be set before this runs; otherwise it throws.
                    if (latitude == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationLat")
                        throw NullPointerException()
                    }
                    val longitude = controller.longitude
                    if (longitude == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationLon")
                        throw NullPointerException()
                    }
                    // The body is a map link with latitude and longitude joined by a comma.
                    val body = "https://maps.google.com/?q=" + latitude + "," + longitude
                    // One POST goes out per recipient, queued asynchronously. All responses go to
                    // one shared callback.
                    for (userId in recipients as List<String>) {
                        val formBuilder = FormBody.Builder()
                        formBuilder.add("user_id", userId)
                        formBuilder.add("title", title)
                        formBuilder.add("body", body)
                        formBuilder.add("activity", "Feeds")
                        formBuilder.add("type", "panic_alert")
                        formBuilder.add("resource_id", "gps_coordinates")
                        val form = formBuilder.build()
                        val requestBuilder = Request.Builder()
                        requestBuilder.url(endpoint)
                        requestBuilder.method("POST", form)
                        val request = requestBuilder.build()
                        val client: OkHttpClient = ActivityMenuController.HTTP_CLIENT
                        RealCall(client, request, false).enqueue(ProviderAdapter(28.toByte()))
                    }
                }
                return done
            }
            22 -> {
                val controller = this.source as ActivityMenuController
                val clips = this.owner as ArrayList<*>
                val reference = this.target as DatabaseReference
                // o is the permission result. Recording starts only if a recorder exists.
                if (o as Boolean) {
                    val recorder = controller.voiceRecorder
                    if (recorder != null) {
                        val onFinished = TaggedLambda(clips, reference, 20.toByte())
                        val selector = SelectorLambda(16.toByte())
                        recorder.job = recorder.scope!!.launch(block = SuspendTask(recorder, onFinished, selector, null, 19.toByte()))
                    }
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(controller.activity, "No voice permission!", 0).show()
                }
                return Unit
            }
            23 -> {
                return onUploadFinished(o)
            }
            24 -> {
                return onHolderUploadFinished(o)
            }
            25 -> {
                return showMessageNotification(o)
            }
            26 -> {
                return shareWithRecipient(o)
            }
            27 -> {
                return onSurfaceTextureReady(o)
            }
            else -> {
/*
                // Every kind not matched above lands here and shares a video publication.
                val videos = this.source as Videos
                val publication = this.owner as VideoPublication
                val card = this.target as MaterialCardView
                val friend = o as FirebaseFriends
                videos.recipientID = friend.id
                videos.recipientName = friend.firstname
                videos.recipientSurname = friend.surname
                videos.recipientHandler = friend.subDomain
                videos.linked = true
                val conversationId = UUID.randomUUID().toString()
                val message = publication.subDomain + " " + publication.authorID + " \n Check out this publication " + publication.publicationID
                if (videos.linked) {
                    val chatRoomId = ((listOf(videos.currentUser.id, videos.recipientID)).sorted()).joinToString("_")
                    val fields = mapOf(
                        Pair("conversationID", conversationId),
                        Pair("chatRoomID", chatRoomId),
                        Pair("authorID", videos.currentUser.id),
                        Pair("authorName", videos.currentUser.name),
                        Pair("authorSurname", videos.currentUser.surname),
                        Pair("authorHandler", videos.currentUser.subDomain),
                        Pair("receiverID", videos.recipientID),
                        Pair("receiverName", videos.recipientName),
                        Pair("receiverSurname", videos.recipientSurname),
                        Pair("receiverHandler", videos.recipientHandler),
                        Pair("message", message),
                        Pair("action", "Question"),
                        Pair("status", "Unread"),
                        Pair("type", videos.messageType.lowercase(Locale.ROOT)),
                        Pair("mediaDescription", videos.mediaUri.toString()),
                        Pair("questionID", ""),
                        Pair("timestamp", System.currentTimeMillis().toString())
                    )
                    card.setVisibility(8)
                    Toast.makeText(videos, "Shared with " + videos.recipientName + "!", 0).show()
                    val moreClips = videos.moreClips
                    val allClips = videos.loadedClips + moreClips
                    val size = allClips.size
                    var i = 0
                    var found: Any? = null
                    // Searches loaded clips and then extra clips for the publication's id. No
                    // match gives null.
                    do {
                        if (i >= size) {
                            found = null
                            break
                        }
                        found = allClips[i]
                        i++
                    } while ((found as FirebaseVideoClip).id != publication.publicationID)
                    val clip = found as FirebaseVideoClip?
                    val category = clip?.category
                    var clipType: String? = if (category != null) {
                        (category.lowercase(Locale.ROOT)).trim().toString()
                    } else {
                        null
                    }
                    if (clipType == null) {
                        clipType = ""
                    }
                    // An empty or missing category falls back to "short" or "long", depending on
                    // the screen mode.
                    if (clipType.length == 0) {
                        clipType = if (videos.shortsMode) "short" else "long"
                    }
                    Coroutines.launch(Lifecycles.scopeOf(videos), null, ShareVideoTask(videos, conversationId, fields, publication, clipType, null, 14.toByte()), 3)
                }
                return Unit
*/
                throw UnsupportedOperationException() // another version's branch (Videos has no recipientID, linked, moreClips); nothing constructs a kind above 27
            }
        }
    }

/*
    /**
     * Fling scroll callback: source is the fling handler, owner the job to cancel and target the
     * scroll session.
     */
    public constructor(source: FlingHandler?, spec: FlingSpec?, owner: CancellableJob?, target: ScrollSession?) {
        this.kind = 2
        this.source = source
        this.owner = owner
        this.target = target
    }
*/

/*
    /**
     * Lifecycle observer registration: source is the lifecycle owner, target the callback and
     * owner the state it reads.
     */
    public constructor(source: LifecycleOwnerRef?, target: LifecycleCallback?, owner: MutableValueState?) {
        this.kind = 9
        this.source = source
        this.target = target
        this.owner = owner
    }
*/

/*
    /**
     * Pass callback: owner is the stage state, source the listeners and target the connections.
     */
    public constructor(owner: MutableValueState?, source: ArrayList<*>?, target: List<*>?, flag: Boolean) {
        this.kind = 8
        this.owner = owner
        this.source = source
        this.target = target
    }
*/

    // Only the library kinds (0, 10, 13, 18) read a callback from source; nothing builds them.
/*
    /**
     * Slot order here differs from the four-argument constructor below: first goes to owner,
     * second to target and the callback to source. A branch that reads these slots must match the
     * constructor that built it.
     */
    public constructor(first: Any?, second: Any?, callback: UnaryCallable?, kind: Byte) {
        this.kind = kind
        this.owner = first
        this.target = second
        this.source = callback
    }
*/

    /**
     * Positional form: first, second and third land in source, owner and target in that order.
     */
    public constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.source = first
        this.owner = second
        this.target = third
    }
}
