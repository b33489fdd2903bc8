/*
 * The HTTP side of a task as seen by the filter; statusCode stays 500 when handling throws.
 */
package com.dalvato.audittrail.entity;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class WebRequest {

    @Id
    @GeneratedValue
    private Long id;

    private String httpMethod;

    private String uri;

    private String ipAddress;

    private String userAgent;

    private String sessionId;

    private String userId;

    private String clientId;

    private Integer statusCode;
}
