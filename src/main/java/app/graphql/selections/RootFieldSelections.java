/*
 * The static rootFields field holds one shared empty list, so spreading this fragment contributes
 * no fields at all.
 */
package app.graphql.selections;

import java.util.List;
import kotlin.collections.CollectionsKt;

// The selection set of a fragment that app.selections.FragmentFieldSelections spreads; nothing in the project tells its fields.
public abstract class RootFieldSelections {
   public static final List rootFields = CollectionsKt.emptyList();
}
