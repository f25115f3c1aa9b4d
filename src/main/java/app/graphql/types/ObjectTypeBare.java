/*
 * Exposes a schema object type with a StringDecoder name and no key fields or interfaces; the
 * companion is assigned first although declared after the type field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBare {

    public static final ObjectType type;

    public static final ObjectTypeHolderFive Companion;

    static {
        Companion = ObjectTypeHolderFive.INSTANCE;


        type = new ObjectType(
                StringDecoder.decode(
                ""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
