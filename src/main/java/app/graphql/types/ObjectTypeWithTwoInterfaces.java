package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Builds an Apollo object-type descriptor that implements two interfaces, created in a static
 * block when the class initializes.
 */
public abstract class ObjectTypeWithTwoInterfaces {
  /**
   * Refers to the holder's INSTANCE field rather than building a new holder.
   */
  public static final ObjectTypeWithTwoInterfacesHolder companion = ObjectTypeWithTwoInterfacesHolder.INSTANCE;

  public static final ObjectType schemaType;

  static {
    // A two-element list in array order; the ObjectType below gets no key fields.
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getType(), InterfaceTypeFifth.Companion.getInterfaceType()});
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
