/*
 * Records which entities each Spring transaction changes and stamps audited entities with the
 * current activity. Hibernate calls onSave, onFlushDirty and onDelete. log binds one
 * TransactionTrail per transaction, loads the before-state on first touch and stores the
 * after-state. The trail is a transaction synchronization: it writes a TaskTransaction with its
 * EntityState and EntityStateAttribute rows just before commit, or in a new transaction after a
 * rollback.
 */
package com.dalvato.audittrail.trail;

import com.dalvato.audittrail.Audited;
import com.dalvato.audittrail.api.*;
import com.dalvato.audittrail.context.DefaultTaskContext;
import com.dalvato.audittrail.entity.*;

import java.io.Serializable;
import java.util.*;

import javax.persistence.EntityManager;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.*;

import lombok.RequiredArgsConstructor;

/**
 * Keeps the entity trail of each Spring transaction for every entity but the library's own.
 */
@Component
@RequiredArgsConstructor
public class EntityTrailInterceptor extends EmptyInterceptor {

    private final DefaultTaskContext taskContext;

    private final EntityDataExtractor extractor;

    /**
     * Used by the trail to flush pending changes and to write its rows in the transaction being
     * committed.
     */
    private final EntityManager entityManager;

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        // Returns whether log stamped an Audit on the entity.
        return log(entity, OperationType.CREATE);
    }

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
            String[] propertyNames, Type[] types) {
        return log(entity, OperationType.UPDATE);
    }

    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        log(entity, OperationType.DELETE);
    }

    /**
     * @return true when the entity is Audited: its Audit then names the current activity
     */
    private boolean log(Object entity, OperationType operationType) {
        // The library's own rows, whose entities share Task's package, are never trailed, so
        // writing the trail cannot feed back into it.
        if (entity.getClass().getPackage() == Task.class.getPackage()) {
            return false;
        }
        // One trail per transaction, bound with this interceptor as key. The trail is built before
        // binding, so a NoTaskActivityException from its constructor leaves nothing bound and the
        // change is refused.
        TransactionTrail trail = (TransactionTrail) TransactionSynchronizationManager.getResource(this);
        if (trail == null) {
            trail = new TransactionTrail();
            TransactionSynchronizationManager.bindResource(this, trail);
            TransactionSynchronizationManager.registerSynchronization(trail);
        }
        EntityIdentifier identifier = extractor.getIdentifier(entity);
        if (operationType == OperationType.CREATE) {
            trail.registerNewEntity(identifier);
        } else if (!trail.isNew(identifier) && !trail.isPreviousStateLoaded(identifier)) {
            trail.setPreviousState(
                    identifier, extractor.extractAttributes(extractor.getEntityBeforeOperation(identifier)));
        }
        if (operationType == OperationType.DELETE) {
            // A deleted entity gets no current state, and nothing is stamped.
            trail.registerDeletedEntity(identifier);
            return false;
        }
        if (entity instanceof Audited) {
            // createdBy is set only on insert, lastModifiedBy on every insert and flush; a
            // customer created and then renamed reads Create customer, Rename customer.
            if (operationType == OperationType.CREATE) {
                ((Audited) entity).getAudit().setCreatedBy(taskContext.getCurrentActivity());
            }
            ((Audited) entity).getAudit().setLastModifiedBy(taskContext.getCurrentActivity());
        }
        // Taken after stamping; attributes marked IgnoreData, such as an Audit, are left out.
        trail.setCurrentState(identifier, extractor.extractAttributes(entity));
        return entity instanceof Audited;
    }

    private static String text(AuditData value) {
        // Null for an absent attribute as well as for a null value; the has flags keep the two
        // apart.
        return value == null ? null : value.getTextValue().orElse(null);
    }

    /**
     * The logger of one transaction: saved before it commits, or else in a transaction of its own
     * once it ends (a rollback, or a trail that the commit's own flush started).
     */
    private class TransactionTrail extends DefaultEntityStateLogger implements TransactionSynchronization {

        /**
         * Created with the trail, so its duration runs from the first change to the save.
         */
        private final TaskTransaction taskTransaction = new TaskTransaction();

        /**
         * Set once save has run, so afterCompletion does not write a committed trail twice.
         */
        private boolean saved;

        TransactionTrail() {
            taskTransaction.setTaskActivity(taskContext.getCurrentActivity());
            taskTransaction.setTask(taskTransaction.getTaskActivity().getTask());
            taskTransaction.setDuration(DefaultTaskContext.startDuration());
        }

        @Override
        public void beforeCommit(boolean readOnly) {
            // Flushes first, so the remaining changes reach log and this trail before it is
            // written in the committing transaction.
            entityManager.flush();
            save(true);
        }

        @Override
        public void afterCompletion(int status) {
            // Unbound first, so the next transaction on this thread starts a new trail.
            TransactionSynchronizationManager.unbindResource(EntityTrailInterceptor.this);
            if (!saved || status != STATUS_COMMITTED) {
                // Runs in a new transaction because the original one is over. A committed status
                // with saved false writes the full trail; any other status writes only a
                // ROLLED_BACK row.
                taskContext.getNewTransaction().executeWithoutResult(transaction -> save(status == STATUS_COMMITTED));
            }
        }

        private void save(boolean committed) {
            saved = true;
            taskTransaction.setStatus(
                    committed ? TaskTransaction.Status.COMMITTED : TaskTransaction.Status.ROLLED_BACK);
            DefaultTaskContext.endDuration(taskTransaction.getDuration());
            // merge inserts the new TaskTransaction and returns the managed copy that the
            // EntityState rows must reference.
            TaskTransaction row = entityManager.merge(taskTransaction);
            if (committed) {
                // A rolled-back transaction left no changes, so its operations are not written.
                getOperations().forEach(operation -> save(row, operation));
            }
        }

        private void save(TaskTransaction row, EntityOperation operation) {
            EntityState entityState = new EntityState();
            entityState.setTaskTransaction(row);
            entityState.setEntityName(operation.getIdentifier().getEntityName());
            // The primary key is stored as text, so 5 becomes "5".
            entityState.setEntityId(operation.getIdentifier().getPrimaryKey().toString());
            entityState.setOperationType(operation.getOperationType());
            entityManager.persist(entityState);
            // Uses the sorted union of both states' names. In a CREATE every attribute has
            // hasPreviousValue false. An UPDATE from name Ann to Bob gives previous Ann, new Bob
            // and modified true, while an unchanged id gets modified false.
            Set<String> names = new TreeSet<>(operation.getPreviousState().keySet());
            names.addAll(operation.getCurrentState().keySet());
            for (String name : names) {
                AuditData previous = operation.getPreviousState().get(name);
                AuditData current = operation.getCurrentState().get(name);
                EntityStateAttribute attribute = new EntityStateAttribute();
                attribute.setEntityState(entityState);
                attribute.setName(name);
                attribute.setHasPreviousValue(previous != null);
                attribute.setPreviousValue(text(previous));
                attribute.setHasNewValue(current != null);
                attribute.setNewValue(text(current));
                attribute.setModified(isModified(previous, current));
                entityManager.persist(attribute);
            }
        }
    }
}
