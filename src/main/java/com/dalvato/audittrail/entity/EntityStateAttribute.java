/*
 * One attribute of an EntityState; the has flags tell a missing value apart from a stored null,
 * and modified compares the raw values.
 */
package com.dalvato.audittrail.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class EntityStateAttribute {

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private EntityState entityState;

    private String name;

    @Lob
    private String previousValue;

    @Lob
    private String newValue;

    private boolean hasPreviousValue;

    private boolean hasNewValue;

    private boolean modified;
}
