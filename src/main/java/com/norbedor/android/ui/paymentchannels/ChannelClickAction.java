/*
 * Wraps one payment channel and a click callback into a no-argument function, so a handler that
 * takes the channel can be used where a parameterless click callback is needed; invoking it passes
 * that channel to the callback.
 */
package com.norbedor.android.ui.paymentchannels;

import com.norbedor.android.ui.models.PaymentChannelMenuItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ChannelClickAction implements Function0 {
   final Function1 $onChannelClick;
   final PaymentChannelMenuItem $channelOption;

   public ChannelClickAction(Function1 onChannelClick, PaymentChannelMenuItem channelOption) {
      this.$onChannelClick = onChannelClick;
      this.$channelOption = channelOption;
   }

   public final void invoke_2() {
      this.$onChannelClick.invoke(this.$channelOption);
   }

   @Override
   public Object invoke() {
      invoke_2();
      // Function0 must return a value, so the call yields Unit after the callback runs.
      return Unit.INSTANCE;
   }
}
