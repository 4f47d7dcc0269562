/*
 * Collects one piece of text and returns it to the caller, with a result code chosen by the
 * caller's result_type extra.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.veldazo.juma001.R;

public class InputActivity extends Activity implements OnClickListener {
    private Button confirmButton;
    private EditText editText;

    /**
     * 小键盘外部点击处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so a tap outside the
        // input views closes the screen without a result.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            Intent intent = new Intent();
            // The text is stored in the intent before it is checked, but an empty field ends with
            // a toast and no result.
            intent.putExtra("result_content", editText.getText().toString());
            if (!editText.getText().toString().isEmpty()) {
                if (editText.getText().toString().length() > 0) {
                    // result_type values "1" to "4" map to result codes 2, 4, 6 and 8. Any other
                    // value still finishes with no result set, and a missing extra throws here.
                    if (getIntent().getStringExtra("result_type").equals("1"))
                        setResult(2, intent);
                    else if (getIntent().getStringExtra("result_type").equals("2"))
                        setResult(4, intent);
                    else if (getIntent().getStringExtra("result_type").equals("3"))
                        setResult(6, intent);
                    else if (getIntent().getStringExtra("result_type").equals("4"))
                        setResult(8, intent);
                    finish();
                } else {
                    Toast.makeText(getBaseContext(), R.string.hint_invalid_edit, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getBaseContext(), R.string.hint_null_edit, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_edit);
        editText = (EditText) findViewById(R.id.modify_edit);
        confirmButton = (Button) findViewById(R.id.modify_confirm);
        confirmButton.setOnClickListener(this);
    }

}
