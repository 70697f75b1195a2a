/*
 * Gathers an account, its requested scopes, an account type and a service name into one immutable
 * record, keeping the scopes both as given and as a separate read-only copy.
 */
package unnamed;

import android.accounts.Account;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AccountSyncParams {
    public final Set GoogleSignInOptionsExtension;
    public final Account account;
    public final String accountType;
    public Integer numSyncable;
    public final DefaultSpecKey scopes;
    public final Set scopes1;
    public final Map service;
    public final String service1;

    public AccountSyncParams(Account account, Set scopeSet, String accountType, String serviceName) {
        this.account = account;
        // A null scope set becomes the shared empty set; otherwise this is a read-only view, so
        // later changes to the caller's set still show through here.
        this.scopes1 = scopeSet == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopeSet);
        this.service = Collections.EMPTY_MAP;
        this.accountType = accountType;
        this.service1 = serviceName;
        this.scopes = DefaultSpecKey.INSTANCE;
        HashSet hashSet = new HashSet(this.scopes1);
        Iterator iterator = this.service.values().iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            Checks.checkNotEmpty();
            throw null;
        }
        this.GoogleSignInOptionsExtension = Collections.unmodifiableSet((Set) hashSet);
    }
}
