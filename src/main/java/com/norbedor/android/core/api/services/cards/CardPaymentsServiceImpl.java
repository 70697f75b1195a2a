/*
 * Runs card payment steps against the transaction API. Most methods null-check their arguments,
 * build one request model and pass the Retrofit call to asApiRequest. Before a value goes into a
 * request, the PIN and the serialized card are encrypted with the caller's public key. The 3DS
 * listener works differently: it subscribes on the event manager to an event named after the
 * reference and decodes the payload with a Json copy that ignores unknown keys. It then reports
 * success or error to the listener and cancels its own subscription, which it reaches through a
 * shared Ref holder.
 */
package com.norbedor.android.core.api.services.cards;

import com.norbedor.android.core.api.ApiComponent;
import com.norbedor.android.core.api.ApiRequest;
import com.norbedor.android.core.api.RetrofitApiRequestKt;
import com.norbedor.android.core.api.core.DeviceIdentifierProvider;
import com.norbedor.android.core.api.core.encryption.EncryptionManager;
import com.norbedor.android.core.api.models.AddressState;
import com.norbedor.android.core.api.models.CardParams;
import com.norbedor.android.core.api.models.ChargeRequest;
import com.norbedor.android.core.api.models.ChargeResponse;
import com.norbedor.android.core.api.models.GooglePayChargeResponse;
import com.norbedor.android.core.api.models.RedirectAuthResponse;
import com.norbedor.android.core.api.models.SubmitAddressRequest;
import com.norbedor.android.core.api.models.SubmitBirthdayRequest;
import com.norbedor.android.core.api.models.SubmitOtpRequest;
import com.norbedor.android.core.api.models.SubmitPhoneRequest;
import com.norbedor.android.core.api.models.SubmitPinRequest;
import com.norbedor.android.core.api.services.transactions.TransactionApi;
import com.norbedor.android.core.api.utilities.DateUtilsKt;
import com.norbedor.android.core.events.EventManager;
import com.norbedor.android.core.events.EventsComponent;
import com.norbedor.android.core.events.Subscription;
import com.norbedor.android.core.events.SubscriptionParams;

import java.util.List;
import java.util.Objects;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;
import unnamed.LambdaWrapper;
import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.Unit;

public final class CardPaymentsServiceImpl implements CardPaymentsService {

  private final TransactionApi transactionApi;
  private final EncryptionManager encryptionManager;
  private final EventManager eventManager;
  /**
   * This decoder is read only when 3DS payloads come in; outgoing card JSON is encoded with
   * Json.Default instead.
   */
  private final Json json;

  public CardPaymentsServiceImpl(
    TransactionApi transactionApi,
    EncryptionManager encryptionManager,
    EventManager eventManager
  ) {
    Objects.requireNonNull(transactionApi);
    Objects.requireNonNull(encryptionManager);
    Objects.requireNonNull(eventManager);

    this.transactionApi = transactionApi;
    this.encryptionManager = encryptionManager;
    this.eventManager = eventManager;

    // configureJson only turns on ignoreUnknownKeys, so extra fields in a 3DS payload do not make
    // decoding fail; every other setting is copied from Json.Default.
    json = JsonKt.Json(Json.Default, CardPaymentsServiceImpl::configureJson);
  }

  private static void configureJsonBody(JsonBuilder json) {
    Objects.requireNonNull(json);
    json.setIgnoreUnknownKeys(true);
  }

  @Override
  public ApiRequest<ChargeResponse> authenticateWithAddress(
    String reference,
    String address,
    String city,
    String state,
    String zipCode
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(address);
    Objects.requireNonNull(city);
    Objects.requireNonNull(state);
    Objects.requireNonNull(zipCode);

    // The address parts and zip code go into the request unchanged, and nothing here checks their
    // format.
    SubmitAddressRequest request = new SubmitAddressRequest(
      reference,
      address,
      city,
      state,
      zipCode
    );
    return RetrofitApiRequestKt.asApiRequest(
      transactionApi.submitAddress(request)
    );
  }

  @Override
  public ApiRequest<ChargeResponse> authenticateWithBirthday(
    String reference,
    String day,
    String month,
    String year
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(day);
    Objects.requireNonNull(month);
    Objects.requireNonNull(year);

    // The date is checked before any request is built, so an invalid date never reaches the API.
    boolean isDateValid = DateUtilsKt.isDateValid(year, month, day);
    if (isDateValid) {
      // The parts are joined as given with hyphens and no padding: year "1990", month "05" and day
      // "07" give "1990-05-07".
      SubmitBirthdayRequest request = new SubmitBirthdayRequest(
        reference,
        String.join("", year, "-", month, "-", day)
      );
      return RetrofitApiRequestKt.asApiRequest(
        transactionApi.submitBirthday(request)
      );
    } else {
      // This throws IllegalArgumentException with the message "Invalid date"; the return below
      // only satisfies Java's definite-return rule and is never reached.
      Intrinsics.throwIllegalArgument("Invalid date");
      return null;
    }
  }

  @Override
  public ApiRequest<ChargeResponse> authenticateWithOtp(
    String reference,
    String otp
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(otp);

    SubmitOtpRequest request = new SubmitOtpRequest(reference, otp);
    return RetrofitApiRequestKt.asApiRequest(transactionApi.submitOtp(request));
  }

  @Override
  public ApiRequest<ChargeResponse> authenticateWithPhone(
    String reference,
    String phone
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(phone);

    // SubmitPhoneRequest takes the phone first and the reference second, the reverse of the other
    // request constructors in this class.
    SubmitPhoneRequest request = new SubmitPhoneRequest(phone, reference);
    return RetrofitApiRequestKt.asApiRequest(transactionApi.submitPhone(request));
  }

  @Override
  public ApiRequest<ChargeResponse> authenticateWithPin(
    String reference,
    String pin,
    String publicKey
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(pin);
    Objects.requireNonNull(publicKey);

    // Only the ciphertext from encrypt(pin, publicKey) goes into the request; the plain PIN is not
    // placed in it.
    SubmitPinRequest request = new SubmitPinRequest(
      reference,
      encryptionManager.encrypt(pin, publicKey)
    );
    return RetrofitApiRequestKt.asApiRequest(transactionApi.submitPin(request));
  }

  @Override
  public ApiRequest<ChargeResponse> charge(
    String reference,
    CardParams card,
    String publicKey
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(card);
    Objects.requireNonNull(publicKey);

    EncryptionManager encryptionManager = this.encryptionManager;
    Json defaultJson = Json.Default;
    Objects.requireNonNull(defaultJson);
    // ignoreUnknownKeys affects only decoding, so using Json.Default here instead of the
    // configured field makes no difference to the output.
    String cardJson = defaultJson.encodeToString((KSerializer) CardParams.Companion.serializer(), card);
    // The whole card JSON is encrypted as one string with the caller's public key, and
    // ChargeRequest carries only that ciphertext next to the reference.
    String cardString = encryptionManager.encrypt(cardJson, publicKey);

    ChargeRequest request = new ChargeRequest(reference, cardString);
    return RetrofitApiRequestKt.asApiRequest(transactionApi.charge(request));
  }

  @Override
  public ApiRequest<GooglePayChargeResponse> chargeGooglePay(
    String reference,
    String googlePayJson) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(googlePayJson);

    // The Google Pay JSON is forwarded as a raw string without being parsed, together with the
    // reference and the identifier from DeviceIdentifierProvider.
    var request = transactionApi.googlePayCharge(
      reference, googlePayJson, DeviceIdentifierProvider.INSTANCE.deviceId());
    return RetrofitApiRequestKt.asBodyApiRequest(request);
  }

  @Override
  public ApiRequest<List<AddressState>> getAddressStateList(
    String country
  ) {
    Objects.requireNonNull(country);
    return RetrofitApiRequestKt.asApiRequest(transactionApi.getAvsStates(country));
  }

  @Override
  public void listenFor3dsResult(
    String reference,
    RedirectAuthResultListener listener
  ) {
    Objects.requireNonNull(reference);
    Objects.requireNonNull(listener);

    // The event name is the reference with a "3DS_" prefix, so reference "T123" listens on
    // "3DS_T123" and reads its "response" field.
    String eventName = "3DS_".concat(reference);
    // This holder lets the callback reach the subscription that subscribe returns, so the callback
    // can cancel that subscription after a message arrives.
    Ref.ObjectRef subscription = new Ref.ObjectRef();

    // element is assigned only after subscribe returns, so a handler that runs before then finds
    // it null; the handler checks for null before it cancels.
    subscription.element = eventManager.subscribe(
      new SubscriptionParams(eventName, "response"),
      (Function1) new LambdaWrapper(this, listener, subscription, (byte) 1)
    );
  }

  /**
   * Decodes one event payload and reports it: a decoded RedirectAuthResponse goes to onResult, and
   * any decoding Throwable goes to onError. In both cases the subscription is cancelled when the
   * holder is set.
   */
  private static final Unit handle3dsResponseBody(
    CardPaymentsServiceImpl this$0,
    RedirectAuthResultListener $listener,
    Ref.ObjectRef $subscription,
    String data
  ) {
    Objects.requireNonNull(data);

    Object result;
    // Any Throwable from decoding, including one from a malformed or mismatched payload, is
    // wrapped in Result.Failure instead of escaping to the event manager.
    try {
      Json json = this$0.json;
      Objects.requireNonNull(json);
      result = (RedirectAuthResponse) json.decodeFromString(
        (DeserializationStrategy) RedirectAuthResponse.Companion.serializer(),
        data
      );
    } catch (Throwable failure) {
      result = new Result.Failure(failure);
    }

    // onResult is called outside the try, so an exception it throws is not turned into an onError
    // call; it leaves this handler before cancel runs.
    if (!(result instanceof Result.Failure)) {
      $listener.onResult((RedirectAuthResponse) result);
      Subscription subscription = (Subscription) $subscription.element;
      if (subscription != null) {
        subscription.cancel();
      }
    }

    // Only the failure branch yields a non-null error, so exactly one of the two blocks runs for
    // each payload.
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

  /**
   * Takes the transaction API and the encryption manager from the API component and the event
   * manager from the events component, then delegates to the main constructor.
   */
  public CardPaymentsServiceImpl(
    ApiComponent apiComponent, EventsComponent eventsComponent
  ) {
    this(
      apiComponent.getTransactionApi(),
      apiComponent.getEncryptionManager(),
      eventsComponent.getEventManager()
    );
  }

  /** Entry point for the JSON configuration lambda. */
  public static Unit configureJson(JsonBuilder builder) {
    // The method returns Unit so its reference fits the Function1<JsonBuilder, Unit> builder
    // action that Json(...) takes.
    configureJsonBody(builder);
    return Unit.INSTANCE;
  }

  /** Entry point for the 3DS result event callback. */
  public static Unit handle3dsResponse(
    CardPaymentsServiceImpl service, RedirectAuthResultListener listener,
    Ref.ObjectRef subscription, String data
  ) {
    return handle3dsResponseBody(service, listener, subscription, data);
  }
}
