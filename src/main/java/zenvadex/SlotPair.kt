package zenvadex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * A slot's two versions in a conflict: [first] the player's (kept under state 2, else a local state),
 * [second] the server's (state 0).
 */
class SlotPair(val first: Slot?, val second: Slot?)
