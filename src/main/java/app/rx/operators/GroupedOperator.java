/*
 * Generic subclass of SchedulableBase built from a cached source; its constructors pass either
 * null or the given scheduler to the base constructor.
 */
package app.rx.operators;

import app.rx.CachedSource;

import rx.Scheduler;

public class GroupedOperator<T, K> extends SchedulableBase {
    public GroupedOperator(CachedSource<T, K> source) {
        super(null);
    }

    public GroupedOperator(CachedSource<T, K> source, Scheduler scheduler) {
        super(scheduler);
    }
}
