/*
 * Shows the image at the path in "extraPath". On confirm it crops the centred square, scales it
 * down to at most 800 px, writes it as JPEG into the cache directory and returns that path under
 * "outputPath". The bitmap is decoded once in onCreate with power-of-two subsampling, and crop
 * reads that field. Cancel closes without setting a result.
 */
package cwj.imageselect.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cwj.imageselect.R;

/**
 * 裁剪头像：显示 "extraPath" 的图片，确定后取中间的正方形，保存后把路径放在 "outputPath" 返回
 */
public class ImageCropActivity extends AppCompatActivity {

    public static final String EXTRA_PATH = "extraPath";
    public static final String OUTPUT_PATH = "outputPath";

    /**
     * 裁出的正方形边长不超过这个像素数
     */
    private static final int MAX_SIZE = 800;

    /**
     * Null when no path was passed or decoding failed; crop checks for this.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);

        String path = getIntent().getStringExtra(EXTRA_PATH);
        bitmap = decode(path);
        ImageView imageView = (ImageView) findViewById(R.id.image_crop_image);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        findViewById(R.id.image_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.image_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until the shorter side is within twice MAX_SIZE: for 4000x3000, 3000 > 1600 gives
        // 2, and 1500 fits, so the image decodes at 2000x1500.
        while (Math.min(options.outWidth, options.outHeight) / sample > MAX_SIZE * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void crop() {
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Centred square: for 2000x1500, the side is 1500 and the offsets are 250 and 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // Only larger squares are scaled, so the side never exceeds 800 and small images are never
        // upscaled.
        if (side > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        // Each crop gets a name from the current time in milliseconds, in the app cache directory.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            // Opening the stream can throw FileNotFoundException, an IOException, which shows the
            // save-failed toast and returns without a result.
            fos = new FileOutputStream(out);
            square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The caller reads the absolute path of the cache file under OUTPUT_PATH.
        setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, out.getAbsolutePath()));
        finish();
    }
}
