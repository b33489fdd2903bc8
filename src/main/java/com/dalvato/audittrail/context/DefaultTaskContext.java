/*
 * Runs code as a task activity and persists its timing. The first activity on a thread creates a
 * Task, nested ones join it, and each one is the thread's current activity while it runs. Every
 * write goes through a REQUIRES_NEW template, so Task and TaskActivity rows commit apart from the
 * caller's transaction and survive its rollback. The filter, the aspect and the entity interceptor
 * all read the current activity from here.
 */
package com.dalvato.audittrail.context;

import com.dalvato.audittrail.embeddable.Duration;
import com.dalvato.audittrail.entity.*;
import com.dalvato.audittrail.error.NoTaskActivityException;
import com.dalvato.audittrail.repository.*;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.springframework.transaction.*;
import org.springframework.transaction.support.*;

import lombok.*;

/**
 * Keeps the running TaskActivity of each thread; the library's writes run in newTransaction.
 */
@Component
public class DefaultTaskContext implements TaskContext {

    /**
     * Null when no activity runs; set back to the enclosing activity when a nested one ends.
     */
    private final ThreadLocal<TaskActivity> currentActivity = new ThreadLocal<>();

    private final TaskRepository taskRepository;

    private final TaskActivityRepository taskActivityRepository;

    @Getter
    private final TransactionTemplate newTransaction;

    public DefaultTaskContext(TaskRepository taskRepository, TaskActivityRepository taskActivityRepository,
            PlatformTransactionManager transactionManager) {
        this.taskRepository = taskRepository;
        this.taskActivityRepository = taskActivityRepository;
        // REQUIRES_NEW suspends any surrounding transaction for each write; the interceptor reuses
        // this template to store trails of rolled-back transactions.
        this.newTransaction = new TransactionTemplate(transactionManager,
                new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRES_NEW));
    }

    /**
     * The nanoseconds stay null until endDuration runs, which is how unfinished activities can be
     * told apart.
     */
    public static Duration startDuration() {
        return new Duration(OffsetDateTime.now(), null);
    }

    public static void endDuration(Duration duration) {
        // Nanoseconds since the start, so an activity begun 1.5 ms ago stores 1500000.
        duration.setNanoSecondsTaken(ChronoUnit.NANOS.between(duration.getStartedOn(), OffsetDateTime.now()));
    }

    public TaskActivity getCurrentActivity() {
        // Throws NoTaskActivityException outside any activity, which is how changes with no task
        // are refused.
        return Optional.ofNullable(currentActivity.get()).orElseThrow(NoTaskActivityException::new);
    }

    @Override
    @SneakyThrows
    public <E> E executeAndReturn(String description, String uri, ActionWithResult<E> action) {
        TaskActivity previous = currentActivity.get();
        TaskActivity activity = new TaskActivity();
        activity.setDescription(description);
        activity.setDuration(startDuration());
        // A nested activity shares the outer one's Task; only the outermost sets the URI and the
        // task's start.
        activity.setTask(previous == null ? new Task() : previous.getTask());
        Task task = activity.getTask();
        if (previous == null) {
            task.setUri(uri);
            task.setDuration(startDuration());
        }
        // Rows are stored before the action runs, so entities it changes can already refer to this
        // activity.
        newTransaction.executeWithoutResult(status -> {
            if (previous == null) {
                taskRepository.save(task);
            }
            taskActivityRepository.save(activity);
        });
        currentActivity.set(activity);
        try {
            return action.get();
        } catch (Throwable throwable) {
            // Inner catch blocks run first, so the failure kept is the one recorded by the
            // innermost activity the throwable passed.
            if (task.getFailure() == null) {
                task.setFailure(failure(throwable));
            }
            // @SneakyThrows lets checked throwables pass on unwrapped.
            throw throwable;
        } finally {
            // Restored before the final save, so the thread's state is back even if that save
            // fails.
            currentActivity.set(previous);
            endDuration(activity.getDuration());
            newTransaction.executeWithoutResult(status -> {
                taskActivityRepository.save(activity);
                // Only the outermost activity ends the task and saves it, together with any
                // WebRequest or Failure attached meanwhile, through the cascades.
                if (previous == null) {
                    endDuration(task.getDuration());
                    taskRepository.save(task);
                }
            });
        }
    }

    private static Failure failure(Throwable throwable) {
        // The top frame is where the throwable's stack was taken; its text, with file and line,
        // becomes the method signature.
        StackTraceElement frame = throwable.getStackTrace()[0];
        CodeContext codeContext = new CodeContext();
        codeContext.setClassName(frame.getClassName());
        codeContext.setMethodName(frame.getMethodName());
        codeContext.setLineNumber(frame.getLineNumber());
        codeContext.setMethodSignature(frame.toString());
        Failure failure = new Failure();
        failure.setFailureType(throwable.getClass().getName());
        failure.setFailureReason(throwable.getMessage());
        failure.setCodeContext(codeContext);
        return failure;
    }

    @Override
    public <E> E executeAndReturn(String uri, ActionWithResult<E> action) {
        // A null description; the filter's activity, for one, stays unnamed.
        return executeAndReturn(null, uri, action);
    }

    @Override
    public void execute(String description, String uri, Action action) {
        // Wraps the action to return null, so both forms share one implementation.
        executeAndReturn(description, uri, () -> {
            action.execute();
            return null;
        });
    }

    @Override
    public void execute(String uri, Action action) {
        execute(null, uri, action);
    }

    @Override
    public void setDescription(String description) {
        TaskActivity activity = getCurrentActivity();
        activity.setDescription(description);
        // Saved at once in its own transaction instead of waiting for the activity to end.
        newTransaction.executeWithoutResult(status -> taskActivityRepository.save(activity));
    }
}
