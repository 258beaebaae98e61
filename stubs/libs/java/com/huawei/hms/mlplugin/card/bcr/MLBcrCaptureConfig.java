// Stand-in for Huawei ML Kit's bank-card capture config (plug-in not served): takes result type and orientation.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureConfig {
    private MLBcrCaptureConfig() {
    }

    public static class Factory {
        public Factory setResultType(int resultType) {
            return this;
        }

        public Factory setOrientation(int orientation) {
            return this;
        }

        public MLBcrCaptureConfig create() {
            return new MLBcrCaptureConfig();
        }
    }
}
