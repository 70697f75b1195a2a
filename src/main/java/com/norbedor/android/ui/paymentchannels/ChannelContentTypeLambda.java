package com.norbedor.android.ui.paymentchannels;

import java.util.List;

import unnamed.Callback2;

public final class ChannelContentTypeLambda implements Callback2 {
   final Callback2 $contentType;
   final List $items;

   public ChannelContentTypeLambda(Callback2 contentType, List items) {
      this.$contentType = contentType;
      this.$items = items;
   }

   /**
    * Maps a list index to its item, then to that item's content type. An index outside the list
    * throws from List.get.
    */
   public final Object invoke(int index) {
      return this.$contentType.invoke(this.$items.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return invoke(((Number) index).intValue());
   }
}
