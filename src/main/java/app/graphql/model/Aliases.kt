package app.graphql.model

// Names under which the data classes and adapters of this package read one another's classes.
public typealias HeaderCard = IdWrapper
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
