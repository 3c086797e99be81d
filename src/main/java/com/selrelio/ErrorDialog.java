/*
 * Builds a full-screen, non-cancelable dialog entirely in code. It holds a FrameLayout whose
 * background is decoded from the asset imageOther/bg.jpg, an empty full-size ImageView, and one
 * button at the bottom centre. Set the listener before calling create: create attaches a click
 * handler only if a listener exists at that moment, and a click dismisses the dialog and then
 * calls positive.
 */
package com.selrelio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.io.InputStream;

public class ErrorDialog {

	public interface PositiveListener {
		void positive();
	}

	private Context context;

	private PositiveListener positiveButtonClickListener;

	private Button positiveButton;

	public ErrorDialog(Context context) {
		this.context = context;
	}

	private ImageView bgView() {
		// The third argument of this LinearLayout.LayoutParams constructor is the layout weight.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 17);
		ImageView view = new ImageView(context);
		view.setLayoutParams(lp);
		view.setScaleType(ScaleType.FIT_XY);
		return view;
	}

	private Button buttonView() {
		// Fixed at 240 by 100 pixels, not scaled for screen density, and anchored to the bottom
		// centre of the FrameLayout.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(240, 100, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Button btn = new Button(context);
		btn.setLayoutParams(lp);
		return btn;
	}

	private static Bitmap fromAssetsBitmap(Context c, String fileName) {
		Bitmap bitmap = null;
		// try-with-resources closes the asset stream. A missing or undecodable file leaves bitmap
		// null, and the background then becomes a BitmapDrawable with no image.
		try (InputStream in = c.getAssets().open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private View viewLayout() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		FrameLayout view = new FrameLayout(context);
		view.setLayoutParams(lp);
		Bitmap bg = fromAssetsBitmap(context, "imageOther/bg.jpg");
		view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bg));
		view.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
		view.addView(bgView());
		// Kept in a field so create can attach the click listener after the layout is built.
		positiveButton = buttonView();
		view.addView(positiveButton);
		return view;
	}

	public Dialog create() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses cannot close it; only the button handler dismisses it, and that handler
		// exists only when a listener was set.
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		// Zero decor padding, together with FILL_PARENT width and height, makes the window span
		// the screen.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams wmlp = window.getAttributes();
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(wmlp);
		View view = viewLayout();
		dialog.addContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (positiveButtonClickListener != null) {
			positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The dialog is dismissed before positive runs, so the callback sees it
					// already closed.
					dialog.dismiss();
					positiveButtonClickListener.positive();
				}
			});
		}
		dialog.setContentView(view);
		return dialog;
	}

	public PositiveListener getPositiveButtonClickListener() {
		return positiveButtonClickListener;
	}

	public void setPositiveButtonClickListener(PositiveListener positiveButtonClickListener) {
		// Affects only dialogs created after this call.
		this.positiveButtonClickListener = positiveButtonClickListener;
	}
}
