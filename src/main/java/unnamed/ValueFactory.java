package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
/*
import com.norbedor.android.core.api.ApiModule;
*/
import com.norbedor.android.core.api.models.AccessCodeData;
import com.norbedor.android.core.api.models.ChannelOptions;
import com.norbedor.android.core.api.models.ChargeResponse;
/*
import com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval.CapitecPayAwaitingApprovalUiKt;
import com.norbedor.android.ui.paymentchannels.capitecpay.identifierform.CapitecPayIdentifierFormUiKt;
import com.norbedor.android.ui.paymentchannels.card.CardPaymentsUiKt;
import com.norbedor.android.ui.paymentchannels.card.ComposableSingletons$CardPaymentErrorKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.ComposableSingletons$MpesaOfflineErrorUiKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.ComposableSingletons$MpesaOfflineUiKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.paymenterror.ComposableSingletons$MobileMoneyPaymentErrorUiKt;
*/
import com.valdera.zero.view.Channel;

import java.util.UUID;
import kotlin.jvm.functions.Function0;

/**
 * One class serves many zero-argument factories. The type chosen at construction picks what invoke
 * returns. Types 29 and above, and negative types, all take the default branch.
 */
public final class ValueFactory implements Function0 {

    public final byte type;

    public ValueFactory(byte type) {
        super();
        this.type = type;
    }

    /**
     * Each call runs the selected case again, so random and UUID results differ between calls.
     */
    public final Object invoke() {
        switch (this.type) {
            case 0: {
            /*
                // Types 0–2, 5, 8–12, 14–19 and 22 onwards only forward to static accessors of the
                // payment and UI libraries.
                return AccessCodeData.b();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 0
            }
            case 1: {
            /*
                return AccessCodeData.a();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 1
            }
            case 2: {
            /*
                return AccessCodeData.c();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 2
            }
            case 3: {
                // Results lie in [65536, Integer.MAX_VALUE]: the largest is 65536 + 2147418111 =
                // 2147483647, so the sum never overflows.
                return 65536 + kotlin.random.Random.Default.nextInt(2147418112);
            }
            case 4: {
                // Returns a fresh random UUID string on every call.
                return UUID.randomUUID().toString();
            }
            case 5: {
            /*
                return ApiModule.a();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 5
            }
            case 6: {
            /*
                return new FillBrush(DurationConverter.convert(1308617531));
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 6
            }
            case 7: {
                // Type 7 yields null, so callers using it must accept null.
                return null;
            }
            case 8: {
            /*
                return CapitecPayAwaitingApprovalUiKt.g();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 8
            }
            case 9: {
            /*
                return CapitecPayAwaitingApprovalUiKt.i();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 9
            }
            case 10: {
            /*
                return CapitecPayIdentifierFormUiKt.c();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 10
            }
            case 11: {
            /*
                return CapitecPayIdentifierFormUiKt.h();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 11
            }
            case 12: {
            /*
                return CardPaymentsUiKt.d();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 12
            }
            case 13: {
                boolean visible = Channel.isActivityVisible;
                // Types 13 and 21 both return the Firestore instance for the database named
                // "default" of the default Firebase app.
                return FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");
            }
            case 14: {
            /*
                return ChannelOptions.a();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 14
            }
            case 15: {
            /*
                return ChannelOptions.d();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 15
            }
            case 16: {
            /*
                return ChannelOptions.b();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 16
            }
            case 17: {
            /*
                return ChannelOptions.c();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 17
            }
            case 18: {
            /*
                return ChannelOptions.e();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 18
            }
            case 19: {
            /*
                return ChargeResponse.a();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 19
            }
            case 20: {
            /*
                return ValueDefaults.create();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 20
            }
            case 21: {
                return FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default");
            }
            case 22: {
            /*
                return ComposableSingletons$CardPaymentErrorKt.a();
            */
                // Settings builds kind 22 only inside a lazy that it never reads.
                throw new UnsupportedOperationException(); // payment-sheet Compose singleton, not in the project
            }
            case 23: {
            /*
                return ComposableSingletons$MobileMoneyPaymentErrorUiKt.b();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 23
            }
            case 24: {
            /*
                return ComposableSingletons$MobileMoneyPaymentErrorUiKt.c();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 24
            }
            case 25: {
            /*
                return ComposableSingletons$MobileMoneyPaymentErrorUiKt.d();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 25
            }
            case 26: {
            /*
                return ComposableSingletons$MpesaOfflineErrorUiKt.d();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 26
            }
            case 27: {
            /*
                return ComposableSingletons$MpesaOfflineErrorUiKt.b();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 27
            }
            case 28: {
            /*
                return ComposableSingletons$MpesaOfflineErrorUiKt.a();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kind 28
            }
            default: {
            /*
                return ComposableSingletons$MpesaOfflineUiKt.f();
            */
                throw new UnsupportedOperationException(); // payment-sheet compiler-generated accessors (serializers, Compose singletons), not on the class path; nothing constructs kinds 29 and up
            }
        }
    }
}
