package com.veldazo.juma001.bean;

/**
 * Alipay's answer string, of the form resultStatus={9000};memo={...};result={...}, split into its
 * parts. Status "9000" means paid and "8000" still being confirmed; anything else is unpaid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Parts other than resultStatus and result, such as memo, are ignored. Both fields stay
        // null when absent or when rawResult is null.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result=")) {
                result = getValue(part, "result");
            }
        }
    }

    /**
     * The text between "key={" and the closing "}" of one part, or null when it has no braces.
     */
    private String getValue(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return null;
        }
        // For example, "resultStatus={9000}" gives "9000".
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
