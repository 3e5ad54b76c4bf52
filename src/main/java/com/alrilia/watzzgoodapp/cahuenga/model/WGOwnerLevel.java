/*
 * Four owner levels; unlike WGCategory, no code conversion is defined.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGOwnerLevel {
    NOTOWNER,
    PENDINGOWNER,
    OWNER,
    OWNERREADONLY
}
