/*
 * Exposes one audited attribute as an optional raw value and optional text.
 */
package com.dalvato.audittrail.api;

import java.util.Optional;

public interface AuditData {

    Optional<Object> getData();

    Optional<String> getTextValue();
}
