/*
 * Collects what one transaction did to entities and turns it into operations. Callers register
 * creations and deletions and store an entity's state before its first change and after each
 * change; getOperations then compares the two. A later state replaces an earlier one, so only the
 * last state of each entity counts.
 */
package com.dalvato.audittrail.trail;

import com.dalvato.audittrail.api.*;

import java.util.*;
import java.util.stream.Stream;

public class DefaultEntityStateLogger implements EntityStateLogger {

    /**
     * Ordered by first update or deletion, which is the order getOperations reports; a created
     * entity joins only when its current state is set.
     */
    private final Set<EntityIdentifier> entities = new LinkedHashSet<>();

    private final Set<EntityIdentifier> created = new HashSet<>();

    private final Set<EntityIdentifier> deleted = new HashSet<>();

    private final Map<EntityIdentifier, Map<String, AuditData>> previousStates = new HashMap<>();

    private final Map<EntityIdentifier, Map<String, AuditData>> currentStates = new HashMap<>();

    public static boolean isModified(AuditData previous, AuditData current) {
        // deepEquals compares arrays by content; an absent attribute and a null value both count
        // as null.
        return !Objects.deepEquals(
                previous == null ? null : previous.getData().orElse(null),
                current == null ? null : current.getData().orElse(null));
    }

    @Override
    public void registerNewEntity(EntityIdentifier identifier) {
        created.add(identifier);
    }

    @Override
    public void registerDeletedEntity(EntityIdentifier entityIdentifier) {
        entities.add(entityIdentifier);
        deleted.add(entityIdentifier);
    }

    @Override
    public boolean isNew(EntityIdentifier entityIdentifier) {
        return created.contains(entityIdentifier);
    }

    @Override
    public boolean isPreviousStateLoaded(EntityIdentifier identifier) {
        return previousStates.containsKey(identifier);
    }

    @Override
    public void setPreviousState(EntityIdentifier entityIdentifier, Map<String, AuditData> attributes) {
        previousStates.put(entityIdentifier, attributes);
    }

    @Override
    public void setCurrentState(EntityIdentifier entityIdentifier, Map<String, AuditData> attributes) {
        entities.add(entityIdentifier);
        currentStates.put(entityIdentifier, attributes);
    }

    @Override
    public List<EntityOperation> getOperations() {
        List<EntityOperation> operations = new ArrayList<>();
        for (EntityIdentifier identifier : entities) {
            Map<String, AuditData> previous = previousStates.getOrDefault(identifier, Map.of());
            Map<String, AuditData> current = currentStates.getOrDefault(identifier, Map.of());
            // An entity created and deleted in the same transaction yields nothing; one only
            // created yields CREATE with an empty previous state.
            if (!deleted.contains(identifier) && isNew(identifier)) {
                operations.add(new EntityOperation(identifier, OperationType.CREATE, Map.of(), current));
            } else if (deleted.contains(identifier) && !isNew(identifier)) {
                operations.add(new EntityOperation(identifier, OperationType.DELETE, previous, Map.of()));
            } else if (!isNew(identifier) && Stream.concat(previous.keySet().stream(), current.keySet().stream())
                    .anyMatch(name -> isModified(previous.get(name), current.get(name)))) {
                operations.add(new EntityOperation(identifier, OperationType.UPDATE, previous, current));
            }
        }
        return operations;
    }
}
