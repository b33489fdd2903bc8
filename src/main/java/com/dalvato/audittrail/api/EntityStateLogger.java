package com.dalvato.audittrail.api;

import java.util.List;
import java.util.Map;

/**
 * A contract to manage logging of entity operations
 */
public interface EntityStateLogger {

    /**
     * Marks the entity as created, so isNew returns true for it afterwards.
     */
    void registerNewEntity(EntityIdentifier identifier);

    /**
     * Prepares an entity to be logged as deleted
     * @param entityIdentifier the entity id
     * @see #getOperations()
     */
    void registerDeletedEntity(EntityIdentifier entityIdentifier);

    /**
     * Checks if the entity was created during the session
     * @param entityIdentifier the entity id
     * @return true if the entity was created
     */
    boolean isNew(EntityIdentifier entityIdentifier);

    /**
     * Tells whether the initial state given through setPreviousState is already recorded for this
     * entity.
     */
    boolean isPreviousStateLoaded(EntityIdentifier identifier);

    /**
     * Sets the entity's initial state.
     * @param entityIdentifier the entity id
     * @param attributes the initial state
     */
    void setPreviousState(
            EntityIdentifier entityIdentifier,
            Map<String, AuditData> attributes);

    /**
     * Sets the entity's current state.
     * @param entityIdentifier the entity id
     * @param attributes the current state
     */
    void setCurrentState(
            EntityIdentifier entityIdentifier,
            Map<String, AuditData> attributes);

    /**
     * @return entity operations that should be logged.
     */
    List<EntityOperation> getOperations();
}
