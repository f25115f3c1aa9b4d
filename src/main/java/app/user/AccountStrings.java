/*
 * decode hands back its argument as is, null included; no instance can be made.
 */
package app.user;

/** Holds this package's blanked strings; they stay blank. */
final class AccountStrings {
    private AccountStrings() {
    }

    /** Returns its input. */
    static String decode(String s) {
        return s;
    }
}
