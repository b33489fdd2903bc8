/*
 * Gives CustomerService standard JPA persistence for Customer entities keyed by Long ids.
 */
package com.dalvato.audittrail.example;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CustomerRepository extends JpaRepository<Customer, Long> {}
