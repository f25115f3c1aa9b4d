/*
 * The static root field holds one shared empty list, so spreading this fragment adds no fields to
 * a selection.
 */
package app.graphql.selections;

import java.util.List;
import kotlin.collections.CollectionsKt;

// The selection set of a fragment that SearchSelections spreads; nothing in the project tells its fields.
public abstract class AliasedFragmentSelections {
   public static final List root = CollectionsKt.emptyList();
}
