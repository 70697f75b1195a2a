/*
 * Reacts to one of three account-type switches held by a User being checked, keeping only one of
 * them on and recording the accepted type. Each instance is bound to one switch by switchId. It
 * reads the stored account type from the latest login in loginRepository, falling back to
 * user.loginData, and also reads friendsData's account type. A request the stored type does not
 * allow is undone, by unchecking the tapped switch or, for the pro switch, by turning the
 * enterprise switch back on. An accepted request unchecks the other two switches, stores the type
 * in cachedAccountType and passes it to updateProfileFieldsEnabled.
 */
package unnamed;

import android.widget.CompoundButton;
import androidx.appcompat.widget.SwitchCompat;

import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.User;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: 0 acts as the basic switch (it unchecks
     * basicAccountSwitch to refuse), 1 as the pro switch, and any other value as the enterprise
     * switch.
     */
    public final byte switchId;
    public final User user;

    public AccountSwitchListener(User user, byte b) {
        this.switchId = b;
        this.user = user;
    }

    /**
     * Only a change to checked does anything; unchecking returns at once in every branch.
     * CompoundButton.setChecked notifies a switch's listener when its state changes, so if the
     * other switches carry instances of this class, an unchecked switch returns immediately, while
     * checking the enterprise switch in case 1 runs the default branch.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        byte switchId = this.switchId;
        User user = this.user;
        switch (switchId) {
            case 0: {
                boolean z4 = User.isActive;
                // getClass is only a null check: a null button throws NullPointerException here.
                compoundButton.getClass();
                if (z) {
                    TypedHolder3 typedHolder3 = user.loginRepository;
                    if (typedHolder3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                        throw null;
                    }
                    // The latest stored login wins; when there is none, or its account type is
                    // null, the type in user.loginData is used. loginRepository and friendsData
                    // must already be set, or Kotlin's uninitialized-property exception is thrown.
                    LoginData latestLogin = typedHolder3.getLatestLogin();
                    String accountType;
                    if (latestLogin == null || (accountType = latestLogin.getAccountType()) == null) {
                        accountType = user.loginData.getAccountType();
                    }
                    String lowerCase = accountType.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    // Basic is refused for stored types pro and enterprise, compared after
                    // lowercasing under Locale.ROOT, and for friends whose account type is
                    // "channel". Example: stored "Pro" becomes "pro", so the tap falls through to
                    // unchecking the basic switch; stored "basic" with a non-channel friends type
                    // is accepted.
                    if (!lowerCase.equals("pro") && !lowerCase.equals("enterprise")) {
                        FirebaseFriends firebaseFriends = user.friendsData;
                        if (firebaseFriends == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                            throw null;
                        }
                        if (!Intrinsics.areEqual(firebaseFriends.getAccountType(), "channel")) {
                            SwitchCompat proSwitch = user.proAccountSwitch;
                            if (proSwitch == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                                throw null;
                            }
                            proSwitch.setChecked(false);
                            SwitchCompat enterpriseSwitch = user.enterpriseAccountSwitch;
                            if (enterpriseSwitch == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                                throw null;
                            }
                            enterpriseSwitch.setChecked(false);
                            user.cachedAccountType = "basic";
                            user.updateProfileFieldsEnabled("basic");
                            return;
                        }
                    }
                    // Refusal path: the basic switch is turned off again and cachedAccountType is
                    // left unchanged.
                    SwitchCompat basicSwitch = user.basicAccountSwitch;
                    if (basicSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                        throw null;
                    }
                    basicSwitch.setChecked(false);
                }
                return;
            }
            case 1: {
                boolean z5 = User.isActive;
                compoundButton.getClass();
                if (z) {
                    TypedHolder3 typedHolder32 = user.loginRepository;
                    if (typedHolder32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginRepository");
                        throw null;
                    }
                    LoginData latestLogin = typedHolder32.getLatestLogin();
                    String accountType3;
                    if (latestLogin == null || (accountType3 = latestLogin.getAccountType()) == null) {
                        accountType3 = user.loginData.getAccountType();
                    }
                    // Pro is refused only for a stored enterprise type or a "channel" friends
                    // type, so accounts stored as basic or pro can both choose pro.
                    if (!accountType3.toLowerCase(Locale.ROOT).equals("enterprise")) {
                        FirebaseFriends firebaseFriends2 = user.friendsData;
                        if (firebaseFriends2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                            throw null;
                        }
                        if (!Intrinsics.areEqual(firebaseFriends2.getAccountType(), "channel")) {
                            SwitchCompat basicSwitch = user.basicAccountSwitch;
                            if (basicSwitch == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                                throw null;
                            }
                            basicSwitch.setChecked(false);
                            SwitchCompat enterpriseSwitch = user.enterpriseAccountSwitch;
                            if (enterpriseSwitch == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                                throw null;
                            }
                            enterpriseSwitch.setChecked(false);
                            user.cachedAccountType = "pro";
                            user.updateProfileFieldsEnabled("pro");
                            return;
                        }
                    }
                    // Refusal path: instead of only unchecking pro, the switches are set back to
                    // enterprise on and the others off, without touching cachedAccountType here.
                    SwitchCompat proSwitch = user.proAccountSwitch;
                    if (proSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                        throw null;
                    }
                    proSwitch.setChecked(false);
                    SwitchCompat enterpriseSwitch = user.enterpriseAccountSwitch;
                    if (enterpriseSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                        throw null;
                    }
                    enterpriseSwitch.setChecked(true);
                    SwitchCompat basicSwitch = user.basicAccountSwitch;
                    if (basicSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                        throw null;
                    }
                    basicSwitch.setChecked(false);
                }
                return;
            }
            // Enterprise switch: no stored login type is checked, and the friends account type
            // alone decides which type is recorded.
            default: {
                boolean z6 = User.isActive;
                compoundButton.getClass();
                if (z) {
                    FirebaseFriends firebaseFriends3 = user.friendsData;
                    if (firebaseFriends3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                        throw null;
                    }
                    // A "channel" friends account records "channel" and also sets the enterprise
                    // switch checked, which is already true when this branch came from a user tap.
                    if (Intrinsics.areEqual(firebaseFriends3.getAccountType(), "channel")) {
                        SwitchCompat enterpriseSwitch = user.enterpriseAccountSwitch;
                        if (enterpriseSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                            throw null;
                        }
                        enterpriseSwitch.setChecked(true);
                        SwitchCompat proSwitch = user.proAccountSwitch;
                        if (proSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                            throw null;
                        }
                        proSwitch.setChecked(false);
                        SwitchCompat basicSwitch = user.basicAccountSwitch;
                        if (basicSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                            throw null;
                        }
                        basicSwitch.setChecked(false);
                        user.cachedAccountType = "channel";
                        user.updateProfileFieldsEnabled("channel");
                    } else {
                        SwitchCompat basicSwitch = user.basicAccountSwitch;
                        if (basicSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                            throw null;
                        }
                        basicSwitch.setChecked(false);
                        SwitchCompat proSwitch = user.proAccountSwitch;
                        if (proSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                            throw null;
                        }
                        proSwitch.setChecked(false);
                        user.cachedAccountType = "enterprise";
                        user.updateProfileFieldsEnabled("enterprise");
                    }
                }
                return;
            }
        }
    }
}
