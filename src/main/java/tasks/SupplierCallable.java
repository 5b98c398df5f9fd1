/*
 * Adapts an AsyncSupplier to Callable: call returns supplier.get(), and any exception from get
 * passes out of call; kind is not read.
 */
package tasks;

import app.core.AsyncSupplier;

import java.util.concurrent.Callable;

/** A callable that returns what its supplier gives; kind names the call site that made it. */
public final class SupplierCallable implements Callable {
    public final AsyncSupplier supplier;
    public final int kind;

    public SupplierCallable(AsyncSupplier supplier, int kind) {
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return this.supplier.get();
    }
}
