// Stand-in for the XiaoMan SDK's material loader (ad service not rebuilt): answers with one plain image material.
package com.bx.xmsdk.util;

import android.os.Handler;
import android.os.Looper;
import com.bx.xmsdk.bean.MaterialBean;

public class MaterialTm {
    public void loadMaterialData(String userId, String placeId, Callback callback) {
        MaterialBean material = new MaterialBean();
        material.materialPath = "https://ads.example/img/1.png";
        material.placeMaterialId = placeId + "-1";
        material.materialId = "1";
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(material));
    }

    public interface Callback {
        void onSuccess(MaterialBean material);

        void onFailure(String code, String msg);
    }
}
