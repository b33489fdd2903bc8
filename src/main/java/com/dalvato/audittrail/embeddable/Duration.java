/*
 * JPA embeddable that pairs a start timestamp, which the column requires, with a nanosecond count
 * whose column allows null.
 */
package com.dalvato.audittrail.embeddable;

import java.time.OffsetDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Duration {

    @Column(nullable = false)
    private OffsetDateTime startedOn;

    /**
     * A boxed Long, so the value can stay null until a time taken is recorded.
     */
    @Column
    private Long nanoSecondsTaken;
}
