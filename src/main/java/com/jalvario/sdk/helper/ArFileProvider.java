/*
 * Wraps the static FileProvider.getUriForFile in the instance method getUriFile, declared by a,
 * returning a content URI for file under authority.
 */
package com.jalvario.sdk.helper;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import e.c.a.a;

import java.io.File;

public class ArFileProvider extends FileProvider implements a {

    @Override
    public Uri getUriFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
