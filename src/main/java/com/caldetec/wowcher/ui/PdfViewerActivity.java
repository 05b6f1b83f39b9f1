/*
 * Renders a downloaded PDF from the app's voucher PDF directory as one tall bitmap and lets the
 * user share it. openRenderer() draws each page into its own bitmap, scaled by screen density, and
 * puts a grey strip between pages. combineImageIntoOne() then stacks them vertically into the
 * ImageView. The share button sends the same file through a FileProvider URI.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.caldetec.wowcher.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class PdfViewerActivity extends BaseActivity {

    private ImageView pdfView;
    private View view;
    private File pdfFile;


    /**
     * The page currently open in the renderer. Each page is closed right after it is drawn.
     */
    private PdfRenderer.Page mCurrentPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        setUpActionBar();
        pdfView = findViewById(R.id.pdf_view);

        openRenderer(getIntent().getExtras().getString("targetPdfName"));

    }

    private void setUpActionBar() {
        // Any failure while wiring the toolbar is ignored, so the screen can open with some
        // buttons unwired.
        try {
            Toolbar toolbar = findViewById(R.id.pdf_viewer_tool_bar);
            setSupportActionBar(toolbar);

            ImageView imgBack, imgShare;
            imgBack = findViewById(R.id.pdf_viewer_back_button);
            imgShare = findViewById(R.id.pdf_viewer_share_button);
            // The lambda reads pdfFile when the button is tapped, so it sees the file that
            // openRenderer() sets after this method runs.
            imgShare.setOnClickListener(v -> sharePdf(pdfFile));
            imgBack.setOnClickListener(v -> onBackPressed());
            view = findViewById(R.id.lyt_view);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    private void sharePdf(File file) {
        if (file != null) {
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.caldetec.wowcher.ui.provider", file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("application/pdf");
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }

    private void openRenderer(String targetPdfName) {
        try {
            pdfFile = new File(Utils.getMyWowcherPdfDirectory(getApplicationContext()), targetPdfName);
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fileDescriptor);
            try {
                // PdfRenderer allows only one open page at a time, so any page still open is
                // closed before the loop opens new ones.
                if (mCurrentPage != null) {
                    mCurrentPage.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<Bitmap> pages = new ArrayList<>();
            int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                mCurrentPage = renderer.openPage(i);
                // The scale is densityDpi / 120 in integer division. At 480 dpi a 612-point-wide
                // page becomes 4 × 612 = 2448 px wide; at 160 dpi the factor is 1.
                Bitmap bitmap = Bitmap.createBitmap(getResources().
                        getDisplayMetrics().densityDpi / 120 * mCurrentPage.getWidth(),
                        getResources().getDisplayMetrics().densityDpi / 120 * mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
                mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pages.add(bitmap);
                // separator strip between pages
                if (i + 1 <= pageCount - 1)
                    pages.add(createImage(getResources().getDisplayMetrics().densityDpi / 120 * mCurrentPage.getWidth(), 30, getResources().getColor(R.color.child_grey)));
                mCurrentPage.close();
            }
            Bitmap finalBitmap;
            // A single page needs no stacking, so its bitmap is used directly.
            if (pages.size() > 1) {
                finalBitmap = combineImageIntoOne(pages);
            } else {
                finalBitmap = pages.get(0);
            }
            pdfView.setImageBitmap(finalBitmap);
        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }


    /**
     * The heights of all bitmaps are summed. For example, two 3168 px pages with a 30 px strip
     * give 6366 px. Each bitmap is then drawn at the left edge, directly below the one before it.
     */
    private Bitmap combineImageIntoOne(ArrayList<Bitmap> bitmaps) {
        int w = 0, h = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (i < bitmaps.size() - 1) {
                w = bitmaps.get(i).getWidth() > bitmaps.get(i + 1).getWidth() ? bitmaps.get(i).getWidth() : bitmaps.get(i + 1).getWidth();
            }
            h += bitmaps.get(i).getHeight();
        }

        Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        int top = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), 0f, top, null);
            top += bitmaps.get(i).getHeight();
        }
        return temp;
    }

    /**
     * Fills a new bitmap with a single solid colour. openRenderer() uses it for the 30 px
     * separator strip.
     */
    public static Bitmap createImage(int width, int height, int color) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, width, height, paint);
        return bmp;
    }
}
