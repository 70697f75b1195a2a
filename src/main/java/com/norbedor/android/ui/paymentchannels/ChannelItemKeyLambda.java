/*
 * Maps a list position to a key by applying the wrapped key function to the element at that
 * position; an index outside the list throws from List.get.
 */
package com.norbedor.android.ui.paymentchannels;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChannelItemKeyLambda implements Function1 {
   final Function1 $key;
   final List $items;

   public ChannelItemKeyLambda(Function1 key, List items) {
      this.$key = key;
      this.$items = items;
   }

   public final Object invoke(int index) {
      return this.$key.invoke(this.$items.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return invoke(((Number) index).intValue());
   }
}
