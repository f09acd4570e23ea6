/*
 * Subclass of SchedulableBase that can be built from a source alone or from a source and a
 * scheduler.
 */
package app.rx.operators;

import app.rx.SimpleSource;

import rx.Scheduler;

public class DefaultOperator extends SchedulableBase {
    public DefaultOperator(SimpleSource source) {
    }

    public DefaultOperator(SimpleSource source, Scheduler scheduler) {
        super(scheduler);
    }
}
