/*
 * Abstract Parcelable contract for one conversation entry. It exposes the conversation ID, author
 * and receiver identity, status, media description and type as read-only values. Concrete
 * subclasses must supply the Parcelable methods themselves, because none are implemented here.
 */
package com.valdera.zero.model;

import android.os.Parcelable;

public abstract class BaseUserConversation implements Parcelable {

    public abstract String getConversationID();

    public abstract String getAuthorID();

    public abstract String getAuthorName();

    public abstract String getAuthorSurname();

    public abstract String getAuthorHandler();

    /**
     * Message, question ID, action and timestamp are the only values this type lets callers
     * change, each through its paired setter.
     */
    public abstract String getMessage();
    public abstract void setMessage(String message);

    public abstract String getQuestionID();
    public abstract void setQuestionID(String questionID);

    public abstract String getAction();
    public abstract void setAction(String action);

    public abstract String getReceiverID();

    public abstract String getReceiverName();

    public abstract String getReceiverSurname();

    public abstract String getReceiverHandler();

    public abstract String getStatus();

    public abstract String getMediaDescription();

    public abstract String getTimestamp();
    public abstract void setTimestamp(String timestamp);

    public abstract String getType();
}
