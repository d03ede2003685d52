package com.obraren.sceneadsdk.deviceActivate.prejudge;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeCallback {

    void judge(PrejudgeNatureBean prejudegNature, PrejudgeListener callback);

    interface PrejudgeListener {
    }
}
