package com.norbedor.android.ui.paymentchannels;

import com.norbedor.android.ui.models.PaymentChannelMenuItem;

import unnamed.ClickCallback;
import unnamed.Callback2;
import kotlin.Unit;

/**
 * Binds one channel to the shared click callback, so a tap reports which channel was chosen.
 */
final class ChannelClickAction implements ClickCallback {
   final Callback2 $onChannelClick;
   final PaymentChannelMenuItem $channelOption;

   public ChannelClickAction(Callback2 onChannelClick, PaymentChannelMenuItem channelOption) {
      this.$onChannelClick = onChannelClick;
      this.$channelOption = channelOption;
   }

   public final void invoke_2() {
      this.$onChannelClick.invoke(this.$channelOption);
   }

   @Override
   public Object invoke() {
      invoke_2();
      return Unit.INSTANCE;
   }
}
