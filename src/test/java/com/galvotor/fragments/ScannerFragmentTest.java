/*
 * Checks the QR code screen and how the scanner handles scan results. The first test decodes the
 * bitmap shown on MY_QR_CODE_VIEW with ZXing and compares it with the signed-in user's link. It
 * then gives the scanner another user's link and expects the user section screen to start. The
 * second test gives the scanner a code that is not a link and expects an error dialog that shows
 * the raw text. openScanner enables the camera feature and grants the camera permission before
 * opening the scanner.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ScannerActivity;
import com.galvotor.fragments.ui_sections.UserSectionFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My QR code holds my user's link; a scanned user code opens that user, an unknown code is shown as text. */
@RunWith(RobolectricTestRunner.class)
public class ScannerFragmentTest {

    @Test
    public void myCodeIsMyUserAndAScannedUserOpens() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();

        Activity myCode = Screens.openScreen(home, "MY_QR_CODE_VIEW", null);
        // The code image is taken as the first child of the screen's content frame.
        ImageView code = (ImageView) ((ViewGroup) myCode.findViewById(R.id.content_frame)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Decoding the rendered bitmap checks the content actually drawn into the image, not just
        // the string given to the encoder.
        assertEquals("https://zeristacon.eventhub.example/user/member/413703", decode(bitmap));

        ScannerFragment scanner = openScanner(home);
        // handleResult is called directly with a ZXing Result, so no camera frame is needed to
        // reach the result handling.
        scanner.handleResult(new Result("https://zeristacon.eventhub.example/user/member/413702", null, null, BarcodeFormat.QR_CODE));

        // The scanner starts the next activity asynchronously. peekNextStartedActivity leaves the
        // intent queued, so getNextStartedActivity below can still read it.
        Screens.waitFor(() -> shadowOf(scanner.getActivity()).peekNextStartedActivity() != null);
        assertEquals(UserSectionFragment.class.getName(),
                shadowOf(scanner.getActivity()).getNextStartedActivity().getStringExtra("fragment_class"));
    }

    @Test
    public void anUnknownCodeIsShownAsText() throws Exception {
        ScannerFragment scanner = openScanner((BaseActivity) Screens.start());

        scanner.handleResult(new Result("BADGE-0042", null, null, BarcodeFormat.QR_CODE));

        // The error dialog is a fragment found by its tag, so the test waits until the fragment
        // manager holds it.
        Screens.waitFor(() -> scanner.getFragmentManager().findFragmentByTag("TAG_SCAN_ERROR_DIALOG") != null);
        DialogFragment dialog = (DialogFragment) scanner.getFragmentManager().findFragmentByTag("TAG_SCAN_ERROR_DIALOG");
        // The whole decor view tree is searched, so the raw text may sit in any text view of the
        // dialog.
        assertTrue(Screens.texts(dialog.getDialog().getWindow().getDecorView()).contains("BADGE-0042"));
    }

    private static ScannerFragment openScanner(BaseActivity home) throws Exception {
        // The camera feature and camera permission are set on the Robolectric shadows before the
        // scanner opens, so its camera checks find both.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.getRouter().showQrScanner("Scan");
        ScannerActivity activity = (ScannerActivity) Screens.next(home);
        return (ScannerFragment) activity.getFragmentByTag(activity.getCurrentFragmentTag());
    }

    /**
     * Copies the ARGB pixels into an RGBLuminanceSource, binarizes them with HybridBinarizer and
     * decodes with QRCodeReader. QRCodeReader throws NotFoundException if it finds no code.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
