/*
 * Names the sync kinds as bare constants with no fields or methods, so a constant is told apart
 * only by its name and declaration order.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGSyncInfo {

    FULL,
    SPOT_HEADER,
    TIMESNAP_HEADER,
    SPOT_PHOTO,
    SPOT_OWNER_INVITED,
    SPOT_OWNER_ACCEPTED,
    SPOT_OWNER_EMAIL_INVITED,
    TIMESNAP_OWNER_INVITED,
    TIMESNAP_OWNER_ACCEPTED,
    TIMESNAP_OWNER_EMAIL_INVITED,
    TIMESNAP_SPOT_OWNER_INVITED,
    TIMESNAP_SPOT_OWNER_ACCEPTED,
    TIMESNAP_SPOT_OWNER_EMAIL_INVITED,
    TIMESNAP_NODE,
    SPOT_VIDEO,


}
