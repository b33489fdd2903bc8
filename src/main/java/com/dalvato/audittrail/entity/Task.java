/*
 * One top-level run, either a web request or an outermost activity; its failure and request rows
 * are saved through its own cascades.
 */
package com.dalvato.audittrail.entity;

import com.dalvato.audittrail.embeddable.Duration;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class Task {

    @Id
    @GeneratedValue
    private Long id;

    private String uri;

    private Duration duration;

    @OneToOne(cascade = CascadeType.ALL)
    private WebRequest webRequest;

    @OneToOne(cascade = CascadeType.ALL)
    private Failure failure;
}
