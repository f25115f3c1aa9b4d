/*
 * Keeps nothing but the Context it is built with, in a public final field.
 */
package belnolor;

import android.content.Context;

/** The auth check's token store: the SDK's preferences of {@link #context}. */
public final class AuthStore extends AuthStoreBase {
  public final Context context;

  public AuthStore(Context context) {
    this.context = context;
  }
}
