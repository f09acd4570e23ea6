/*
 * Base class with a no-argument constructor and one that takes a Scheduler.
 */
package app.rx.operators;

import rx.Scheduler;

public class SchedulableBase {
    public SchedulableBase() {
    }

    public SchedulableBase(Scheduler scheduler) {
    }
}
