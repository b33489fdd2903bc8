/*
 * An attribute's raw value, used for comparison, and its toString text, used for storage; both are
 * empty for null.
 */
package com.dalvato.audittrail.trail;

import com.dalvato.audittrail.api.AuditData;

import java.util.Optional;

import lombok.Value;

@Value
public class DefaultAuditData implements AuditData {

    Optional<Object> data;

    Optional<String> textValue;
}
