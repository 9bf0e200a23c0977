/*
 * An EditText that catches the Back key before the input method sees it. When the key is released,
 * it notifies an optional listener and then gives up its own focus. Every other key goes through
 * the normal EditText handling.
 */
package com.evdeto.volo.component.widget.basic;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackKeyClearFocusEditText extends EditText {

	/**
	 * Optional callback; while it is null, a Back release still clears focus.
	 */
	private BackKeyClearFocusListener listener;

	public BackKeyClearFocusEditText(Context context) {
		super(context);
	}

	public BackKeyClearFocusEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackKeyClearFocusEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The four-argument super constructor only exists from API 21, hence the LOLLIPOP target.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BackKeyClearFocusEditText(Context context, AttributeSet attrs, int defStyle, int defRes) {
		super(context, attrs, defStyle, defRes);
	}

	public void setBackKeyClearFocusListener(BackKeyClearFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		boolean result = false;

		// Only ACTION_UP is acted on. The ACTION_DOWN of the same press falls to the else branch
		// and goes to super, so the listener fires once per press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

			if (listener != null) {

				listener.onBackKeyClearFocusListener();
			}

			// Focus is cleared after the listener returns, so the listener still sees this view as
			// focused.
			clearFocus();

		} else {

			result = super.onKeyPreIme(keyCode, event);
		}

		// A handled Back release still returns false, so the event is not consumed and continues
		// through the rest of the key dispatch.
		return result;
	}

	public interface BackKeyClearFocusListener {
		void onBackKeyClearFocusListener();
	}
}
