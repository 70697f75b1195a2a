/*
 * Holds a shared composable that renders the card-details title. When showTestCards is true it
 * shows the test-card instruction, otherwise the enter-details title, drawn as a PaymentTitleText
 * padded by the theme's double spacing. The lambda is built once in the static initializer and
 * handed out through a getter, so every caller shares the same instance.
 */
package com.norbedor.android.ui.paymentchannels.card.cardform.views;

import com.norbedor.android.ui.R;
import com.norbedor.android.ui.components.views.text.PaymentTitleTextKt;
import com.norbedor.android.ui.theme.PaystackTheme;

import unnamed.CardDetailsLambda;
import unnamed.ComposableLambda;
import androidx.compose.runtime.Composer;
import unnamed.ComposeState;
import unnamed.ContentScope;
import androidx.compose.ui.Modifier;
import unnamed.PaddingModifiers;
import unnamed.StringResources;
import kotlin.Unit;

public final class ComposableSingletons$CardDetailsKt {
        public static final ComposableSingletons$CardDetailsKt INSTANCE = new ComposableSingletons$CardDetailsKt();
        private static ComposableLambda lambda$456429442;

        static {
                CardDetailsLambda content = new CardDetailsLambda((byte) 0);
                // The content lambda is wrapped under its numeric key once, when the class loads.
                lambda$456429442 = new ComposeState(456429442, false, content);
        }

        public static Unit titleContent(ContentScope scope, boolean showTestCards, Composer composer, int changed) {
                return lambda_456429442$lambda$0(scope, showTestCards, composer, changed);
        }

        private static final Unit lambda_456429442$lambda$0(ContentScope scope, boolean showTestCards,
                        Composer composer, int changed) {
                // A null content scope throws NullPointerException before anything is drawn.
                scope.getClass();
                String title = StringResources.stringResource(composer,
                                showTestCards ? R.string.pstk_card_payment_test_card_instruction
                                                : R.string.pstk_card_payment_enter_details_title);
                float double_D9Ej5fM = PaystackTheme.INSTANCE.getDimensions(composer, 6).getSpacing().getDouble_D9Ej5fM();
                // The symmetric padding uses the double spacing for its first value and zero for
                // the second.
                PaymentTitleTextKt.PaymentTitleText(
                                PaddingModifiers.paddingSymmetric(Modifier.Companion, double_D9Ej5fM, 0.0F, 2), title,
                                composer, 0, 0);
                return Unit.INSTANCE;
        }

        public final ComposableLambda getLambda$456429442$paystack_ui_release() {
                return lambda$456429442;
        }
}
