package app.graphql.model

// The owner object of an item summary (ItemSummary.owner); no caller reads its fields.
class PhotoInfo
