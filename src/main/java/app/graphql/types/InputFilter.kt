package app.graphql.types

import com.apollographql.apollo3.api.Optional

// Written by app.adapters.OptionalFieldsInputAdapter.
public data class InputFilter(
  public val fieldA: Optional<Boolean?> = Optional.Absent,
  public val fieldB: Optional<Boolean?> = Optional.Absent,
  public val fieldC: Optional<Any?> = Optional.Absent,
  public val fieldD: Optional<Any?> = Optional.Absent,
  public val fieldE: Optional<FirstScalarValue?> = Optional.Absent,
  public val fieldF: Optional<Any?> = Optional.Absent,
  public val fieldG: Optional<Any?> = Optional.Absent,
  public val fieldH: Optional<Boolean?> = Optional.Absent,
  public val fieldI: Optional<Any?> = Optional.Absent,
  public val fieldJ: Optional<ScalarValueEnum?> = Optional.Absent,
  public val fieldK: Optional<Boolean?> = Optional.Absent,
  public val fieldL: Optional<Boolean?> = Optional.Absent,
  public val fieldM: Optional<Boolean?> = Optional.Absent,
  public val fieldN: Optional<Boolean?> = Optional.Absent,
  public val fieldO: Optional<Any?> = Optional.Absent,
  public val fieldP: Optional<Boolean?> = Optional.Absent,
  public val fieldQ: Optional<Any?> = Optional.Absent,
  public val fieldR: Optional<StringValueEnum?> = Optional.Absent,
  public val fieldS: Optional<Boolean?> = Optional.Absent,
  public val fieldT: Optional<Any?> = Optional.Absent,
  public val fieldU: Optional<Boolean?> = Optional.Absent,
  public val fieldV: Optional<Boolean?> = Optional.Absent,
  public val fieldW: Optional<Boolean?> = Optional.Absent,
)
