/*
 * DEFAULT is the only constant, so every request resolves to the same endpoint.
 */
package network

/** Which of the service's endpoints a message-layer request goes to; requests name the default one. */
enum class FindEntryQuery {
    DEFAULT,
}
