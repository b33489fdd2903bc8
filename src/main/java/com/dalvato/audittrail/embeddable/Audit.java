/*
 * Embedded in audited entities; the interceptor sets both columns to the current TaskActivity, and
 * sets createdBy on insert only.
 */
package com.dalvato.audittrail.embeddable;

import com.dalvato.audittrail.entity.TaskActivity;

import javax.persistence.*;

import lombok.*;

@Embeddable
@Getter
@Setter
public class Audit {

    @ManyToOne
    private TaskActivity createdBy;

    @ManyToOne
    private TaskActivity lastModifiedBy;
}
