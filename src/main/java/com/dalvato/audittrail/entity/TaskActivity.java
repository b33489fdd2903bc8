/*
 * One activity within a Task; an unfinished activity has no nanoseconds taken in its duration.
 */
package com.dalvato.audittrail.entity;

import com.dalvato.audittrail.embeddable.Duration;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class TaskActivity {

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private Task task;

    private String description;

    private Duration duration;
}
