package biz.gallelor.game;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets letters and digits of any script (Hangul included) into the field and drops every other
 * character.
 */
class EditTextFilter implements InputFilter
{
	EditTextFilter(App p_App)
	{
	}

	@Override
	public CharSequence filter(CharSequence p_Source, int p_Start, int p_End, Spanned p_Dest, int p_DStart, int p_DEnd)
	{
		StringBuilder l_Kept = new StringBuilder();
		for (int i = p_Start; i < p_End; ++i) {
			char l_Char = p_Source.charAt(i);
			if (Character.isLetterOrDigit(l_Char)) l_Kept.append(l_Char);
		}
		// null keeps the source as it is
		return l_Kept.length() == p_End - p_Start ? null : l_Kept.toString();
	}
}
