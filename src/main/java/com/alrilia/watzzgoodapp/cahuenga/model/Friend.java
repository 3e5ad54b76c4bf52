/*
 * User stored in its own Friend table, declaring no fields of its own.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Friend")
public class Friend extends User { 
  private static final long serialVersionUID = 8533694589043894891L;
}
