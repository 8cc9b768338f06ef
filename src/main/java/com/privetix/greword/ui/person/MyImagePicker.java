/*
 * Declares the picker interface that RxImagePicker implements at runtime; the source annotation on
 * each method decides whether its Result comes from the gallery or the camera.
 */
package com.privetix.greword.ui.person;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import io.reactivex.Observable;

public interface MyImagePicker {
    @Gallery
    Observable<Result> openGallery(Context context);
    @Camera
    Observable<Result> openCamera(Context context);
}
