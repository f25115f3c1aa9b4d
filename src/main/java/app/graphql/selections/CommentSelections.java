/*
 * Builds at class load a fixed Apollo selection list of one non-null scalar field and one inline
 * fragment whose selections are FragmentFieldSet.fieldList. Every name and type condition goes
 * through decodeCommentString, which fills keyTableComment on its first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CommentSelections {
  /**
   * Has no initializer, so it stays null until the first decode call builds it.
   */
  public static char[] keyTableComment;

  public static final List fields;

  static {
    fields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeCommentString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeCommentString(""), CollectionsKt.listOf(decodeCommentString(""))).selections(FragmentFieldSet.fieldList).build()});
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeCommentString(String string) {
    char[] charArray = keyTableComment;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      // The % 63 keeps every entry in 0..62. For j = 0 the entry is (3 + (3 ^ 0) + 111) % 63 = 54,
      // and for j = 1 it is (54 + 55 + 111) % 63 = 31.
      keyTableComment = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        i = (i + (i ^ j) + 111) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      // c[n] starts at 0, so each output char is the input char XOR the key entry at the same
      // index. Inputs may be at most 32767 chars long.
      c[n] = (char)(c[n] + (char)(cArray[i] ^ keyTableComment[i]));
    }
    return new String(c);
  }
}
