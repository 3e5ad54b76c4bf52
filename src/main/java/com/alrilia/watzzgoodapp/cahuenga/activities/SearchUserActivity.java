package com.alrilia.watzzgoodapp.cahuenga.activities;

public class SearchUserActivity extends AbstractGOODFragmentActivityBase {
}
