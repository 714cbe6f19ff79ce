/*
 * Gives out memoized functions that all lock on this one storage object, so their computations
 * never overlap.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Makes memoized functions that compute under this storage's lock. */
public class LockedStorage {
    public final String debugText;

    public LockedStorage(String debugText) {
        this.debugText = debugText;
    }

    public MemoizedFunction createMemoizedFunction(Function1 compute) {
        return new MemoizedFunction(this, compute, false);
    }

    /**
     * Here a null result is stored rather than rejected.
     */
    public MemoizedFunction createMemoizedFunctionWithNullable(Function1 compute) {
        return new MemoizedFunction(this, compute, true);
    }
}
