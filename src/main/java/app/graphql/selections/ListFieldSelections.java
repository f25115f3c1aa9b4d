/*
 * Builds listFields: a non-null custom scalar field and a field typed as a non-null list of
 * non-null objects. The list field's children are a scalar plus a fragment that reuses
 * NestedFragmentSet.fieldList. The inner list is built first because the outer field's builder
 * takes it finished. Names come from xorDecode, whose table is filled on its first call during the
 * static block.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeOneInterfaceFifth;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Compiled selections including a non-null list of objects.
 */
public abstract class ListFieldSelections {
  /**
   * Must stay above the static block; otherwise its null initializer would wipe the table after
   * the block fills it.
   */
  public static char[] _decodeTable = null;

  /**
   * The static block sets this to 1684 before any xorDecode call, so both state<=1683 guards in
   * xorDecode are false and their loops are skipped.
   */
  public static int state = 0;

  static {state = 1684;
    // Children of the list field below: one non-null scalar and a fragment with a single possible
    // type.
    List<CompiledSelection> _fieldList = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""))).selections(NestedFragmentSet.fieldList).build());
    // Type nesting reads outward in:
    // CompiledNotNullType(CompiledListType(CompiledNotNullType(object))) means neither the list
    // nor any of its elements may be null.
    listFields = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(),new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeOneInterfaceFifth.Companion.getObjectType())))).selections(_fieldList).build());
  }

  // XOR each char with a lazily generated key table; state updates do not affect the result
  public static String xorDecode(String in) {
    if (_decodeTable == null) {
        _decodeTable = new char[32767];
        int i = 0;
        char a = 3;
        while (i < 32767) {
            // Same recurrence as the other selection classes but with an added constant of 27,
            // which gives a different table whose values stay in 0..62.
            _decodeTable[i] = (a = (char)((a + (a ^ i++) + 27)%63));
      if (state<=1683) {
        while (true) {
          int previous = state;
          int shifted = previous + 39;
          if (shifted != 38) {
            int next;
            if (shifted != 101) {
              if (shifted != 160) {
                if (shifted != 227) {
                  continue;
                }
              } else {
                state = (previous + previous) % 9;
              }
              next = state * 83;
            } else {
              next = state + previous;
            }
            while (true) {
              state = next;
              next = state + previous;
            }
          }
          while (true) {
            state = state % 122 % 77 ^ 0xddc;
          }
        }
      }
        }
        }
    char[] out = new char[in.length()];
    int i = 0;
    char[] chArray = in.toCharArray();
    while (i < in.length()) {
      // Reads chArray and the table at the same index before i advances; the zeroed out array
      // makes += a plain store.
      out[i] += (chArray[i] ^ _decodeTable[i++]);
      if (state<=1683) {
        while (true) {
          int previous = state;
          int shifted = previous + 65;
          if (shifted != 42) {
            if (shifted == 110) {
              while (true) {
                state = (state >> 29) % 60;
              }
            }
            if (shifted != 224) {
              if (shifted != 379) {
                continue;
              }
              state = previous * 52 + previous;
              break;
            }
          } else {
            state = previous >> 95;
          }
          while (true) {
            state = state + previous ^ 0x9a4;
          }
        }
      }
    }
    return new String(out);
  }

  public static final List<CompiledSelection> listFields;
}
