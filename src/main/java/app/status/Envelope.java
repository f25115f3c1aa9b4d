/*
 * Immutable holder that ties a status to a title, a subtitle, a token, an error and a boxed
 * weight.
 */
package app.status;

import app.network.StatusBase;

import com.netflix.mediaclient.android.app.Status;

public final class Envelope {
  public final Status status;

  public final String title;

  public final String subtitle;

  public final AuthToken source;

  public final AuthError keySource;

  public final Double weight;

  static {
    // Class initialization builds an EnvelopeCompanion and throws it away, so that constructor
    // runs once, when Envelope is first initialized.
    new EnvelopeCompanion(null);
  }

  /**
   * The status parameter is a StatusBase stored in a Status field, so StatusBase must be
   * assignable to Status.
   */
  public Envelope(final StatusBase status, final String title, final String subtitle,
      final AuthToken source, final AuthError keySource, final Double weight) {
    this.status = status;
    this.title = title;
    this.subtitle = subtitle;
    this.source = source;
    this.keySource = keySource;
    this.weight = weight;
  }
}
