package com.alrilia.watzzgoodapp.cahuenga.activities;

public class FullScreenPhotoViewerActivity extends AbstractGOODFragmentActivityBase {
}
