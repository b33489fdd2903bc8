/*
 * Lets an entity expose its embedded Audit value through a single getter.
 */
package com.dalvato.audittrail;

import com.dalvato.audittrail.embeddable.Audit;

public interface Audited {
    Audit getAudit();
}
