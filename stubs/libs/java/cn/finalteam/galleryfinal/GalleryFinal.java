// Stand-in for GalleryFinal's picker (library not served): instead of a gallery screen it answers with the
// image files of the folder named by system property stub.gallery.dir, sorted by name.
package cn.finalteam.galleryfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    /**
     * Unlike the library, no picking screen opens: the callback runs before this method returns.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        String dir = System.getProperty("stub.gallery.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        List<PhotoInfo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (photos.size() >= maxSize) break;
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(f.getAbsolutePath());
                    photos.add(info);
                }
            }
        }
        if (photos.isEmpty()) callback.onHanlderFailure(requestCode, "没有可选的图片");
        else callback.onHanlderSuccess(requestCode, photos);
    }
}
