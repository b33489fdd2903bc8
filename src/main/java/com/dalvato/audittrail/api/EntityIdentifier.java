/*
 * Serializable key for one entity instance; equality and hash use its type, name and primary key
 * together.
 */
package com.dalvato.audittrail.api;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * Identifies an entity instance.
 */
@Getter
@EqualsAndHashCode
@ToString
@RequiredArgsConstructor
public class EntityIdentifier implements Serializable {

    @NonNull
    private final Class<?> entityType;

    /**
     * Unlike the other two fields, the constructor lets this be null.
     */
    private final String entityName;

    @NonNull
    private final Serializable primaryKey;
}
