package com.netflix.mediaclient.ui.menu

/** The game page's loading state is the discovery landing's one. */
typealias LoadingState = com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
