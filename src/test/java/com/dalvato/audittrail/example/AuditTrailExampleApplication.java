/*
 * Boots the example application that the tests start; its package holds the customer entity,
 * repository and service used there.
 */
package com.dalvato.audittrail.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class AuditTrailExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(AuditTrailExampleApplication.class, args);
    }
}
