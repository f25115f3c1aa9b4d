package app.alrenex

/** Where the cloud-save store reports its requests and slot summaries ([ZenvaDexLogger]). */
interface ZenvaDexSink
