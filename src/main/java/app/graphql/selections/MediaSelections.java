/*
 * Builds, once, the Apollo selections for an object: a non-null scalar field followed by two
 * inline fragments. Each fragment has one type condition and carries its own field set. All names
 * go through decodeMediaString, whose key table keyTableMedia is built on first use during this
 * static block. ProfileSelections3 reads fields as the selections of one of its fragments.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ScalarTypeHolderA1;
import app.graphql.types.ScalarTypeHolderA2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MediaSelections {
  public static char[] keyTableMedia;

  public static final List fields;

  static {
    // Two leaf fields of the ScalarTypeHolderA1 type. The first is wrapped non-null and the second
    // is nullable. This list becomes the first fragment's selections below.
    List mediaTypesSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeMediaString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolderA1.Companion.getType())).build(), new CompiledField.Builder(decodeMediaString(""), ScalarTypeHolderA1.Companion.getType()).build()});
    // The second fragment selects only one non-null ScalarTypeHolderA2 field, built inline instead
    // of through a local list.
    fields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeMediaString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeMediaString(""), CollectionsKt.listOf(decodeMediaString(""))).selections(mediaTypesSelections).build(), new CompiledFragment.Builder(decodeMediaString(""), CollectionsKt.listOf(decodeMediaString(""))).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeMediaString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolderA2.Companion.getType())).build())).build()
    });
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeMediaString(String string) {
    char[] charArray = keyTableMedia;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      keyTableMedia = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        // With the constant 118, entry 0 is (3 + 3 + 118) % 63 = 61 and entry 1 is (61 + 60 + 118)
        // % 63 = 50.
        i = (i + (i ^ j) + 118) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      // Since key values are below 64, only the low six bits of each char can change.
      c[n] = (char)(c[n] + (char)(cArray[i] ^ keyTableMedia[i]));
    }
    return new String(c);
  }
}
