/*
 * Builds UpdateDialog.Builder instances for one-button or two-button alerts, either from an
 * AlertDialogDescriptor or from explicit arguments. The descriptor overloads take the two-button
 * path for a TwoButtonAlertDialogDescriptor and the one-button path otherwise. Both paths end in
 * the long createDialog, which fills in default labels and wires each button, and optionally the
 * escape key, to post its action and then the dismiss Runnable on the given Handler. The class
 * also provides decodeString, which other classes call to build their label strings, and it sets
 * its own log tag and message when the class loads.
 */
package com.netflix.mediaclient.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.error.AlertDialogDescriptor;
import com.netflix.nfgsdk.R;

/**
 * Dialog factory
 *
 */
public final class AlertDialogFactory {
    /**
     * decodeString fills this table on its first call and reuses it afterwards; it holds 32767
     * entries.
     */
    public static char[] decodeTable;
    static String logTag;
    static String logMessage;

    static {
        initLogStrings(false);
    }

    public static UpdateDialog.Builder createDialog(Context context, Handler handler,
            AlertDialogDescriptor dialogDescriptor) {
        // This overload passes no dismiss handler.
        return createDialog(context, handler, dialogDescriptor, null);
    }

    public static UpdateDialog.Builder createDialog(Context context, Handler handler,
            AlertDialogDescriptor dialogDescriptor, Runnable dismissHandler) {
        // The runtime type selects the two-button path. Both branches read escKeyHandler from the
        // base descriptor.
        if (dialogDescriptor instanceof TwoButtonAlertDialogDescriptor) {
            TwoButtonAlertDialogDescriptor twoButtonDialog = (TwoButtonAlertDialogDescriptor) dialogDescriptor;
            return createDialog(context,
                    twoButtonDialog.title,
                    twoButtonDialog.message,
                    handler,
                    twoButtonDialog.posButtonLabel,
                    twoButtonDialog.posButtonHandler,
                    twoButtonDialog.negativeButtonLabel,
                    twoButtonDialog.negativeButtonHandler, false, dismissHandler, dialogDescriptor.escKeyHandler);
        }
        return createOneButtonDialog(context,
                dialogDescriptor.title,
                dialogDescriptor.message,
                handler,
                dialogDescriptor.posButtonLabel,
                dialogDescriptor.posButtonHandler, dismissHandler, dialogDescriptor.escKeyHandler);
    }

    public static UpdateDialog.Builder createDialog(Context context, String title,
            String message, final Handler handler, String posButtonLabel,
            final Runnable posButtonHandler, String negativeButtonLabel,
            final Runnable negativeButtonHandler, boolean isOneButtonFlow, final Runnable dismissHandler, final Runnable escKeyHandler) {
        UpdateDialog.Builder dialogBuilder = new UpdateDialog.Builder(context);

        // A null title becomes the empty string, while the message is passed through unchanged.
        dialogBuilder.setTitle(title != null ? title : "");
        dialogBuilder.setMessage(message);

        // Missing labels fall back to R.string.label_ok for the positive button and the platform
        // cancel string for the negative one. The negative default is filled in even in the
        // one-button flow, where it goes unused.
        if (posButtonLabel == null) {
            posButtonLabel = context.getString(R.string.label_ok);
        }

        if (negativeButtonLabel == null) {
            negativeButtonLabel = context.getString(android.R.string.cancel);
        }

        DialogInterface.OnClickListener negativeClickListener = null;
        // Every callback goes through handler.post, so it runs later on the handler's thread
        // rather than inside the click. The action is posted before the dismiss Runnable, and
        // because both go to the same handler, the dismiss Runnable runs second.
        if (handler != null) {
            if (escKeyHandler != null) {
                // The key listener is installed only when both a handler and an escape Runnable
                // exist. Escape is consumed on both key-down and key-up, but the Runnables are
                // posted only on ACTION_UP, so one press fires them once. Any other key returns
                // false and falls through to the default handling.
                dialogBuilder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            handler.post(escKeyHandler);
                            if (dismissHandler != null) {
                                handler.post(dismissHandler);
                            }
                        }
                        return true;
                    }
                    return false;
                });
            }

            dialogBuilder.setPositiveButton(posButtonLabel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (posButtonHandler != null) {
                  handler.post(posButtonHandler);
                }
                if (dismissHandler != null) {
                  handler.post(dismissHandler);
                }
              }
            });

            // The one-button flow skips the negative button entirely.
            if (!isOneButtonFlow) {
                negativeClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeButtonHandler != null) {
                            handler.post(negativeButtonHandler);
                        }
                        if (dismissHandler != null) {
                            handler.post(dismissHandler);
                        }
                    }
                };
                dialogBuilder.setNegativeButton(negativeButtonLabel, negativeClickListener);
            }

        } else {
            // Without a handler the buttons are still added, but with null listeners, and the
            // supplied Runnables are never run. negativeClickListener is still null here because
            // it is only built in the handler branch.
            dialogBuilder.setPositiveButton(posButtonLabel, null);
            if (!isOneButtonFlow) {
                dialogBuilder.setNegativeButton(negativeButtonLabel,
                        negativeClickListener);
            }
        }
        // The title and message are logged through logMessage as the format string, under logTag.
        Log.debugFormat(AlertDialogFactory.logTag, AlertDialogFactory.logMessage, title, message);
        return dialogBuilder;
    }

    // Decodes an obfuscated string by XOR-ing it with a lazily built key table
    public static String decodeString(String encoded) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int value = 3;
            for (int index = 0; index < 32767; index++) {
                // Each entry depends on the previous value and its index. Because the sum is never
                // negative, taking it modulo 63 keeps every entry between 0 and 62.
                value = (value + (value ^ index) + 93) % 63;
                decodeTable[index] = (char) value;
            }
        }
        // The output has the same length as the input, and each character is XORed with the table
        // entry at the same position. XOR undoes itself, so decoding a result gives back the
        // input. An input longer than 32767 characters would index past the end of the table.
        char[] decoded = new char[encoded.length()];
        char[] source = encoded.toCharArray();
        for (int index = 0; index < encoded.length(); index++) {
            // The array starts zero-filled, so += here acts as a plain assignment.
            decoded[index] += (char) (source[index] ^ decodeTable[index]);
        }
        return new String(decoded);
    }

    public static UpdateDialog.Builder createOneButtonDialog(Context context, String title, String message,
            Handler handler, String posButtonLabel, Runnable posButtonHandler, Runnable dismissHandler, Runnable escKeyHandler) {
        // The one-button path passes a null negative label and handler, and sets isOneButtonFlow
        // to true so that no negative button is added.
        return createDialog(context, title, message, handler, posButtonLabel, posButtonHandler, null, null, true, dismissHandler, escKeyHandler);
    }

    public static void initLogStrings(boolean stringOverride) {
        if (stringOverride) {
            initLogStrings(false);
        }
        // The log tag and format string used by createDialog are assigned here, once from the
        // static block.
        logTag = decodeString("");
        logMessage = decodeString("");
    }

    /**
     * This descriptor adds a negative button label and handler, which createDialog reads directly
     * through package access.
     */
    public static class TwoButtonAlertDialogDescriptor extends
            AlertDialogDescriptor {
        String negativeButtonLabel;
        Runnable negativeButtonHandler;

        public TwoButtonAlertDialogDescriptor(String title, String message,
                String posLabel, Runnable posButtonHandler,
                String negativeButtonLabel, Runnable negativeButtonHandler) {
            super(title, message, posLabel, posButtonHandler);
            this.negativeButtonLabel = negativeButtonLabel;
            this.negativeButtonHandler = negativeButtonHandler;
        }

        public TwoButtonAlertDialogDescriptor(String title, String message, String posLabel,
                Runnable posButtonHandler, String negativeButtonLabel, Runnable negativeButtonHandler, Runnable escKeyHandler) {
            // This constructor reuses the six-argument constructor and then sets the inherited
            // escKeyHandler.
            this(title, message, posLabel, posButtonHandler, negativeButtonLabel, negativeButtonHandler);
            this.escKeyHandler = escKeyHandler;
        }
    }
}
