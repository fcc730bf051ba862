package sk.minotra.poker.fx;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import inlogic.android.app.InlogicMidletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Music (one track at a time, through MediaPlayer) and sound effects (through SoundPool), read
 * from the game's assets. The files are copied once into the app's cache, where the audio classes
 * can open them by path. Nothing sounds while the sound is off.
 */
public class SoundManager {

	/**
	 * Static, so the switch holds for every SoundManager; while it is false, Play and playSfx make
	 * no sound.
	 */
	private static boolean soundOn = true;
	private static SoundPool soundPool;
	private static final Hashtable<String, Integer> sfxIds = new Hashtable<String, Integer>();

	private String[] playList;
	private MediaPlayer player;

	public void LoadPlayList(String[] files) {
		playList = files;
	}

	public static void LoadSfxList(String[] files) {
		// Loading again releases the previous pool before building a new one with at most four
		// streams at once.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(
				new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		for (String file : files) {
			String path = cachedPath(file);
			if (path != null) {
				// A file that cannot be found or copied gets no id, so playSfx passes over it
				// silently.
				sfxIds.put(file, soundPool.load(path, 1));
			}
		}
	}

	/** Plays track index of the play list; loops -1 repeats it for ever. */
	public synchronized void Play(int index, int loops) {
		// The previous track stops even when the sound is off or the new track is missing.
		Stop();
		String path = cachedPath(playList[index]);
		if (!soundOn || path == null) {
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			// Any loops value other than -1 plays the track once.
			player.setLooping(loops == -1);
			player.prepare();
			player.start();
		} catch (IOException e) {
			System.out.println("SoundManager.Play() - " + e);
			// Releases the half-made player, so that a later Stop has nothing to release.
			player.release();
			player = null;
		}
	}

	public synchronized void Stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void SetSoundOn(boolean on) {
		soundOn = on;
	}

	public static void playSfx(String name) {
		Integer id = sfxIds.get(name);
		if (soundOn && id != null) {
			soundPool.play(id, 1f, 1f, 1, 0, 1f);
		}
	}

	/** The file's path in the app's cache, copied there from the assets at first use. */
	private static String cachedPath(String name) {
		// The leading slash goes: "/game.mp3" becomes "game.mp3", both the asset name and the name
		// of the cached file.
		String asset = name.startsWith("/") ? name.substring(1) : name;
		File file = new File(InlogicMidletActivity.DEFAULT_ACTIVITY.getCacheDir(), asset);
		// A file already in the cache is used as it is and never copied again.
		if (!file.exists()) {
			InputStream in = SoundManager.class.getResourceAsStream("/assets/" + asset);
			if (in == null) {
				System.out.println("SoundManager - no sound " + name);
				return null;
			}
			try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = source.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				System.out.println("SoundManager - cannot copy " + name + ": " + e);
				// A partial copy is removed, so the next call tries again rather than opening a
				// cut-off file.
				file.delete();
				return null;
			}
		}
		return file.getPath();
	}
}
