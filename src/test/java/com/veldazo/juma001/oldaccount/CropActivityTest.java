/*
 * Opens CropActivity on a PNG written to the app cache and checks two outcomes. Pressing the title
 * bar's right text uploads the cropped image and stores its URL as the signed-in user's head
 * image. A crop box equal to the output size yields a bitmap that is not recycled. Both tests draw
 * the crop view onto an offscreen canvas before using it. The upload test signs a server user in
 * through OldAccountTestSupport and reads the stored image under the store's lock.
 */
package com.veldazo.juma001.oldaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.CropActivity;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.CropImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void uploadsTheCroppedPhotoAsTheHeadImage() throws Exception {
        // A user created on the server and saved as the signed-in user of the older screens, so
        // the upload is made for this account.
        JSONObject user = OldAccountTestSupport.userWithPhone("13800000606");
        OldAccountTestSupport.signIn(user);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        // A blank 640 by 480 RGB image is enough. The test only checks that a real file at
        // image_path is decoded, cropped and uploaded with non-zero length.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("crop_type", 2)
                .putExtra("image_path", photo.getPath());
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        CropImageView cropView = (CropImageView) activity.findViewById(R.id.crop_view);
        // The screen draws the view once, which places the photo and the crop box.
        cropView.draw(new Canvas(Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(), Bitmap.Config.ARGB_8888)));

        activity.findViewById(R.id.titleBarRightText).performClick();
        // The upload completes asynchronously; the activity finishing is the signal that the reply
        // was handled.
        TestServer.await(activity::isFinishing);

        String name;
        // Takes the same lock on the store that the support helpers take before reading server
        // data.
        synchronized (TestServer.store()) {
            // The server writes the stored image's name into this user's headImg, so it is read
            // back from the same JSONObject.
            name = user.getString("headImg");
            assertTrue(TestServer.store().images.get(name).length > 0);
        }
        // The session keeps the head image as that stored name under the /img/ path.
        assertEquals("/img/" + name, UserSession.getInstance(activity).getHeadImageUrl());
    }

    @Test
    public void aCropBoxAlreadyAtTheOutputSizeGivesALiveBitmap() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("crop_type", 2)
                .putExtra("image_path", photo.getPath());
        CropImageView cropView = (CropImageView) Robolectric.buildActivity(CropActivity.class, intent).setup().get().findViewById(R.id.crop_view);
        cropView.draw(new Canvas(Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(), Bitmap.Config.ARGB_8888)));
        // at density 1 and no zoom the 300 dp box is the 300 px output, so nothing is scaled
        Bitmap cropped = cropView.getCroppedBitmap();
        // A width of exactly 300 is the case where no scaling happens, and the returned bitmap
        // must still be usable.
        assertEquals(300, cropped.getWidth());
        assertFalse(cropped.isRecycled());
    }
}
