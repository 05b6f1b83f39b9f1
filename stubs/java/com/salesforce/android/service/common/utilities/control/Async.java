// Stand-in for the Salesforce chat SDK (not served): an operation whose result is already known.
package com.salesforce.android.service.common.utilities.control;

public class Async<T> {
    private final T result;

    public Async(T result) {
        this.result = result;
    }

    public Async<T> onResult(ResultHandler<? super T> handler) {
        handler.handleResult(this, result);
        return this;
    }

    public interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }
}
