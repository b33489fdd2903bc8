/*
 * Spring Data JPA CRUD and paging access to Task entities, keyed by Long.
 */
package com.dalvato.audittrail.repository;

import com.dalvato.audittrail.entity.Task;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TaskRepository extends JpaRepository<Task, Long> {}
