/*
 * Checks how DefaultEntityStateLogger turns registered entities and their previous and current
 * attribute states into the list that getOperations returns. The helpers build a customer
 * identifier and a one-attribute state map, and each test compares the whole resulting list.
 */
package com.dalvato.audittrail.trail;

import static com.dalvato.audittrail.api.OperationType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvato.audittrail.api.*;

import java.util.*;

import org.junit.jupiter.api.Test;

class DefaultEntityStateLoggerTest {

    DefaultEntityStateLogger logger = new DefaultEntityStateLogger();

    static EntityIdentifier customer(long id) {
        return new EntityIdentifier(Object.class, "Customer", id);
    }

    static Map<String, AuditData> named(String name) {
        // Both values hold the same name, so two named() maps are equal exactly when their names
        // match.
        return Map.of("name", new DefaultAuditData(Optional.of(name), Optional.of(name)));
    }

    @Test
    void newEntityIsCreatedUnlessDeletedToo() {
        logger.registerNewEntity(customer(1));
        logger.setCurrentState(customer(1), named("Ann"));
        logger.registerNewEntity(customer(2));
        logger.setCurrentState(customer(2), named("Bob"));
        logger.registerDeletedEntity(customer(2));
        // Customer 2 is created and deleted in the same run, so it yields no operation, and
        // customer 1's CREATE has an empty previous state.
        assertEquals(List.of(new EntityOperation(customer(1), CREATE, Map.of(), named("Ann"))), logger.getOperations());
    }

    @Test
    void deletedEntityKeepsItsPreviousState() {
        logger.setPreviousState(customer(1), named("Ann"));
        logger.registerDeletedEntity(customer(1));
        // The DELETE carries the state from before deletion as previous and an empty map as
        // current.
        assertEquals(List.of(new EntityOperation(customer(1), DELETE, named("Ann"), Map.of())), logger.getOperations());
    }

    @Test
    void updateIsLoggedOnlyWhenALoggedAttributeChanged() {
        logger.setPreviousState(customer(1), named("Ann"));
        logger.setCurrentState(customer(1), named("Bob"));
        logger.setPreviousState(customer(2), named("Cy"));
        logger.setCurrentState(customer(2), named("Cy"));
        // Customer 2 goes from Cy to Cy, which is no change, so only customer 1's UPDATE is
        // listed.
        assertEquals(List.of(new EntityOperation(customer(1), UPDATE, named("Ann"), named("Bob"))), logger.getOperations());
    }
}
