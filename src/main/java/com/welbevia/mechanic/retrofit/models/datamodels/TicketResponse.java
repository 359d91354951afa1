/*
 * Carries a single ticket id, which reads 0 when the field was never set.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class TicketResponse {
    private int ticketId;

    public int getTicketId() {
        return ticketId;
    }
}
