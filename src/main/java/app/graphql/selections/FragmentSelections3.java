/*
 * Builds, during class initialization, a two-entry selection list: a non-null scalar field
 * followed by a fragment whose children are the list held by ScalarFields, so ScalarFields is
 * initialized first. Every name string passes through xorDecode, which fills its key table on the
 * first call from the static block.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Compiled selections: a non-null scalar field and a fragment over {@link ScalarFields}.
 */
public abstract class FragmentSelections3 {
  /**
   * Declared above the static block so its null initializer runs first; placed below it, the
   * initializer would reset the table the block has just built.
   */
  public static char[] _decodeTable = null;

  static {
    fragmentSelections = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""),xorDecode(""),xorDecode(""),xorDecode(""),xorDecode(""))).selections(ScalarFields.scalarFields).build());
  }

  // XOR each char with a lazily generated key table
  public static String xorDecode(String in) {
    if (_decodeTable == null) {
        _decodeTable = new char[32767];
        int i = 0;
        char a = 3;
        while (i < 32767) {
            // Each entry is (previous + (previous XOR index) + 37) mod 63, so values stay in
            // 0..62; the first is (3 + 3 + 37) mod 63 = 43.
            _decodeTable[i] = (a = (char)((a + (a ^ i++) + 37)%63));
        }
        }
    char[] out = new char[in.length()];
    int i = 0;
    char[] chArray = in.toCharArray();
    while (i < in.length()) {
      // All three array accesses use the index before the increment, and out starts zeroed, so +=
      // acts as a plain store; inputs longer than 32767 chars run past the table and throw
      // ArrayIndexOutOfBoundsException.
      out[i] += (chArray[i] ^ _decodeTable[i++]);
    }
    return new String(out);
  }

  public static final List<CompiledSelection> fragmentSelections;
}
