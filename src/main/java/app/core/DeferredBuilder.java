package app.core;

/**
 * Builder that passes 4 to BaseBuilder; append adds one value and returns itself so calls chain.
 */
public final class DeferredBuilder extends BaseBuilder {

    public DeferredBuilder() {
        super(4);
    }

    @Override
    public ValueBuilder append(Object value) {
        add(value);
        return this;
    }

    /**
     * Sets shared before handing the backing array and its size to BuiltResult.
     */
    public BuiltResult build() {
        shared = true;
        return BuiltResult.fromArray(contents, size);
    }
}
