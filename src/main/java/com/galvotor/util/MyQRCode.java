/*
 * Builds a QR code image of a member profile link for the given config. A URL is formatted from
 * the subdomain, the domain and either the exhibitor id or the user id. ZXing encodes it into a
 * square bit matrix, which is then copied pixel by pixel into an ARGB bitmap. Returns null when
 * encoding fails.
 */
package com.galvotor.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.galvotor.config.Config;

import java.util.EnumMap;
import java.util.Map;

public class MyQRCode {
    private static final String TAG = "MyQRCode";

    public static Bitmap getBitmap(Config config)
    {
        String domain = config.getDomain();
        String subdomain = config.getSubdomain();
        Long exhibitorId = config.getExhibitorId();

        String url;
        // An exhibitor id takes precedence, giving an /exhibitor/member/ path; only when it is
        // null is the user id used, under /user/member/.
        if (exhibitorId != null) {
            url = String.format("https://%s.%s/exhibitor/member/%d", subdomain, domain, exhibitorId);
        } else {
            url = String.format("https://%s.%s/user/member/%d", subdomain, domain, config.getUserId().longValue());
        }

        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        QRCodeWriter writer = new QRCodeWriter();

        try
        {
            Map<EncodeHintType, String> hints = new EnumMap<EncodeHintType, String>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            // Requests a 500 by 500 matrix; ZXing scales the modules and adds the quiet-zone
            // margin to fill that size.
            BitMatrix bitMatrix = writer.encode(url, barcodeFormat, 500, 500, hints);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // One int per pixel in row-major order, so 500 x 500 gives 250000 entries.
            int[] pixels = new int[width*height];

            for(int i=0;i < height;i++)
            {
                int offset = i * width;
                for(int j=0;j < width;j++)
                {
                    // BitMatrix.get takes (x, y), so j is the column and i the row; set bits
                    // become opaque black, all others opaque white.
                    pixels[offset + j] = bitMatrix.get(j, i) ? 0xff000000 : 0xffffffff;
                }

            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        }

        catch(WriterException we)
        {
            Log.e(TAG, we.toString(), we);
            // Callers receive null instead of a bitmap and must handle it.
            return null;
        }
    }
}
