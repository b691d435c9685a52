package biz.gallelor.game;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Ends the entry on the keyboard's Done: the engine gets the text and the field hides.
 */
class EditorActionListener implements TextView.OnEditorActionListener
{
	EditorActionListener(App p_App)
	{
	}

	@Override
	public boolean onEditorAction(TextView p_View, int p_ActionId, KeyEvent p_Event)
	{
		if (p_ActionId != EditorInfo.IME_ACTION_DONE) return false;
		App.showEditText(false, p_View.getText().toString());
		return true;
	}
}
