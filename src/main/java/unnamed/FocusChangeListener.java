/*
 * Dispatches focus changes to one of several screen behaviours chosen by the kind byte os, with
 * target holding the object that behaviour acts on. Kind 3 keeps touch events from a Shop's
 * add-item scroll view's parents while the field has focus. Kind 4 clears the Signup first-name
 * error on focus, and any kind above 4 may show a naming warning to admin users on a User. Kinds 0
 * to 2 throw UnsupportedOperationException.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.Signup;
import com.valdera.zero.view.User;

import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final byte os;
    /**
     * Cast in onFocusChange to the type the kind needs; a mismatched pair fails with
     * ClassCastException.
     */
    public final Object target;

    public FocusChangeListener(Object obj, byte b) {
        this.os = b;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean z) {
        int i2 = this.os;
        Object obj = this.target;
        switch (i2) {
            case 0:
            /*
                ((yg0) obj).s(((yg0) obj).t());
                return;
            */
                throw new UnsupportedOperationException(); // Material end-icon delegate internals, not on the class path; nothing constructs kind 0
            case 1:
            /*
                gj1 dropdownDelegate = (gj1) obj;
                dropdownDelegate.l = z;
                dropdownDelegate.p();
                if (!z) {
                    dropdownDelegate.s(false);
                    dropdownDelegate.m = false;
                    return;
                }
                return;
            */
                throw new UnsupportedOperationException(); // Material dropdown end-icon internals, not on the class path; nothing constructs kind 1
            case 2:
            /*
                RingerController ringerController = (RingerController) obj;
                // The insets listener is installed on gaining focus and stays installed after
                // focus is lost.
                if (z) {
                    ((ConstraintLayout) ringerController.view).setOnApplyWindowInsetsListener(new InsetsListener(ringerController));
                    return;
                }
                return;
            */
                throw new UnsupportedOperationException(); // library insets internals (RingerController/InsetsListener), not on the class path; nothing constructs kind 2
            // Gaining focus asks the scroll view's parents not to intercept touches; losing it
            // allows that again. Both paths need addItemScrollView to be set.
            case 3:
                if (z) {
                    ViewGroup nestedScrollView = ((Shop) obj).addItemScrollView;
                    if (nestedScrollView != null) {
                        nestedScrollView.requestDisallowInterceptTouchEvent(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shopAddAisleItemScrollView");
                        throw null;
                    }
                }
                ViewGroup nestedScrollView2 = ((Shop) obj).addItemScrollView;
                if (nestedScrollView2 != null) {
                    nestedScrollView2.requestDisallowInterceptTouchEvent(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddAisleItemScrollView");
                    throw null;
                }
            case 4:
                // Losing focus changes nothing; gaining it removes any error shown on the
                // first-name layout.
                if (!z) {
                    int i3 = Signup.NO_FLAGS;
                    return;
                }
                TextInputLayout textInputLayout = ((Signup) obj).layoutFirstName;
                if (textInputLayout != null) {
                    textInputLayout.setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputLayoutFirstName");
                    throw null;
                }
            // Shows the warning only on gaining focus, for an admin whose account type lowercased
            // under Locale.ROOT is pro, enterprise or channel, and only while isRecording is
            // false. Example: "Enterprise" becomes "enterprise", which matches. Nothing here
            // records that the dialog was shown, so each new focus can show it again.
            default:
                if (z) {
                    User user = (User) obj;
                    if (user.isAdmin) {
                        List asList = CollectionsKt.listOf(new String[]{"pro", "enterprise", "channel"});
                        String lowerCase2 = user.loginData.getAccountType().toLowerCase(Locale.ROOT);
                        lowerCase2.getClass();
                        if (!asList.contains(lowerCase2) || user.isRecording) {
                            return;
                        }
                        // The User is the dialog's context, and OK clicks go to a
                        // UserDialogClickListener of kind 3 on the same User.
                        new AlertDialog.Builder(user).setTitle("⚠️ Attention!").setMessage("We love our authentic community! Please only use company names, organizations, or trademarks that you personally own or have explicit permission to use.\n\nFor example, using a subdomain like @examplecorp is reserved for the team at ExampleCorp or those they have officially authorized.\n\nTo help prevent confusion, accounts using unauthorized names or brands may be reviewed, which could result in suspension or removal. Thank you for helping us keep things clear and trustworthy!").setNegativeButton("OK", new UserDialogClickListener(user, (byte) 3)).show();
                        return;
                    }
                    return;
                }
                boolean z2 = User.isActive;
                return;
        }
    }
}
