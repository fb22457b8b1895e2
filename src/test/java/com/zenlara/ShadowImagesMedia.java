/*
 * Replaces Robolectric's answer to MediaStore.Images.Media.getBitmap, so callers get the pixels
 * actually stored at the Uri. getBitmap opens the Uri through the given ContentResolver, decodes
 * the stream with BitmapFactory and closes it when done.
 */
package com.zenlara;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The host's stand-in for the framework's decoding in MediaStore.Images.Media.getBitmap, not the
 * project's code: Robolectric answers that call with a blank bitmap of its own, so this one opens the
 * Uri through the ContentResolver and decodes it with BitmapFactory, as the framework does.
 * src/test/resources/robolectric.properties registers it for every run.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // A missing file makes openInputStream throw FileNotFoundException, which reaches the
        // caller as the declared IOException.
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
