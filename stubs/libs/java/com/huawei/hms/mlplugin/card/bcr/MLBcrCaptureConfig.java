// Stand-in for Huawei ML Kit's bank-card capture config (plug-in not served): holds result type and orientation.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureConfig {
    private final int resultType;
    private final int orientation;

    private MLBcrCaptureConfig(int resultType, int orientation) {
        this.resultType = resultType;
        this.orientation = orientation;
    }

    public static class Factory {
        private int resultType;
        private int orientation;

        public Factory setResultType(int resultType) {
            this.resultType = resultType;
            return this;
        }

        public Factory setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public MLBcrCaptureConfig create() {
            return new MLBcrCaptureConfig(resultType, orientation);
        }
    }
}
