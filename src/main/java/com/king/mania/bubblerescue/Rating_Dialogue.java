/*
 * Shows a "rate this app" dialog and decides when to show it. getDialogue rolls a random number
 * and, on a hit, checks the time saved under Constant.RATE_TIME before calling displayDialogue.
 * The dialog's rate button saves the current time under that key, and the next getDialogue reads
 * it. popintAnimation is a separate pulsing effect for an image.
 */
package com.king.mania.bubblerescue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class Rating_Dialogue {

	Context context;

	public Rating_Dialogue(Context context) {
		this.context = context;
	}

	/**
	 * Grows the view to 1.2 times its size about its centre over 600 ms. The shrink then starts at
	 * 600 ms and, with REVERSE and INFINITE repeat, keeps swinging between 1.2 and 1, so the image
	 * pulses with no end.
	 */
	public void popintAnimation(final ImageView v) {

		ScaleAnimation grow = new ScaleAnimation(1, 1.2f, 1, 1.2f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		grow.setDuration(600);

		ScaleAnimation shrink = new ScaleAnimation(1.2f, 1, 1.2f, 1,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		shrink.setDuration(600);
		shrink.setStartOffset(600);
		shrink.setRepeatMode(Animation.REVERSE);
		shrink.setRepeatCount(Animation.INFINITE);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new LinearInterpolator());
		animationSet.addAnimation(grow);
		animationSet.addAnimation(shrink);
		v.startAnimation(animationSet);

	}

	public void getDialogue() {

		Random r = new Random();
		// nextInt(5) gives 0 to 4, so randomNumber is 1 to 5 and only 2 goes on: about one call in
		// five.
		int randomNumber = r.nextInt(5) + 1;
		Log.e("random number", "" + randomNumber);
		if (randomNumber == 2) {
			// A saved value of 0 is taken as no rating time, so the dialog shows at once.
			if (Utils.getLongFromUserDefaults(context, Constant.RATE_TIME) == 0) {
				displayDialogue();
			} else {
				long rateTime = Utils
						.getLongFromUserDefaults(context, Constant.RATE_TIME);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(rateTime);
				int d1 = calendar.get(Calendar.DAY_OF_MONTH);
				// Calendar.MONTH counts from 0, so one is added for the real month that "MM" reads;
				// month 0 or a day past the month's end would roll over into another date.
				int m1 = calendar.get(Calendar.MONTH) + 1;
				int y1 = calendar.get(Calendar.YEAR);

				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTimeInMillis(System.currentTimeMillis());
				int d2 = calendar2.get(Calendar.DAY_OF_MONTH);
				int m2 = calendar2.get(Calendar.MONTH) + 1;
				int y2 = calendar2.get(Calendar.YEAR);
				// A parse failure is caught below and swallowed, so no dialog appears.
				try {

					// Both times are cut down to year, month and day and parsed back, so the
					// comparison ignores the time of day. Saved at 23:00 one day against 08:00 the
					// next, before() is true and the dialog shows; two times on the same day give
					// false.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date1 = sdf.parse("" + y1 + "-" + m1 + "-"
							+ d1);
					Date date2 = sdf.parse("" + y2 + "-" + m2 + "-"
							+ d2);
					boolean ratedEarlier = date1.before(date2);
					if (ratedEarlier) {
						displayDialogue();
					}
				} catch (Exception ee) {

				}
			}
		}
	}

	public void displayDialogue() {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View promptView = layoutInflater.inflate(R.layout.dialouge, null);
		promptView.setClickable(true);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context, R.style.AppTheme1);

		// set the inflated layout as the dialog content
		alertDialogBuilder.setView(promptView);

		TextView title1 = promptView.findViewById(R.id.title1);
		title1.setText("Love "
				+ context.getResources().getString(R.string.app_name) + "?");

		// Rate opens the app's Play Store page built from the package name and saves now as the
		// rating time, so getDialogue skips the prompt for the rest of that day. Cancel only
		// closes the dialog.
		alertDialogBuilder.setCancelable(true)
		.setPositiveButton("Rate 5 Star",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				// open the store page and remember when the user rated

				String url = "https://play.google.com/store/apps/details?id="
						+ context.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				context.startActivity(i);

				Utils.saveLongToUserDefaults(context, Constant.RATE_TIME,
						System.currentTimeMillis());

				dialog.dismiss();

			}
		})
		.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int id) {
				dialog.cancel();
				System.out.println("1234567890..");

			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// show it
		alertDialog.show();
		// getButton returns the buttons only once show() has built the dialog, so the colours are
		// set after it.
		Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		cancelButton.setTextColor(context.getResources().getColor(R.color.gray));
		Button rateButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		rateButton.setTextColor(context.getResources().getColor(
				R.color.colorPrimary));

	}

}
