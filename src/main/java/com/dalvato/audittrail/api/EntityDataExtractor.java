/*
 * Maps an entity to named audit attributes and an identifier, and loads its earlier state.
 */
package com.dalvato.audittrail.api;

import java.util.Map;

public interface EntityDataExtractor {

    Map<String, AuditData> extractAttributes(Object entity);

    EntityIdentifier getIdentifier(Object entity);

    Object getEntityBeforeOperation(EntityIdentifier identifier);
}
