package app.adapters

// The input object of a field the client never sets (UnsupportedObjectInputAdapter refuses to write it);
// its fields are not in the code.
class UnsupportedObjectInput
