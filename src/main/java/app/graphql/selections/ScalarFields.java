/*
 * Builds scalarFields, four scalar selections of which the first three are non-null and the last
 * is nullable; FragmentSelections3 reuses this list as its fragment's children. The static block
 * sets state and then builds the list, calling xorDecode, whose key table is filled on the first
 * call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Compiled scalar field selections.
 */
public abstract class ScalarFields {
  public static char[] _decodeTable = null;

  /**
   * Set to 7857 by the static block before xorDecode runs, so the !(state==7857) guard is false
   * and its loop is skipped.
   */
  public static int state = 0;

  static {state = 7857;
    scalarFields = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build(),new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(),new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build());
  }

  // XOR each char with a lazily generated key table
  public static String xorDecode(String in) {
    if (_decodeTable == null) {
        _decodeTable = new char[32767];
        int i = 0;
        char a = 3;
        while (i < 32767) {
            // The added constant here is 45, so the first entry is (3 + 3 + 45) mod 63 = 51.
            _decodeTable[i] = (a = (char)((a + (a ^ i++) + 45)%63));
      if (!(state==7857)) {

        while (state + 39!=45) {
        }
        state = state*2;
      }
        }
        }
    char[] out = new char[in.length()];
    int i = 0;
    char[] chArray = in.toCharArray();
    while (i < in.length()) {
      // The index from before the increment feeds all three arrays, and out starts zeroed, so +=
      // is a plain store.
      out[i] += (chArray[i] ^ _decodeTable[i++]);
    }
    return new String(out);
  }

  public static final List<CompiledSelection> scalarFields;
}
