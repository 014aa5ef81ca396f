package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvotor.util.MyQRCode;

/**
 * The QR code of the signed-in user (or of the exhibitor acted as), for others to scan.
 */
public class MyQRCodeFragment extends BaseFragment {

    /**
     * The bitmap is made once per view, so a change of user or exhibitor shows only after the view
     * is made again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // FIT_CENTER keeps the aspect ratio, so the code is never stretched out of square.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(MyQRCode.getBitmap(getConfig()));

        return imageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so coming back to this screen counts again.
        getBaseActivity().trackScreen("/user/qrcode");
    }
}
