/*
 * Checks the image-upload step of an unfinished report. openUpload seeds a temporary folder with
 * one PNG and names it in the stub.gallery.dir property that the gallery picker reads, then walks
 * from login to UploadActivity. The test then adds, deletes and confirms images, checking the list
 * rows against the image records in store(). rowText reads one TextView, by resource name, from
 * inside the nth child of the RecyclerView.
 */
package com.galdador.ehealth.report;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class UploadTest extends AppTest {

    /** Home → 自助理赔 → the unfinished report → its account step → the upload screen. */
    private void openUpload() throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        // The drawable is only a convenient image file; the name it gets here is what the test
        // later expects in the record's IMG_NAME.
        Files.copy(new File("src/main/res/drawable/hits_star.png").toPath(), new File(dir, "invoice.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Set before any screen opens, so the folder is already known when the upload screen calls
        // the picker.
        System.setProperty("stub.gallery.dir", dir.getPath());
        login("test01", "123456");
        phone.tapItem("gridView1", 0);
        assertTop("ReportListActivity");
        phone.tapItem("reportList", 0);
        phone.tap("btnNext");
        assertTop("ReportAccountActivity");
        phone.tap("btnNext");
        assertTop("UploadActivity");
    }

    private String rowText(int n, String id) {
        RecyclerView list = (RecyclerView) phone.view("list");
        // getIdentifier returns 0 for an unknown name, and findViewById then finds no view.
        int textId = top().getResources().getIdentifier(id, "id", top().getPackageName());
        // getChildAt counts laid-out child views, not adapter positions, so n matches a row only
        // while every row is on screen.
        return ((TextView) list.getChildAt(n).findViewById(textId)).getText().toString();
    }

    @Test
    public void imagesAreAddedUploadedDeletedAndConfirmed() throws Exception {
        openUpload();
        // one slot per image type of the case type 门诊
        RecyclerView list = (RecyclerView) phone.view("list");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("医疗发票", rowText(0, "txtTitle"));
        assertEquals("门诊病历", rowText(1, "txtTitle"));

        // The image added under slot 0 takes row 1 and pushes 门诊病历 to row 2, so tapping row 2 adds
        // a second image: 2 slots + 2 images = 4 rows.
        phone.tapItem("list", 0);
        phone.tapItem("list", 2);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("已上传", rowText(1, "txtState"));
        assertEquals(100, ((ProgressBar) phone.view("progress")).getProgress());
        assertEquals("100%", ((TextView) phone.view("percent")).getText().toString());
        assertEquals(2, store().all("images", "REPT_KY", "100001").size());
        Map<String, String> invoice = store().find("images", "REPT_KY", "100001", "IMG_TYPE_CODE", "300001");
        assertEquals("invoice.png", invoice.get("IMG_NAME"));

        // Row 1 is the first added image; confirming its dialog removes it from both the list and
        // the store, leaving the 300002 image.
        phone.tapItem("list", 1);
        phone.press("确定");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, store().all("images", "REPT_KY", "100001").size());
        assertEquals("300002", store().find("images", "REPT_KY", "100001").get("IMG_TYPE_CODE"));
        phone.tap("btnConfirmImage");
        assertTop("AutherizationActivity");

    }
}
