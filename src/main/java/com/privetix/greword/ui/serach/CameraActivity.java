/*
 * Asks for the camera permission on first creation and has the system camera write a photo to the
 * file named by the outputFilePath extra. The photo is sent to OCRProxy, and the first English
 * word of the recognised text is returned in the word extra with RESULT_OK. Failures go through
 * fail: a toast, RESULT_CANCELED, then finish.
 */
package com.privetix.greword.ui.serach;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.privetix.common.utils.ToastUtils;
import com.privetix.greword.ui.serach.manager.OCRProxy;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Photo search: takes a picture and returns its first English word in the extra "word".
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;
    /**
     * Matches letter runs joined by single hyphens or apostrophes. In "3 state-of-the-art cars"
     * the first match is state-of-the-art, and in "don't" it is the whole word.
     */
    private static final Pattern WORD = Pattern.compile("[A-Za-z]+(?:[-'][A-Za-z]+)*");
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFile = new File(getIntent().getStringExtra("outputFilePath"));
        // After a re-creation the camera result is still on its way to this screen.
        if (savedInstanceState == null) {
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    takePicture();
                } else {
                    fail("拍照搜词需要获取相机权限");
                }
            });
        }
    }

    private void takePicture() {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile)
                : Uri.fromFile(outputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A cancelled capture, or a camera that left no file, ends the screen without a toast.
        if (resultCode != RESULT_OK || !outputFile.exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The dialog cannot be cancelled, so the user stays on this screen until recognition calls
        // back.
        final ProgressDialog loading = ProgressDialog.show(this, null, "正在识别...", true, false);
        OCRProxy.recognize(outputFile, new OCRProxy.OnRecognizeListener() {
            @Override
            public void onResult(String words) {
                loading.dismiss();
                Matcher matcher = WORD.matcher(words);
                if (!matcher.find()) {
                    fail("未识别到英文单词");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("word", matcher.group()));
                finish();
            }

            @Override
            public void onError(String message) {
                loading.dismiss();
                fail("识别失败：" + message);
            }
        });
    }

    private void fail(String msg) {
        ToastUtils.showShort(msg);
        setResult(RESULT_CANCELED);
        finish();
    }
}
