/*
 * Holds a constant one-field list with a single non-null IdentifierScalar field. Its name is
 * produced by decodeFieldName while the class initializes.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.types.IdentifierScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SingleFieldSet {
  public static final List fieldList = CollectionsKt.listOf(new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(IdentifierScalar.Companion.getType())).build());
  public static char[] xorKey;

  /**
   * XORs each char with the same-index key entry, so it reverses itself. Input is limited to 32767
   * chars.
   */
  public static String decodeFieldName(String s) {
    // Builds the XOR key table on first use.
    if (xorKey == null) {
      xorKey = new char[Short.MAX_VALUE];
      int c = 3;
      for (int i = 0; i < 32767; i++) {
        // With 111 the entries start at (3 + 3 + 111) % 63 = 54, then (54 + 55 + 111) % 63 = 31.
        c = (c + (c ^ i) + 111) % 63;
        xorKey[i] = (char) c;
      }
    }
    char[] data = new char[s.length()];
    char[] toCharArray = s.toCharArray();
    for (int i2 = 0; i2 < s.length(); i2++) {
      data[i2] = (char) (data[i2] + (toCharArray[i2] ^ xorKey[i2]) );
    }
    return new String(data);
  }
}
