/*
 * Wraps a batch of notifications together with an unread count; both are read from JSON and
 * exposed only through getters.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

public class NotificationResult extends AbstractGOODBase {

    private static final long serialVersionUID = -6559886798026995562L;
    @JsonProperty("UnreadCount")
    protected int unreadCount;
    @JsonProperty("Notifications")
    protected Collection<Notification> notifications;

    public int getUnreadCount() {
        return unreadCount;
    }

    public Collection<Notification> getNotifications() {
        return notifications;
    }

}
