/*
 * Plays the app's looping background music and short sound effects. The constructor loads each
 * effect into a SoundPool and stores the returned ids in static fields. Each static play method
 * plays one of those ids once, unless Mute is set or the pool is null. playSound and cleanUp work
 * through the instance instead.
 */
package com.king.mania.bubblerescue;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Audio shared by the whole app through statics. Each new instance releases and replaces the static
 * pool and player.
 */
public class SoundManager {
	static int game_loss;

	static int ball_fire_sound;
	static int button_sound;
	static int stepDown;
	static int re_bound;
	
	static int stick;
	static int bubbleBreak;
	static int game_won;
	static int hurry;
	/**
	 * Mirrors the saved mute flag; Home_screen keeps it in step with PreferenceManager.
	 */
	static boolean Mute=false;

	private int[] sm;

	Context context;
	private static SoundPool soundPool;
	private static MediaPlayer background;
	public SoundManager(Context context) {
		
		this.context = context;
		// The old player is released before the static reference is overwritten, which frees its
		// resources.
		if(background!=null){
			background.release();
		}
		// create() gives back a player already prepared for start().
		background = MediaPlayer.create(context, R.raw.back2);
		background.setLooping(true);
		

		if(soundPool!=null){
			soundPool.release();
		}
		// At most 4 effects sound together on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sm = new int[9];

		// load returns the id that play needs. Loading is asynchronous, so a play right after
		// construction may stay silent until the clip is ready.
		button_sound = soundPool.load(context, R.raw.sound_select, 0);

		stepDown = soundPool.load(context, R.raw.broken, 1);
		
		ball_fire_sound = soundPool.load(context, R.raw.sound_pop_star, 0);
		bubbleBreak=soundPool.load(context, R.raw.breakdiamond, 1);
	
		stick=soundPool.load(context, R.raw.stick, 1);
		re_bound=soundPool.load(context, R.raw.rebound, 1);

		game_loss=soundPool.load(context, R.raw.ice, 1);
		game_won=soundPool.load(context, R.raw.success, 1);
		hurry=soundPool.load(context, R.raw.hurry, 1);

		// sm slot 6 holds a second id for the hurry clip, because playSound looks up its argument
		// in sm.
		sm[6] = soundPool.load(context, R.raw.hurry, 1);

	} 
	public static void startMenuPlayer(){
		// Music starts only when not muted. The pause below keeps the playback position, so a
		// later start resumes the track.
		if(Mute==false){

			if(background!=null){
		    	System.out.println("call===>");
				background.start();
			}
		}
	}
	public static void stopMenuPlayer(){
		if(background!=null){
	    	System.out.print("pause===>");
			background.pause();
		}
	}
	public static  void button() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.button_sound, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static  void stepDown() {
		if(Mute== false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.stepDown, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void fire_ball_sound() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {

				soundPool.play(SoundManager. ball_fire_sound, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void bubble_break_sound() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.bubbleBreak, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void sticksound() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.stick, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void re_bound_sound() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.re_bound, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void game_loss_sound() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.game_loss, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void game_won_sound() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.game_won, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	public static void hurry() {
		if(Mute==false){
			if (SoundManager.soundPool != null) {
				soundPool.play(SoundManager.hurry, 100, 100, 1, 0, 1.0f);
			}
		}
	}
	/**
	 * Volume is the music stream's current level over its maximum; for example, 7 of 15 gives
	 * about 0.47 on both channels. Nothing plays unless FrozenBubble.getSoundOn() is true.
	 */
	public final void playSound(int sound) {
		if(FrozenBubble.getSoundOn()){
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = streamVolumeCurrent / streamVolumeMax;

			soundPool.play(sm[sound], volume, volume, 1, 0, 1f);

		}
	}

	/**
	 * After this soundPool is null, so the static play methods skip playback until the constructor
	 * runs again. The background player is not touched.
	 */
	public  final void cleanUp() {
		sm = null;
		context = null;
		soundPool.release();
		soundPool = null;
	}
}
