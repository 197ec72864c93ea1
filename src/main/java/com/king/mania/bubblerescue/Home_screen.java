/*
 * Runs the start menu. Creating it sets up a fresh SoundManager, wires the play and volume
 * buttons, and installs a static handler. Play opens FrozenBubble. Volume flips the mute flag kept
 * by PreferenceManager and copies it into SoundManager.Mute, which every static sound method
 * checks. Menu music is paused in onPause and restarted in onResume unless muted.
 */
package com.king.mania.bubblerescue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

public class Home_screen extends Activity implements View.OnClickListener{
	String msg="Mobile data is disabled. Connect to Wi-fi network instead, or enable mobile data and try again.";

	ImageButton play,volume;
	SoundManager soundManager;
	private PendingIntent pendingIntent;
	AsyncTask<Void, Void, Void> mRegisterTask;
	public static String name,email,acc_type,package_name;
	public static String DeviceId;
	public static String track_country;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		soundManager=new SoundManager(getApplicationContext());
		
		findviewByIds();
		setClickListner();
		initHandler();
	
		
	}
	
	void findviewByIds(){
		play=findViewById(R.id.bnt_play);
		volume=findViewById(R.id.bnt_volume);
	}
	void setClickListner(){
		play.setOnClickListener(this);
		volume.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The click sound plays before the mute state is toggled, so it is heard when muting and
		// silent when unmuting.
		SoundManager.button();
		if(v==play){
			Intent i=new Intent(this, FrozenBubble.class);
			startActivity(i);

		}
		else if(v==volume){
			if(PreferenceManager.getMute()){
				PreferenceManager.setMute(false);
				SoundManager.Mute=false;
				volume.setBackgroundResource(R.drawable.sound);
				SoundManager.startMenuPlayer();
			}
			else{
				PreferenceManager.setMute(true);
				SoundManager.Mute=true;
				volume.setBackgroundResource(R.drawable.sound_press);
				SoundManager.stopMenuPlayer();
			}
		}
	
	}
	
	public static  Handler handler;
	public void initHandler() {
		// Any message delivered to this handler, whatever its contents, opens the rating dialog on
		// this activity; returning false lets the handler's own handleMessage run as well.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Rating_Dialogue rating_dialogue=new Rating_Dialogue(Home_screen.this);
				rating_dialogue.displayDialogue();
				return false;
			}
		});

	}

	protected void onPause() {
		
		super.onPause();
		SoundManager.stopMenuPlayer();
	};
	protected void onResume() {
		
		super.onResume();
		// The stored mute flag is read again on every resume so the icon and the music follow the
		// saved setting.
		if(PreferenceManager.getMute()){
			volume.setBackgroundResource(R.drawable.sound_press);
			SoundManager.Mute=true;

		}
		else{
			volume.setBackgroundResource(R.drawable.sound);
			SoundManager.startMenuPlayer();
			SoundManager.Mute=false;

		}
	}
}
