/*
 * Runs a callback under a URI, with an optional description, and either returns its result or
 * returns nothing; the description can also be set separately.
 */
package com.dalvato.audittrail.context;

public interface TaskContext {

    <E> E executeAndReturn(String description, String uri, ActionWithResult<E> action);

    <E> E executeAndReturn(String uri, ActionWithResult<E> action);

    void execute(String description, String uri, Action action);

    void execute(String uri, Action action);

    void setDescription(String description);
}
