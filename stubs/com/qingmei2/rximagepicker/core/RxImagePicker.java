// Stand-in for RxImagePicker (com.qingmei2.rximagepicker): system camera/gallery, emits the image Uri.
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxImagePicker {
    private static int requestCount;

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> pickerClass) {
        return (T) Proxy.newProxyInstance(pickerClass.getClassLoader(), new Class<?>[]{pickerClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return pick((Context) args[0], method.isAnnotationPresent(Camera.class));
                    }
                });
    }

    public static RxImagePicker create() {
        return new RxImagePicker();
    }

    public Observable<Result> openGallery(Context context) {
        return pick(context, false);
    }

    private static Observable<Result> pick(final Context context, final boolean camera) {
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(final ObservableEmitter<Result> emitter) {
                final Uri output;
                Intent intent;
                if (camera) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    output = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
                } else {
                    output = null;
                    intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                }
                final ActivityResultLauncher<?>[] registered = new ActivityResultLauncher<?>[1];
                ActivityResultLauncher<Intent> launcher = ((ComponentActivity) context).getActivityResultRegistry().register(
                        "rximagepicker_" + requestCount++, new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                registered[0].unregister();
                                Intent data = result.getData();
                                Uri uri = camera ? output : data == null ? null : data.getData();
                                if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                                    emitter.onNext(new Result(uri));
                                } else if (output != null) {
                                    context.getContentResolver().delete(output, null, null);
                                }
                                emitter.onComplete();
                            }
                        });
                registered[0] = launcher;
                launcher.launch(intent);
            }
        });
    }
}
