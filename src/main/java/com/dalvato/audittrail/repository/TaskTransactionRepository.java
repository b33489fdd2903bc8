/*
 * Spring Data JPA access to TaskTransaction entities, with a lookup by their Task.
 */
package com.dalvato.audittrail.repository;

import com.dalvato.audittrail.entity.Task;
import com.dalvato.audittrail.entity.TaskTransaction;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TaskTransactionRepository extends JpaRepository<TaskTransaction, Long> {

    /**
     * Spring Data derives this query from the method name, filtering on the task property.
     */
    List<TaskTransaction> getAllByTask(Task task);
}
