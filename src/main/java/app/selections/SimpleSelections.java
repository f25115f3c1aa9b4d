/*
 * Builds, once at class load, the fixed GraphQL selection set of one non-null string field,
 * exposed as a one-element list shared by all readers.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.Collections;
import java.util.List;

/** The selections of a root field that reads one string field. */
public abstract class SimpleSelections {

    public static final List<CompiledSelection> selections;

    // The field's name stays blanked like the rest of this package.
    public static String decode(String buffer) {
        return buffer;
    }

    static {
        // Collections.singletonList is immutable, so callers cannot add selections to this shared
        // list or remove them from it.
        selections = Collections.singletonList(
                new CompiledField.Builder(decode(""), new CompiledNotNullType(CompiledGraphQL.CompiledStringType)).build());
    }
}
