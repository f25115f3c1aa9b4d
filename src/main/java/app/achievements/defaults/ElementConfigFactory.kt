/*
 * Assembles an AchievementElement whose key, name, hero rotator option and picture region are
 * string fields joined with a caller's suffix, and whose playback data takes a primary or a
 * fallback shape depending on one flag. Every string field is lateinit and is set by initStrings,
 * which the init block runs when the object is first accessed. Each value passes through
 * decodeString, which builds a shared XOR key table on its first call. A second createConfig
 * overload skips all of this and returns a bare MediaItem.
 */
package app.achievements.defaults

import app.graphql.model.AchievementElement
import app.graphql.model.BackgroundPlaybackFileLimits
import app.graphql.model.BackgroundPlaybackUIErrorData
import app.graphql.model.BackgroundPlaybackUIFileData
import app.graphql.model.BackgroundPlaybackUIProperties
import app.graphql.model.FeaturePicture
import app.graphql.model.MediaItem
import app.graphql.model.PlaybackUIFileData
import app.graphql.model.PlaybackUIProperties
import app.graphql.model.PlaybackUpiFeatureProperties
import app.graphql.model.PrimaryImage

/**
 * Builds [AchievementElement]s together with their playback configuration.
 */
object ElementConfigFactory {

    /**
     * Builds one element from the suffix and the flag. For suffix "7", upiFeatureKey becomes
     * upiFeatureKeyPrefix followed by "7", and the name, hero rotator option and picture region
     * are formed the same way from their own prefixes. Passing false swaps in a null picture and
     * the error-bearing fallback file data. The social flags and navigation properties do not
     * depend on the flag.
     */
    fun createConfig(
        handleFeatureAvailable: Boolean = true,
        suffix: String = "",
    ): AchievementElement {
        val upiFeatureKey = upiFeatureKeyPrefix + suffix
        val trackingEventName = upiFeatureNamePrefix + suffix
        val messagingGroup = heroRotatorOptionPrefix + suffix
        val primaryImage = PrimaryImage(primaryImageValue)
        val targetRegion = picturePrefix + suffix
        val upiFeatureProperties = if (handleFeatureAvailable) {
            PlaybackUpiFeatureProperties(FeaturePicture(targetRegion))
        } else {
            PlaybackUpiFeatureProperties(null)
        }
        val upiFileData = if (handleFeatureAvailable) {
            createPrimaryConfig()
        } else {
            createFallbackConfig()
        }
        val uiProperties = createNavConfig()

        return AchievementElement(
            upiFeatureKey = upiFeatureKey,
            upiFeatureName = trackingEventName,
            isHeroRotatorOption = messagingGroup,
            isSocialEnabled = true,
            isSocialExpiredEnabled = false,
            isSocialMastheadEnabled = false,
            assetId = assetId,
            primaryImageUrl = primaryImage,
            picture = upiFeatureProperties,
            playbackUPIFileData = upiFileData,
            playbackUIProperties = uiProperties,
        )
    }

    /** A bare profile keyed and named by [suffix], as previews hand to a profile holder. */
    fun createConfig(
        @Suppress("UNUSED_PARAMETER") defaults: DefaultsCompanion,
        @Suppress("UNUSED_PARAMETER") handleFeatureAvailable: Boolean,
        suffix: String,
    ): MediaItem = MediaItem(suffix, suffix, null, null, null, null, null, null, null, null, null)

    /**
     * Nests the background limits inside background file data, which sits inside background
     * properties. The error slot is left null, which is the reverse of createFallbackConfig.
     */
    private fun createPrimaryConfig(): PlaybackUIFileData {
        val backgroundPlaybackFileLimits = BackgroundPlaybackFileLimits(3, 16, fileLimitsValue, true)
        val backgroundPlaybackUIFileData =
            BackgroundPlaybackUIFileData(backgroundFileDataValue, backgroundPlaybackFileLimits, null)
        val backgroundPlaybackUIProperties = BackgroundPlaybackUIProperties(backgroundPlaybackUIFileData)
        return PlaybackUIFileData(primaryFileDataValue, backgroundPlaybackUIProperties, null)
    }

    /**
     * Carries an error entry and no background properties, the opposite arrangement to
     * createPrimaryConfig.
     */
    private fun createFallbackConfig(): PlaybackUIFileData {
        val backgroundPlaybackUIErrorData = BackgroundPlaybackUIErrorData(errorDataValue)
        return PlaybackUIFileData(fallbackFileDataValue, null, backgroundPlaybackUIErrorData)
    }

    /**
     * Both navigation properties receive the same assetId.
     */
    private fun createNavConfig(): PlaybackUIProperties {
        return PlaybackUIProperties(assetId, assetId)
    }

    /**
     * Public and null until the first decodeString call fills it. Setting it back to null makes
     * the next call rebuild the table.
     */
    var decodeTable: CharArray? = null
    private lateinit var upiFeatureKeyPrefix: String
    private lateinit var assetId: String
    private lateinit var errorDataValue: String
    private lateinit var fallbackFileDataValue: String
    private lateinit var primaryImageValue: String
    private lateinit var picturePrefix: String
    private lateinit var fileLimitsValue: String
    private lateinit var primaryFileDataValue: String
    private lateinit var upiFeatureNamePrefix: String
    private lateinit var suffixArgName: String
    private lateinit var heroRotatorOptionPrefix: String
    private lateinit var backgroundFileDataValue: String

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    fun decodeString(encoded: String): String {
        // Builds the 32767-entry table once from a running sum reduced modulo 63 and reuses it for
        // every later call.
        if (decodeTable == null) {
            val r = CharArray(32767)
            var v1 = 3
            for (i in r.indices) {
                v1 = (v1 + (v1 xor i) + 110) % 63
                r[i] = v1.toChar()
            }
            decodeTable = r
        }
        val chars = encoded.toCharArray()
        val decoded = CharArray(encoded.length)
        // XORs each char with the table entry at the same index, so the output has the same length
        // as the input.
        for (i in encoded.indices) {
            decoded[i] = (chars[i].code xor decodeTable!![i].code).toChar()
        }

        return String(decoded)
    }

    init {
        initStrings(false)
    }

    /**
     * With runTwice true, the nested call assigns the fields once and the lines below assign them
     * again. Either way, every listed lateinit field is set before this returns.
     */
    fun initStrings(runTwice: Boolean) {
        if (runTwice) {
            initStrings(false)

        }
        upiFeatureKeyPrefix = decodeString("")
        assetId = decodeString("")
        errorDataValue = decodeString("")
        fallbackFileDataValue = decodeString("")
        primaryImageValue = decodeString("")
        picturePrefix = decodeString("")
        fileLimitsValue = decodeString("")
        primaryFileDataValue = decodeString("")
        upiFeatureNamePrefix = decodeString("")
        suffixArgName = decodeString("")
        heroRotatorOptionPrefix = decodeString("")
        backgroundFileDataValue = decodeString("")
    }
}
