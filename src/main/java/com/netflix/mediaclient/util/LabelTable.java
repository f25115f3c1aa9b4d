/*
 * Maps the numbers 1 to 8 to eight static label strings. initLabels assigns these in the static
 * initializer before getLabel can be called.
 */
package com.netflix.mediaclient.util;

public abstract class LabelTable
{
    static String labelEight;
    static String labelFive;
    static String labelFour;
    static String labelOne;
    static String labelSeven;
    static String labelSix;
    static String labelThree;
    static String labelTwo;
    
    static {
        initLabels(false);
    }
    
    /**
     * Only 1 through 8 have a label. Any other value reaches throw null, which throws
     * NullPointerException.
     */
    public static String getLabel(final int n) {
        switch (n) {
            case 1: {
                return LabelTable.labelOne;
            }
            case 2: {
                return LabelTable.labelTwo;
            }
            case 3: {
                return LabelTable.labelThree;
            }
            case 4: {
                return LabelTable.labelFour;
            }
            case 5: {
                return LabelTable.labelFive;
            }
            case 6: {
                return LabelTable.labelSix;
            }
            case 7: {
                return LabelTable.labelSeven;
            }
            case 8: {
                return LabelTable.labelEight;
            }
            default: {
                throw null;
            }
        }
    }
    
    /**
     * Passing true runs the same eight assignments twice, once in the nested call and once here,
     * so the end state matches false. Each field gets its own value, so the order of assignment
     * does not matter.
     */
    public static void initLabels(final boolean b) {
        if (b) {
            initLabels(false);
        }
        LabelTable.labelEight = PrefsCommitTask.decodeString("");
        LabelTable.labelFive = PrefsCommitTask.decodeString("");
        LabelTable.labelThree = PrefsCommitTask.decodeString("");
        LabelTable.labelSix = PrefsCommitTask.decodeString("");
        LabelTable.labelOne = PrefsCommitTask.decodeString("");
        LabelTable.labelFour = PrefsCommitTask.decodeString("");
        LabelTable.labelTwo = PrefsCommitTask.decodeString("");
        LabelTable.labelSeven = PrefsCommitTask.decodeString("");
    }
}
