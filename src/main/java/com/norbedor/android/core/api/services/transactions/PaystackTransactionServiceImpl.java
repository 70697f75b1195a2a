/*
 * Checks and verifies Paystack transactions through the transaction API, and listens for the
 * result event of one transaction. The request methods null-check their argument and wrap the
 * matching Retrofit call with asApiRequest, while the channel list is a fixed constant. The
 * listener subscribes on the event manager under the bare reference and decodes the payload with a
 * Json copy that ignores unknown keys. It then hands the outcome to the listener and cancels its
 * own subscription through a shared Ref holder.
 */
package com.norbedor.android.core.api.services.transactions;

import com.norbedor.android.core.api.ApiComponent;
import com.norbedor.android.core.api.ApiRequest;
import com.norbedor.android.core.api.RetrofitApiRequestKt;
import com.norbedor.android.core.api.models.AccessCodeData;
import com.norbedor.android.core.api.models.ChargeResponse;
import com.norbedor.android.core.api.models.PaymentChannel;
import com.norbedor.android.core.api.models.TransactionEvent;
import com.norbedor.android.core.events.EventManager;
import com.norbedor.android.core.events.EventsComponent;
import com.norbedor.android.core.events.Subscription;
import com.norbedor.android.core.events.SubscriptionParams;

import java.util.List;
import java.util.Objects;

import kotlinx.serialization.json.Json;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;
import unnamed.LambdaWrapper;
import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.Unit;

public final class PaystackTransactionServiceImpl implements PaystackTransactionService {

  private final TransactionApi transactionApi;
  private final EventManager eventManager;
  /**
   * This decoder is used only for transaction events; ignoreUnknownKeys makes it skip payload
   * fields that TransactionEvent does not declare.
   */
  private final Json json;

  public PaystackTransactionServiceImpl(
    TransactionApi transactionApi, EventManager eventManager
  ) {
    Objects.requireNonNull(transactionApi);
    Objects.requireNonNull(eventManager);
    this.transactionApi = transactionApi;
    this.eventManager = eventManager;

    this.json = JsonKt.Json(Json.Default, PaystackTransactionServiceImpl::configureJson);
  }

  private static void configureJsonBody(JsonBuilder json) {
    Objects.requireNonNull(json);
    json.setIgnoreUnknownKeys(true);
  }

  @Override
  public ApiRequest<ChargeResponse> checkPendingCharge(String reference) {
    Objects.requireNonNull(reference);
    return RetrofitApiRequestKt.asApiRequest(
      transactionApi.checkPendingCharge(reference)
    );
  }

  @Override
  public List<PaymentChannel> getSupportedPaymentChannels() {
    // Every call returns the same six channels in this fixed order, with no check against any
    // server response.
    return CollectionsKt.listOf(
      new PaymentChannel[]{PaymentChannel.CARD, PaymentChannel.MOBILE_MONEY, PaymentChannel.BANK_TRANSFER, PaymentChannel.ZAP, PaymentChannel.CAPITEC_PAY, PaymentChannel.QR}
    );
  }

  @Override
  public void listenForTransactionEvent(
    String reference, TransactionEventListener listener
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(listener);

    // Holds the subscription that subscribe returns so the callback can cancel it; it stays null
    // until subscribe has returned.
    Ref.ObjectRef subscription = new Ref.ObjectRef();
    // Unlike the 3DS listener, the event name here is the reference itself with no prefix, and the
    // payload is read from the "response" field.
    subscription.element = eventManager.subscribe(
      new SubscriptionParams(reference, "response"),
      (Function1) new LambdaWrapper(this, listener, subscription, (byte) 12)
    );
  }

  @Override
  public ApiRequest<AccessCodeData> verifyAccessCode(String accessCode) {
    Objects.requireNonNull(accessCode);
    return RetrofitApiRequestKt.asApiRequest(
      transactionApi.verifyAccessCode(accessCode)
    );
  }

  private static final Unit handleTransactionEventBody(
    PaystackTransactionServiceImpl this$0,
    TransactionEventListener $listener,
    Ref.ObjectRef $subscription,
    String data
  ) {
    Objects.requireNonNull(data);

    Object result;
    // A decoding failure of any Throwable type becomes a Result.Failure, so a malformed payload
    // reaches onError instead of the event manager.
    try {
      Json json = this$0.json;
      Objects.requireNonNull(json);
      result = (TransactionEvent) json.decodeFromString(
          (DeserializationStrategy) TransactionEvent.Companion.serializer(), data);
    } catch (Throwable failure) {
      result = new Result.Failure(failure);
    }

    // On success the listener receives the event before cancel runs; an exception thrown by
    // onResult leaves this method without cancelling.
    if (!(result instanceof Result.Failure)) {
      $listener.onResult((TransactionEvent) result);
      Subscription subscription = (Subscription) $subscription.element;
      if (subscription != null) {
        subscription.cancel();
      }
    }

    // error is non-null only after a decoding failure; then onError runs and the subscription is
    // cancelled in the same way.
    Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    if (error != null) {
      $listener.onError(error);
      Subscription subscription = (Subscription) $subscription.element;
      if (subscription != null) {
        subscription.cancel();
      }
    }

    return Unit.INSTANCE;
  }

  /** Entry point for the JSON configuration lambda. */
  public static Unit configureJson(JsonBuilder builder) {
    configureJsonBody(builder);
    return Unit.INSTANCE;
  }

  /**
   * Takes the transaction API from the API component and the event manager from the events
   * component.
   */
  public PaystackTransactionServiceImpl(
    ApiComponent apiComponent, EventsComponent eventsComponent
  ) {
    this(
      apiComponent.getTransactionApi(), eventsComponent.getEventManager()
    );
  }

  /** Entry point for the transaction event callback. */
  public static Unit handleTransactionEvent(
    PaystackTransactionServiceImpl service, TransactionEventListener listener,
    Ref.ObjectRef subscription, String data
  ) {
    return handleTransactionEventBody(service, listener, subscription, data);
  }
}
