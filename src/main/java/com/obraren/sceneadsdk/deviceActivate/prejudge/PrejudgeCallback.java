package com.obraren.sceneadsdk.deviceActivate.prejudge;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeCallback {

    void judge(PrejudgeNatureBean prejudgeNature, PrejudgeListener callback);

    interface PrejudgeListener {
    }
}
