package com.dalvato.audittrail.api;

/**
 * Entity operation type
 */
public enum OperationType {
    /**
     * Covers creation, change and removal; removals are registered through registerDeletedEntity.
     */
    CREATE, UPDATE, DELETE
}
