package app.graphql.model

// One of the fragment's detail objects (AppContextProvider); no caller reads its fields.
class DetailsA
