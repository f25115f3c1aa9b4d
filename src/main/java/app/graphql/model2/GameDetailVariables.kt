/*
 * Requests game detail by gameId together with four image inputs. serializeVariables writes five
 * name–value pairs. DataAdapter, wrapped by obj() so the object's braces are handled outside it,
 * reads the answer's single field as a list of games through GameAdapter. equals, hashCode and
 * toString use the same five properties.
 */
package app.graphql.model2

import app.adapters.OptionalFieldsAdapter2
import app.graphql.adapters.GameAdapter
import app.graphql.types.FiveOptionalInput
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

// The game detail page: one game by its id, with its images in three sizes.
public class GameDetailVariables(
  public val gameId: Int,
  public val imageInput: FiveOptionalInput,
  public val standardImage: FiveOptionalInput,
  public val adaptiveImage: FiveOptionalInput,
  public val largeImage: FiveOptionalInput,
) : Query<GameDetailVariables.Data> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Writes gameId first, then imageInput, standardImage, adaptiveImage and largeImage, each as an
   * object through OptionalFieldsAdapter2. The writer must already be inside the variables object.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, adapters, gameId)
    writer.name(StringDecoder.decode(""))
    OptionalFieldsAdapter2.obj().toJson(writer, adapters, imageInput)
    writer.name(StringDecoder.decode(""))
    OptionalFieldsAdapter2.obj().toJson(writer, adapters, standardImage)
    writer.name(StringDecoder.decode(""))
    OptionalFieldsAdapter2.obj().toJson(writer, adapters, adaptiveImage)
    writer.name(StringDecoder.decode(""))
    OptionalFieldsAdapter2.obj().toJson(writer, adapters, largeImage)
  }

  override fun adapter(): Adapter<Data> = DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + gameId + StringDecoder.decode("") + imageInput + StringDecoder.decode("") + standardImage + StringDecoder.decode("") + adaptiveImage + StringDecoder.decode("") + largeImage + ')'

  override fun equals(other: Any?): Boolean = other is GameDetailVariables && gameId == other.gameId && imageInput == other.imageInput && standardImage == other.standardImage && adaptiveImage == other.adaptiveImage && largeImage == other.largeImage

  override fun hashCode(): Int = listOf(gameId, imageInput, standardImage, adaptiveImage, largeImage).hashCode()

  public data class Data(
    public val games: List<PinotGameDetailPageQuery.Game>,
  ) : Query.Data

  public object DataAdapter : Adapter<Data> {
    /**
     * There is only one response name. selectName returns 0 for it, and fromJson and toJson must
     * use the same name for a written Data to read back.
     */
    private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var games: List<PinotGameDetailPageQuery.Game>? = null
      // Reads names until selectName returns anything other than 0, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) has Apollo buffer each game object before GameAdapter reads it.
          0 -> games = GameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the games field never arrived, games is still null and !! throws NullPointerException.
      return Data(games = games!!)
    }

    /**
     * Writes only the name and the list, because obj() around DataAdapter opens and closes the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name(StringDecoder.decode(""))
      GameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.games)
    }
  }
}
