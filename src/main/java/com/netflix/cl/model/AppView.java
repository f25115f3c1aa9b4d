/*
 * Enumerates the screens and controls an event may name; SampleEventArgs carries one as its
 * navigation level.
 */
package com.netflix.cl.model;

/**
 * Screens and controls that events and sessions name.
 */
public enum AppView {
    accountSettings,
    boxArt,
    communityGuideline,
    createPublicHandle,
    editPublicHandle,
    errorDialog,
    gameNetflixAccessButton,
    help,
    learnMoreButton,
    login,
    netflixGameMenu,
    netflixGameUi,
    ngdpUi,
    nmLanding,
    playGameButton,
    playGameButtonMinimized,
    privacyPolicy,
    profilesGate,
    publicHandleEdModal,
    resumeGameButton,
    resumeGameButtonMinimized,
    webView;
}
