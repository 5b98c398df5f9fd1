package app.core;

public final class KeyedRecord {

    static {
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode always throw NullPointerException, so hashing or comparing fails.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
