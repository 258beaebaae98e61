// Stand-in for Huawei ML Kit's bank-card capture result (plug-in not served): the recognised card number.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureResult {
    private final String number;

    MLBcrCaptureResult(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
