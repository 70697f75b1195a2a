/*
 * Mutable builder seeded from a TlsConnectionSpec's four fields. Its setters turn cipher suite and
 * TLS version specs into arrays of their javaName strings, and they only store values when tls is
 * true.
 */
package unnamed;

import java.io.Serializable;

public final class ConnectionSpecBuilder {
    public boolean tls;
    public Object cipherSuites;
    public Serializable tlsVersions;
    public boolean supportsTlsExtensions;

    /**
     * Copies the spec's fields by reference, so the builder starts with the spec's current lists.
     */
    public ConnectionSpecBuilder(TlsConnectionSpec spec) {
        this.tls = spec.tls;
        this.cipherSuites = spec.cipherSuites;
        this.tlsVersions = spec.tlsVersions;
        this.supportsTlsExtensions = spec.supportsTlsExtensions;
    }

    /**
     * A cleartext builder goes to CoroutineErrors.reject instead. An empty argument stores an
     * empty array, and the array keeps the argument order.
     */
    public void setCipherSuites(CipherSuiteSpec... cipherSuiteArr) {
        if (this.tls) {
            String[] strArr = new String[cipherSuiteArr.length];
            for (int i = 0; i < cipherSuiteArr.length; i++) {
                strArr[i] = cipherSuiteArr[i].javaName;
            }
            this.cipherSuites = strArr;
            return;
        }
        CoroutineErrors.reject("no cipher suites for cleartext connections");
    }

    /**
     * Unlike cipher suites, an empty list is refused through CoroutineErrors.fail, and tlsVersions
     * is left unchanged.
     */
    public void setTlsVersions(TlsVersionSpec... versions) {
        if (this.tls) {
            if (versions.length != 0) {
                String[] strArr = new String[versions.length];
                for (int i = 0; i < versions.length; i++) {
                    strArr[i] = versions[i].javaName;
                }
                this.tlsVersions = strArr;
                return;
            }
            CoroutineErrors.fail("At least one TlsVersion is required");
            return;
        }
        CoroutineErrors.reject("no TLS versions for cleartext connections");
    }

    /**
     * Leaves tls false and both lists null, so both setters take the reject path until tls is set.
     */
    public ConnectionSpecBuilder() {
    }
}
