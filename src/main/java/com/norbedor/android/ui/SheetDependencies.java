package com.norbedor.android.ui;

import android.content.Context;

import com.norbedor.android.core.PaystackConfig;
import com.norbedor.android.core.api.PaystackServices;
import com.norbedor.android.core.api.models.AccessCodeData;
import com.norbedor.android.ui.data.transaction.TransactionRepository;
import com.norbedor.android.ui.data.transaction.TransactionRepositoryImpl;
import com.norbedor.android.ui.paymentchannels.capitecpay.CapitecPaySession;
import com.norbedor.android.ui.paymentchannels.card.CardSession;
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayClient;
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayClientImpl;
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession;
import com.norbedor.android.ui.paymentchannels.qr.QRSession;
import com.norbedor.android.ui.paymentchannels.qr.QRVariant;
import com.norbedor.android.ui.paymentchannels.transfer.TransferSession;
import com.norbedor.android.ui.paymentchannels.zap.ZapSession;
import com.norbedor.android.ui.utilities.StringProvider;
import com.norbedor.android.ui.utilities.StringProviderImpl;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;

/**
 * Holds the transaction repository, the string provider and the Google Pay client
 * factory, and builds the per-channel payment sessions from them.
 */
public final class SheetDependencies {

    /**
     * Every session built here receives this same repository instance.
     */
    private final TransactionRepository repository;

    /**
     * Also handed unchanged to every session built here.
     */
    private final StringProvider stringProvider;

    // Maps the transaction's test flag to a GooglePayClient.
    private final Function1 googlePayClient;

    /**
     * Stores all three collaborators as given, without null checks.
     */
    public SheetDependencies(TransactionRepository repository,
                             StringProvider stringProvider,
                             Function1 googlePayClient) {
        this.repository = repository;
        this.stringProvider = stringProvider;
        this.googlePayClient = googlePayClient;
    }

    /**
     * Builds a new PaystackServices and repository on each call, so separate SheetDependencies
     * instances never share them.
     */
    public SheetDependencies(PaystackConfig config, Context context) {
        PaystackServices services = new PaystackServices(config);
        TransactionRepository built = new TransactionRepositoryImpl(
                services.getTransactions(),
                services.getCards(),
                services.getMobileMoney(),
                services.getTransfer(),
                services.getZap(),
                services.getQr(),
                services.getCapitecPay()
        );
        StringProvider stringP = new StringProviderImpl(context);
        this.repository = built;
        this.stringProvider = stringP;
        // The factory receives its argument untyped, and the Boolean cast unboxes it, so a null
        // flag throws NullPointerException. Each call builds a new client bound to this context.
        this.googlePayClient = isTestTransaction -> createGooglePayClient(context, (Boolean) isTestTransaction);
    }

    /**
     * Returns the transaction repository shared by the sessions.
     */
    public TransactionRepository getRepository() {
        return this.repository;
    }

    /**
     * Returns the string provider shared by the sessions.
     */
    public StringProvider getStringProvider() {
        return this.stringProvider;
    }

    /**
     * Creates a {@link CardSession} with a Google Pay client matching the transaction's test flag.
     *
     * @param scope the scope the session runs in
     */
    public CardSession cardSession(CoroutineScope scope, AccessCodeData accessCodeData, PaymentSessionHost host) {
        // Requests a new Google Pay client for every card session, chosen by the transaction's
        // test flag. The factory must return a GooglePayClient or the cast throws
        // ClassCastException. A null accessCodeData fails here.
        return new CardSession(
                accessCodeData,
                this.repository,
                this.stringProvider,
                (GooglePayClient) this.googlePayClient.invoke(accessCodeData.isTestTransaction()),
                host,
                scope
        );
    }

    /**
     * Creates a {@link MobileMoneySession}.
     *
     * @param scope the scope the session runs in
     */
    public MobileMoneySession mobileMoneySession(CoroutineScope scope, AccessCodeData accessCodeData, String channelKey, PaymentSessionHost host) {
        // The trailing mask leaves the seventh constructor argument at its default.
        return new MobileMoneySession(
                accessCodeData,
                channelKey,
                this.repository,
                this.stringProvider,
                host,
                scope,
                null,
                64,
                null
        );
    }

    /**
     * Creates a {@link TransferSession}.
     *
     * @param scope the scope the session runs in
     */
    public TransferSession transferSession(CoroutineScope scope, AccessCodeData accessCodeData, PaymentSessionHost host) {
        // The trailing mask leaves the sixth constructor argument at its default.
        return new TransferSession(
                accessCodeData,
                this.repository,
                this.stringProvider,
                host,
                scope,
                null,
                32,
                null
        );
    }

    /**
     * Creates a {@link ZapSession}.
     *
     * @param scope the scope the session runs in
     */
    public ZapSession zapSession(CoroutineScope scope, AccessCodeData accessCodeData, PaymentSessionHost host) {
        return new ZapSession(
                accessCodeData,
                this.repository,
                this.stringProvider,
                host,
                scope
        );
    }

    /**
     * Creates a {@link QRSession} for the given {@link QRVariant}.
     *
     * @param scope the scope the session runs in
     */
    public QRSession qrSession(CoroutineScope scope, AccessCodeData accessCodeData, QRVariant variant, PaymentSessionHost host) {
        return new QRSession(
                accessCodeData,
                variant,
                this.repository,
                this.stringProvider,
                host,
                scope
        );
    }

    /**
     * Creates a {@link CapitecPaySession}.
     *
     * @param scope the scope the session runs in
     */
    public CapitecPaySession capitecPaySession(CoroutineScope scope, AccessCodeData accessCodeData, PaymentSessionHost host) {
        return new CapitecPaySession(
                accessCodeData,
                this.repository,
                this.stringProvider,
                host,
                scope
        );
    }

    /**
     * Runs on every factory call and passes the test flag to GooglePayClientImpl unchanged.
     */
    static GooglePayClient createGooglePayClient(final Context context, final boolean isTestTransaction) {
        return new GooglePayClientImpl(context, isTestTransaction);
    }
}
