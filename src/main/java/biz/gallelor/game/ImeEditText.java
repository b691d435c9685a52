package biz.gallelor.game;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The field through which the engine asks the player for text; the back key while the keyboard
 * is up ends the entry as Done does.
 */
class ImeEditText extends EditText
{
	App app;

	ImeEditText(App p_App, Context p_Context)
	{
		super(p_Context);
		app = p_App;
	}

	@Override
	public boolean onKeyPreIme(int p_KeyCode, KeyEvent p_Event)
	{
		if (p_KeyCode == KeyEvent.KEYCODE_BACK && p_Event.getAction() == KeyEvent.ACTION_UP && app.keyboard) {
			App.showEditText(false, getText().toString());
			return true;
		}
		return super.onKeyPreIme(p_KeyCode, p_Event);
	}
}
