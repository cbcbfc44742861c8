/*
 * Draws a map marker bitmap: a white circle with a downward triangular tip, and the avatar cropped
 * to a centred circle inside it. Every size comes from a dp constant multiplied by the screen
 * density, so the marker keeps the same physical size on different screens.
 */
package anda.travel.passenger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * 地图标记用的位图。
 */
public class BitmapUtils {

    /**
     * Avatar diameter, white ring width and tip length, all in dp.
     */
    private static final int AVATAR_DP = 36;
    private static final int BORDER_DP = 3;
    private static final int POINTER_DP = 8;

    /**
     * 把头像放进一个白边的圆形大头针里
     */
    public static Bitmap createMarkerBitmap(Context context, Bitmap avatar) {
        float density = context.getResources().getDisplayMetrics().density;
        int avatarSize = Math.round(AVATAR_DP * density);
        int border = Math.round(BORDER_DP * density);
        int pointer = Math.round(POINTER_DP * density);
        // Example at density 2: the avatar is 72 px, the border 6 px and the pointer 16 px, so the
        // bitmap is 84 px wide and 100 px tall.
        int size = avatarSize + border * 2;
        Bitmap result = Bitmap.createBitmap(size, size + pointer, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setColor(Color.WHITE);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, frame);
        Path tip = new Path();
        // The tip's base sits at y = 72 in that example, above the circle's bottom edge, so the
        // triangle overlaps the circle and leaves no gap. Its apex sits at y = 100, the bitmap's
        // bottom row.
        tip.moveTo(radius - pointer, size - border * 2);
        tip.lineTo(radius + pointer, size - border * 2);
        tip.lineTo(radius, size + pointer);
        tip.close();
        canvas.drawPath(tip, frame);

        // With a null avatar, only the white frame and tip are drawn.
        if (avatar != null) {
            BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Scales by the shorter side so the image covers the whole circle. For example, a
            // 200x100 image with avatarSize 72 scales by 0.72 to 144x72.
            float scale = (float) avatarSize / Math.min(avatar.getWidth(), avatar.getHeight());
            matrix.setScale(scale, scale);
            // Centres the scaled image over the avatar area by shifting it back by half the
            // overflow. In the 144x72 case, x shifts by 6 - 36 = -30 and y by 6.
            matrix.postTranslate(border - (avatar.getWidth() * scale - avatarSize) / 2f,
                    border - (avatar.getHeight() * scale - avatarSize) / 2f);
            shader.setLocalMatrix(matrix);
            Paint photo = new Paint(Paint.ANTI_ALIAS_FLAG);
            photo.setShader(shader);
            canvas.drawCircle(radius, radius, avatarSize / 2f, photo);
        }
        return result;
    }
}
