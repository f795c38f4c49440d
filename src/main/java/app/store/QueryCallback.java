/*
 * Callback base whose four hooks all do nothing, so a subclass overrides only the ones the caller
 * fires.
 */
package app.store;

import java.util.List;

/**
 * 查询结果的回调
 */
public abstract class QueryCallback<T> {

    public void onComplete() {
    }

    public void onEmpty() {
    }

    public void onResult(T model) {
    }

    public void onResults(List<T> list) {
    }

}
