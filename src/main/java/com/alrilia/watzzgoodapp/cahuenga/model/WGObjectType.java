/*
 * Five object kinds; no int code conversion is defined here.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGObjectType {
    LOCATION,
    PHOTO,
    SPOT,
    TIMESNAP,
    TIMESNAPNODE
}
