/*
 * There is no lookup from raw strings here; only the two declared entries and their rawValue
 * exist.
 */
package app.graphql.types

// Schema enum whose DEFAULT value app.graphql.model2.SubmitReportMutation sends; its values' names stay blanked.
enum class EnumConstantsType(val rawValue: String) {
    DEFAULT(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));
}
