/*
 * Copy-on-write builder: callers call copyOnWrite before each edit of instance, and build hands
 * out that same object without copying it.
 */
package app.core;

/** Builds a message on a private copy of a default instance, copying again on write after build(). */
public class MessageBuilder {
    public ProtoMessage instance;
    private boolean built;

    public MessageBuilder(ProtoMessage defaultInstance) {
        // Starts on a copy, so edits never touch the shared default instance.
        this.instance = defaultInstance.copy();
    }

    public void copyOnWrite() {
        // After build() the returned message shares instance, so the next edit must copy first or
        // it would change the message already handed out.
        if (this.built) {
            this.instance = this.instance.copy();
            this.built = false;
        }
    }

    public Object build() {
        this.built = true;
        return this.instance;
    }
}
