package com.king.mania.bubblerescue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The game: bubbles hang from the ceiling in an offset grid 8 wide; the launcher at the bottom
 * centre fires the next one, three or more of a colour burst and what no longer hangs falls.
 */
public class FrozenBubble extends Activity {
	/**
	 * The grid has ROWS + 1 rows. A bubble still in the last one, row ROWS, after a shot always
	 * loses in land().
	 */
	static final int COLS = 8, ROWS = 10;
	static final int[] COLOURS = {R.drawable.bubble_red, R.drawable.bubble_blue, R.drawable.bubble_green,
			R.drawable.bubble_yellow, R.drawable.bubble_purple, R.drawable.bubble_cyan};

	BmpWrap[] bubbles = new BmpWrap[COLOURS.length];
	// Colour + 1 of the bubble in each cell, 0 when free; odd rows sit half a bubble to the right.
	int[][] grid = new int[ROWS + 1][COLS];
	int level, shots, down;
	BmpWrap next;
	float x, y, dx, dy;
	boolean flying;
	Random random = new Random();

	/**
	 * The game's sound setting: on unless the player has muted the app.
	 */
	static boolean getSoundOn() {
		return !PreferenceManager.getMute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int i = 0; i < COLOURS.length; i++) {
			bubbles[i] = new BmpWrap(i);
			bubbles[i].bmp = BitmapFactory.decodeResource(getResources(), COLOURS[i]);
		}
		level = PreferenceManager.getLevel();
		// Three rows at level 1, one more each level, up to half the height.
		for (int r = 0; r < Math.min(level + 2, ROWS / 2); r++)
			for (int c = 0; c < COLS; c++)
				grid[r][c] = random.nextInt(COLOURS.length) + 1;
		reload();
		setContentView(new Board());
	}

	/**
	 * Puts a bubble of a colour still on the board in the launcher; null once the board is clear.
	 */
	void reload() {
		ArrayList<BmpWrap> left = new ArrayList<BmpWrap>();
		for (int[] row : grid)
			for (int cell : row)
				if (cell > 0) left.add(bubbles[cell - 1]);
		// Picking from every filled cell makes colours with more bubbles likelier. Null means the
		// board is clear, which land() takes as a win.
		next = left.isEmpty() ? null : left.get(random.nextInt(left.size()));
	}

	/**
	 * Marks the bubbles joined to (r, c), of the given colour or of any colour when it is 0.
	 */
	int mark(boolean[][] seen, int r, int c, int colour) {
		if (r < 0 || r > ROWS || c < 0 || c >= COLS || seen[r][c] || grid[r][c] == 0
				|| (colour > 0 && grid[r][c] != colour)) return 0;
		seen[r][c] = true;
		// Rows above and below touch columns c - 1 and c from an even row, and c and c + 1 from an
		// odd one. For example, (1, 6) touches (0, 6), (0, 7), (2, 6) and (2, 7).
		int s = r % 2;
		return 1 + mark(seen, r, c - 1, colour) + mark(seen, r, c + 1, colour)
				+ mark(seen, r - 1, c - 1 + s, colour) + mark(seen, r - 1, c + s, colour)
				+ mark(seen, r + 1, c - 1 + s, colour) + mark(seen, r + 1, c + s, colour);
	}

	/**
	 * The flying bubble sticks in cell (r, c): bursts, falls, the step down and the end of the game.
	 */
	void land(int r, int c) {
		flying = false;
		grid[r][c] = next.id + 1;
		boolean[][] same = new boolean[ROWS + 1][COLS], held = new boolean[ROWS + 1][COLS];
		// The burst clears first, so the hanging check below sees the gaps it leaves.
		if (mark(same, r, c, grid[r][c]) >= 3) {
			for (r = 0; r <= ROWS; r++)
				for (c = 0; c < COLS; c++)
					if (same[r][c]) grid[r][c] = 0;
			// Colour 0 walks every colour from each ceiling cell. Whatever is not reached no
			// longer hangs, and falls.
			for (c = 0; c < COLS; c++)
				mark(held, 0, c, 0);
			for (r = 0; r <= ROWS; r++)
				for (c = 0; c < COLS; c++)
					if (!held[r][c]) grid[r][c] = 0;
			SoundManager.bubble_break_sound();
		} else {
			SoundManager.sticksound();
		}
		reload();
		// The win returns before the shot is counted, so a winning shot never steps the board
		// down.
		if (next == null) {
			SoundManager.game_won_sound();
			PreferenceManager.putLevel(level + 1);
			Home_screen.handler.sendEmptyMessage(0);
			finish();
			return;
		}
		// Shots 7, 15, 23 and so on warn. Shots 8, 16, 24 and so on step the board down a row.
		if (++shots % 8 == 7) {
			SoundManager.hurry();
		} else if (shots % 8 == 0) {
			down++;
			SoundManager.stepDown();
		}
		// Once down rows are added, row ROWS - down is drawn below the line, so a bubble there or
		// lower loses.
		for (r = ROWS - down; r <= ROWS; r++)
			for (c = 0; c < COLS; c++)
				if (grid[r][c] > 0) {
					SoundManager.game_loss_sound();
					finish();
					return;
				}
	}

	class Board extends View implements Runnable {
		float d, h;
		Paint paint = new Paint();

		Board() {
			super(FrozenBubble.this);
		}

		@Override
		protected void onSizeChanged(int w, int height, int oldw, int oldh) {
			// Odd rows stick out half a bubble, so 8.5 widths fill the view: 850 px gives d = 100
			// and h = 86.6.
			d = w / (COLS + .5f);
			// 0.866 is about √3/2, the row spacing at which bubbles in offset rows touch.
			h = d * .866f;
		}

		float cx(int r, int c) {
			return d / 2 + c * d + r % 2 * d / 2;
		}

		float cy(int r) {
			return d / 2 + (r + down) * h;
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			float lx = getWidth() / 2f, ly = cy(ROWS + 1 - down);
			if (e.getAction() == MotionEvent.ACTION_DOWN && !flying && e.getY() < ly) {
				float len = (float) Math.hypot(e.getX() - lx, e.getY() - ly);
				// Each step is d/4 long whatever the touch distance. That is shorter than the d
				// that counts as touching, so no bubble is passed over.
				dx = (e.getX() - lx) / len * d / 4;
				dy = (e.getY() - ly) / len * d / 4;
				x = lx;
				y = ly;
				flying = true;
				SoundManager.fire_ball_sound();
				post(this);
			}
			return true;
		}

		/**
		 * One step of the flying bubble: off the side walls, and into the nearest free cell once it
		 * meets the ceiling or a bubble.
		 */
		@Override
		public void run() {
			x += dx;
			y += dy;
			if (x < d / 2 || x > getWidth() - d / 2) {
				x = Math.max(d / 2, Math.min(getWidth() - d / 2, x));
				dx = -dx;
				SoundManager.re_bound_sound();
			}
			// cy(0) includes down, so the ceiling moves down with the board.
			boolean hit = y <= cy(0);
			int br = 0, bc = 0;
			float best = Float.MAX_VALUE;
			for (int r = 0; r <= ROWS; r++)
				for (int c = 0; c < COLS; c++) {
					float dist = (float) Math.hypot(cx(r, c) - x, cy(r) - y);
					// The landing cell is the nearest free one in the whole grid.
					if (grid[r][c] > 0) hit |= dist < d;
					else if (dist < best) {
						best = dist;
						br = r;
						bc = c;
					}
				}
			if (hit) land(br, bc);
			else postDelayed(this, 10);
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			for (int r = 0; r <= ROWS; r++)
				for (int c = 0; c < COLS; c++)
					if (grid[r][c] > 0) draw(canvas, bubbles[grid[r][c] - 1], cx(r, c), cy(r));
			canvas.drawLine(0, (ROWS + .5f) * h, getWidth(), (ROWS + .5f) * h, paint);
			if (flying) draw(canvas, next, x, y);
			else if (next != null) draw(canvas, next, getWidth() / 2f, cy(ROWS + 1 - down));
		}

		void draw(Canvas canvas, BmpWrap b, float x, float y) {
			canvas.drawBitmap(b.bmp, null, new RectF(x - d / 2, y - d / 2, x + d / 2, y + d / 2), null);
		}
	}
}
