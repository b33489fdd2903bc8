/*
 * Querydsl metamodel for EntityStateAttribute, with boolean, string and id paths for its columns
 * and a nested QEntityState path for its parent. The static entityStateAttribute root uses INITS
 * (DIRECT2). From that root, entityState is created and, one level further,
 * entityState.taskTransaction as well. Any constructor that is given metadata or an existing path
 * derives its settings through PathInits.getFor. All constructors delegate to the last one, where
 * the reference path is built.
 */
package com.dalvato.audittrail.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEntityStateAttribute is a Querydsl query type for EntityStateAttribute
 */
public class QEntityStateAttribute extends EntityPathBase<EntityStateAttribute> {

    private static final long serialVersionUID = 1497944378L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEntityStateAttribute entityStateAttribute = new QEntityStateAttribute("entityStateAttribute");

    public final QEntityState entityState;

    public final BooleanPath hasNewValue = createBoolean("hasNewValue");

    public final BooleanPath hasPreviousValue = createBoolean("hasPreviousValue");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final BooleanPath modified = createBoolean("modified");

    public final StringPath name = createString("name");

    public final StringPath newValue = createString("newValue");

    public final StringPath previousValue = createString("previousValue");

    public QEntityStateAttribute(String variable) {
        this(EntityStateAttribute.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEntityStateAttribute(Path<? extends EntityStateAttribute> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEntityStateAttribute(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEntityStateAttribute(PathMetadata metadata, PathInits inits) {
        this(EntityStateAttribute.class, metadata, inits);
    }

    public QEntityStateAttribute(Class<? extends EntityStateAttribute> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the nested settings along, so QEntityState decides in turn whether its
        // taskTransaction path is created; when this property is not marked initialized, the field
        // is null.
        this.entityState = inits.isInitialized("entityState") ? new QEntityState(forProperty("entityState"), inits.get("entityState")) : null;
    }

}
