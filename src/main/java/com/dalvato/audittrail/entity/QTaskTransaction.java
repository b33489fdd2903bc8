/*
 * Querydsl metamodel for TaskTransaction, holding an id path, an enum path for status and three
 * nested paths: an embedded duration, a task and a task activity. All constructors reach the last
 * one, which creates each nested path only if the PathInits settings mark it initialized. Root
 * paths start from DIRECT2, so a query can reach, for example, taskTransaction.task and one level
 * of that task's references without building them by hand.
 */
package com.dalvato.audittrail.entity;

import com.dalvato.audittrail.embeddable.QDuration;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QTaskTransaction is a Querydsl query type for TaskTransaction
 */
public class QTaskTransaction extends EntityPathBase<TaskTransaction> {

    private static final long serialVersionUID = 1492142893L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTaskTransaction taskTransaction = new QTaskTransaction("taskTransaction");

    public final QDuration duration;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * The enum type is TaskTransaction's nested Status, so comparisons accept only values of that
     * enum.
     */
    public final EnumPath<TaskTransaction.Status> status = createEnum("status", TaskTransaction.Status.class);

    public final QTask task;

    public final QTaskActivity taskActivity;

    public QTaskTransaction(String variable) {
        this(TaskTransaction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTaskTransaction(Path<? extends TaskTransaction> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTaskTransaction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTaskTransaction(PathMetadata metadata, PathInits inits) {
        this(TaskTransaction.class, metadata, inits);
    }

    public QTaskTransaction(Class<? extends TaskTransaction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The embedded duration path is built without settings; the other two nested paths below
        // receive them.
        this.duration = inits.isInitialized("duration") ? new QDuration(forProperty("duration")) : null;
        this.task = inits.isInitialized("task") ? new QTask(forProperty("task"), inits.get("task")) : null;
        // When this property is not marked initialized, the field is null and the activity path
        // must be built explicitly before use.
        this.taskActivity = inits.isInitialized("taskActivity") ? new QTaskActivity(forProperty("taskActivity"), inits.get("taskActivity")) : null;
    }

}
