/*
 * Mutation result holding a list of ReceiptEntry values, returned unchanged by receipts().
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Mutation

// The server's answer to each read receipt, one entry per achievement.
public data class ReadAchievementsData(
  val list: List<ReceiptEntry>,
) : Mutation.Data {
  fun receipts(): List<ReceiptEntry> = list
}
