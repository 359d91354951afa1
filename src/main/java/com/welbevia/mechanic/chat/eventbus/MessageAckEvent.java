/*
 * Bundles a message text, its id and its date, all fixed in the constructor and read back through
 * getters, with no setters to change them afterwards.
 */
package com.welbevia.mechanic.chat.eventbus;

import java.util.Date;

public class MessageAckEvent {

    private String message;
    private String messageId;
    private Date messageDate;

    public MessageAckEvent(String message,String messageId,Date messageDate)
    {
        this.message=message;
        this.messageId=messageId;
        this.messageDate=messageDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public Date getMessageDate() {
        return messageDate;
    }
}
