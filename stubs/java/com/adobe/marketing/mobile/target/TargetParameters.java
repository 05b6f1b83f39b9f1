// Stand-in for the Adobe mobile SDK (not served): Target request parameters (no Target server reads them).
package com.adobe.marketing.mobile.target;

import java.util.Map;

public class TargetParameters {
    private TargetParameters() {
    }

    public static class Builder {
        /**
         * This stub ignores the map, while the SDK's builder keeps it.
         */
        public Builder parameters(Map<String, String> parameters) {
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters();
        }
    }
}
