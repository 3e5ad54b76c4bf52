/*
 * Three constants marking what kind of client change is still pending.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGClientPendingChangeType {
    PENDINGINSERT,
    PENDINGUPDAT,
    PENDINGDELET
}
