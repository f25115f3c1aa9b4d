/*
 * Builds, once at class initialization, a fixed Apollo compiled-selection list for one field that
 * takes a single variable-bound argument and whose type is a three-member union. Every field,
 * argument, variable and type-condition name is passed through decodeArticleKey, so the key table
 * gets filled while this list is built. Under the union field sit one non-null scalar and three
 * inline fragments, each picking one scalar: non-null in the first fragment, nullable in the other
 * two.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionOfThreeTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArticleSelections {
    /**
     * Has no initializer, so it stays null until the first decode call fills it; after that all
     * calls share the same 32767 entries.
     */
    public static char[] keyTableArticle;

    // XORs each character with a lazily generated key table.
    public static String decodeArticleKey(String encoded) {
        if (keyTableArticle == null) {
            keyTableArticle = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // The modulo 63 keeps every entry in 0..62, so the XOR below can only change the
                // low six bits of each character.
                state = (state + (state ^ i) + 95) % 63;
                keyTableArticle[i] = (char) state;
            }
        }
        char[] decoded = new char[encoded.length()];
        char[] raw = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Position i always uses table entry i, so inputs must be at most 32767 characters
            // long; the output has exactly the input's length.
            decoded[i] += (raw[i] ^ keyTableArticle[i]);
        }
        return new String(decoded);
    }

    /**
     * The argument, the union-typed field builder (not yet built) and its sub-selections go
     * together to ArgumentHelper.buildArgumentField, whose result is stored here.
     */
    public static final List selectionList = ArgumentHelper.buildArgumentField(
        new CompiledArgument(decodeArticleKey(""), new CompiledVariable(decodeArticleKey("")), false),
        new CompiledField.Builder(decodeArticleKey(""), UnionOfThreeTypes.companion.getType()),
        CollectionsKt.listOf(
            new CompiledField.Builder(decodeArticleKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeArticleKey(""), CollectionsKt.listOf(decodeArticleKey(""))).selections(
                CollectionsKt.listOf(new CompiledField.Builder(decodeArticleKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build())).build(),
            new CompiledFragment.Builder(decodeArticleKey(""), CollectionsKt.listOf(decodeArticleKey(""))).selections(
                CollectionsKt.listOf(new CompiledField.Builder(decodeArticleKey(""), CustomScalarHolder56.Companion.getType()).build())).build(),
            new CompiledFragment.Builder(decodeArticleKey(""), CollectionsKt.listOf(decodeArticleKey(""))).selections(
                CollectionsKt.listOf(new CompiledField.Builder(decodeArticleKey(""), CustomScalarHolder56.Companion.getType()).build())).build()
        )
    );
}
