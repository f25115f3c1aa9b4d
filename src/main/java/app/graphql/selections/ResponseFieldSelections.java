/*
 * Builds the compiled selection tree for one object-typed field when the class is initialized, and
 * stores it in root. The static block first sets decodeState, then decodes each field name. It
 * builds a two-field sub-selection, then a nine-field selection whose seventh entry is a list of
 * objects that uses that sub-selection. The root field builder and the nine-field list go to
 * SelectionHelper.withSelections. decodeXorWithState fills xorKeys on its first call and reuses it
 * afterwards, and it also reads decodeState on every character.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.types.CustomScalarHolder3;
import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeDefsBeta;
import app.graphql.types.ObjectTypeWithListJ;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ResponseFieldSelections {
    public static char[] xorKeys;
    /**
     * Read by decodeXorWithState after each decoded character, so its value affects every decode
     * call in this class.
     */
    public static int decodeState;
    public static final List root;

    static {
        SelectionHelper.state = 1793;
        // This has to be assigned before the first decodeXorWithState call below, because that
        // method tests it against 1832 on every character.
        decodeState = 1833;
        CompiledField[] fields = new CompiledField[2];
        // Each scalar-type companion is read once into a local and shared by every field of that
        // type below.
        CustomScalarHolder3 holder35Companion = CustomScalarHolder35.Companion;
        CustomScalarType type = holder35Companion.getCustomScalarType();
        String s = decodeXorWithState("");
        fields[0] = new CompiledField.Builder(s, type).build();
        CustomScalarTypeHolder holder56Companion = CustomScalarHolder56.Companion;
        CustomScalarType type1 = holder56Companion.getType();
        String s1 = decodeXorWithState("");
        fields[1] = new CompiledField.Builder(s1, type1).build();
        // This two-field list is used only as the nested selections of fields1[6], so it has to
        // exist before that field is built.
        List list = CollectionsKt.listOf(fields);
        CompiledField[] fields1 = new CompiledField[9];
        CustomScalarType type2 = holder56Companion.getType();
        String s2 = decodeXorWithState("");
        fields1[0] = new CompiledField.Builder(s2, type2).build();
        CustomScalarType type3 = holder35Companion.getCustomScalarType();
        String s3 = decodeXorWithState("");
        fields1[1] = new CompiledField.Builder(s3, type3).build();
        CustomScalarType type4 = holder35Companion.getCustomScalarType();
        String s4 = decodeXorWithState("");
        fields1[2] = new CompiledField.Builder(s4, type4).build();
        CustomScalarType type5 = holder56Companion.getType();
        String s5 = decodeXorWithState("");
        fields1[3] = new CompiledField.Builder(s5, type5).build();
        CustomScalarType type6 = holder56Companion.getType();
        String s6 = decodeXorWithState("");
        fields1[4] = new CompiledField.Builder(s6, type6).build();
        CustomScalarType type7 = holder35Companion.getCustomScalarType();
        String s7 = decodeXorWithState("");
        fields1[5] = new CompiledField.Builder(s7, type7).build();
        // Wrapping the object type in CompiledListType makes this field a list; it is the only
        // field here that carries nested selections, and the others are leaf scalars.
        CompiledListType type8 = new com.apollographql.apollo3.api.CompiledListType(ObjectTypeDefsBeta.Companion.getType());
        String s8 = decodeXorWithState("");
        fields1[6] = new CompiledField.Builder(s8, type8).selections(list).build();
        CustomScalarType type9 = holder56Companion.getType();
        String s9 = decodeXorWithState("");
        fields1[7] = new CompiledField.Builder(s9, type9).build();
        CustomScalarType type10 = holder56Companion.getType();
        String s10 = decodeXorWithState("");
        fields1[8] = new CompiledField.Builder(s10, type10).build();
        List list1 = CollectionsKt.listOf(fields1);
        ObjectType type11 = ObjectTypeWithListJ.companion.getType();
        String s11 = decodeXorWithState("");
        // The root builder and the nine-field list are handed to SelectionHelper.withSelections,
        // and its result becomes root.
        root = SelectionHelper.withSelections(new CompiledField.Builder(s11, type11), list1);
    }

    // Decodes a string by XOR with a generated key stream.
    public static String decodeXorWithState(final String input) {
        // The local keys is used only for the null test; the loop below reads the static field
        // directly, which by then holds the filled array.
        char[] keys = ResponseFieldSelections.xorKeys;
        if (keys == null) {
            ResponseFieldSelections.xorKeys = new char[32767];
            int last = 3;
            for (int i = 0; i < 32767; ++i) {
                // The added 100 makes this stream differ from the sibling decoders: for i = 0 it
                // gives (3 + 3 + 100) % 63 = 43, where ProfileSelections gets 0, so a string only
                // decodes correctly through the decoder of its own class.
                last = (last + (last ^ i) + 100) % 63;
                ResponseFieldSelections.xorKeys[i] = (char)last;
            }
        }
        final char[] output = new char[input.length()];
        final char[] encodedChars = input.toCharArray();
        int j = 0;
        while (j < input.length()) {
            // output starts zeroed, so += stores the XOR itself; an input longer than 32767 chars
            // would run past xorKeys.
            output[j] += (char)(encodedChars[j] ^ ResponseFieldSelections.xorKeys[j]);
            j++;
            // Not entered while decodeState keeps its initial value.
            if (decodeState <= 1832) {
                while (true) {
                    int current = decodeState;
                    int shifted = current + 65;
                    if (shifted == 70) {
                        break;
                    }
                    if (shifted != 168) {
                        if (shifted != 201) {
                            continue;
                        }
                        decodeState = (current >> 124) % 40;
                    }
                    decodeState += current;
                }
                while (true) {
                    decodeState = decodeState % 119 ^ 0x1b6b;
                }
            }
        }
        return new String(output);
    }
}
