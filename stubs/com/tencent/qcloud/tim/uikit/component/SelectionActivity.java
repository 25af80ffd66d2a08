// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the text input / choice screen; its result goes to the static listener.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class SelectionActivity extends Activity {
    /** The listener of the chosen result. */
    public static OnResultReturnListener d;

    /** The input field. */
    public EditText b;
    /** The mode: 1 text input, 2 list choice. */
    public int c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new EditText(this);
        setContentView(b);
        c = getIntent().getIntExtra("type", 1);
    }

    public interface OnResultReturnListener {
        void onReturn(Object result);
    }
}
