package msl;

/** A message header that a {@link HeaderHolder} keeps with whether it is trusted. */
interface HeaderValue {
}
