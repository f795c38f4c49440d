package app.store;

import app.prize.proxy.d0;

/**
 * Passes whatever Class it was given straight to realm.a, unchecked.
 */
public final class DeleteByClass implements d0.b_2 {
    private final Class modelClass;

    public DeleteByClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void a(d0 realm) {
        realm.a(modelClass);
    }
}
