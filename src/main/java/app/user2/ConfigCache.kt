/*
 * Stores a ConfigData as JSON in preferences and serves it back, filling gaps from a built-in
 * default. getConfig loads once through loadConfig and keeps the result in cachedConfig, and later
 * reads return that instance until someone assigns cachedConfig directly. loadConfig parses with
 * gson and passes the result through mergeConfig. A missing string or a failed parse yields
 * defaultConfig, and failures go to ErrorReporter. saveConfig writes JSON back but leaves
 * cachedConfig as it was.
 */
package app.user2

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AgentConfig
import com.netflix.mediaclient.util.PreferenceUtils
import app.graphql.types.ChoiceValue
import app.graphql.types.EnumTypeHolderB
import app.graphql.model2.ConfigData
import app.graphql.model2.OptionBlock
import app.graphql.model2.OptionGroup

class ConfigCache(private val context: Context) {

    /**
     * Set by getConfig or assigned by callers; reading it before either throws
     * UninitializedPropertyAccessException, which getConfig avoids with its isInitialized check.
     */
    lateinit var cachedConfig: ConfigData

    /**
     * Each call reads preferences afresh and never touches cachedConfig.
     */
    fun loadConfig(): ConfigData {
        val json = PreferenceUtils.getString(context, decodeString(""), null)
        // A null or empty stored string returns the default without parsing or logging.
        if (json.isNullOrEmpty()) return defaultConfig
        Log.debug(decodeString(""), decodeString("") + json)
        return try {
            val parsed = AgentConfig.gson.fromJson(json, ConfigData::class.java)
            // Fields absent from the JSON come back null from gson, and mergeConfig replaces them.
            mergeConfig(parsed, defaultConfig)
        } catch (e: Exception) {
            // Any exception from parsing or merging is reported with the raw JSON, so callers
            // always get a config and never the exception.
            errorReporter.reportError(decodeString("") + json, e)
            defaultConfig
        }
    }

    /** The config in force (loaded on first read); Kotlin callers read it as a property or as config(). */
    @get:JvmName("currentConfig")
    val config: ConfigData
        get() = getConfig()

    fun config(): ConfigData = getConfig()

    /** The page the menu opens on before play: the config's choice value names the home page. */
    fun gateDecision(): GateDecision = if (config().choiceValue == ChoiceValue.d) GateDecision.HOME else GateDecision.NONE

    fun getConfig(): ConfigData {
        if (::cachedConfig.isInitialized) return cachedConfig
        cachedConfig = loadConfig()
        return cachedConfig
    }

    /**
     * A null argument is silently ignored; a successful write does not refresh cachedConfig, so
     * getConfig keeps returning the earlier value.
     */
    fun saveConfig(config: ConfigData?) {
        val prefix = decodeString("")
        if (config == null) return
        try {
            val json = AgentConfig.gson.toJson(config)
            Log.debug(decodeString(""), prefix + json)
            PreferenceUtils.putString(context, decodeString(""), json)
        } catch (e: Exception) {
            // On a serialization failure nothing is written and the config's toString goes into
            // the report.
            errorReporter.reportError(decodeString("") + config, e)
        }
    }

    companion object {
        /**
         * The same singleton is used by UserSyncAgent for its device-info failures.
         */
        val errorReporter = ErrorReporter

        /**
         * Worked case: with no stored config, choiceValue is ChoiceValue.d, so gateDecision
         * returns HOME.
         */
        val defaultConfig = ConfigData(
            optionBlock = OptionBlock(
                flag1 = false,
                flag2 = false,
                flag3 = false,
                values = emptyList()
            ),
            optionGroup = OptionGroup(
                first = 100,
                second = 0,
                third = 0,
                fourth = 0,
                fifth = 0,
                sixth = 0
            ),
            choiceValue = ChoiceValue.d,
            enumTypeHolder = EnumTypeHolderB.d,
            flag1 = true,
            flag2 = true,
            flag3 = false,
            flag4 = false
        )

        // Fills every field missing from the loaded config with its default value
        fun mergeConfig(loaded: ConfigData, defaults: ConfigData): ConfigData {
            // The block is merged per field, with fallbacks from the companion's defaultConfig
            // rather than the defaults argument; a loaded block with flag1 true and flag2 null
            // gives flag1 true, flag2 false.
            val block = loaded.optionBlock
            val mergedBlock = if (block != null) {
                val def = defaultConfig.optionBlock!!
                OptionBlock(
                    flag1 = block.flag1 ?: def.flag1,
                    flag2 = block.flag2 ?: def.flag2,
                    flag3 = block.flag3 ?: def.flag3,
                    values = block.values ?: def.values
                )
            } else defaultConfig.optionBlock

            // Every other field is taken whole, so a loaded optionGroup replaces the default one
            // entirely instead of merging its members.
            return ConfigData(
                optionBlock = mergedBlock,
                optionGroup = loaded.optionGroup ?: defaults.optionGroup,
                flag4 = loaded.flag4 ?: defaults.flag4,
                flag3 = loaded.flag3 ?: defaults.flag3,
                flag2 = loaded.flag2 ?: defaults.flag2,
                flag1 = loaded.flag1 ?: defaults.flag1,
                choiceValue = loaded.choiceValue ?: defaults.choiceValue,
                enumTypeHolder = loaded.enumTypeHolder ?: defaults.enumTypeHolder
            )
        }
    }
}
