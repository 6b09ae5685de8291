/*
 * Applies bundled Helvetica Neue typefaces from the app's assets to text views, holding each of
 * seven weights in a static field that is filled the first time any setter for that weight runs.
 * initialize must be called with a Context before the first setter; until then every setter leaves
 * its view unchanged and loads nothing. Each weight has a TextView, a Button and an EditText
 * setter that read and fill the same field, so a face loaded through one is reused by the others.
 * Load and apply errors are printed and logged, never rethrown.
 */
package com.garlafen.riderapp.transport.utils.fontsHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlafen.riderapp.transport.utils.Crashlytics;

public class TypeFaceHelveticaNeue {

	/**
	 * Stored by initialize and read only while a face is still unloaded; faces already cached keep
	 * being applied even if the context is later set to null.
	 */
	private static Context context;
	/**
	 * Regular weight, shared by setHelveticaNeue, setHelveticaNeueButton and
	 * setHelveticaNeueEditText; stays null until one of them runs with a context set, then lasts
	 * as long as the class stays loaded.
	 */
	private static Typeface HelveticaNeue;
	private static Typeface HelveticaNeueItalic;
	private static Typeface HelveticaNeueBold;
	private static Typeface HelveticaNeueBlackCondensed;
	private static Typeface HelveticaNeueLight;
	private static Typeface HelveticaNeueMedium;
	private static Typeface HelveticaNeueThin;
	/**
	 * Asset-relative folder prefix; each setter appends its own file name, e.g.
	 * "fonts/HelveticaNeue/" + "HelveticaNeue-Bold.ttf".
	 */
	private static String HelveticaNeueFilePath = "fonts/HelveticaNeue/";

	/**
	 * Can be called again to swap the context; faces already cached are kept, not reloaded.
	 */
	public static void initialize(Context contextLocal){
		context = contextLocal;
	}

	/**
	 * The first call after initialize loads HelveticaNeue.ttf and caches it; later calls skip the
	 * load and only set the typeface. A null textView still triggers the load, so the face can be
	 * cached before any view exists.
	 */
	public static void setHelveticaNeue(TextView textView){
		try {
			// Loading depends on the context being set, not on the view, so with no context the
			// field stays null and the next check skips the view silently.
			if(context != null && HelveticaNeue == null)
				HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf");
			if(HelveticaNeue != null && textView != null)
				textView.setTypeface(HelveticaNeue);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	/**
	 * Same pattern as setHelveticaNeue, but for the HelveticaNeue-BlackCond.ttf asset held in
	 * HelveticaNeueBlackCondensed.
	 */
	public static void setHelveticaNeueBlackCondensed(TextView textView){
		try {
			if(context != null && HelveticaNeueBlackCondensed == null)
				HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf");
			if(HelveticaNeueBlackCondensed != null && textView != null)
				textView.setTypeface(HelveticaNeueBlackCondensed);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}


	/**
	 * Bold weight; the face is cached in HelveticaNeueBold and shared with
	 * setHelveticaNeueBoldButton and setHelveticaNeueBoldEditText.
	 */
	public static void setHelveticaNeueBold(TextView textView){
		try {
			if(context != null && HelveticaNeueBold == null)
				HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf");
			if(HelveticaNeueBold != null && textView != null)
				textView.setTypeface(HelveticaNeueBold);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueItalic(TextView textView){
		try {
			if(context != null && HelveticaNeueItalic == null)
				HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf");
			if(HelveticaNeueItalic != null && textView != null)
				textView.setTypeface(HelveticaNeueItalic);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueLight(TextView textView){
		try {
			if(context != null && HelveticaNeueLight == null)
				HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf");
			if(HelveticaNeueLight != null && textView != null)
				textView.setTypeface(HelveticaNeueLight);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueMedium(TextView textView){
		try {
			if(context != null && HelveticaNeueMedium == null)
				HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf");
			if(HelveticaNeueMedium != null && textView != null)
				textView.setTypeface(HelveticaNeueMedium);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueThin(TextView textView){
		try {
			if(context != null && HelveticaNeueThin == null)
				HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf");
			if(HelveticaNeueThin != null && textView != null)
				textView.setTypeface(HelveticaNeueThin);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	/**
	 * Button extends TextView, so this has the same effect as setHelveticaNeue(button); both fill
	 * and read the one HelveticaNeue field.
	 */
	public static void setHelveticaNeueButton(Button button){
		try {
			if(context != null && HelveticaNeue == null)
				HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf");
			if(HelveticaNeue != null && button != null)
				button.setTypeface(HelveticaNeue);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueBlackCondensedButton(Button button){
		try {
			if(context != null && HelveticaNeueBlackCondensed == null)
				HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf");
			if(HelveticaNeueBlackCondensed != null && button != null)
				button.setTypeface(HelveticaNeueBlackCondensed);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueBoldButton(Button button){
		try {
			if(context != null && HelveticaNeueBold == null)
				HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf");
			if(HelveticaNeueBold != null && button != null)
				button.setTypeface(HelveticaNeueBold);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueItalicButton(Button button){
		try {
			if(context != null && HelveticaNeueItalic == null)
				HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf");
			if(HelveticaNeueItalic != null && button != null)
				button.setTypeface(HelveticaNeueItalic);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueLightButton(Button button){
		try {
			if(context != null && HelveticaNeueLight == null)
				HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf");
			if(HelveticaNeueLight != null && button != null)
				button.setTypeface(HelveticaNeueLight);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueMediumButton(Button button){
		try {
			if(context != null && HelveticaNeueMedium == null)
				HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf");
			if(HelveticaNeueMedium != null && button != null)
				button.setTypeface(HelveticaNeueMedium);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	/**
	 * Like the other Button setters, this shares its cached field, here HelveticaNeueThin, with
	 * the TextView and EditText setters of the same weight.
	 */
	public static void setHelveticaNeueThinButton(Button button){
		try {
			if(context != null && HelveticaNeueThin == null)
				HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf");
			if(HelveticaNeueThin != null && button != null)
				button.setTypeface(HelveticaNeueThin);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	/**
	 * EditText also extends TextView, so the EditText setters behave like their TextView
	 * counterparts; it does not matter which variant loads a weight first.
	 */
	public static void setHelveticaNeueEditText(EditText editText){
		try {
			if(context != null && HelveticaNeue == null)
				HelveticaNeue = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue.ttf");
			if(HelveticaNeue != null && editText != null)
				editText.setTypeface(HelveticaNeue);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueBlackCondensedEditText(EditText editText){
		try {
			if(context != null && HelveticaNeueBlackCondensed == null)
				HelveticaNeueBlackCondensed = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-BlackCond.ttf");
			if(HelveticaNeueBlackCondensed != null && editText != null)
				editText.setTypeface(HelveticaNeueBlackCondensed);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueBoldEditText(EditText editText){
		try {
			if(context != null && HelveticaNeueBold == null)
				HelveticaNeueBold = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Bold.ttf");
			if(HelveticaNeueBold != null && editText != null)
				editText.setTypeface(HelveticaNeueBold);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueItalicEditText(EditText editText){
		try {
			if(context != null && HelveticaNeueItalic == null)
				HelveticaNeueItalic = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Italic.ttf");
			if(HelveticaNeueItalic != null && editText != null)
				editText.setTypeface(HelveticaNeueItalic);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueLightEditText(EditText editText){
		try {
			if(context != null && HelveticaNeueLight == null)
				HelveticaNeueLight = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Light.ttf");
			if(HelveticaNeueLight != null && editText != null)
				editText.setTypeface(HelveticaNeueLight);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	public static void setHelveticaNeueMediumEditText(EditText editText){
		try {
			if(context != null && HelveticaNeueMedium == null)
				HelveticaNeueMedium = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Medium.ttf");
			if(HelveticaNeueMedium != null && editText != null)
				editText.setTypeface(HelveticaNeueMedium);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	/**
	 * If called before initialize, this returns without effect even for a non-null view; a later
	 * call after initialize loads and applies the thin face.
	 */
	public static void setHelveticaNeueThinEditText(EditText editText){
		try {
			if(context != null && HelveticaNeueThin == null)
				HelveticaNeueThin = Typeface.createFromAsset(context.getAssets(), HelveticaNeueFilePath + "HelveticaNeue-Thin.ttf");
			if(HelveticaNeueThin != null && editText != null)
				editText.setTypeface(HelveticaNeueThin);
		} catch (final Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}
}
