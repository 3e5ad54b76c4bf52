package com.alrilia.watzzgoodapp.cahuenga.activities;

public class EditProfileActivity extends AbstractGOODFragmentActivityBase {
}
