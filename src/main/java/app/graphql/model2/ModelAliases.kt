/*
 * Maps names that other code uses onto the types that hold the data, so code written against an
 * alias gets the aliased type itself, with no conversion.
 */
package app.graphql.model2

// Names under which the first-commit models and adapters read models that stand in this package under
// another name (each the type of the adapter that the reader calls for it).
public typealias Container = MediaItem // app.graphql.adapters.ContainerAdapter

public typealias Bundle = Bundle2 // app.graphql.adapters.BundleAdapter

/**
 * Body resolves to a type outside this package, AlertFields.Body.
 */
public typealias Body = com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.Body // SummaryAdapter

public typealias ItemValue = ItemFieldsWithFragments // app.graphql.adapters.ItemWithFragmentsAdapter

public typealias ItemValueElement = PageFragmentWithWrapper // app.graphql.adapters.PageWithFragmentsAdapter

public typealias PageFragmentB = DefaultGamesSdkPageFragment // app.graphql.adapters.ConditionalFieldAdapter

public typealias OnSlotConflictError = FragmentA // app.graphql.adapters.WrapperObjectAdapter

public typealias OnSaveSlotSuccess = FragmentB // app.graphql.adapters.SingleObjectFieldAdapter

/**
 * This alias and LinkValueAdapter below name data classes, ItemDetail and ItemExtra, not adapters.
 */
public typealias ImageValueAdapter = ItemDetail // app.graphql.adapters.TextValueAdapter

public typealias LinkValueAdapter = ItemExtra // app.graphql.adapters.PageWrapperAdapter

/**
 * Game is the same element type that GameDetailVariables.Data lists.
 */
public typealias Game = com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game // GameAdapter

public typealias ProfileImage = LinkedRecord // app.graphql.adapters.LinkedRecordAdapter
