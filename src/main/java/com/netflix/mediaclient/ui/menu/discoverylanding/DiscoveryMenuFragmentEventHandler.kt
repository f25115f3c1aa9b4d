/*
 * Declares one entry point, handleEvent, through which the discovery menu reports user actions and
 * requests for more content, together with the closed set of events it can send. Events with a
 * payload are data classes, so two events with equal payloads compare equal. Events without a
 * payload are singleton objects. Because Event is sealed, a handler can switch over it
 * exhaustively.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

interface DiscoveryMenuFragmentEventHandler {
    /**
     * Each implementation decides what an event does; FakeDiscoveryMenuFragmentEventHandler, for
     * example, ignores them all.
     */
    fun handleEvent(event: Event)

    /**
     * A when over Event must cover every subtype here or have an else branch, so adding a subtype
     * breaks such whens until they handle it.
     */
    sealed interface Event {
        data class OpenContinueToPlay(val expanded: Boolean) : Event {
            companion object {
                private lateinit var toStringPrefix: String

                /**
                 * Runs when the companion is first initialised, so the lateinit prefix is set
                 * before any toString reads it. An earlier read would throw
                 * UninitializedPropertyAccessException.
                 */
                init {
                    initStaticStrings(false)
                }

                /**
                 * With reinit true it first runs the non-reinit path and then assigns again, so
                 * every field ends up holding a fresh LoadingState.ltP result either way.
                 */
                fun initStaticStrings(reinit: Boolean) {
                    if (reinit) {
                        initStaticStrings(false)
                    }
                    toStringPrefix = LoadingState.ltP("")
                }
            }

            override fun toString() = "$toStringPrefix$expanded)"
        }

        // Holds a whole page payload, while FetchMoreGamesForSection holds a single section.
        data class FetchMoreSection(val data: ServerElementPageData.PageData) : Event {
            companion object {
                private lateinit var dataParamName: String
                private lateinit var fetchSectionToStringPrefix: String

                init {
                    initStaticStrings(false)
                }

                fun initStaticStrings(reinit: Boolean) {
                    if (reinit) {
                        initStaticStrings(false)
                    }
                    dataParamName = LoadingState.ltP("")
                    fetchSectionToStringPrefix = LoadingState.ltP("")
                }
            }

            override fun toString() = "$fetchSectionToStringPrefix$data)"
        }

        data class FetchMoreGamesForSection(val data: ServerElementSectionData) : Event {
            companion object {
                private lateinit var dataParamName: String
                private lateinit var fetchGamesToStringPrefix: String

                init {
                    initStaticStrings(false)
                }

                fun initStaticStrings(reinit: Boolean) {
                    if (reinit) {
                        initStaticStrings(false)
                    }
                    fetchGamesToStringPrefix = LoadingState.ltP("")
                    dataParamName = LoadingState.ltP("")
                }
            }

            override fun toString() = "$fetchGamesToStringPrefix$data)"
        }

        // Holds an Android Context next to the entity; as this is a data class, the context takes
        // part in equals, hashCode and toString.
        data class EntityClicked(val game: ServerElementEntityData, val context: Context) : Event {
            companion object {
                private lateinit var gameParamName: String
                private lateinit var contextParamName: String
                private lateinit var contextSeparator: String
                private lateinit var clickedToStringPrefix: String

                init {
                    initStaticStrings(false)
                }

                fun initStaticStrings(reinit: Boolean) {
                    if (reinit) {
                        initStaticStrings(false)
                    }
                    contextParamName = LoadingState.ltP("")
                    gameParamName = LoadingState.ltP("")
                    clickedToStringPrefix = LoadingState.ltP("")
                    contextSeparator = LoadingState.ltP("")
                }
            }

            /**
             * Joins the prefix, the entity, a separator and the context, all read from companion
             * fields set when the companion loads.
             */
            override fun toString() =
                "$clickedToStringPrefix$game$contextSeparator$context)"
        }

        // Unlike EntityClicked, carries only the entity and no Context.
        data class EntityImpression(val game: ServerElementEntityData) : Event {
            companion object {
                private lateinit var gameParamName: String
                private lateinit var impressionToStringPrefix: String

                init {
                    initStaticStrings(false)
                }

                fun initStaticStrings(reinit: Boolean) {
                    if (reinit) {
                        initStaticStrings(false)
                    }
                    gameParamName = LoadingState.ltP("")
                    impressionToStringPrefix = LoadingState.ltP("")
                }
            }

            override fun toString() = "$impressionToStringPrefix$game)"
        }

        // This and the objects below are single shared instances with no fields, so matching one
        // needs no payload check.
        object OpenProfileSelector : Event

        object OpenHelp : Event

        object OpenAccountSetting : Event

        object OpenCommunityGuidelines : Event

        object OpenSignOut : Event

        object OpenAchievements : Event

        object OpenContinueToPlayImpression: Event

        object OpenGameHandle : Event
    }
}
