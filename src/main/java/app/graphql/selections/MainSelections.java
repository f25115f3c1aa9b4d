/*
 * Builds the largest selection tree in this package: thirteen top-level fields, some of them
 * carrying arguments, aliases and nested sub-selections. Six sub-selection lists and one mixed
 * list of fields and fragments are built first as locals, because the top-level builders use them.
 * The fragments draw on ItemSelections.selections and VariableSelections.rootSelections, whose
 * classes are initialized when first read. Names, argument keys and string argument values all
 * pass through this class's XOR key table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.EnumHolder;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.ObjectTypeDefsGamma;
import app.graphql.types.ObjectTypeDefsPhi;
import app.graphql.types.ObjectTypeThreeInterfacesAlt;
import app.graphql.types.ObjectTypeWithListO;
import app.graphql.types.PlainObjectTypeA;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MainSelections {
    public static char[] keyTable;
    /**
     * This is the only value left behind by the static initializer. The locals it is built from
     * stay reachable only through it.
     */
    public static final List fields;
    
    // XORs each char with a lazily built key table
    public static String decodeString(String string) {
        if(keyTable==null) {
            keyTable = new char[32767];
            int value = 3;
            for(int i=0; i<32767; i++) {
                // The constant 61 selects this class's key sequence. Keys stay in 0..62, and
                // inputs longer than 32767 chars overflow the table.
                value = (value+(value^i)+61)%63;
                keyTable[i] = (char)(value);
            }
        }
        char[] orig = string.toCharArray();
        char[] result = new char[string.length()];
        char[] keys = keyTable;
        for(int j=0; j<string.length(); j++) {
            result[j] += (char)(orig[j] ^ keys[j]);
        }
        return new String(result);
    }
    
    static {
        // These two nullable scalars become the sub-selection of the first top-level field, the
        // one typed with ObjectTypeDefsPhi.
        CompiledField[] fieldsArray = new CompiledField[]{
            new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build(),
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build()
        };
        // The cast to Object[] makes Java call the varargs listOf overload with the array's
        // elements, rather than wrapping the whole array as a single element.
        List fields39 = CollectionsKt.listOf((Object[])fieldsArray);
        List fields40 = CollectionsKt.listOf((new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build());
        List fields41 = CollectionsKt.listOf((new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build());
        // This array mixes a nullable list of non-null scalars with four nullable scalars. It
        // becomes the sub-selection of the ObjectTypeDefsGamma field.
        CompiledField[] fieldsArray2 = new CompiledField[]{
            (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())))).build(),
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build(),                 
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build()
        };
        
        List fields42 = CollectionsKt.listOf((Object[])fieldsArray2);
        // fields43 and fields44 are built separately even though their shapes match, so each
        // aliased field below gets its own list object.
        List fields43 = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build()});
        List fields44 = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build()});
        // A non-null scalar comes first, followed by two inline fragments. The list feeds the
        // final field, a nullable list of ObjectTypeThreeInterfacesAlt.
        List selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType()))).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(ItemSelections.selections).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(VariableSelections.rootSelections).build()});
        // Two fields take a single argument whose value is a one-entry map. The two aliased fields
        // take an argument whose map holds a string, a nested map with an Integer (450 and 608
        // respectively) and a two-string list. Each CompiledArgument gets false as its third
        // constructor argument.
        fields = CollectionsKt.listOf(new CompiledField[]{
                   (new CompiledField.Builder(decodeString(""), ObjectTypeDefsPhi.Companion.getType())).arguments(CollectionsKt.listOf(
                        new CompiledArgument(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(""), decodeString(""))), false))).selections(fields39).build(),
                   (new CompiledField.Builder(decodeString(""), EnumHolder.Companion.getType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())))).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
                   (new CompiledField.Builder(decodeString(""), ObjectTypeWithListO.companion.getType())).arguments(CollectionsKt.listOf(
                        new CompiledArgument(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(""), decodeString(""))), false))).selections(fields40).build(),
                   (new CompiledField.Builder(decodeString(""), PlainObjectTypeA.companion.getObjectType())).selections(fields41).build(),
                   (new CompiledField.Builder(decodeString(""), ObjectTypeDefsGamma.Companion.getType())).selections(fields42).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeBareNinth.Companion.getObjectType())))).alias(decodeString("")).arguments(CollectionsKt.listOf(
                        new CompiledArgument(decodeString(""), MapsKt.mapOf(new Pair[]{TuplesKt.to(decodeString(""), decodeString("")),
                                TuplesKt.to(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(""), 450))),
                                TuplesKt.to(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString("")})) }), false)))
                        .selections(fields43).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeBareNinth.Companion.getObjectType())))).alias(decodeString(""))
                        .arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""), MapsKt.mapOf(new Pair[]{TuplesKt.to(decodeString(""), decodeString("")),
                                         TuplesKt.to(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(""), 608))),
                                         TuplesKt.to(decodeString(""), CollectionsKt.listOf(new String[]{decodeString(""), decodeString("")}))}), false)))
                        .selections(fields44).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(ObjectTypeThreeInterfacesAlt.Companion.getType()))).selections(selections).build()
            });
    }
    }
