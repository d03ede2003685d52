package com.quavonex.hongbao.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.zszdx.R;

/**
 * Debug builds: asks which game server to start with, offering the configured one. The choice goes
 * to the listener; closing without a choice starts nothing.
 */
public class ChooseClientDialog extends Dialog {

    public interface OnChooseListener {
        void onChoose(String url);
    }

    private OnChooseListener listener;

    public ChooseClientDialog(Activity activity) {
        super(activity);
    }

    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_client);
        EditText urlInput = findViewById(R.id.et_server_url);
        urlInput.setText(AppConfigDef.gameServerUrl);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onChoose(urlInput.getText().toString().trim());
            }
        });
    }
}
