/*
 * Lists the expansion files the app expects as a static array of immutable records; it holds one
 * main entry with an empty version string and 620030513 bytes.
 */
package com.netflix.NGP.GTAViceCityDefinitiveEdition;

/**
 * Generated file. Defines obb file lengths.
 */
public class OBBData {

    public static final String AppType = "";

    public static class XAPKFile {

        public final boolean mIsMain;
        public final String mFileVersion;
        public final long mFileSize;

        /**
         * Package-private, so only code in this package can build entries.
         */
        XAPKFile(boolean isMain, String fileVersion, long fileSize) {
            mIsMain = isMain;
            mFileVersion = fileVersion;
            mFileSize = fileSize;
        }
    }

    public static final XAPKFile[] xAPKS = { 
        new XAPKFile(
true,
"",
620030513L
), 
    };
}
