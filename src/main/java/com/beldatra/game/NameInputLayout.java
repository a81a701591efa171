/*
 * Builds the Android overlay with one single-line EditText for the player's name, capped at 8
 * characters and placed in proportion to the screen from a 1280x720 layout. The field is static,
 * so getName reads the one from the most recently built layout.
 */
package com.beldatra.game;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;

public final class NameInputLayout extends RelativeLayout {
    /**
     * getName needs a layout to have been built first, or it throws a NullPointerException.
     */
    private static EditText input = null;
    private int screenWidth;
    private int screenHeight;
    public static String getName() {
        return input.getText().toString();
    }

    public NameInputLayout(Context context) {
        super(context);
        input = new EditText(context);
        input.setMaxLines(1);
        input.setTextColor(Color.BLUE);
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(8) };
        input.setFilters(filters);
        input.setOnKeyListener(new EnterKeyListener(this));
        // -2 is WRAP_CONTENT; on a 1920x1080 screen the field is 750 px wide, with left margin 570
        // and top margin 480.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 500 / 1280, -2);
        layoutParams.topMargin = screenHeight * 320 / 720;
        layoutParams.leftMargin = screenWidth * 380 / 1280;
        input.setLayoutParams(layoutParams);
        input.setHint("请输入你的大名..");
        addView(input);
    }

    public final void removeInput() {
        removeView(input);
    }
}
