package com.quavonex.hongbao.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.quavonex.hongbao.data.VersionConfig;
import com.quavonex.hongbao.security.UpdateManager;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.zszdx.R;

/**
 * Offers the version in the VERSION_CONFIG extra: its button opens the download address.
 */
public class UpdateActivity extends Activity {

    private VersionConfig versionConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        versionConfig = (VersionConfig) getIntent().getSerializableExtra(UpdateManager.versionConfigKey);
        Logger.info("UpdateActivity: " + versionConfig);

        ((TextView) findViewById(R.id.tv_update_version)).setText(String.valueOf(versionConfig.getVersionCode()));
        findViewById(R.id.btn_update).setOnClickListener(v -> openNewVersion());
    }

    private void openNewVersion() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionConfig.getUrl())));
    }
}
