/*
 * The screen shows the song's thumbnail and prepares a MediaPlayer asynchronously, starting it in
 * onPrepared. A data source error closes the screen, and onDestroy releases the player.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.model.Song;

import java.io.IOException;

import unnamed.ImageLoader;

/**
 * Plays a song (extra_song) under its picture, titled with its name, until the screen closes.
 */
public class FullScreenAudioViewerActivity extends AbstractGOODFragmentActivityBase implements MediaPlayer.OnPreparedListener {
	private MediaPlayer player = new MediaPlayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Song song = (Song) getIntent().getSerializableExtra("extra_song");
		ImageView picture = new ImageView(this);
		setContentView(picture);
		setTitle(song.getName());
		ImageLoader.loadImage(this, picture, song.getThumbnailLink());
		player.setOnPreparedListener(this);
		try {
			player.setDataSource(song.getLink());
			// With prepareAsync, onCreate does not wait for the stream; playback starts only when
			// onPrepared is called.
			player.prepareAsync();
		} catch (IOException e) {
			// When the source cannot be set, the screen closes instead of showing a silent
			// picture.
			finish();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		// The player is released before the activity is torn down, and it is not used afterwards.
		player.release();
		super.onDestroy();
	}
}
