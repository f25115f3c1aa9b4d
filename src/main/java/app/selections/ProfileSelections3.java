/*
 * Builds a static compiled selection list once at class load through
 * SelectionHelper.withSelections, after setting SelectionHelper.state in a static block that must
 * run first. Names are mapped through a local decodeString that fills its own table lazily.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.selections.SelectionHelper;
import app.graphql.types.CustomScalarHolder1;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeBareFifteenth;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileSelections3 {
    public static char[] decodeTable;

    static {
        // Static initialisers run in textual order, so SelectionHelper.state already holds this
        // value when withSelections is called for fields below.
        SelectionHelper.state = 1793;
    }

    /**
     * A non-null list of non-null CustomScalarHolder1 scalars carries two sub-selections: a
     * non-null CustomScalarHolder8 scalar, and a non-null object whose only child is another
     * non-null CustomScalarHolder8 scalar.
     */
    public static final List<CompiledSelection> fields = SelectionHelper.withSelections(
            new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder1.
                    INSTANCE.getCustomScalarType())))),
            CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.
                    Companion.getCustomScalarType())).build(),
                    new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeBareFifteenth.
                            Companion.getObjectType())).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.
                                            Companion.getCustomScalarType())).build())).
                            build())
    );

    public static String decodeString(String str) {
        if(decodeTable == null) {
            int max_code = 32767;
            decodeTable = new char[max_code];
            int min_code = 3;
            // Same table recipe as ProfileFragmentSelections but with inc 12, so the two tables
            // differ: i=0 gives (3+3+12)%63=18 and i=1 gives (18+(18^1)+12)%63=(18+19+12)%63=49.
            int inc = 12;
            int mod = 63;
            for (int i = 0; i < max_code; i++) {
                min_code = ((min_code + (min_code ^ i)) + inc) % mod;
                decodeTable[i] = (char) min_code;
            }
        }
        char[] outtable = new char[str.length()];
        char[] intable = str.toCharArray();

        for (int i = 0; i < str.length(); i++)
        {
            outtable[i] += intable[i] ^  decodeTable[i];
        }
        return new String(outtable);
    }
}
