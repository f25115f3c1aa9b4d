/*
 * Holds a flat Apollo selection list of seven scalar fields with no nested selections, built once
 * at class load. ProfileSelections3 embeds it as the selections of a fragment. Field names come
 * from decodeAvatarString, which fills keyTableAvatar on its first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.types.CustomScalarHolder33;
import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ScalarTypeHolderA1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UserAvatarSelections {
  public static char[] keyTableAvatar;

  public static final List fields;

  static {
    // The first, second and fourth fields are non-null CustomScalarHolder56. The third and fifth
    // are nullable CustomScalarHolder33, the sixth is nullable ScalarTypeHolderA1, and the seventh
    // is nullable CustomScalarHolder35. Changing a CompiledNotNullType wrapper changes whether a
    // null in the response is accepted for that field.
    fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeAvatarString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeAvatarString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeAvatarString(""), CustomScalarHolder33.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeAvatarString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeAvatarString(""), CustomScalarHolder33.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeAvatarString(""), ScalarTypeHolderA1.Companion.getType()).build(), new CompiledField.Builder(decodeAvatarString(""), CustomScalarHolder35.Companion.getCustomScalarType()).build()
    });
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeAvatarString(String string) {
    char[] charArray = keyTableAvatar;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      keyTableAvatar = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        // Entry 0 is (3 + 3 + 43) % 63 = 49 and entry 1 is (49 + 48 + 43) % 63 = 14.
        i = (i + (i ^ j) + 43) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      // Each output char equals the input char XOR the key entry at the same index, so only the
      // low six bits can differ.
      c[n] = (char)(c[n] + (char)(cArray[i] ^ keyTableAvatar[i]));
    }
    return new String(c);
  }
}
