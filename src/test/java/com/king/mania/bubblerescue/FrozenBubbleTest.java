/*
 * Drives the game activity through Robolectric. Each test opens it from the home screen and swaps
 * its grid for a small hand-built board. It then fires the launcher with a touch and lets the main
 * looper fly the bubble until it lands. Finally it checks the effects recorded on the SoundPool's
 * shadow, the grid, the level and whether the activity finishes. Tests call board before shoot,
 * because board resets the grid and loads red into the launcher.
 */
package com.king.mania.bubblerescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FrozenBubbleTest {
	/**
	 * Values as stored in grid, colour index plus one: 1 is bubbles[0] (red) and 3 is bubbles[2]
	 * (green).
	 */
	static final int RED = 1, GREEN = 3;
	Home_screen home;
	FrozenBubble game;
	FrozenBubble.Board board;
	ShadowSoundPool sounds;

	/**
	 * Opens the game as a player does, from the home screen's Play button.
	 */
	@Before
	public void open() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		home = Robolectric.buildActivity(Home_screen.class).setup().get();
		// The pool is read from SoundManager's static field, so every effect the game plays can be
		// checked here.
		sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
		home.play.performClick();
		// The game is built from the intent that the Play click started.
		game = Robolectric.buildActivity(FrozenBubble.class, shadowOf(home).getNextStartedActivity()).setup().get();
		board = (FrozenBubble.Board) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * A board that holds only the given bubbles (row, column, colour + 1), red in the launcher.
	 */
	void board(int... cells) {
		game.grid = new int[FrozenBubble.ROWS + 1][FrozenBubble.COLS];
		for (int i = 0; i < cells.length; i += 3)
			game.grid[cells[i]][cells[i + 1]] = cells[i + 2];
		game.next = game.bubbles[RED - 1];
	}

	void shoot(float x, float y) {
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// run reposts itself every 10 ms, so ten seconds of looper time covers the whole flight
		// and the landing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	/**
	 * Straight up from the launcher: the bubble meets the ceiling at column 4.
	 */
	void shootUp() {
		// The launcher sits at 4.25 bubble widths. Cell (0,4) is centred at 4.5, a quarter width
		// away, against 0.75 for (0,3), so the bubble lands at (0,4).
		shoot(board.getWidth() / 2f, board.cy(0));
	}

	@Test
	public void clearingTheBoardWinsRaisesLevelAndPrompts() {
		assertTrue(game.grid[0][0] > 0);
		// Landing at (0,4) makes three reds in a row, which burst. reload then finds no bubble, so
		// the game is won and level 1 becomes 2.
		board(0, 5, RED, 0, 6, RED);
		shootUp();
		assertTrue(sounds.wasResourcePlayed(R.raw.sound_pop_star));
		assertTrue(sounds.wasResourcePlayed(R.raw.success));
		assertEquals(2, PreferenceManager.getLevel());
		assertTrue(game.isFinishing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void threeOfAColourBurstAndDropWhatHungFromThem() {
		// Green at (1,6) is on an odd row, so it hangs only from (0,6) and (0,7); it falls once
		// the reds go. Green at (0,0) keeps touching the ceiling.
		board(0, 0, GREEN, 0, 5, RED, 0, 6, RED, 1, 6, GREEN);
		shootUp();
		assertTrue(sounds.wasResourcePlayed(R.raw.breakdiamond));
		assertEquals(0, game.grid[0][4] + game.grid[0][5] + game.grid[0][6] + game.grid[1][6]);
		assertEquals(GREEN, game.grid[0][0]);
		assertFalse(game.isFinishing());
	}

	@Test
	public void sideWallRebounds() {
		board(0, 0, GREEN);
		// Touching at the left edge aims up and to the left, so the bubble bounces off the wall
		// before sticking alone at (0,4).
		shoot(0, board.cy(5));
		assertTrue(sounds.wasResourcePlayed(R.raw.rebound));
		assertTrue(sounds.wasResourcePlayed(R.raw.stick));
		assertEquals(RED, game.grid[0][4]);
	}

	@Test
	public void eighthShotStepsTheBoardDown() {
		board(0, 0, GREEN);
		// The next shot makes 7, and 7 % 8 == 7 plays hurry. The one after makes 8, which steps
		// the board down.
		game.shots = 6;
		shootUp();
		assertTrue(sounds.wasResourcePlayed(R.raw.hurry));
		assertEquals(0, game.down);
		shootUp();
		assertTrue(sounds.wasResourcePlayed(R.raw.broken));
		assertEquals(1, game.down);
	}

	@Test
	public void steppingPastTheBottomLineLosesAndKeepsLevel() {
		board(FrozenBubble.ROWS - 1, 0, GREEN);
		// This shot makes 8, so down becomes 1, and the loss check then scans rows 9 and 10, where
		// the green bubble sits.
		game.shots = 7;
		shootUp();
		assertTrue(sounds.wasResourcePlayed(R.raw.ice));
		assertTrue(game.isFinishing());
		assertEquals(1, PreferenceManager.getLevel());
	}
}
