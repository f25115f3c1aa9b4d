/*
 * Gives Java code object members with fixed names that forward to Apollo's boolean-expression
 * functions, built-in scalar adapters and adapter extensions, adding no logic of their own.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BPossibleTypes
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes as apolloPossibleTypes

// Apollo's top-level functions and adapters as the generated code reads them from Java (the file
// classes `BooleanExpressions` and `Adapters`), which Kotlin can't name: each member hands on to Apollo's own.
object BooleanExpressions {
    /**
     * The vararg array is spread back into Apollo's vararg, so the typenames arrive in the order
     * given.
     */
    fun possibleTypes(vararg typenames: String): BooleanExpression<BPossibleTypes> = apolloPossibleTypes(*typenames)

    /**
     * Delegates to Apollo's evaluate with the variables and typename exactly as passed; a null
     * typename is handed on.
     */
    fun evaluate(expression: BooleanExpression<BTerm>, variables: Set<String>, typename: String?): Boolean =
        expression.evaluate(variables, typename)
}

object Adapters {
    /**
     * JvmField turns each of these into a static field of Adapters that Java reads without a
     * getter.
     */
    @JvmField val StringAdapter = com.apollographql.apollo3.api.StringAdapter
    @JvmField val IntAdapter = com.apollographql.apollo3.api.IntAdapter
    @JvmField val BooleanAdapter = com.apollographql.apollo3.api.BooleanAdapter
    @JvmField val AnyAdapter = com.apollographql.apollo3.api.AnyAdapter
    @JvmField val NullableStringAdapter = com.apollographql.apollo3.api.NullableStringAdapter
    @JvmField val NullableIntAdapter = com.apollographql.apollo3.api.NullableIntAdapter
    @JvmField val NullableBooleanAdapter = com.apollographql.apollo3.api.NullableBooleanAdapter
    @JvmField val NullableAnyAdapter = com.apollographql.apollo3.api.NullableAnyAdapter

    // Apollo's `nullable()`, `obj()` and `list()` extensions, under the names their JVM forms carry.
    fun <T : Any> _nullable(adapter: Adapter<T>): Adapter<T?> = adapter.nullable()

    /**
     * buffered defaults to false for Kotlin callers only; with no JvmOverloads, Java has to pass
     * both arguments.
     */
    fun <T> _obj(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.obj(buffered)

    /**
     * Wraps the adapter so it reads and writes a list of T.
     */
    fun <T> _list_2(adapter: Adapter<T>): Adapter<List<T>> = adapter.list()
}

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
object GraphqlStrings {
    fun decode(encoded: String): String = encoded
}
