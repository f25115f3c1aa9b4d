/*
 * Holds a summary of one measure's samples and writes its five values as JSON under keys set when
 * the class loads. It computes nothing; callers pass the values already worked out.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of the samples of one measure over a period.
 */
public class SummaryStatistics extends Data {

    static String minKey;
    static String maxKey;
    static String sumOfSquaresKey;
    static String countKey;
    static String sumKey;

    static {
        initKeys(false);
    }

    /**
     * As in the other model classes, a true resetRequired sets the keys twice, to the same values.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        minKey = ErrorDetails.sw("");
        maxKey = ErrorDetails.sw("");
        sumOfSquaresKey = ErrorDetails.sw("");
        countKey = ErrorDetails.sw("");
        sumKey = ErrorDetails.sw("");
    }

    private final Double min;
    private final Double max;
    /**
     * A Long, unlike the Double sum, min and max, so the caller must hand it over as a whole
     * number.
     */
    private final Long sumOfSquares;
    private final Long count;
    private final Double sum;

    public SummaryStatistics(Double min, Double max, Long sumOfSquares, Long count, Double sum) {
        super();
        this.min = min;
        this.max = max;
        this.sumOfSquares = sumOfSquares;
        this.count = count;
        this.sum = sum;
    }

    /**
     * The one value that can be read back; the others leave the object only through toJSONObject.
     */
    public Double getMax() {
        return max;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, minKey, min);
        ExtCLUtils.addObjectToJson(obj, maxKey, max);
        ExtCLUtils.addObjectToJson(obj, sumOfSquaresKey, sumOfSquares);
        ExtCLUtils.addObjectToJson(obj, countKey, count);
        ExtCLUtils.addObjectToJson(obj, sumKey, sum);
        return obj;
    }
}
