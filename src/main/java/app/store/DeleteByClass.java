package app.store;

import io.realm.Realm;

/**
 * Passes whatever Class it was given straight to realm.delete, unchecked.
 */
public final class DeleteByClass implements Realm.Transaction {
    private final Class modelClass;

    public DeleteByClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void execute(Realm realm) {
        realm.delete(modelClass);
    }
}
