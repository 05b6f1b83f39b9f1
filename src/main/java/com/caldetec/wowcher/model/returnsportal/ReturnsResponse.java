package com.caldetec.wowcher.model.returnsportal;

/**
 * Reply with a result string and nested data holding a URL; data may be null, so check it before
 * calling getUrl().
 */
public class ReturnsResponse {

    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
