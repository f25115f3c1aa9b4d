/*
 * Gives other adapters alternate names: type aliases for models and adapters, and two objects that
 * implement Adapter by delegating to TypedRefAdapter3 and ConditionalFieldAdapter, so calls
 * through them behave exactly like those adapters.
 */
package app.graphql.adapters

// Names under which the adapters of this package read the models.
public typealias MultiFragment = app.graphql.model2.MultiFragmentData
public typealias Range = app.graphql.model2.CellPosition

public typealias BodyAdapter = com.netflix.nfgsdk.internal.graphql.data.fragment.SummaryAdapter

public typealias ExtraAdapter = StringValueAdapter2

public typealias AccountFieldsFragmentAdapter = AuthorAdapter

public typealias ObjectValueAdapter = TitledLinkAdapter

/** The fragment adapters under the names the generated readers call them by. */
public object ItemFragmentAImpl_ResponseAdapter {
  public object ItemFragmentA : com.apollographql.apollo3.api.Adapter<app.graphql.model2.ItemFragmentA> by TypedRefAdapter3
}

public object PageFragmentBImpl_ResponseAdapter {
  /**
   * The adapter named for PageFragmentB reads and writes DefaultGamesSdkPageFragment.
   */
  public object PageFragmentB :
      com.apollographql.apollo3.api.Adapter<app.graphql.model2.DefaultGamesSdkPageFragment> by ConditionalFieldAdapter
}

internal typealias ExtraInfoAdapter = LinkedRecordAdapter
