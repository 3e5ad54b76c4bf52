package com.alrilia.watzzgoodapp.cahuenga.activities;

public class LocationPickerActivity extends AbstractGOODFragmentActivityBase {}
