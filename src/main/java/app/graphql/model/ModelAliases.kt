/*
 * Gives existing models and one adapter a second name. Each alias is that same type, not a copy.
 */
package app.graphql.model

// Names under which the first-commit models and adapters of this package read models that stand here under
// another name (each the type of the adapter that reads it).
public typealias LinkInfo = StatEntry // SpanAdapter

public typealias StringValue = TypenameHolder4 // StringValueAdapter

public typealias BadgeInfo = TypenameHolder2 // NameOnlyAdapter

public typealias Details = GamePlayConfig // NestedObjectAdapterThree, ResultPageAdapter

/**
 * Calls through PlayableEntityAdapter reach the DetailsAdapter2 object itself.
 */
public typealias PlayableEntityAdapter = DetailsAdapter2
