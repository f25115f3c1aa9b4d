package app.adapters

// What OptionalFieldsAdapter2 reads and writes: that adapter is typed on Any (what it writes is a FiveOptionalInput).
typealias OptionalFields = Any
