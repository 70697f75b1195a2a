/*
 * Contract for looking up an object by a name within a given java.security.Provider.
 */
package unnamed;

import java.security.Provider;

public interface ProviderLookup
{
	Object lookupProvider(final String name, final Provider provider);
}
