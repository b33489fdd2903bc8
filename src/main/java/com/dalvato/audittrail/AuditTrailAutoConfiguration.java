/*
 * Plugs the audit trail into a Spring Boot application. It registers the library's JPA entity and
 * repository packages ahead of repository auto-configuration, scans for the activity aspect, the
 * task context and the interceptor, and installs the interceptor into Hibernate's session factory.
 */
package com.dalvato.audittrail;

import com.dalvato.audittrail.advice.ActivityAdvice;
import com.dalvato.audittrail.context.DefaultTaskContext;
import com.dalvato.audittrail.entity.Task;
import com.dalvato.audittrail.repository.TaskRepository;
import com.dalvato.audittrail.trail.EntityTrailInterceptor;

import org.springframework.boot.autoconfigure.*;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.context.annotation.*;

/**
 * Gives an application that has the jar the library's entities, repositories and beans.
 */
@Configuration
@AutoConfigureBefore(JpaRepositoriesAutoConfiguration.class)
@AutoConfigurationPackage(basePackageClasses = {Task.class, TaskRepository.class})
@ComponentScan(basePackageClasses = {ActivityAdvice.class, DefaultTaskContext.class, EntityTrailInterceptor.class})
public class AuditTrailAutoConfiguration {

    // @Lazy passes a proxy, so the interceptor, which itself needs the EntityManager and
    // repositories, is only built when Hibernate first calls it.
    @Bean
    public HibernatePropertiesCustomizer entityTrailInterceptorCustomizer(@Lazy EntityTrailInterceptor interceptor) {
        return properties -> properties.put("hibernate.session_factory.interceptor", interceptor);
    }
}
