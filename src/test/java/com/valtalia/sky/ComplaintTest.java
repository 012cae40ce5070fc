/*
 * Tests the complaint form, reached from the 我的 tab through the feedback screen. One test picks a
 * picture by answering the picker's activity-result request with a file path, submits, and reads
 * what the server stored: content, imgs path and type. It then checks that a cancelled second pick
 * keeps the first path. The other test submits empty and blank text and then text without a
 * picture. The stored complaints are read by reflection from the server's private users map.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.valtalia.sky.ui.activity.RequestActivity;
import com.valtalia.sky.ui.activity.SuggestionActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The complaint form from the 我的 tab, with a picture from the picker or without one. */
public class ComplaintTest extends TabTestBase {

    /** The complaints the stand-in kept for the (only) user. */
    @SuppressWarnings("unchecked")
    private List<JsonObject> complaints() throws Exception {
        // The private users map is opened by reflection, and the first user's complaints list is
        // taken. Each test registers a single user, so that is the user who sent the form.
        Field users = StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        // The returned list is the server's own list, so complaints submitted later show up in it
        // on the next read.
        Object user = ((Map<?, ?>) users.get(server)).values().iterator().next();
        Field kept = user.getClass().getDeclaredField("complaints");
        kept.setAccessible(true);
        return (List<JsonObject>) kept.get(user);
    }

    /**
     * Opens the form by clicking 我的, then the complaint entry, then the complaint item, checking
     * each title on the way.
     */
    private static RequestActivity openForm() {
        MainActivity main = openTab(R.id.main_tab_me).get();
        main.findViewById(R.id.ll_complain).performClick();
        SuggestionActivity suggestion = follow(main, SuggestionActivity.class);
        assertEquals("投诉与反馈", text(suggestion, R.id.tv_title_text));
        suggestion.findViewById(R.id.rl_suggesstion).performClick();
        RequestActivity form = follow(suggestion, RequestActivity.class);
        assertEquals("投诉", text(form, R.id.tv_title_text));
        return form;
    }

    /**
     * Types the content, taps commit, and settles so the request and its reply finish before the
     * caller checks.
     */
    private static void submit(RequestActivity form, String content) {
        ((EditText) form.findViewById(R.id.et_input_advice)).setText(content);
        form.findViewById(R.id.btn_now_commit).performClick();
        settle();
    }

    @Test
    public void sendsComplaintWithPickedPicture() throws Exception {
        register();
        RequestActivity form = openForm();
        // A real 40x30 PNG is written so the form can decode it into a bitmap. deleteOnExit
        // removes it when the JVM ends.
        File picture = File.createTempFile("complaint", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);

        form.findViewById(R.id.iv_add).performClick();
        // The add button starts ImagePickerActivity for a result. The test answers that request
        // itself, passing the path list under the selectItems key.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // After this result the add button shows the picked file as a decoded BitmapDrawable.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        assertTrue(((ImageView) form.findViewById(R.id.iv_add)).getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) ((ImageView) form.findViewById(R.id.iv_add)).getDrawable()).getBitmap());

        // The toast record is reset so the count below sees only toasts from this submit. Zero
        // means the successful send showed none.
        ShadowToast.reset();
        submit(form, "广告太多");
        // The first stored complaint holds the typed text and the picked file's full path in imgs.
        assertEquals(0, ShadowToast.shownToastCount());
        JsonObject kept = complaints().get(0);
        assertEquals("广告太多", kept.get("content").getAsString());
        assertEquals(picture.getPath(), kept.get("imgs").getAsString());
        assertEquals(1, kept.get("type").getAsInt());

        // A cancelled second pick keeps the first picture.
        form.findViewById(R.id.iv_add).performClick();
        // A cancelled result carries no data. The second stored complaint still holds the first
        // picture's path.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        submit(form, "还是太多");
        assertEquals(picture.getPath(), complaints().get(1).get("imgs").getAsString());
    }

    /** No picture is fine; an empty text is stopped by the form, a blank one by the backend, whose msg is shown. */
    @Test
    public void pictureIsOptionalAndTextIsRequired() throws Exception {
        register();
        RequestActivity form = openForm();
        // Empty text shows 投诉意见不能为空.
        submit(form, "");
        assertEquals("投诉意见不能为空", latestToast());
        ShadowToast.reset();
        // Whitespace-only text shows the same message, and neither attempt leaves a stored
        // complaint.
        submit(form, "   ");
        assertEquals("投诉意见不能为空", latestToast());
        assertEquals(0, complaints().size());

        submit(form, "没有图片");
        assertEquals(1, complaints().size());
        // Without a picture, imgs is stored as an empty string rather than left out.
        assertEquals("", complaints().get(0).get("imgs").getAsString());
    }
}
