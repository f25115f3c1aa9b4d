/*
 * A closed set of three click modes, where only PlayStoreMode carries data: a package name.
 */
package u
sealed interface GameClickMode
data class PlayStoreMode(val gamePackageName: String) : GameClickMode
object GameDetailsMode : GameClickMode
object DetailsFallbackMode : GameClickMode
