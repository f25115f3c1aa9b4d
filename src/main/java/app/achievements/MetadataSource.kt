package app.achievements

/** A source of the metadata that the achievements' events carry. */
interface MetadataSource
