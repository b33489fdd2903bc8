/*
 * A no-argument callback whose body may throw any Throwable, including checked exceptions.
 */
package com.dalvato.audittrail.context;

@FunctionalInterface
public interface Action {
    void execute() throws Throwable;
}
