package biz.gallelor.game;

import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;

/**
 * The activity indicator: a spinner that a touch outside does not cancel.
 */
class ProgressDialog extends android.app.ProgressDialog
{
	ProgressDialog(App p_App, Main p_Main)
	{
		super(p_Main);
		setProgressStyle(STYLE_SPINNER);
		setIndeterminate(true);
		setCanceledOnTouchOutside(false);
	}
}
