/*
 * Tests PlatformVerificationDialog shown as an XPopup over an AboutUsActivity host. The tests
 * cover which verification rows a status shows, the on-site photo strip and its tap-to-preview
 * dialog, and the know button closing the popup. They also check that the service links open
 * PlatformVerificationServiceActivity and close the popup 300 ms later. open() parses the status
 * from JSON so tests can pass partial or null statuses, then shows the popup and idles the looper
 * before any view is read.
 */
package com.zendetor.job.ui.person.job.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zendetor.job.AppTest;
import com.zendetor.job.bean.CompanyVerificationStatusBean;
import com.zendetor.job.bean.SiteVerificationBean;
import com.zendetor.job.databinding.DialogPlatformVerificationBinding;
import com.zendetor.job.ui.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlatformVerificationDialogTest extends AppTest {
    private static final String PHOTO1 = "https://img.example/site1.jpg";
    private static final String PHOTO2 = "https://img.example/site2.jpg";

    /**
     * An activity that is already set up serves as host, and the intents it starts are read
     * through shadowOf(host).
     */
    private final Activity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

    private BasePopupView open(String statusJson, List<SiteVerificationBean> photos) {
        // Gson turns the JSON "null" into a null bean, which is how a test shows the dialog with
        // no status at all.
        CompanyVerificationStatusBean status = new Gson().fromJson(statusJson, CompanyVerificationStatusBean.class);
        BasePopupView popup = new XPopup.Builder(host).asCustom(new PlatformVerificationDialog(host, status, photos)).show();
        idle();
        return popup;
    }

    private static DialogPlatformVerificationBinding views(BasePopupView popup) {
        // Binds the given popup's content view, so bindings from separate open() calls refer to
        // separate popups.
        return DialogPlatformVerificationBinding.bind(popup.getPopupContentView());
    }

    @Test
    public void showsVerifiedRowsAndPhotosPreviewsTheTappedOneAndCloses() {
        BasePopupView popup = open("{\"companyAuth\":true,\"realNameAuth\":false,\"fieldAuth\":true}",
                Arrays.asList(new SiteVerificationBean(PHOTO1), new SiteVerificationBean(PHOTO2)));
        DialogPlatformVerificationBinding b = views(popup);
        assertTrue(popup.isShow());
        // With company and field verified but not real name, icon 1 and rows 2 and 4 show and row
        // 3 is hidden.
        assertVisible(true, b.ivIcon1, b.tvTitle2, b.tvDes2, b.ivIcon4, b.tvTitle4, b.tvDes4);
        assertVisible(false, b.ivIcon3, b.tvTitle3, b.tvDes3);
        assertEquals(View.VISIBLE, b.rvPlaceVerification.getVisibility());
        // Two photos give two strip children; tapping the second opens a preview dialog whose
        // image carries PHOTO2 as its content description.
        assertEquals(2, b.rvPlaceVerification.getChildCount());

        b.rvPlaceVerification.getChildAt(1).performClick();
        Dialog previewDialog = ShadowDialog.getLatestDialog();
        assertTrue(previewDialog.isShowing());
        ImageView preview = (ImageView) ((ViewGroup) previewDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PHOTO2, preview.getContentDescription());

        b.tvKnow.performClick();
        assertFalse(popup.isShow());
    }

    @Test
    public void serviceLinksOpenTheServiceAndCloseLater() {
        BasePopupView popup = open("{\"companyAuth\":true}", null);
        for (View link : new View[] {views(popup).tvTitle5, views(popup).tvDes5}) {
            // Shown again on each pass because the previous pass closed the popup.
            popup.show();
            link.performClick();
            assertEquals(PlatformVerificationServiceActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // The popup closes 300 ms after the click: it is still showing at 299 ms and gone
            // after one more millisecond.
            ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
            assertTrue(popup.isShow());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertFalse(popup.isShow());
        }
    }

    @Test
    public void noPhotosHidesTheStripAndNoStatusHidesEveryRow() {
        // A null status hides every row; both a null and an empty photo list hide the strip.
        DialogPlatformVerificationBinding none = views(open("null", null));
        assertEquals(View.GONE, none.rvPlaceVerification.getVisibility());
        assertVisible(false, none.ivIcon1, none.tvTitle2, none.ivIcon3, none.tvTitle3, none.ivIcon4, none.tvTitle4);
        DialogPlatformVerificationBinding empty = views(open("{\"fieldAuth\":true}", Collections.emptyList()));
        assertEquals(View.GONE, empty.rvPlaceVerification.getVisibility());
    }

    private static void assertVisible(boolean visible, View... views) {
        for (View v : views) {
            assertEquals(visible ? View.VISIBLE : View.GONE, v.getVisibility());
        }
    }
}
