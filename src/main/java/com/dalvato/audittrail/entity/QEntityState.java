/*
 * Querydsl metamodel for EntityState, with simple paths for its columns and a nested
 * QTaskTransaction path for its reference. Every constructor funnels into the last one, which
 * decides from a PathInits value whether the nested path is created. Root paths start from INITS;
 * a path built on other metadata derives its settings from that metadata through PathInits.getFor.
 */
package com.dalvato.audittrail.entity;

import com.dalvato.audittrail.api.OperationType;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEntityState is a Querydsl query type for EntityState
 */
public class QEntityState extends EntityPathBase<EntityState> {

    private static final long serialVersionUID = 921750402L;

    /**
     * DIRECT2 makes Querydsl create direct reference paths up to two levels below a root path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEntityState entityState = new QEntityState("entityState");

    public final StringPath entityId = createString("entityId");

    public final StringPath entityName = createString("entityName");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final EnumPath<OperationType> operationType = createEnum("operationType", OperationType.class);

    public final QTaskTransaction taskTransaction;

    public QEntityState(String variable) {
        this(EntityState.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEntityState(Path<? extends EntityState> path) {
        // The settings come from the given metadata, so a path nested deep inside another path may
        // get fewer levels initialized than a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEntityState(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEntityState(PathMetadata metadata, PathInits inits) {
        this(EntityState.class, metadata, inits);
    }

    public QEntityState(Class<? extends EntityState> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The field is left null when the settings do not mark taskTransaction as initialized; the
        // nested settings are passed on so that its own references follow the same depth limit.
        this.taskTransaction = inits.isInitialized("taskTransaction") ? new QTaskTransaction(forProperty("taskTransaction"), inits.get("taskTransaction")) : null;
    }

}
