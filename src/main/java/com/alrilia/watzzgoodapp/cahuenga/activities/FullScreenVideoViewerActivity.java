package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alrilia.watzzgoodapp.cahuenga.model.Video;

/**
 * Plays a spot's video (extra_video; the result hands it back, so the spot page may offer to share
 * it) or a template's video link (extra_video_link).
 */
public class FullScreenVideoViewerActivity extends AbstractGOODFragmentActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		Video video = (Video) getIntent().getSerializableExtra("extra_video");
		// extra_video wins over extra_video_link when both are given.
		String link = video != null ? video.getLink() : getIntent().getStringExtra("extra_video_link");
		if (video != null) {
			// The result is set before playback, so closing the screen at any point returns the
			// video.
			setResult(RESULT_OK, new Intent().putExtra("extra_video", video));
		}
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(link));
		videoView.start();
	}
}
