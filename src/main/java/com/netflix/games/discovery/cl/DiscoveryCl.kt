package com.netflix.games.discovery.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo

/** Interface defining the API to track presented game entities */
interface DiscoveryCl {
  /** Generate unique identifier */
  fun generateId(): String

  /**
   * Tracks a box art item described by [trackingInfo] that is presented (shown/visible) to the user
   *
   */
  fun trackBoxArtPresented(trackingInfo: TrackingInfo)

  /**
   * Tracks a box art item described by [trackingInfo] that is selected by the user
   *
   * @param trackingInfo Tracking information for the target node
   */
  fun trackBoxArtSelected(trackingInfo: TrackingInfo)

  /**
   * Cross platform metadata for shared [trackingInfo] into [target]
   */
  fun trackCrossPlatform(target: String, trackingInfo: TrackingInfo)

  /**
   * Tracks UI element interaction events propagated from [view] with the [value]
   *
   */
  fun trackSelected(view: AppView, value: CommandValue)

  /** Logs error event into console/logcat */
  fun logError(message: String, t: Throwable? = null)

  /** Sends error occurred event into CL pipeline */
  fun reportError(message: String, t: Throwable? = null)

  /** Resets the set of already presented items */
  fun clear()
}
