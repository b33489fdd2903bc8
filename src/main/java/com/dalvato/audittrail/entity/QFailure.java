/*
 * Querydsl metamodel for Failure, holding string paths for the failure type and reason, an id path
 * and a nested QCodeContext path. The constructors follow the same delegation chain as the other
 * reference-holding metamodels in this package. Root paths start from DIRECT2, and paths built on
 * other metadata take their settings from that metadata.
 */
package com.dalvato.audittrail.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QFailure is a Querydsl query type for Failure
 */
public class QFailure extends EntityPathBase<Failure> {

    private static final long serialVersionUID = 1463206046L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QFailure failure = new QFailure("failure");

    public final QCodeContext codeContext;

    public final StringPath failureReason = createString("failureReason");

    public final StringPath failureType = createString("failureType");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QFailure(String variable) {
        this(Failure.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFailure(Path<? extends Failure> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFailure(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFailure(PathMetadata metadata, PathInits inits) {
        this(Failure.class, metadata, inits);
    }

    public QFailure(Class<? extends Failure> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No nested settings are passed on because QCodeContext holds no reference paths; it is
        // only created when the settings mark codeContext as initialized, and the field is null
        // otherwise.
        this.codeContext = inits.isInitialized("codeContext") ? new QCodeContext(forProperty("codeContext")) : null;
    }

}
