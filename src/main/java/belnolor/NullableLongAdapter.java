/*
 * Keeps nothing but its Context; FindEntryQuery asks for no methods.
 */
package belnolor;

import android.content.Context;

/** The auth check's expiry store: the SDK's preferences of {@link #context}. */
public final class NullableLongAdapter implements FindEntryQuery {
  public final Context context;

  public NullableLongAdapter(Context context) {
    this.context = context;
  }
}
