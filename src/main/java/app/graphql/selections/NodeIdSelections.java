/*
 * Holds a single-element Apollo selection list with one non-null field typed by
 * CustomScalarHolder8's custom scalar and no nested selections. Its name is produced by
 * decodeNodeIdString, which builds keyTableNodeId on first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.types.CustomScalarHolder8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NodeIdSelections {
  public static char[] keyTableNodeId;

  public static final List fields;

  static {
    fields = CollectionsKt.listOf(new CompiledField.Builder(decodeNodeIdString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build());
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeNodeIdString(String string) {
    char[] charArray = keyTableNodeId;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      keyTableNodeId = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        // Entry 0 is (3 + 3 + 31) % 63 = 37 and entry 1 is (37 + 36 + 31) % 63 = 41.
        i = (i + (i ^ j) + 31) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      // Each output char equals the input char XOR keyTableNodeId at the same index.
      c[n] = (char)(c[n] + (char)(cArray[i] ^ keyTableNodeId[i]));
    }
    return new String(c);
  }
}
