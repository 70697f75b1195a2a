// Stand-in for Firebase App Check (not served here): the kind of attestation provider an app installs.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {}
