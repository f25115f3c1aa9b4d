/*
 * Gives other names to three data classes so that the adapters can refer to them.
 */
package app.graphql.model2

// Names under which the adapters read classes of this package.
public typealias KeyValue = KeyValueData

public typealias StringPair = ProgressRecord

public typealias CountryDetail = Country
