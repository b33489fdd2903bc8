/*
 * One entity operation within a TaskTransaction, with the entity name and primary key as text; its
 * attributes are EntityStateAttribute rows.
 */
package com.dalvato.audittrail.entity;

import com.dalvato.audittrail.api.OperationType;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class EntityState {

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private TaskTransaction taskTransaction;

    private String entityName;

    private String entityId;

    @Enumerated(EnumType.STRING)
    private OperationType operationType;
}
