/*
 * Drives the library through the example application with MockMvc and the task context, then reads
 * back what was stored. call returns the id that the endpoint writes as its body, lastTask takes
 * the highest Task id, and trail renders that task's finished activities, transactions and
 * attribute rows as one string that is compared whole. Each test starts its own tasks, so results
 * are read from the latest task rather than from fixed ids.
 */
package com.dalvato.audittrail;

import static com.dalvato.audittrail.entity.QTask.task;
import static com.dalvato.audittrail.entity.QTaskActivity.taskActivity;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import com.dalvato.audittrail.context.TaskContext;
import com.dalvato.audittrail.embeddable.Audit;
import com.dalvato.audittrail.entity.*;
import com.dalvato.audittrail.error.NoTaskActivityException;
import com.dalvato.audittrail.example.*;
import com.dalvato.audittrail.repository.TaskTransactionRepository;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.jpa.impl.JPAQueryFactory;

import java.util.*;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest(classes = AuditTrailExampleApplication.class)
@AutoConfigureMockMvc
class AuditTrailTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    TaskContext taskContext;

    @Autowired
    CustomerRepository customerRepository;

    @Autowired
    TaskTransactionRepository taskTransactionRepository;

    @Autowired
    EntityManager entityManager;

    Long call(MockHttpServletRequestBuilder request) throws Exception {
        // The response body must be a number; the customer endpoints return the id.
        return Long.valueOf(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    Task lastTask() {
        // Relies on generated ids growing, so the highest id is the latest task.
        return new JPAQueryFactory(entityManager).selectFrom(task).orderBy(task.id.desc()).fetchFirst();
    }

    String audit(Long id) {
        Audit audit = customerRepository.findById(id).orElseThrow().getAudit();
        // Reads the descriptions of the activities that created and last modified the customer.
        return audit.getCreatedBy().getDescription() + " " + audit.getLastModifiedBy().getDescription();
    }

    /**
     * The last task's finished activities, its transactions and their entity state attributes.
     */
    String trail() {
        Task of = lastTask();
        // Only activities with an ended duration, in id order; the filter's unnamed activity
        // prints as null.
        List<Object> trail = new ArrayList<>(new JPAQueryFactory(entityManager).select(taskActivity.description)
                .from(taskActivity)
                .where(taskActivity.task.eq(of), taskActivity.duration.nanoSecondsTaken.isNotNull())
                .orderBy(taskActivity.id.asc()).fetch());
        taskTransactionRepository.getAllByTask(of).forEach(transaction -> trail.add(
                transaction.getStatus() + " in " + transaction.getTaskActivity().getDescription()));
        // The path inits initialize the nested entityState.taskTransaction.task path so the where
        // clause can reach it.
        QEntityStateAttribute attribute = new QEntityStateAttribute(
                PathMetadataFactory.forVariable("attribute"), new PathInits("entityState.taskTransaction.task"));
        // Each row prints as operation, entity name and id, attribute, previous>new with - for a
        // missing value, and modified when the values differ, for example UPDATE Customer5 name
        // Ann>Bob modified.
        new JPAQueryFactory(entityManager).selectFrom(attribute).where(attribute.entityState.taskTransaction.task
                .eq(of)).orderBy(attribute.name.asc()).fetch().forEach(row -> trail.add(row.getEntityState()
                .getOperationType() + " " + row.getEntityState().getEntityName() + row.getEntityState().getEntityId()
                + " " + row.getName() + " " + (row.isHasPreviousValue() ? row.getPreviousValue() : "-") + ">"
                + (row.isHasNewValue() ? row.getNewValue() : "-") + (row.isModified() ? " modified" : "")));
        return trail.toString();
    }

    @Test
    void postRecordsItsTaskWebRequestActivitiesAndCreatedCustomer() throws Exception {
        Long id = call(post("/customers?name=Ann").header("User-Agent", "t1").header("X-Client-Id", "c1"));
        WebRequest request = lastTask().getWebRequest();
        assertEquals(List.of("/customers", "POST", "/customers", "127.0.0.1", "t1", "c1", 200),
                List.of(lastTask().getUri(), request.getHttpMethod(), request.getUri(), request.getIpAddress(),
                        request.getUserAgent(), request.getClientId(), request.getStatusCode()));
        // The filter activity (null) comes first, then the service's; on create both attributes
        // count as modified because they had no previous value.
        assertEquals("[null, Create customer, COMMITTED in Create customer, CREATE Customer" + id + " id ->" + id
                + " modified, CREATE Customer" + id + " name ->Ann modified]", trail());
        assertEquals("Create customer Create customer", audit(id));
    }

    @Test
    void putRecordsTheUpdate() throws Exception {
        Long id = call(post("/customers?name=Ann"));
        call(put("/customers/" + id + "?name=Bob"));
        // The id keeps its value, so only name is marked modified.
        assertEquals("[null, Rename customer, COMMITTED in Rename customer, UPDATE Customer" + id + " id " + id + ">"
                + id + ", UPDATE Customer" + id + " name Ann>Bob modified]", trail());
        assertEquals("Create customer Rename customer", audit(id));
    }

    @Test
    void deleteRecordsThePreviousValues() throws Exception {
        Long id = call(post("/customers?name=Ann"));
        call(delete("/customers/" + id));
        // After a delete the new values are missing, shown as -.
        assertEquals("[null, Delete customer, COMMITTED in Delete customer, DELETE Customer" + id + " id " + id
                + ">- modified, DELETE Customer" + id + " name Ann>- modified]", trail());
    }

    @Test
    void blankRenameRecordsTheFailureAndRollsBack() throws Exception {
        Long id = call(post("/customers?name=Ann"));
        // MockMvc wraps the service's exception; its cause is the one whose class, message and top
        // frame the Failure must match.
        Throwable thrown = assertThrows(Exception.class, () -> call(put("/customers/" + id + "?name= "))).getCause();
        Failure failure = lastTask().getFailure();
        assertEquals(List.of(500, thrown.getClass().getName(), thrown.getMessage(), CustomerService.class.getName(),
                "rename", thrown.getStackTrace()[0].getLineNumber()), List.of(lastTask().getWebRequest().getStatusCode(),
                failure.getFailureType(), failure.getFailureReason(), failure.getCodeContext().getClassName(),
                failure.getCodeContext().getMethodName(), failure.getCodeContext().getLineNumber()));
        // Only the ROLLED_BACK transaction appears, because no attribute rows are written for a
        // rollback.
        assertEquals("[null, Rename customer, ROLLED_BACK in Rename customer]", trail());
        // The rollback left the stored name unchanged.
        assertEquals("Ann", customerRepository.findById(id).orElseThrow().getName());
    }

    @Test
    void activityWithNoRequestIsATaskOfItsOwn(@Autowired CustomerService customerService) {
        customerService.create("Cy");
        // With no request, the aspect's signature text becomes the URI.
        assertEquals("Customer com.dalvato.audittrail.example.CustomerService.create(String)", lastTask().getUri());
        // The first 46 characters cover the activity and its transaction; the attribute rows after
        // them carry a generated id.
        assertEquals("[Create customer, COMMITTED in Create customer", trail().substring(0, 46));
    }

    @Test
    void taskContextReturnsValuesPassesThrowablesOnAndSetsDescriptions() {
        // Each call made outside an activity opens a task of its own.
        assertEquals("value", taskContext.executeAndReturn("uri", () -> "value"));
        Exception checked = new Exception();
        // The checked exception arrives as the same instance, not wrapped.
        assertSame(checked, assertThrows(Exception.class, () -> taskContext.execute("uri", () -> {
            throw checked;
        })));
        taskContext.execute("Old", "uri", () -> taskContext.setDescription("New"));
        // No entities changed, so the task holds only its renamed activity.
        assertEquals("[New]", trail());
        // Once execute returns, no activity is current.
        assertThrows(NoTaskActivityException.class, () -> taskContext.setDescription("None"));
    }

    @Test
    void changeWithNoTaskIsRefused() {
        long customers = customerRepository.count();
        // The interceptor needs a current activity to start a trail, so the save fails and is
        // rolled back, leaving the count unchanged.
        assertThrows(NoTaskActivityException.class, () -> customerRepository.save(new Customer()));
        assertEquals(customers, customerRepository.count());
    }
}
