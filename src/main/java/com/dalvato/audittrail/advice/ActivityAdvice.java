/*
 * Runs every method matched by the activityMethod pointcut and annotated with Activity as a task
 * activity named by the annotation's value.
 */
package com.dalvato.audittrail.advice;

import com.dalvato.audittrail.api.Activity;
import com.dalvato.audittrail.context.TaskContext;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.*;
import org.springframework.stereotype.Component;

import lombok.RequiredArgsConstructor;

@Aspect
@Component
@RequiredArgsConstructor
public class ActivityAdvice implements ActivityPointCut {

    private final TaskContext taskContext;

    @Around("activityMethod() && @annotation(activity)")
    public Object runActivity(ProceedingJoinPoint joinPoint, Activity activity) {
        // The signature text, return type first, becomes the task URI only when no activity is
        // already running on the thread.
        return taskContext.executeAndReturn(activity.value(), joinPoint.getSignature().toString(), joinPoint::proceed);
    }
}
