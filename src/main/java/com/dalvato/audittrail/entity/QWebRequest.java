/*
 * Querydsl metamodel for WebRequest, with one typed path per column: string paths for client,
 * session, user, address, method, URI and user agent, a number path for the id and an Integer path
 * for the status code. The class holds no references to other entities, so every constructor
 * passes its type and metadata straight to the superclass without PathInits. The static webRequest
 * instance is the default root under that variable name.
 */
package com.dalvato.audittrail.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QWebRequest is a Querydsl query type for WebRequest
 */
public class QWebRequest extends EntityPathBase<WebRequest> {

    private static final long serialVersionUID = 1689141511L;

    public static final QWebRequest webRequest = new QWebRequest("webRequest");

    public final StringPath clientId = createString("clientId");

    public final StringPath httpMethod = createString("httpMethod");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath ipAddress = createString("ipAddress");

    public final StringPath sessionId = createString("sessionId");

    /**
     * Integer paths allow numeric comparisons in queries, such as a range check on status codes.
     */
    public final NumberPath<Integer> statusCode = createNumber("statusCode", Integer.class);

    public final StringPath uri = createString("uri");

    public final StringPath userAgent = createString("userAgent");

    public final StringPath userId = createString("userId");

    public QWebRequest(String variable) {
        super(WebRequest.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of the given path, so the new object stands for that same path.
     */
    public QWebRequest(Path<? extends WebRequest> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWebRequest(PathMetadata metadata) {
        super(WebRequest.class, metadata);
    }

}
