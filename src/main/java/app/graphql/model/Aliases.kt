/*
 * Declares type aliases, which add names but no types. Each alias is the very class it names, so
 * values move between names without conversion, and an is-check on an alias tests that class.
 */
package app.graphql.model

// Names under which the data classes and adapters of this package read one another's classes.
public typealias HeaderCard = IdWrapper
/**
 * HeaderCard and StringFieldData are both IdWrapper, so two overloads that differ only by these
 * names would clash.
 */
public typealias StringFieldData = IdWrapper

public typealias BodyCard = RecordId
public typealias SingleStringData = RecordId

public typealias FooterCard = EntityId
public typealias StringValueData = EntityId

public typealias Callout = PackageReference
public typealias StringPairData = PackageReference

public typealias CallToAction = ItemId

public typealias Tracking = NodeId
public typealias TextData = NodeId

public typealias UserPageInfo = ItemFlags

public typealias Leaderboard = ComplexFragmentData

public typealias FragmentAdapterB = PagedData

public typealias ImageInfo = PageTrackingHolder

public typealias LinkValue = PageConnection

public typealias ContentItem = CursorEdge2

/**
 * CarouselSection2 and EdgeNode both resolve to CarouselSection, so a value of one is already a
 * value of the other.
 */
public typealias CarouselSection2 = CarouselSection
public typealias EdgeNode = CarouselSection

// Adapters read under other names.
public typealias ContentItemTypeEntityAdapter = ContentAdapter

/**
 * ExchangeAdapter names the FlagMessageAdapter object itself, so calls through either name reach
 * the same instance.
 */
public typealias ExchangeAdapter = FlagMessageAdapter

public typealias PageTrackingInfoFragmentAdapter = IdAdapter2

public typealias StringPair2 = GameIdentifier

public typealias Stats = UpiFeatureData

public typealias HandleData = Handle

public typealias UrlKeyPair2 = UrlKey

public typealias Statistics = AppRequirements

public typealias FailureReason = FeatureUnavailable

public typealias ImageData = KeyUrlPair

public typealias StringAnyPair = FragmentData
