// Stand-in for RxImagePicker's Result (com.qingmei2.rximagepicker): the Uri of the picked image.
package com.qingmei2.rximagepicker.entity;

import android.net.Uri;

public class Result {
    private final Uri uri;

    public Result(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
