package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SelectionHelper {
  public static int state = 1793;

  public static List withSelections(CompiledField.Builder builder, List selections) {
    return CollectionsKt.listOf(builder.selections(selections).build());
  }

  public static char[] keyTable;

  // Decodes a string by XOR-ing each char with a lazily built key table.
  public static String decode(String source) {
    if (keyTable == null) {
      keyTable = new char[32767];
      int value = 3;
      for (int i = 0; i < keyTable.length; i ++) {
        value = (value + (value ^ i) + 37) % 63;
        keyTable[i] = (char) value;
      }
    }
    char[] result = new char[source.length()];
    char[] chars = source.toCharArray();
    for (int i = 0; i < source.length(); i ++) {
      result[i] += (char) (chars[i] ^ keyTable[i]);
      // Taken only when state differs from 0x701; then it never returns.
      if ((state ^ 0x701) != 0) {
        while ((state + 65) != 41) {
        }
        while (true) {
          state = (state * 4386) % 6;
        }
      }
    }
    return new String(result);
  }

}
