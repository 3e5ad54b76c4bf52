package com.alrilia.watzzgoodapp.cahuenga.activities;

public class SendGiftActivity extends AbstractGOODFragmentActivityBase {
}
