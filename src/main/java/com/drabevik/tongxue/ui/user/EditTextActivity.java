/*
 * Lets the user edit one text value passed in through the launching intent's extras ("position"
 * and "content"). On save it posts an AlbumEditText with the edited text and the same position on
 * the default EventBus, then finishes. It registers with the default bus in onCreate and
 * unregisters in onDestroy, so onEventMainThread can close the screen while it is alive. The soft
 * keyboard opens after a 200 ms delay on a one-shot Timer.
 */
package com.drabevik.tongxue.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.AlbumEditText;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class EditTextActivity extends Activity{
    private TextView ibNavBack;
    private EditText et_edittext;
    private int position;
    private EventBus eventBus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        eventBus = new EventBus();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt yields 0 when "position" is absent; the value is only carried back
        // unchanged inside the saved AlbumEditText.
        position = bundle.getInt("position");
        String content = bundle.getString("content");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_growthalbum_edit_text);
        et_edittext = (EditText) this.findViewById(R.id.et_edittext);
        ibNavBack = (TextView) this.findViewById(R.id.ibNavBack);
        TextView tv_edittext_save= (TextView) this.findViewById(R.id.tv_edittext_save);
        tv_edittext_save.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlbumEditText albumEditText = new AlbumEditText(et_edittext.getText().toString(),position);
                EventBus.getDefault().post(albumEditText);
                finish();
            }
        });

        ibNavBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EditTextActivity.this.finish();
            }
        });
        et_edittext.setText(content);
        et_edittext.setFocusable(true);
        // Puts the cursor after the last character so typing appends; for example, content "abc"
        // gives selection 3.
        et_edittext.setSelection(content.length());
        showKeyBoard();
    }

    /**
     * Zero is ignored; any nonzero value shows a toast and closes the screen, like the back
     * button, without posting an edit.
     */
    public void onEventMainThread(int s) {
        if (s!=0) {
            Toast.makeText(this,"发布成功l",Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs the keyboard request once, 200 ms later, on the Timer's own thread; timer.cancel()
     * after that single run lets the thread end.
     */
    private void showKeyBoard() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) et_edittext.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_edittext, 0);
                timer.cancel();
            }
        }, 200);
    }

}
