/*
 * Carries one entity's operation from the state logger to the interceptor, which writes it as
 * EntityState and EntityStateAttribute rows.
 */
package com.dalvato.audittrail.api;

import java.util.Map;

import lombok.Value;

/**
 * One entity operation; a state is empty where the operation has none.
 */
@Value
public class EntityOperation {

    EntityIdentifier identifier;

    OperationType operationType;

    Map<String, AuditData> previousState;

    Map<String, AuditData> currentState;
}
