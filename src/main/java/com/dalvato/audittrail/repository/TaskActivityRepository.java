/*
 * Spring Data JPA CRUD and paging access to TaskActivity entities, keyed by Long.
 */
package com.dalvato.audittrail.repository;

import com.dalvato.audittrail.entity.TaskActivity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TaskActivityRepository extends JpaRepository<TaskActivity, Long> {
}
