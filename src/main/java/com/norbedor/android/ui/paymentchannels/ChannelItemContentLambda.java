/*
 * Draws one row of the payment-channel list for a list index. It looks up the channel at that
 * index, remembers a click action bound to that channel and the list's click handler, and renders
 * the row through PaymentChannelMenuItem. Change bits for the item scope and the index decide
 * whether the body runs or the earlier output is kept.
 */
package com.norbedor.android.ui.paymentchannels;

import com.norbedor.android.ui.models.PaymentChannelMenuItem;

import java.util.List;

import unnamed.ClickCallback;
import unnamed.Callback2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.LazyItemContent;
import unnamed.LazyItemScope;
import kotlin.Unit;

public final class ChannelItemContentLambda implements LazyItemContent {
   final List $items;
   final Callback2 $onChannelClick$inlined;

   public ChannelItemContentLambda(List items, Callback2 onChannelClick) {
      this.$items = items;
      this.$onChannelClick$inlined = onChannelClick;
   }

   public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
      int dirty;
      // If the caller left the scope's bits (mask 6) open, the composer is asked: 4 marks it
      // changed, 2 unchanged.
      if ((changed & 6) == 0) {
         dirty = (((Composer) composer).changed(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // The index gets the same treatment in the next bit pair: 32 means changed, 16 unchanged.
      if ((changed & 48) == 0) {
         dirty |= ((Composer) composer).changedInt(index) ? 32 : 16;
      }

      // The body is skipped only when the bits under mask 147 equal 146, for example dirty
      // 2|16|128 with bit 0 clear; bit 0 forces a run.
      boolean shouldRun = (dirty & 147) != 146;
      int force = dirty & 1;
      Composer composerImpl = (Composer) composer;
      if (composerImpl.shouldExecute(shouldRun, force)) {
         PaymentChannelMenuItem item = (PaymentChannelMenuItem) this.$items.get(index);
         composerImpl.startReplaceGroup(728419960);
         // The stored click action is replaced when the handler or the item instance changed, or
         // when nothing is stored yet; otherwise the same action object is reused across
         // recompositions.
         boolean invalid = composerImpl.changed(this.$onChannelClick$inlined) | composerImpl.changedInstance(item);
         Object onClick = composerImpl.rememberedValue();
         if (invalid || onClick == Composer.Companion.getEmpty()) {
            onClick = new ChannelClickAction(this.$onChannelClick$inlined, item);
            composerImpl.updateRememberedValue(onClick);
         }

         // Passing 4 as defaults marks the modifier as omitted, so the row replaces the null with
         // the empty Modifier.
         PaymentChannelUiKt.PaymentChannelMenuItem(item, (ClickCallback) onClick, null, composerImpl, 0, 4);
         composerImpl.endReplaceGroup();
      } else {
         composerImpl.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
