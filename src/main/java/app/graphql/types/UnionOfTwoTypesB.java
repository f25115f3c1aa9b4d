/*
 * Builds an Apollo union-type descriptor over two object types. The first is read through
 * PlainObjectTypeI.companion, which initializes that class.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfTwoTypesB {
  public static final UnionTypeHolderSix companion = new UnionTypeHolderSix(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {PlainObjectTypeI.companion.getType(), ObjectTypeDefsTheta.Companion.getType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
