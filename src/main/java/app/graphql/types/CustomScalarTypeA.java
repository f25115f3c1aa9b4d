/*
 * Holds one Apollo custom scalar descriptor as a static constant, created when the class
 * initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarTypeA {
  public static final CustomScalarTypeHolder2 companion = new CustomScalarTypeHolder2(null);

  /**
   * The scalar name and its mapped class name both come from StringDecoder.decode calls.
   */
  public static final CustomScalarType schemaType = new CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""));
}
