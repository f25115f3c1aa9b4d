/*
 * Holds direct references to the views of one screen (a text input with its layout, several text
 * views, two buttons, a toolbar, a back button and two progress bars) so callers can read and
 * change them without looking each one up. The constructor only stores the views it is given, and
 * getRoot reports the scroll view as the top of the hierarchy. A static routine turns an encoded
 * string into plain text by XORing it against a lookup table that is built on first use.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class IdentityFragmentBinding implements ViewBinding {
    /**
     * Shared by every call to decryptString and built only once, on first use. Its 32767 entries
     * limit the input length: a longer string makes the loop index past the table and throw
     * ArrayIndexOutOfBoundsException.
     */
    public static char[] decodeTable;
    public final LinearLayout container;
    public final NetflixTextView emailErrorText;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final NetflixTextView messageText;
    public final NetflixTextView subtitleText;
    public final NestedScrollView scrollView;
    public final NetflixTextButton submitButton;
    public final NetflixTextView titleText;
    public final Toolbar toolbar;
    public final AppCompatImageButton backButton;
    public final NetflixTextButton cancelButton;
    public final ProgressBar loadingIndicator;
    public final ProgressBar progressIndicator;

    @Override
    public View getRoot() {
        // The scroll view is the outermost view of the layout, so anything that attaches or
        // measures this binding works through it.
        return scrollView;
    }

    // Decodes an obfuscated string by XOR-ing it with a generated table.
    public static String decryptString(String encrypted) {
        int i = 0;
        // The table depends only on this loop and not on the input, so it is filled once and
        // reused. Each entry is derived from the previous one through the running value prev,
        // which the modulo keeps below 63.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                prev = (prev + (i2 ^ prev) + 8) % 63;
                decodeTable[i2] = (char) prev;
            }
        }
        char[] result = new char[encrypted.length()];
        char[] charArray = encrypted.toCharArray();
        while (i < encrypted.length()) {
            // result starts filled with zeros, so each output character is simply the input
            // character XORed with the table entry at the same index. The output has the same
            // length as the input.
            result[i] = (char) (result[i] + (charArray[i] ^ decodeTable[i]));
            i++;
        }
        return new String(result);
    }

    /**
     * The parameters come in a different order than the fields are declared. Each one is stored
     * unchanged in the field with the matching role, and none is checked for null.
     */
    public IdentityFragmentBinding(NestedScrollView scrollView2, NetflixTextButton submitButton2, NetflixTextView titleText2, LinearLayout container2, NetflixTextView subtitleText2, TextInputEditText emailInput2, NetflixTextView emailErrorText2, TextInputLayout emailLayout2, NetflixTextView messageText2, Toolbar toolbar2, NetflixTextButton cancelButton2, ProgressBar loadingIndicator2, ProgressBar progressIndicator2, AppCompatImageButton backButton2) {
        this.scrollView = scrollView2;
        this.submitButton = submitButton2;
        this.titleText = titleText2;
        this.container = container2;
        this.subtitleText = subtitleText2;
        this.emailInput = emailInput2;
        this.emailErrorText = emailErrorText2;
        this.emailLayout = emailLayout2;
        this.messageText = messageText2;
        this.toolbar = toolbar2;
        this.cancelButton = cancelButton2;
        this.loadingIndicator = loadingIndicator2;
        this.progressIndicator = progressIndicator2;
        this.backButton = backButton2;
    }
}
