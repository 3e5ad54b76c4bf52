package com.alrilia.watzzgoodapp.cahuenga.activities;

public class ProfileViewerActivity extends AbstractGOODFragmentActivityBase {
}
