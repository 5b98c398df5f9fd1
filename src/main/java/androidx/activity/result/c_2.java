package androidx.activity.result;

/** A builder that adds one value at a time. */
public abstract class c_2 {
    public abstract c_2 d(Object value);
}
