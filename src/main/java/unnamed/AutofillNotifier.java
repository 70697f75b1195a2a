/*
 * Reports a node's autofill changes to each registered binding by comparing the node's old config
 * with its current one. For each binding it checks four things in turn: text, toggle state,
 * autofill value and the tracked flag. A property that appears makes the node visible and one that
 * disappears hides it. A changed value reaches the platform AutofillManager only when the content
 * type matches. createSession builds a session over the same view helper and node.
 */
package unnamed;

import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillNotifier {
   public final UiNode sessionStore;
   public final EmptyEventListener viewHelper;
   public final InputHandler inputHelper;
   /**
    * Bindings walked by notifyAutofillChanges, read through its items array and size; it is built
    * with the argument 2.
    */
   public final MultiValueList pendingItems;

   /**
    * The TextInputHandler argument is stored under the wider InputHandler type.
    */
   public AutofillNotifier(UiNode imageLoader, EmptyEventListener viewHelper, TextInputHandler urlTask) {
      this.sessionStore = imageLoader;
      this.viewHelper = viewHelper;
      this.inputHelper = urlTask;
      this.pendingItems = new MultiValueList(2);
   }

   /**
    * Each call builds a new NodeConfig, so sessions share no change set.
    */
   public final AutofillSession createSession() {
      NodeConfig autofillChanges = new NodeConfig();
      return new AutofillSession(this.viewHelper, false, this.sessionStore, autofillChanges);
   }

   /**
    * oldNode may be null, so every property in the new config counts as newly shown. The new
    * config is read again for each binding and may also be null, so every old property counts as
    * gone.
    */
   public final void notifyAutofillChanges(UiNode newSemanticsNode, NodeConfig oldNode) {
      MultiValueList pendingItems = this.pendingItems;
      Object[] items = pendingItems.items;
      // Only the first size slots of items are read.
      int itemCount = pendingItems.size;

      for (int index = 0; index < itemCount; ++index) {
         AutofillBinding item = (AutofillBinding) items[index];
         AppDataAccessor autofillManager = item.accessor;
         HostView semanticNode = item.hostView;
         NodeConfig autofillIds = newSemanticsNode.getConfig();
         UiNode node = newSemanticsNode;
         int virtualId = node.semanticsId;
         TextValue textForSearch1 = null;
         String text1 = null;
         if (oldNode != null) {
            PropertyKey textForSearch = Properties.text;
            Object obj0 = oldNode.entries.get(textForSearch);

            TextValue nodeName = (TextValue) obj0;
            if (nodeName != null) {
               text1 = nodeName.text;
            }
         }

         String text = null;
         if (autofillIds != null) {
            PropertyKey textForSearch = Properties.text;
            Object obj0 = autofillIds.entries.get(textForSearch);

            textForSearch1 = (TextValue) obj0;
            if (textForSearch1 != null) {
               text = textForSearch1.text;
            }
         }

         // Four outcomes: no old text shows the node, and no new text hides it. When both are
         // present, the new text is sent only for text content. Equal references do nothing.
         if (text1 != text) {
            if (text1 == null) {
               autofillManager.notifyVisibility(semanticNode, virtualId, true);
            } else if (text == null) {
               autofillManager.notifyVisibility(semanticNode, virtualId, false);
            } else if (NullChecks.isEqual((ContentKind) ConfigReads.getOrNull(autofillIds, Properties.contentType), ContentKinds.TEXT)) {
               // Cut long texts without splitting a surrogate pair
               if (text.length() > 5000) {
                  // A 6000-char text whose chars 4999 and 5000 form a surrogate pair is cut before
                  // the pair, otherwise after 5000 chars.
                  if (Character.isHighSurrogate(text.charAt(4999))
                        && Character.isLowSurrogate(text.charAt(5000))) {
                     text = StringFunctions.truncate(4999, text);
                  } else {
                     text = StringFunctions.truncate(5000, text);
                  }
               }

               AutofillValue autofillValue = AutofillValue.forText(text);
               AutofillManager textNode = (AutofillManager) autofillManager.manager;
               textNode.notifyValueChanged(semanticNode, virtualId, autofillValue);
            }
         }

         ToggleState i = null;
         ToggleState j = null;
         if (oldNode != null) {
            PropertyKey rangeNode = Properties.toggleState;
            Object obj0 = oldNode.entries.get(rangeNode);

            i = (ToggleState) obj0;
         }

         if (autofillIds != null) {
            PropertyKey rangeNode = Properties.toggleState;
            Object obj0 = autofillIds.entries.get(rangeNode);

            j = (ToggleState) obj0;
         }

         if (i != j) {
            if (i == null) {
               autofillManager.notifyVisibility(semanticNode, virtualId, true);
            } else if (j == null) {
               autofillManager.notifyVisibility(semanticNode, virtualId, false);
            } else if (NullChecks.isEqual((ContentKind) ConfigReads.getOrNull(autofillIds, Properties.contentType), ContentKinds.TOGGLE)) {
               // Ordinal 0 maps to checked and 1 to unchecked; any other state sends no value.
               int ordinal = j.ordinal();
               Boolean toggle;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     toggle = null;
                  } else {
                     toggle = false;
                  }
               } else {
                  toggle = true;
               }

               if (toggle != null) {
                  AutofillValue autofillValue = AutofillValue.forToggle(toggle);
                  AutofillManager textNode = (AutofillManager) autofillManager.manager;
                  textNode.notifyValueChanged(semanticNode, virtualId, autofillValue);
               }
            }
         }

         AutofillEntry prevContentDescription = null;
         AutofillEntry currContentDescription = null;
         if (oldNode != null) {
            PropertyKey contentDescriptionNode = Properties.autofillValue;
            Object obj0 = oldNode.entries.get(contentDescriptionNode);

            prevContentDescription = (AutofillEntry) obj0;
         }

         if (autofillIds != null) {
            PropertyKey contentDescriptionNode = Properties.autofillValue;
            Object obj0 = autofillIds.entries.get(contentDescriptionNode);

            currContentDescription = (AutofillEntry) obj0;
         }

         // Compared with NullChecks.isEqual, and the new value is forwarded as is, with no
         // content-type check.
         if (!NullChecks.isEqual(prevContentDescription, currContentDescription)) {
            if (prevContentDescription == null) {
               autofillManager.notifyVisibility(semanticNode, virtualId, true);
            } else if (currContentDescription == null) {
               autofillManager.notifyVisibility(semanticNode, virtualId, false);
            } else {
               AutofillValue autofillValue = currContentDescription.value;
               AutofillManager textNode = (AutofillManager) autofillManager.manager;
               textNode.notifyValueChanged(semanticNode, virtualId, autofillValue);
            }
         }

         // Only a change in whether the tracked key is present updates the binding's id set; the
         // key's value is never read.
         boolean wasTracked = oldNode != null && oldNode.entries.contains(Properties.tracked);
         boolean isTracked = autofillIds != null && autofillIds.entries.contains(Properties.tracked);

         if (wasTracked != isTracked) {
            IdSet snapshotAutofillManager = item.trackedIds;
            if (isTracked) {
               snapshotAutofillManager.add(virtualId);
            } else {
               snapshotAutofillManager.remove(virtualId);
            }
         }
      }

   }
}
