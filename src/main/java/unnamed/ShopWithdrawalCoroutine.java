/*
 * Finishes a withdrawal on the Shop screen once the request's result is known. A Result.Failure
 * restores the confirm button and shows a dialog with the error message. Otherwise the returned
 * number becomes the shop's revenue and a text receipt is built and sent as a chat message to the
 * user's own conversation. A notification is then shown, the withdrawal form is reset and hidden,
 * and follow-up coroutines are started on the shop's lifecycle scope, so they are cancelled along
 * with it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valdera.zero.R;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Shop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.core.content.ContextCompat;

public final class ShopWithdrawalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Shop shop;
    /**
     * Holds either a Result.Failure or the successful value, which is read as a Number once
     * failure is ruled out.
     */
    public final Object result;
    public final double withdrawalAmount;
    public final String withdrawalPoint;
    public final String accountNumber;
    public final String bankName;
    public final String accountHolder;

    /**
     * The arity of 2 passed to SuspendLambda matches its two-argument invoke.
     */
    public ShopWithdrawalCoroutine(Shop shop, Object result, double d, String withdrawalPoint, String accountNumber, String bankName, String accountHolder, Continuation completion) {
        super(2, completion);
        this.shop = shop;
        this.result = result;
        this.withdrawalAmount = d;
        this.withdrawalPoint = withdrawalPoint;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.accountHolder = accountHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String bankName = this.bankName;
        String accountHolder = this.accountHolder;
        return new ShopWithdrawalCoroutine(this.shop, this.result, this.withdrawalAmount, this.withdrawalPoint, this.accountNumber, bankName, accountHolder, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new instance and always returns Unit, discarding whatever
        // invokeSuspend produced.
        ShopWithdrawalCoroutine coroutine = (ShopWithdrawalCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object previousResult) {
        // Rethrows if the resuming value is a failure, before any view is touched.
        ResultKt.throwOnFailure(previousResult);
        Shop shop = this.shop;
        shop.refreshOnUiThread();
        Object value = this.result;
        // On failure the button is re-enabled and relabelled. The dialog shows the exception's
        // message, or a fixed fallback when there is no exception or it has no message.
        if (value instanceof Result.Failure) {
            View view2 = shop.shopWithdrawalConfirmButton;
            // Each lateinit view field is checked again on every read. An unset field throws
            // UninitializedPropertyAccessException.
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                throw null;
            }
            view2.setEnabled(true);
            TextView textView = shop.shopWithdrawalConfirmButton;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                throw null;
            }
            textView.setText("CONFIRM WITHDRAWAL");
            MaterialButton materialButton = shop.shopWithdrawalConfirmButton;
            if (materialButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
                throw null;
            }
            materialButton.setBackgroundColor(ContextCompat.getColor(shop, R.color.red_60_percent_transparent));
            AlertDialog.Builder titleText = new AlertDialog.Builder(shop).setTitle("Withdrawal Failed");
            Throwable exceptionOrNull = ((Result.Failure) value).exception;
            String message;
            if (exceptionOrNull == null || (message = exceptionOrNull.getMessage()) == null) {
                message = "Could not process withdrawal.";
            }
            titleText.setMessage(message);
            titleText.setPositiveButton("Ok", null);
            titleText.show();
            return Unit.INSTANCE;
        }
        // The success value is read as a double and stored as revenue before the balance refresh
        // is launched with the same amount.
        double amount = ((Number) (!(value instanceof Result.Failure) ? value : Double.valueOf(this.withdrawalAmount))).doubleValue();
        shop.revenue = amount;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShopBalanceRefresh(shop, amount, null));
        // A random UUID identifies the new message. The same id is passed to the sending task
        // together with the message map.
        String conversationId = UUID.randomUUID().toString();
        // The timestamp is formatted as day/month/year hours:minutes using the device's default
        // locale.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
        String storeName = shop.detectedLocation;
        // trimIndent removes the common indentation and the blank first and last lines from the
        // receipt template.
        String receiptMessage = StringsKt.trimIndent("\n            \n            --------------------------------\n            WITHDRAWAL RECEIPT\n            --------------------------------\n            \n            WITHDRAWAL AMOUNT: \n            " + shop.storeCurrency + " " + this.withdrawalPoint + "\n            \n            WITHDRAWAL POINT: \n            " + storeName + "\n            \n            ACCOUNT NUMBER: \n            " + this.accountNumber + "\n            \n            BANK NAME: \n            " + this.bankName + "\n            \n            BANK ACCOUNT HOLDER NAME: \n            " + this.accountHolder + "\n            \n            WITHDRAWAL DATE:\n            " + date + "\n            \n            --------------------------------\n            \n            Receipt sent by Acme (Pty) LTD\n            Contact sales.department@acme.example or chat with @Acme_sales_department here on the Acme app.\n            \n            --------------------------------\n        \n        ");
        // The room id joins the user's id with itself, so id u1 gives u1_u1. Author and receiver
        // below are the same user as well.
        String chatRoomId = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{shop.loginData.getId(), shop.loginData.getId()}), "_", "", "", -1, "...", null);
        // questionID is empty, and timestamp is the current epoch milliseconds as a string.
        Map map = MapsKt.mapOf(new Pair[]{
                new Pair("conversationID", conversationId),
                new Pair("chatRoomID", chatRoomId),
                new Pair("authorID", shop.loginData.getId()),
                new Pair("authorName", shop.loginData.getName()),
                new Pair("authorSurname", shop.loginData.getSurname()),
                new Pair("authorHandler", shop.loginData.getSubDomain()),
                new Pair("receiverID", shop.loginData.getId()),
                new Pair("receiverName", shop.loginData.getName()),
                new Pair("receiverSurname", shop.loginData.getSurname()),
                new Pair("receiverHandler", shop.loginData.getSubDomain()),
                new Pair("message", receiptMessage),
                new Pair("action", "Question"),
                new Pair("status", "Sending"),
                new Pair("type", "text"),
                new Pair("mediaDescription", "Auto-generated receipt!"),
                new Pair("questionID", ""),
                new Pair("timestamp", String.valueOf(System.currentTimeMillis()))});
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask2(shop, conversationId, map, null, (byte) 2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendLambdaTask(shop, null, (byte) 18));
        NotificationHelper3 generalNotification = shop.generalNotification;
        if (generalNotification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generalNotification");
            throw null;
        }
        generalNotification.showGeneralNotification("@mipmap/ic_launcher", "Withdrawal Request: " + shop.storeCurrency + " " + shop.withdrawalAmount, "Note that it takes 1 to 7 business days to process withdrawal requests.", Feeds.class, null);
        MaterialCheckBox materialCheckBox = shop.shopConfirmAccountNumberCheckbox;
        if (materialCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopConfirmAccountNumberCheckbox");
            throw null;
        }
        // After success the form is left unchecked with the confirm button disabled.
        materialCheckBox.setChecked(false);
        View view = shop.shopWithdrawalConfirmButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopWithdrawalConfirmButton");
            throw null;
        }
        view.setEnabled(false);
        // ShopWithdrawalReset gets the new amount and PublicationActionContinuation gets the bank
        // details. Both are launched independently, so their order of completion is not fixed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShopWithdrawalReset(shop, amount, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationActionContinuation(shop, this.withdrawalPoint, this.accountNumber, this.bankName, this.accountHolder, null, (byte) 8));
        View view3 = shop.shopPaymentInformationCard;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopPaymentInformationCard");
            throw null;
        }
        // Hides the payment card and shows the item list again.
        view3.setVisibility(View.GONE);
        View view4 = shop.shopIsleItemsRecyclerView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
            throw null;
        }
        view4.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
