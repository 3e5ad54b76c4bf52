/*
 * Friend request states; nothing here converts them to or from codes.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGFriendRequestStatus {
    REQUESTED,
    ACCEPTED,
    REJECTED
}
