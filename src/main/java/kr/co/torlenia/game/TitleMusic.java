/*
 * Prepares one looping MediaPlayer from title.wav at construction. Mediaplay starts it only when
 * it is not already playing, and MediaPause and Mediastop both pause it. Only Mediastop rewinds to
 * the start, so MediaReplay after a pause resumes where it stopped.
 */
package kr.co.torlenia.game;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import kr.co.torlenia.godofgostop.FHSet;

/**
 * The menu's looping title music; it plays only while FHSet.Set_SOUND is on.
 */
public class TitleMusic {
	MediaPlayer player = new MediaPlayer();

	public TitleMusic(Context context) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd("title.wav");
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(true);
			player.prepare();
		} catch(IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void Mediaplay() {
		if(FHSet.Set_SOUND && !player.isPlaying()) player.start();
	}
	public void Mediastop() {
		if(player.isPlaying()) player.pause();
		player.seekTo(0);
	}
	public void MediaReplay() {
		Mediaplay();
	}
	public void MediaPause() {
		if(player.isPlaying()) player.pause();
	}
}
