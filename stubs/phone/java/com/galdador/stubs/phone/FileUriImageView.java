/* Phone stand-in (stubs/phone): shows file:// images as a phone does. */
package com.galdador.stubs.phone;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Phone stand-in part: an ImageView shows a file:// image given by setImageURI, as on a phone. The
 * host's image decoder cannot read file descriptors, so such an image is decoded from its file;
 * other URIs take the framework's way. Registered for every test in robolectric.properties.
 */
@Implements(ImageView.class)
public class FileUriImageView extends ShadowView {
    @RealObject
    private ImageView image;

    @Implementation
    protected void setImageURI(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) image.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        else reflector(Framework.class, image).setImageURI(uri);
    }

    @ForType(ImageView.class)
    interface Framework {
        @Direct
        void setImageURI(Uri uri);
    }
}
