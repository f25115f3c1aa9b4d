/*
 * The private constructor and the single JvmField make one shared instance, reachable from Java as
 * LockedType.instance.
 */
package states

import types.AchievementType

/** The status kind of an achievement that is still locked. */
class LockedType private constructor() : AchievementType() {
    companion object {
        @JvmField
        val instance = LockedType()
    }
}
