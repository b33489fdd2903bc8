/*
 * Supplies the interceptor with what it needs to know about any JPA entity: its identifier, the
 * stored copy before a change, and a name-sorted map of its attribute values read straight from
 * fields. Everything comes from the entity manager factory's metamodel and persistence unit util,
 * so no entity type needs code of its own.
 */
package com.dalvato.audittrail.trail;

import com.dalvato.audittrail.api.*;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.*;

import javax.persistence.*;
import javax.persistence.metamodel.SingularAttribute;

import org.springframework.beans.*;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

import lombok.RequiredArgsConstructor;

/**
 * Reads an entity's singular persistent attributes; a reference to another entity as its id.
 */
@Component
@RequiredArgsConstructor
public class JpaEntityDataExtractor implements EntityDataExtractor {

    private final EntityManagerFactory entityManagerFactory;

    @Override
    public Map<String, AuditData> extractAttributes(Object entity) {
        Map<String, AuditData> attributes = new TreeMap<>();
        Class<?> type = entity.getClass();
        // Only singular attributes are read, so collections never appear in the trail.
        for (SingularAttribute<?, ?> attribute
                : entityManagerFactory.getMetamodel().entity(type).getSingularAttributes()) {
            Field field = ReflectionUtils.findField(type, attribute.getName());
            PropertyDescriptor property = BeanUtils.getPropertyDescriptor(type, attribute.getName());
            // && binds tighter than ||, so an IgnoreData mark on either the field or the getter
            // skips the attribute.
            if (field != null && field.isAnnotationPresent(IgnoreData.class) || property != null
                    && property.getReadMethod() != null
                    && property.getReadMethod().isAnnotationPresent(IgnoreData.class)) {
                continue;
            }
            // Reads the field directly, bypassing any getter.
            Object value = new DirectFieldAccessor(entity).getPropertyValue(attribute.getName());
            if (value != null && attribute.isAssociation()) {
                // A referenced entity is stored as its identifier, so a reference to customer 5
                // records 5.
                value = entityManagerFactory.getPersistenceUnitUtil().getIdentifier(value);
            }
            attributes.put(attribute.getName(),
                    new DefaultAuditData(Optional.ofNullable(value), Optional.ofNullable(value).map(Object::toString)));
        }
        return attributes;
    }

    @Override
    public EntityIdentifier getIdentifier(Object entity) {
        // The metamodel's entity name, such as Customer, together with the primary key, forms the
        // identity that keys the logger's maps.
        return new EntityIdentifier(entity.getClass(),
                entityManagerFactory.getMetamodel().entity(entity.getClass()).getName(),
                (Serializable) entityManagerFactory.getPersistenceUnitUtil().getIdentifier(entity));
    }

    @Override
    public Object getEntityBeforeOperation(EntityIdentifier identifier) {
        // A fresh entity manager, closed in finally, loads the row as stored rather than this
        // session's changed instance.
        EntityManager entityManager = entityManagerFactory.createEntityManager();
        try {
            return entityManager.find(identifier.getEntityType(), identifier.getPrimaryKey());
        } finally {
            entityManager.close();
        }
    }
}
