/*
 * Querydsl metamodel for CodeContext, in which every public instance field is a typed path to one
 * entity property, so queries name columns through fields instead of string literals. The static
 * codeContext instance is a root path under the variable name codeContext. The three constructors
 * differ only in where the root comes from: a new variable name, an existing path, or raw
 * metadata. No field refers to another entity, so this class needs no path initialization
 * settings.
 */
package com.dalvato.audittrail.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCodeContext is a Querydsl query type for CodeContext
 */
public class QCodeContext extends EntityPathBase<CodeContext> {

    private static final long serialVersionUID = -301993962L;

    public static final QCodeContext codeContext = new QCodeContext("codeContext");

    public final StringPath className = createString("className");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Integer> lineNumber = createNumber("lineNumber", Integer.class);

    public final StringPath methodName = createString("methodName");

    public final StringPath methodSignature = createString("methodSignature");

    public QCodeContext(String variable) {
        super(CodeContext.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from the given path, so the result addresses the same place in a
     * query as that path.
     */
    public QCodeContext(Path<? extends CodeContext> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCodeContext(PathMetadata metadata) {
        super(CodeContext.class, metadata);
    }

}
