/*
 * Has one constant, UNKNOWN__, so any value of this type is that constant.
 */
package app.adapters

// The enum of an input field the client never sets (UnsupportedInputAdapter and UnsupportedListInputAdapter
// refuse to write it); its values are not in the code.
enum class UnsupportedEnum {
    UNKNOWN__
}
