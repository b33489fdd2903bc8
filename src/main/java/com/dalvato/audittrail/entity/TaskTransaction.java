/*
 * One Spring transaction that touched trailed entities, linked to the activity it ran in;
 * ROLLED_BACK is also recorded when the completion status is unknown.
 */
package com.dalvato.audittrail.entity;

import com.dalvato.audittrail.embeddable.Duration;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class TaskTransaction {

    public enum Status { COMMITTED, ROLLED_BACK }

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private Task task;

    @ManyToOne
    private TaskActivity taskActivity;

    @Enumerated(EnumType.STRING)
    private Status status;

    private Duration duration;
}
