/*
 * Adapts a per-element content-type function to lookup by list position: it fetches the element at
 * the given index and returns what the wrapped function yields for it.
 */
package com.norbedor.android.ui.paymentchannels;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChannelContentTypeLambda implements Function1 {
   final Function1 $contentType;
   final List $items;

   public ChannelContentTypeLambda(Function1 contentType, List items) {
      this.$contentType = contentType;
      this.$items = items;
   }

   public final Object invoke(int index) {
      return this.$contentType.invoke(this.$items.get(index));
   }

   @Override
   public Object invoke(Object index) {
      // The index arrives boxed, and any Number is accepted by taking its int value.
      return invoke(((Number) index).intValue());
   }
}
