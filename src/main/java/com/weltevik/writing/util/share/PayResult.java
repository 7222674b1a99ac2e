package com.weltevik.writing.util.share;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map that PayTask.payV2 answers: resultStatus ("9000"
 * paid, "8000" pending, anything else failed), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "PayResult{resultStatus=" + resultStatus + ", result=" + result + ", memo=" + memo + "}";
    }
}
