package com.valmevik.ntadsdk.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.utils.LogUtil;

/**
 * 快手内容页：入口组件点击后打开，展示"ks_posId"广告位的内容页
 */
public class KSContentAllianceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_activity_ks_content_alliance);
        String posId = getIntent().getStringExtra("ks_posId");
        if (TextUtils.isEmpty(posId)) {
            LogUtil.e("快手内容页:广告位为空");
            finish();
            return;
        }
        try {
            KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(Long.parseLong(posId.trim())).build());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_ks_content, contentPage.getFragment()).commitAllowingStateLoss();
        } catch (NumberFormatException e) {
            LogUtil.e("快手内容页:" + e.getMessage());
            finish();
        }
    }
}
