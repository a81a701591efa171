/*
 * Hides the soft keyboard when Enter reaches the name field and consumes that key, so the
 * single-line EditText never acts on Enter itself.
 */
package com.beldatra.game;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EnterKeyListener implements android.view.View.OnKeyListener {
    final  NameInputLayout owner;
    EnterKeyListener(NameInputLayout owner) {
        this.owner = owner;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean mResult = false;

        // The action is not checked, so both the down and up events land here.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // 隐藏软键盘
            InputMethodManager mInputMethodMgr = (InputMethodManager) view
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is requested only while an input method is active; the flag value 0 asks for
            // no extra hide conditions.
            if (mInputMethodMgr.isActive() == true) {
                mInputMethodMgr.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);
            }
            // Returning true marks Enter as handled, while every other key returns false and goes
            // on to normal text editing.
            mResult = true;
        }

        return mResult;
    }
}
