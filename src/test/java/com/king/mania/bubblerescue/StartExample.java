package com.king.mania.bubblerescue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's application class, then the launcher activity)
 * and writes a picture of the screen to target/home_screen.png. It asserts nothing.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		// The host's part: media info for the raw sounds, which a device reads from the files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Home_screen home = Robolectric.buildActivity(Home_screen.class).setup().get();
		// setup() has already laid out the window, so the decor view has its size.
		View screen = home.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// With native graphics mode the canvas draws real pixels for the picture.
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home_screen.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
