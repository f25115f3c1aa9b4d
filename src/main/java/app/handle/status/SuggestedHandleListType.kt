package app.handle.status

import com.google.gson.reflect.TypeToken

/** A type token is used to hold a generic runtime type reference to use the Gson deserialization */
internal class SuggestedHandleListType : TypeToken<ArrayList<String>>()
