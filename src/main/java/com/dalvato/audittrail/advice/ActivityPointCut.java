/*
 * Declares a reusable AspectJ pointcut matching any method annotated with Activity.
 */
package com.dalvato.audittrail.advice;

import org.aspectj.lang.annotation.Pointcut;

public interface ActivityPointCut {

    @Pointcut("@annotation(com.dalvato.audittrail.api.Activity)")
    default void activityMethod() {}

}
