/*
 * Builds, once at class initialization, a compiled selection tree for a nullable
 * ProfileResultUnion field with one variable-bound argument, and stores it in selections. The top
 * list has a non-null string field and two inline fragments. One fragment selects a non-null
 * ContainerType field over ListFieldSelections.listFields, and the other selects a KindEnum and an
 * EntityInterface field holding an argument-taking string leaf.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.ListFieldSelections;
import app.graphql.selections.SelectionHelper;
import types.ContainerType;
import types.EntityInterface;
import types.KindEnum;
import types.ProfileResultUnion;
import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileSelections {
    public static char[] keyTable;

    public static final List selections;

    static {
        // This is assigned before anything else in this initializer, so every SelectionHelper call
        // below runs after it.
        SelectionHelper.state = 1_793;

        CompiledSelection[] fields = new CompiledSelection[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ListFieldSelections.listFields).build()
        };
        List selections1 = CollectionsKt.listOf(fields);

        // SelectionHelper.withSelections receives an unbuilt ContainerType field builder and the
        // list above. Its result serves as the selection list of the first fragment below.
        List selections2 = SelectionHelper.withSelections(
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ContainerType.Companion.getType())), selections1);

        // This leaf is built directly with arguments(...) rather than through ArgumentHelper. It
        // gives one nullable string field that takes a variable-bound argument.
        CustomScalarType fieldType = StringScalar.Companion.getType();
        CompiledField.Builder fieldBuilder = new CompiledField.Builder(decodeString(""), fieldType);
        CompiledField field = fieldBuilder.arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false)))
                .build();
        List selections3 = CollectionsKt.listOf(field);

        // KindEnum is non-null, while EntityInterface is nullable and nests the single
        // argument-taking field.
        CompiledField[] fields2 = new CompiledField[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(KindEnum.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), EntityInterface.Companion.getType()).selections(selections3).build()
        };
        List selections4 = CollectionsKt.listOf(fields2);

        // Both fragments sit beside a non-null string field in one CompiledSelection list. This
        // list is built last because it needs selections2 and selections4.
        List selections5 = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(selections2).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(selections4).build()
        });

        CompiledField.Builder field3 = new CompiledField.Builder(decodeString(""), ProfileResultUnion.Companion.getType());
        CompiledArgument argument = new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false);

        selections = ArgumentHelper.buildArgumentField(argument, field3, selections5);
    }

    // Decodes an obfuscated string by XOR-ing it with a generated key table.
    public static String decodeString(String encodedString) {
        // The table is filled on the first call only, and all 32767 entries are written before any
        // character is decoded.
        if (keyTable == null) {
            keyTable = new char[32767];
            int j = 3;
            for (int i = 0; i < 32767; ++i) {
                // Every entry ends up in 0..62 because of the modulo, and no int overflow is
                // possible with j under 63 and i under 32767.
                j = (j + (j ^ i) + 45) % 63;
                ProfileSelections.keyTable[i] = (char) j;
            }
        }

        char[] decodedChars = new char[encodedString.length()];
        char[] encodedChars = encodedString.toCharArray();
        // The loop is bounded by the input length, which must not exceed the table's 32767
        // entries.
        for (int i = 0; i < encodedString.length(); i++) {
            decodedChars[i] += (char) (encodedChars[i] ^ ProfileSelections.keyTable[i]);
        }

        return new String(decodedChars);
    }
}
