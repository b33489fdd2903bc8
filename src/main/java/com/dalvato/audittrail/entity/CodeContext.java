/*
 * The stack frame a Failure was thrown from, filled from the throwable's top frame.
 */
package com.dalvato.audittrail.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class CodeContext {

    @Id
    @GeneratedValue
    private Long id;

    private String className;

    private String methodName;

    private Integer lineNumber;

    @Lob
    private String methodSignature;
}
