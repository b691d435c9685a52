package biz.gallelor.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the engine's view of the text current while the player types.
 */
class TextChangeWatcher implements TextWatcher
{
	TextChangeWatcher(App p_App)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence p_Text, int p_Start, int p_Count, int p_After)
	{
	}

	@Override
	public void onTextChanged(CharSequence p_Text, int p_Start, int p_Before, int p_Count)
	{
	}

	@Override
	public void afterTextChanged(Editable p_Text)
	{
		Native.nativeTextChangedCB(p_Text.toString().getBytes());
	}
}
