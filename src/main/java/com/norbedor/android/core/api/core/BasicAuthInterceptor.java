/*
 * Adds a bearer Authorization header, built from one fixed token, to every request that passes
 * through the OkHttp chain.
 */
package com.norbedor.android.core.api.core;

import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** An Interceptor that adds a Bearer Authorization header using the supplied authToken. */
public final class BasicAuthInterceptor implements Interceptor {

  private final String authToken;

  public BasicAuthInterceptor(String authToken) {
    // A null token fails here at construction instead of producing a "Bearer null" header on later
    // requests.
    this.authToken = (String) Objects.requireNonNull(authToken);
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    Objects.requireNonNull(chain);
    Request.Builder builder = chain.request().newBuilder();
    // header() replaces any Authorization value already on the request, so exactly one such header
    // is sent.
    builder.header("Authorization", "Bearer " + authToken);
    return chain.proceed(builder.build());
  }
}
