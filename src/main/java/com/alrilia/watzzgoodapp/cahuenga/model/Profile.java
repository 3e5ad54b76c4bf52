/*
 * An empty class with no fields or methods.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public class Profile {
    
}
