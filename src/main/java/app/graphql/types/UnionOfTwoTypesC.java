/*
 * Builds an Apollo union-type descriptor over two object types, each read through its holder's
 * getObjectType at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfTwoTypesC {
  public static final UnionTypeHolderSeven2 companion = new UnionTypeHolderSeven2(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {ObjectTypeNoInterfacesSixth.Companion.getObjectType(), ObjectTypeNoInterfacesTwelfth.Companion.getObjectType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
