package com.alrilia.watzzgoodapp.cahuenga.activities;

public class ShareItActivity extends AbstractGOODFragmentActivityBase {
}
