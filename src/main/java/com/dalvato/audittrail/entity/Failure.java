/*
 * The throwable that ended a task: its class name, its message and the frame where it arose.
 */
package com.dalvato.audittrail.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class Failure {

    @Id
    @GeneratedValue
    private Long id;

    private String failureType;

    @Lob
    private String failureReason;

    @OneToOne(cascade = CascadeType.ALL)
    private CodeContext codeContext;
}
