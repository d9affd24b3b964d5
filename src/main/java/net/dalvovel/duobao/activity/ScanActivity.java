package net.dalvovel.duobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Constant;

/**
 * QR code scan screen, opened by AddDeviceActivity for request 11002. The camera hands the text
 * it read under the extra "qr_scan_result" (at start, or later as a new intent); the screen
 * returns that text under the same key with RESULT_OK. Back returns RESULT_CANCELED.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Text that is present at start is handled here, and text that arrives later goes through
        // onNewIntent.
        onScanned(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the latest intent.
        setIntent(intent);
        onScanned(intent);
    }

    private void onScanned(Intent intent) {
        String text = intent.getStringExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN);
        // Blank text is ignored and the screen stays open for another read.
        if (text == null || text.trim().isEmpty()) return;
        Bundle bundle = new Bundle();
        // The text is returned as it came, untrimmed.
        bundle.putString(Constant.INTENT_EXTRA_KEY_QR_SCAN, text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
