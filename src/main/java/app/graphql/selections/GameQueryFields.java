/*
 * Builds, once at class load, the compiled GraphQL selections for a query: five fields, one of
 * them an object field whose nested selections come from a field taking a variable-bound argument.
 * Every field and argument name passes through decode, which XORs each character with a lazily
 * built key table that all calls share.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.ObjectTypeWithNode;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class GameQueryFields {
  public static final List queryFields;

  static {
    List nodeFields = CollectionsKt.listOf(
      new CompiledField.Builder(decode(""), CustomScalarHolder56.Companion.getType()).build(),
      new CompiledField.Builder(decode(""), CustomScalarHolder56.Companion.getType()).build()
    );
    CompiledField.Builder nodeBuilder = new CompiledField.Builder(decode(""), ObjectTypeBareNinth.Companion.getObjectType());
    CompiledVariable variable = new CompiledVariable(decode(""));
    // The argument refers to a variable rather than a literal value, so its value is taken from
    // the operation's variables when the query runs.
    List nodeSelections = ArgumentHelper.buildArgumentField(
      new CompiledArgument(decode(""), variable, false), nodeBuilder, nodeFields);

    queryFields = CollectionsKt.listOf(
      new CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
      new CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(),
      new CompiledField.Builder(decode(""), ObjectTypeWithNode.Companion.getType()).selections(nodeSelections).build(),
      new CompiledField.Builder(decode(""), CustomScalarHolder56.Companion.getType()).build(),
      new CompiledField.Builder(decode(""), CustomScalarHolder56.Companion.getType()).build()
    );
  }

  /**
   * Null until the first decode call builds it; every later call reuses the same table.
   */
  public static char[] xorKeys;

  public static String decode(String str) {
    char[] keys = xorKeys;
    if (keys == null) {
      keys = new char[32767];
      int rc = 3;
      // Each key depends on the previous key and the index, and the modulo keeps every key in the
      // range 0 to 62.
      for (int i = 0; i < keys.length; i++) {
        rc = (rc + (rc ^ i) + 18) % 63;
        keys[i] = (char) rc;
      }
      xorKeys = keys;
    }

    // An input longer than the 32767 keys would index past the table and throw
    // ArrayIndexOutOfBoundsException.
    char[] chars = new char[str.length()];
    char[] input = str.toCharArray();
    for (int i = 0; i < str.length(); i++) {
      // chars starts zero-filled, so += simply stores the XOR; applying decode twice gives back
      // the input.
      chars[i] += input[i] ^ keys[i];
    }

    return new String(chars);
  }
}
