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

    lateinit var cachedConfig: ConfigData

    fun loadConfig(): ConfigData {
        val json = PreferenceUtils.getString(context, decodeString(""), null)
        if (json.isNullOrEmpty()) return defaultConfig
        Log.debug(decodeString(""), decodeString("") + json)
        return try {
            val parsed = AgentConfig.gson.fromJson(json, ConfigData::class.java)
            mergeConfig(parsed, defaultConfig)
        } catch (e: Exception) {
            errorReporter.reportError(decodeString("") + json, e)
            defaultConfig
        }
    }

    fun getConfig(): ConfigData {
        if (::cachedConfig.isInitialized) return cachedConfig
        cachedConfig = loadConfig()
        return cachedConfig
    }

    fun saveConfig(config: ConfigData?) {
        val prefix = decodeString("")
        if (config == null) return
        try {
            val json = AgentConfig.gson.toJson(config)
            Log.debug(decodeString(""), prefix + json)
            PreferenceUtils.putString(context, decodeString(""), json)
        } catch (e: Exception) {
            errorReporter.reportError(decodeString("") + config, e)
        }
    }

    companion object {
        val errorReporter = ErrorReporter

        val defaultConfig = ConfigData(
            block = OptionBlock(
                flagB = false,
                flagC = false,
                flagD = false,
                items = emptyList()
            ),
            group = OptionGroup(
                groupField1 = 100,
                groupField2 = 0,
                groupField3 = 0,
                groupField4 = 0,
                groupField5 = 0,
                groupField6 = 0
            ),
            choice = ChoiceValue.d,
            holder = EnumTypeHolderB.d,
            flagE = true,
            flagF = true,
            flagG = false,
            flagH = false
        )

        // Fills every field missing from the loaded config with its default value
        fun mergeConfig(loaded: ConfigData, defaults: ConfigData): ConfigData {
            val block = loaded.block
            val mergedBlock = if (block != null) {
                val def = defaultConfig.block!!
                OptionBlock(
                    flagB = block.flagB ?: def.flagB,
                    flagC = block.flagC ?: def.flagC,
                    flagD = block.flagD ?: def.flagD,
                    items = block.items ?: def.items
                )
            } else defaultConfig.block

            return ConfigData(
                block = mergedBlock,
                group = loaded.group ?: defaults.group,
                flagH = loaded.flagH ?: defaults.flagH,
                flagG = loaded.flagG ?: defaults.flagG,
                flagF = loaded.flagF ?: defaults.flagF,
                flagE = loaded.flagE ?: defaults.flagE,
                choice = loaded.choice ?: defaults.choice,
                holder = loaded.holder ?: defaults.holder
            )
        }
    }
}
