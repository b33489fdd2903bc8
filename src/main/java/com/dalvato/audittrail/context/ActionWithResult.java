/*
 * A result-returning callback whose get may throw any Throwable, unlike a plain supplier.
 */
package com.dalvato.audittrail.context;

@FunctionalInterface
public interface ActionWithResult<T> {
    T get() throws Throwable;
}
