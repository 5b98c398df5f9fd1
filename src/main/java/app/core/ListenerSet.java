/*
 * Collects events in queuedEvents and delivers them in flushEvents; when throwsIfUsedOnWrongThread
 * is set, both must run on the looper's thread. Each event is a runnable that calls every
 * snapshotted listener and records it in notifiedListeners. The outermost flush drains
 * flushingEvents and then sends iterationFinishedEvent. Example: with listeners A and B, and
 * events e1 and e2 queued, one flush gives e1 to A and B, then e2 to A and B, then the finished
 * event to A and B once each.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners bound to a looper, and a queue of events for them. Each queued event goes to the
 * listeners present when it was queued; a flush delivers the queue in order, and after it the
 * iteration-finished event goes to each listener that got an event.
 */
public final class ListenerSet {
    public final CopyOnWriteArraySet listeners;
    public final Looper looper;
    public final Clock clock;
    public final ListenerAction iterationFinishedEvent;
    public final boolean throwsIfUsedOnWrongThread;
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    private final ArrayDeque<Runnable> flushingEvents = new ArrayDeque<>();
    private final Set<Object> notifiedListeners = new LinkedHashSet<>();

    public ListenerSet(CopyOnWriteArraySet listeners, Looper looper, Clock clock, ListenerAction iterationFinishedEvent, boolean throwsIfUsedOnWrongThread) {
        this.listeners = listeners;
        this.looper = looper;
        this.clock = clock;
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.throwsIfUsedOnWrongThread = throwsIfUsedOnWrongThread;
    }

    /** Queues the event for the listeners present now; eventFlag is the id it is reported under. */
    public void queueEvent(int eventFlag, ListenerAction event) {
        verifyCurrentThread();
        // The snapshot is taken now: a listener added after this call misses the event, and one
        // removed after it still gets it.
        Object[] snapshot = this.listeners.toArray();
        this.queuedEvents.add(() -> {
            for (Object listener : snapshot) {
                event.invoke(listener);
                this.notifiedListeners.add(listener);
            }
        });
    }

    /** Delivers the queued events in order. A flush from inside a delivery only appends to it. */
    public void flushEvents() {
        verifyCurrentThread();
        if (this.queuedEvents.isEmpty()) {
            return;
        }
        // A non-empty flushingEvents means this call came from inside an event that is being
        // delivered.
        boolean nested = !this.flushingEvents.isEmpty();
        this.flushingEvents.addAll(this.queuedEvents);
        this.queuedEvents.clear();
        if (nested) {
            return;
        }
        while (!this.flushingEvents.isEmpty()) {
            // The head stays in the deque while it runs, so a nested flush sees it and only
            // appends.
            this.flushingEvents.peekFirst().run();
            this.flushingEvents.removeFirst();
        }
        // The LinkedHashSet keeps first-notified order and one entry per listener, however many
        // events that listener got.
        Object[] notified = this.notifiedListeners.toArray();
        this.notifiedListeners.clear();
        for (Object listener : notified) {
            this.iterationFinishedEvent.invoke(listener);
        }
    }

    private void verifyCurrentThread() {
        if (this.throwsIfUsedOnWrongThread && Thread.currentThread() != this.looper.getThread()) {
            throw new IllegalStateException("ListenerSet used off its looper's thread");
        }
    }
}
