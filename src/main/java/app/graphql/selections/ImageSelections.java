/*
 * One shared empty list sits in rootSelections, so this fragment adds nothing where it is spread.
 */
package app.graphql.selections;

import java.util.List;
import kotlin.collections.CollectionsKt;

// The selection set of a fragment that DetailSelections spreads; nothing in the project tells its fields.
public abstract class ImageSelections {
   public static final List rootSelections = CollectionsKt.emptyList();
}
