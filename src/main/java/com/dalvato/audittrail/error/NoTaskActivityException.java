package com.dalvato.audittrail.error;

/**
 * Exception thrown when an entity update occurs outside
 * a user task
 */
public class NoTaskActivityException extends RuntimeException {
}
