/*
 * An audited example entity whose id and name are trailed.
 */
package com.dalvato.audittrail.example;

import com.dalvato.audittrail.Audited;
import com.dalvato.audittrail.api.IgnoreData;
import com.dalvato.audittrail.embeddable.Audit;

import javax.persistence.*;

import lombok.*;

@Entity
@Getter
@Setter
public class Customer implements Audited {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    /**
     * IgnoreData keeps the audit out of the trail; the field is initialized so a new customer has
     * an Audit for the interceptor to stamp.
     */
    @IgnoreData
    private Audit audit = new Audit();
}
