/*
 * Every error has a non-null achievement id, while its reason may be null.
 */
package app.graphql.model2

// Why an achievement was not unlocked, as both kinds of refusal carry it.
public interface UnlockError {
  fun achievementId(): String

  fun reason(): String?
}
