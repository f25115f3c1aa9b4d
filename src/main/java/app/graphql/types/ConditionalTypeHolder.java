/*
 * holder is a shared instance created when the class loads. It owns one ObjectType, built in a
 * field initializer with empty lists, which getType returns every time.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import kotlin.collections.CollectionsKt;

// The schema type of an object field app.selections.SearchResultSelections selects; its name stays blanked.
public final class ConditionalTypeHolder {
    public static final ConditionalTypeHolder holder = new ConditionalTypeHolder();

    private final ObjectType type = new ObjectType(StringDecoder.decode(""), CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public ObjectType getType() {
        return type;
    }
}
