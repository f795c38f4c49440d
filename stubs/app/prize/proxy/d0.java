// Stand-in for Realm Java (not runnable here): io.realm.Realm under the obfuscated name the code calls it, with its
// transactions. Async transactions run at once on the calling thread, then call their success callback.
package app.prize.proxy;

import io.realm.Realm;
import io.realm.log.RealmLog;

public class d0 extends Realm {

    /**
     * Transaction
     */
    public interface b_2 {
        void a(d0 realm);

        /**
         * OnSuccess
         */
        interface b_3 {
            void a();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public e0 a(b_2 transaction) {
        return a(transaction, null, null);
    }

    public e0 a(b_2 transaction, b_2.OnError onError) {
        return a(transaction, null, onError);
    }

    public e0 a(b_2 transaction, b_2.b_3 onSuccess, b_2.OnError onError) {
        checkIfValid();
        RuntimeException failure = null;
        inTransaction = true;
        try {
            transaction.a(this);
        } catch (RuntimeException ex) {
            failure = ex;
        } finally {
            inTransaction = false;
        }
        notifyListeners();
        if (failure == null) {
            if (onSuccess != null) {
                onSuccess.a();
            }
        } else if (onError != null) {
            onError.onError(failure);
        } else {
            RealmLog.c("Transaction failed: %s", failure);
        }
        return new e.a.v1.t.b_2();
    }

    public e0 executeTransactionAsync(b_2 transaction) {
        return a(transaction);
    }

    public e0 executeTransactionAsync(b_2 transaction, b_2.b_3 onSuccess, b_2.OnError onError) {
        return a(transaction, onSuccess, onError);
    }
}
