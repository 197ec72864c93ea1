/*
 * Checks the home screen and the helpers around it through Robolectric. It covers the launch
 * counter, background music, the mute toggle and its button picture, and the rating prompt raised
 * through Home_screen.handler. It also covers how often Rating_Dialogue shows, its pulse
 * animation, PreferenceManager's stored values, and SoundManager's effects and volume. Music and
 * effect state are read from SoundManager's static fields by reflection. Each test gets an
 * activity that setup has taken through create, start and resume.
 */
package com.king.mania.bubblerescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	ActivityController<Home_screen> controller;
	Home_screen home;
	ShadowSoundPool sounds;

	@Before
	public void launch() {
		// Supplies media info for every data source so that the shadowed MediaPlayer can prepare
		// the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(Home_screen.class).setup();
		home = controller.get();
		sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
	}

	static boolean musicPlaying() {
		return ((MediaPlayer) ReflectionHelpers.getStaticField(SoundManager.class, "background")).isPlaying();
	}

	int volumeBackground() {
		// getCreatedFromResId names the drawable the button's background was built from, which is
		// how the tests tell sound from sound_press.
		return shadowOf(home.volume.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startFindsButtonsCountsLaunchAndPlaysMusic() {
		assertTrue(home.findViewById(R.id.bnt_play).isShown());
		assertTrue(home.findViewById(R.id.bnt_volume).isShown());
		// One setup leaves the counter at 2, and preferencesKeepLevelMuteAndCountLaunches expects
		// 3 after one more application onCreate.
		assertEquals(2, home.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE).getInt("Counter", 0));
		assertTrue(musicPlaying());
	}

	@Test
	public void playClicksAndOpensTheGame() {
		home.play.performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_select));
		assertEquals(FrozenBubble.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void muteTogglesFlagButtonAndMusic() {
		// One click mutes, and together the following checks cover the stored flag, SoundManager's
		// flag, the button picture and the music. The second click undoes all four.
		home.volume.performClick();
		assertTrue(PreferenceManager.getMute());
		assertTrue(SoundManager.Mute);
		assertEquals(R.drawable.sound_press, volumeBackground());
		assertFalse(musicPlaying());

		home.volume.performClick();
		assertFalse(PreferenceManager.getMute());
		assertFalse(SoundManager.Mute);
		assertEquals(R.drawable.sound, volumeBackground());
		assertTrue(musicPlaying());
	}

	@Test
	public void pauseStopsMusicAndResumeReadsStoredMute() {
		controller.pause();
		assertFalse(musicPlaying());
		// Mute is stored while the screen is paused, and resume must read it back into the flag,
		// the picture and the music.
		PreferenceManager.setMute(true);
		controller.resume();
		assertTrue(SoundManager.Mute);
		assertEquals(R.drawable.sound_press, volumeBackground());
		assertFalse(musicPlaying());
	}

	AlertDialog prompt() {
		// Message 0 is the one FrozenBubble sends on a win. Idling the looper lets the handler run
		// and show the dialog.
		Home_screen.handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Love Bubble Rescue?", ((TextView) dialog.findViewById(R.id.title1)).getText().toString());
		return dialog;
	}

	@Test
	public void ratePromptOpensStoreAndStoresTime() {
		prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store intent is checked only by its trailing app id, so the part before it is free
		// to change.
		assertTrue(store.getDataString().endsWith("?id=com.king.mania.bubblerescue"));
		assertNotEquals(0, Utils.getLongFromUserDefaults(home, Constant.RATE_TIME));
	}

	@Test
	public void cancelClosesPromptAndStoresNothing() {
		AlertDialog dialog = prompt();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// RATE_TIME stays at 0, the value Utils returns when nothing is saved.
		assertEquals(0, Utils.getLongFromUserDefaults(home, Constant.RATE_TIME));
	}

	int promptsShown() {
		// Clearing the shown-dialog list first makes the count cover only these 60 calls.
		ShadowDialog.reset();
		for (int i = 0; i < 60; i++)
			new Rating_Dialogue(home).getDialogue();
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void getDialogueShowsSometimesUnlessRatedToday() {
		// With no rating time saved, the prompt shows on some calls but not all of them. A time a
		// day old still allows it, while the current time blocks every call.
		int never = promptsShown();
		assertTrue(never > 0 && never < 60);
		Utils.saveLongToUserDefaults(home, Constant.RATE_TIME, System.currentTimeMillis() - 24 * 3600 * 1000L);
		assertTrue(promptsShown() > 0);
		Utils.saveLongToUserDefaults(home, Constant.RATE_TIME, System.currentTimeMillis());
		assertEquals(0, promptsShown());
	}

	@Test
	public void popintAnimationPulsesTheView() {
		ImageView view = new ImageView(home);
		new Rating_Dialogue(home).popintAnimation(view);
		AnimationSet pulse = (AnimationSet) view.getAnimation();
		// The pulse is a set of two animations, and the second one repeats forever.
		assertEquals(2, pulse.getAnimations().size());
		assertEquals(Animation.INFINITE, pulse.getAnimations().get(1).getRepeatCount());
	}

	@Test
	public void preferencesKeepLevelMuteAndCountLaunches() {
		// With nothing stored yet, the level reads 1.
		assertEquals(1, PreferenceManager.getLevel());
		PreferenceManager.putLevel(4);
		assertEquals(4, PreferenceManager.getLevel());
		PreferenceManager.setMute(true);
		assertTrue(PreferenceManager.getMute());
		home.getApplication().onCreate();
		assertEquals(3, PreferenceManager.preferences.getInt("Counter", 0));
	}

	@Test
	public void effectsPlayUnlessMutedAndStopAfterCleanUp() {
		SoundManager.sticksound();
		assertTrue(sounds.wasResourcePlayed(R.raw.stick));
		// clearPlayed forgets earlier plays, so the following checks see only what happens after
		// this point.
		sounds.clearPlayed();
		SoundManager.Mute = true;
		SoundManager.sticksound();
		assertFalse(sounds.wasResourcePlayed(R.raw.stick));
		SoundManager.Mute = false;
		// After cleanUp no effect plays, even with Mute off again.
		home.soundManager.cleanUp();
		SoundManager.sticksound();
		assertFalse(sounds.wasResourcePlayed(R.raw.stick));
	}

	@Test
	public void playSoundUsesMusicVolumeWhileGameSoundIsOn() {
		AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3, 0);
		// Expected volume is the music stream's current level over its maximum, about one third
		// here.
		float ratio = audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The check below reads this effect back as R.raw.hurry.
		home.soundManager.playSound(6);
		assertEquals(ratio, sounds.getResourcePlaybacks(R.raw.hurry).get(0).leftVolume, 0.001f);
		sounds.clearPlayed();
		// The stored mute alone, without setting SoundManager.Mute here, silences playSound.
		PreferenceManager.setMute(true);
		home.soundManager.playSound(6);
		assertFalse(sounds.wasResourcePlayed(R.raw.hurry));
	}
}
