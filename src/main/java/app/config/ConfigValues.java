/*
 * Keeps build constants and a character decoder. The constants cover version, build type, release
 * tag, per-environment web, cloud, log and sharkboot hosts, and request paths. decrypt builds a
 * 32,767-entry key table from a fixed recurrence on its first call and caches it in decodeTable.
 * It then XORs each input character with the table entry at the same index. decodeStateA and
 * decodeStateB are mutable static state, shared by all calls and tested by guards around the table
 * fill and the decode loop.
 */
package app.config;

/**
 * Build configuration values, plus the table-based string decoder.
 */
public final class ConfigValues {
    public static final String discoverAction = "com.netflix.android.action.ngpdiscover";
    public static final String version = "1.3.0";
    public static final String emptyValueC = "";
    public static final String emptyValueD = "";
    /**
     * Web base URLs for production, staging and test. Each includes its scheme, unlike the bare
     * cloud, log and sharkboot host names below.
     */
    public static final String webBaseUrl = "https://www.company.example";
    public static final String stagingWebUrl = "https://develop.staging.web.company.example";
    public static final String testWebUrl = "https://develop.test.web.company.example";
    public static final String emptyValueA = "";
    public static final String buildType = "release";
    /**
     * Cloud host names for the int, prod, staging and test environments have no scheme or path, so
     * both have to be added before use.
     */
    public static final String intCloudHost = "android.int.cloud.company.example";
    public static final String prodCloudHost = "android.prod.cloud.company.example";
    public static final String stagingCloudHost = "android.staging.cloud.company.example";
    public static final String testCloudHost = "android.test.cloud.company.example";
    public static final String ngpReleaseTag = "release-ngp/1.3";
    /**
     * testLogsHost and testLogsHostAlt hold identical values.
     */
    public static final String testLogsHost = "logs.test.company.example";
    public static final String logsHost = "logs.company.example";
    public static final String stagingLogsHost = "logs.staging.company.example";
    public static final String testLogsHostAlt = "logs.test.company.example";
    public static final String emptyValueL = "";
    /**
     * Path constants begin with a slash and have no trailing slash, so each can be appended
     * directly to a bare host.
     */
    public static final String androidGameLogPath = "/log/androidgame";
    public static final String logPath = "/log";
    public static final String emptyValueO = "";
    public static final String emptyValueP = "";
    public static final String emptyValueQ = "";
    public static final String ichnaeaPath = "/ichnaea";
    public static final String sharkbootHost = "android.sharkboot.company.example";
    public static final String testSharkbootHost = "sharkboot.test.company.example";
    /**
     * apiPath carries its own version segment inside the path, separate from the version constant
     * above.
     */
    public static final String apiPath = "/android/7.64/api";
    public static final String graphqlPath = "/graphql";
    /**
     * Per-environment hosts for the NGP cloud, parallel to the cloud hosts above.
     */
    public static final String ngpProdHost = "android.ngp.prod.cloud.company.example";
    public static final String ngpStagingHost = "android.ngp.staging.cloud.company.example";
    public static final String ngpTestHost = "android.ngp.test.cloud.company.example";
    public static final String emptyValueZ = "";
    /**
     * Starts at 9,798, which is 0x2646, the value the decodeStateA guards in decrypt compare
     * against, so at this value those guards skip their branches. The field is public and mutable,
     * and it persists across calls.
     */
    public static int decodeStateA = 9_798;
    /**
     * Starts at 3,055, which equals 0xbef, so decodeStateB ^ 0xbef is 0 and the decodeStateB <=
     * 3054 tests are false while it holds this value.
     */
    public static int decodeStateB = 3_055;
    /**
     * Key table shared by every decrypt call: null until the first call fills all 32,767 entries,
     * then reused unchanged.
     */
    public static char[] decodeTable;

    /**
     * Returns a string of the same length as encoded, in which each character is the input
     * character XORed with the table entry at its index. encoded must be non-null and at most
     * 32,767 characters long; otherwise a NullPointerException or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String decrypt(String encoded) {
        int i = 0;
        if (decodeTable == null) {
            // Builds the key table on first use.
            // The state checks stay false while the state fields keep their initial values.
            decodeTable = new char[32_767];
            // Skipped while decodeStateB is 3,055, since 3,055 ^ 0xbef is 0.
            if ((decodeStateB ^ 0xbef) != 0) {
                while (true) {
                    int state = decodeStateB;
                    int selector = state + 39;
                    if (selector != 26) {
                        if (selector != 35) {
                            if (selector != 42) {
                                continue;
                            }
                            decodeStateB = (state ^ 0x13ae) % 126;
                            break;
                        }
                        while (true) {
                            decodeStateB *= 4488;
                        }
                    }
                    while (true) {
                        decodeStateB = (decodeStateB * 115 ^ 0x11c5) % 74;
                    }
                }
            }
            // index walks every slot from 0 to 32,766, and value is the running term of the
            // recurrence, seeded with 3.
            int index = 0;
            int value = 3;
            while (index < 32_767) {
                // Copied before the guard, so the check after the write tests the state as it
                // stood at the start of this step.
                int stateAtStart = decodeStateA;
                // False at 9,798, so the loop body reduces to the three lines that compute, store
                // and advance.
                if (stateAtStart <= 9797) {
                    while (true) {
                        int state = decodeStateA;
                        int selector = state + 78;
                        if (selector != 65) {
                            if (selector != 135) {
                                if (selector != 218) {
                                    continue;
                                }
                            } else {
                                decodeStateA = state % 47 % 62 * 33;
                                if (decodeStateB <= 3054) {
                                    while (true) {
                                        int otherState = decodeStateB;
                                        int otherSelector = otherState + 234;
                                        if (otherSelector != 38) {
                                            if (otherSelector != 141) {
                                                continue;
                                            }
                                        } else {
                                            decodeStateB = (otherState >> 99) + otherState;
                                        }
                                        decodeStateB = decodeStateB * 101 % 1 % 47;
                                        break;
                                    }
                                }
                            }
                        } else {
                            if ((decodeStateB ^ 0xbef) != 0) {
                                while (true) {
                                    int otherState = decodeStateB;
                                    int otherSelector = otherState + 247;
                                    if (otherSelector != 89) {
                                        if (otherSelector != 258) {
                                            continue;
                                        }
                                    } else {
                                        decodeStateB = otherState % 1 * 3 ^ 0x5d2;
                                    }
                                    decodeStateB = (decodeStateB + otherState >> 63) % 37;
                                }
                            }
                            decodeStateA = (state ^ 0x140d) % 16 + state;
                        }
                        decodeStateA = decodeStateA + state >> 46;
                    }
                }
                // Each entry depends on the previous value and the index. All operands are
                // non-negative and the sum stays far below int overflow, so % 63 keeps every entry
                // between 0 and 62.
                value = (value + (value ^ index) + 33) % 63;
                decodeTable[index] = (char) value;
                index++;
                // 9,798 ^ 0x2646 is 0, so this branch is skipped when the step began with the
                // initial state.
                if ((stateAtStart ^ 0x2646) != 0) {
                    while (true) {
                        int state = decodeStateA;
                        int selector = state + 39;
                        if (selector != 57) {
                            if (selector != 236) {
                                if (selector != 287) {
                                    if (selector != 439) {
                                        continue;
                                    }
                                    while (true) {
                                        decodeStateA = decodeStateA % 117 * 58 >> 65;
                                    }
                                }
                                while (true) {
                                    decodeStateA = (decodeStateA * 60 + state) * 115;
                                }
                            }
                        } else {
                            decodeStateA = (state >> 213) * 118;
                            if (decodeStateB <= 3054) {
                                while (true) {
                                    int otherState = decodeStateB;
                                    if (otherState + 156 != 35) {
                                        continue;
                                    }
                                    decodeStateB = otherState % 12 * 98;
                                }
                            }
                        }
                        decodeStateA = decodeStateA * 63 >> 120;
                        break;
                    }
                }
            }
        }

        // Decoding step: XOR each encoded character with the table to recover plaintext.
        char[] decodedChars = new char[encoded.length()];
        // Separate copy of the input, indexed in step with decodedChars and decodeTable.
        char[] encodedSource = encoded.toCharArray();
        while (i < encoded.length()) {
            // Reads a slot not yet written, which still holds the default zero char, so adding it
            // leaves the XOR result unchanged.
            char current = decodedChars[i];
            // Same decodeStateB guard as in the table build, false at 3,055.
            if ((decodeStateB ^ 0xbef) != 0) {
                while (true) {
                    int state = decodeStateB;
                    int selector = state + 65;
                    if (selector != 83) {
                        if (selector != 189) {
                            if (selector != 284) {
                                continue;
                            }
                            decodeStateB = state * 119 ^ 0x428;
                        }
                        while (true) {
                            decodeStateB = (decodeStateB ^ 0xbce) * 120 + state;
                        }
                    }
                    decodeStateB = ((state ^ 0xe98) >> 113) + state;
                }
            }
            // XOR with the same entry is its own inverse, so running this loop over the output
            // with the same table gives back the input.
            decodedChars[i] = (char) (current + (char) (encodedSource[i] ^ decodeTable[i]));
            i++;
            // decodeStateA ^ 0x2646 is 0 at the initial 9,798, so the state update is skipped.
            if ((decodeStateA ^ 0x2646) != 0) {
                int state;
                do {
                    state = decodeStateA;
                } while (state + 65 != 16);
                decodeStateA = state % 73 + state;
                if (decodeStateB <= 3054) {
                    while (true) {
                        int otherState = decodeStateB;
                        int selector = otherState + 130;
                        if (selector != 20) {
                            if (selector != 218) {
                                if (selector != 236) {
                                    if (selector != 355) {
                                        continue;
                                    }
                                    decodeStateB = (otherState >> 82) * 3;
                                    break;
                                }
                                while (true) {
                                    decodeStateB = (decodeStateB ^ 0xa65) % 76;
                                }
                            }
                            decodeStateB = otherState % 58 + otherState;
                            break;
                        }
                        decodeStateB = (otherState >> 39) + otherState;
                    }
                }
            }
        }

        // Built from the whole array, so the result has exactly encoded.length() characters.
        return new String(decodedChars);
    }
}
