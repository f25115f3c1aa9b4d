/*
 * Builds objectFields by handing SelectionHelper.withSelections an unbuilt object-field builder
 * and two nullable scalar children. The static block first sets SelectionHelper.state and state2,
 * then calls xorDecode, whose key table is filled on that first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.PlainObjectTypeG;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Compiled selection of an object field with two nullable scalar fields.
 */
public abstract class ObjectFields {
  /**
   * Declared before the static block so its null initializer cannot overwrite the table built
   * during initialization.
   */
  public static char[] _decodeTable = null;

  /**
   * Set to 1152 in the static block; 1152 is 0x480, so the (state2 ^ 0x480) != 0 guard in
   * xorDecode is false and its block is skipped.
   */
  public static int state2 = 0;

  static {SelectionHelper.state = 1793;
    state2 = 1152;
    objectFields = SelectionHelper.withSelections(new CompiledField.Builder(xorDecode(""), PlainObjectTypeG.companion.getType()), CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build(),new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build()));
  }

  // XOR each char with a lazily generated key table; state2 updates do not affect the table
  public static String xorDecode(String in) {
    if (_decodeTable == null) {
        _decodeTable = new char[32767];
        int i = 0;
        char a = 3;
        while (i < 32767) {
            // The added constant 118 exceeds the modulus, but mod 63 still keeps every entry in
            // 0..62.
            _decodeTable[i] = (a = (char)((a + (a ^ i++) + 118)%63));
      if ((state2 ^ 0x480) != 0) {
        while (true) {
          int previous = state2;
          int shifted = previous + 39;
          if (shifted != 81) {
            if (shifted != 84) {
              if (shifted == 162) {
                break;
              }
              if (shifted != 263) {
                continue;
              }
              state2 = ((previous ^ 0x1393) + previous) ^ 0x1488;
              state2 %= 55;
            }
          } else {
            state2 %= 55;
          }
          state2 = state2 % 77 + previous;
          break;
        }
        state2 >>= 112;
      }
        }
        }
    char[] out = new char[in.length()];
    int i = 0;
    char[] chArray = in.toCharArray();
    while (i < in.length()) {
      // out starts zeroed, so += stores the XOR result, and all three accesses use the index from
      // before the increment.
      out[i] += (chArray[i] ^ _decodeTable[i++]);
    }
    return new String(out);
  }

  public static final List<CompiledSelection> objectFields;
}
