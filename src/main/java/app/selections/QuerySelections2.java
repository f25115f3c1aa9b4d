/*
 * Builds, once at class load, the compiled selection list for a non-null list of non-null entry
 * objects and exposes it as SELECTIONS. Each entry selects a non-null string field and a fragment
 * that reuses ProfileSelections.root. Names come from decodeString, which works like the one in
 * ExtendedQuerySelections except that the recurrence adds 35, so the two classes use different key
 * tables.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.selections.ProfileSelections;
import app.graphql.selections.SelectionHelper;

import app.graphql.types.EntryObjectType;
import app.graphql.types.StringScalarType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class QuerySelections2 {
    public static char[] keyTable;

    public static String decodeString(String cipherText) {
        if (keyTable == null) {
            keyTable = new char[0x7FFF];
            int moveState = 3;
            for (int i = 0; i < 0x7FFF; i++) {
                // Same recurrence as in the other decoding classes; only the added constant makes
                // this table differ from theirs.
                moveState = (moveState + (moveState ^ i) + 35) % 63;
                keyTable[i] = (char) moveState;
            }
        }
        final char[] resultChars = new char[cipherText.length()];
        final char[] cipherChars = cipherText.toCharArray();
        for (int i = 0; i < cipherText.length(); i++) {
            // XORs each input char with the key at the same index; input longer than 0x7FFF chars
            // would index past the table.
            resultChars[i] += (char) (cipherChars[i] ^ keyTable[i]);
        }
        return new String(resultChars);
    }

    public static final List<CompiledSelection> SELECTIONS;

    static {
        // Assigned before the SelectionHelper call, matching ExtendedQuerySelections.
        SelectionHelper.state=1793;
        SELECTIONS = SelectionHelper.withSelections(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(EntryObjectType.Companion.getType())))), CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ProfileSelections.root).build()}));
    }
}
