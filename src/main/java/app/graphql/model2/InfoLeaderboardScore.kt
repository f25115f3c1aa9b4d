/*
 * Pairs a name with a required PairData, which score returns unchanged.
 */
package app.graphql.model2

import app.graphql.model.PairData

public data class InfoLeaderboardScore(
  val name: String,
  val pair: PairData,
) {
  val score: PairData
    get() = pair
}
