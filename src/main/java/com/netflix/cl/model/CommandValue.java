/*
 * Lists the command constants a player action may carry; nothing else is held.
 */
package com.netflix.cl.model;

/**
 * Commands that a player action carries.
 */
public enum CommandValue {
    HideCommand,
    LearnMoreCommand,
    PlayGameCommand,
    ResumeGameCommand,
    SelectCommand,
    ShowCommand,
    ViewAccountMenuCommand;
}
