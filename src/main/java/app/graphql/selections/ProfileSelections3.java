/*
 * Assembles a three-field Apollo selection set from nested lists built in the static block.
 * Reading UserAvatarSelections.fields and MediaSelections.fields makes the JVM initialize those
 * classes first, so their lists are complete before being embedded here. Names come from
 * decodeProfileString, which builds keyTableProfile on first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeBareNineteenth;
import app.graphql.types.UnionOfTwoTypesA;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileSelections3 {
  public static char[] keyTableProfile;

  public static final List fields;

  static {
    // A non-null scalar plus a single-type fragment that reuses UserAvatarSelections.fields. This
    // list becomes the selections of the nullable ObjectTypeBareNineteenth field.
    List avatarSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeProfileString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeProfileString(""), CollectionsKt.listOf(decodeProfileString(""))).selections(UserAvatarSelections.fields).build()});
    // The fragment here names two possible types, and both share MediaSelections.fields.
    List mediaSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeProfileString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeProfileString(""), CollectionsKt.listOf(new String[]{decodeProfileString(""), decodeProfileString("")})).selections(MediaSelections.fields).build()});
    // The second field is nullable and the third is a non-null UnionOfTwoTypesA. Each only takes
    // sub-selections through .selections(...), so leaving those out would build the field with no
    // children.
    fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeProfileString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeProfileString(""), ObjectTypeBareNineteenth.Companion.getType()).selections(avatarSelections).build(), new CompiledField.Builder(decodeProfileString(""), new com.apollographql.apollo3.api.CompiledNotNullType(UnionOfTwoTypesA.companion.getType())).selections(mediaSelections).build()});
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeProfileString(String string) {
    char[] charArray = keyTableProfile;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      keyTableProfile = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        // Entry 0 is (3 + 3 + 13) % 63 = 19 and entry 1 is (19 + 18 + 13) % 63 = 50.
        i = (i + (i ^ j) + 13) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      c[n] = (char)(c[n] + (char)(cArray[i] ^ keyTableProfile[i]));
    }
    return new String(c);
  }
}
