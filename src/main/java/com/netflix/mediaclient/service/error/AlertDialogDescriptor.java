/*
 * Holds one alert dialog's texts and actions; the constructor fixes everything except
 * escKeyHandler.
 */
package com.netflix.mediaclient.service.error;

/**
 * What an alert dialog shows: its title, message and positive button with the work that button does,
 * and what the escape key does, if anything.
 */
public class AlertDialogDescriptor {
    public final String title;
    public final String message;
    public final String posButtonLabel;
    public final Runnable posButtonHandler;
    /**
     * This is the only field the constructor leaves unset, so it stays null until a caller assigns
     * it after construction.
     */
    public Runnable escKeyHandler;

    public AlertDialogDescriptor(String title, String message, String posButtonLabel, Runnable posButtonHandler) {
        this.title = title;
        this.message = message;
        this.posButtonLabel = posButtonLabel;
        this.posButtonHandler = posButtonHandler;
    }
}
