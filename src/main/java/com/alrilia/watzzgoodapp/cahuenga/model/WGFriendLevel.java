/*
 * Friend states held in User.friendLevel, which stores them by constant name.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGFriendLevel {
    NONFRIEND,
    PENDINGACCEPTFRIEND,
    REQUESTEDFRIEND,
    FRIENDED
}
