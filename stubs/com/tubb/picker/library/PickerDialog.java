// Stand-in for com.tubb.picker.library.PickerDialog (tubb picker library): a dialog that shows the given view at the bottom or in the centre.
package com.tubb.picker.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class PickerDialog extends Dialog {

    public PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showBottom(View view) {
        show(view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showCenter(View view) {
        show(view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void show(View view, int gravity, int width) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }
}
