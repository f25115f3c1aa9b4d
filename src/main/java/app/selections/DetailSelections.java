/*
 * Builds, once at class initialization, the Apollo compiled selection tree for one non-null
 * DetailType field with a variable-bound argument, and stores it in selections. The lists are
 * built bottom-up because each parent field needs its child list before it is built. Every name
 * comes from decodeString, and its first call here fills keyTable.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import types.CategoryEnum;
import types.DetailType;
import types.InfoType;
import types.MetricsType;
import types.NumberScalar;
import types.StateEnum;
import types.StringScalar;
import types.ValueScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DetailSelections {
    public static char[] keyTable;

    public static final List selections;

    static {
        // InfoType leaves: three nullable ValueScalar fields and a nullable list of StringScalar
        // values.
        CompiledField[] fields = new CompiledField[]{
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(StringScalar.Companion.getType())).build()
        };
        List selections1 = CollectionsKt.listOf(fields);

        // MetricsType leaves: six NumberScalar fields, each marked non-null by
        // CompiledNotNullType.
        CompiledField[] fields2 = new CompiledField[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NumberScalar.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NumberScalar.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NumberScalar.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NumberScalar.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NumberScalar.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NumberScalar.Companion.getType())).build()
        };
        List selections2 = CollectionsKt.listOf(fields2);

        // DetailType fields. The first two nest the InfoType and MetricsType lists above, and the
        // rest are nullable enum and ValueScalar leaves.
        CompiledField[] fields3 = new CompiledField[]{
                new CompiledField.Builder(decodeString(""), InfoType.Companion.getType()).selections(selections1).build(),
                new CompiledField.Builder(decodeString(""), MetricsType.Companion.getType()).selections(selections2).build(),
                new CompiledField.Builder(decodeString(""), StateEnum.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), CategoryEnum.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build(),
                new CompiledField.Builder(decodeString(""), ValueScalar.Companion.getType()).build()
        };
        List selections3 = CollectionsKt.listOf(fields3);

        // The root is passed to ArgumentHelper as an unbuilt Builder, together with its argument
        // and its child list.
        CompiledField.Builder field = new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(DetailType.Companion.getType()));
        // The argument's value is a CompiledVariable, so it comes from an operation variable
        // rather than a literal.
        CompiledArgument argument = new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false);
        selections = ArgumentHelper.buildArgumentField(argument, field, selections3);
    }

    // Decodes an obfuscated string by XOR-ing it with a generated key table.
    public static String decodeString(String encodedString) {
        // keyTable stays null until this first call, which fills all 32767 entries once; later
        // calls reuse it.
        if (keyTable == null) {
            keyTable = new char[32767];
            int j = 3;
            for (int i = 0; i < 32767; ++i) {
                // j stays in 0..62: j and i are non-negative, the sum cannot overflow an int, and
                // the result is reduced modulo 63.
                j = (j + (j ^ i) + 112) % 63;
                DetailSelections.keyTable[i] = (char) j;
            }
        }

        // The output has the input's length. An input over 32767 chars runs past keyTable and
        // throws ArrayIndexOutOfBoundsException, and a null input throws NullPointerException.
        char[] decodedChars = new char[encodedString.length()];
        char[] encodedChars = encodedString.toCharArray();
        for (int i = 0; i < encodedString.length(); i++) {
            // The array starts zero-filled, so += acts as plain assignment. Because XOR with the
            // same key undoes itself, applying decodeString to its own output returns the original
            // input.
            decodedChars[i] += (char) (encodedChars[i] ^ DetailSelections.keyTable[i]);
        }

        return new String(decodedChars);
    }
}
