/*
 * Runs as a started service whose work is all in onCreate and onDestroy: onCreate builds a round
 * TextView and adds it to the window manager as an overlay window, and onDestroy takes it away.
 * The click listener joins the two ends, because stopSelf leads to onDestroy. The letter and the
 * intent come from the shared ApplicationPreferences, so whatever set chatHeadCharacter and
 * mainIntent in the same process decides what the head shows and what it opens.
 */
package com.example.mylibrary;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Floats a small round head with ApplicationPreferences.chatHeadCharacter over other apps, in a
 * window that the "display over other apps" permission allows. Tapping the head brings the app
 * back through mainIntent and stops the service, which removes the head.
 */
public class ChatHeadService extends Service {
    private TextView chatHead;
    private WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final ApplicationPreferences applicationPreferences = ApplicationPreferences.GetInstance(this);
        chatHead = new TextView(this);
        chatHead.setText(applicationPreferences.chatHeadCharacter);
        chatHead.setTextSize(28f);
        chatHead.setTextColor(Color.WHITE);
        chatHead.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF3F51B5);
        chatHead.setBackground(circle);
        chatHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mainIntent is used exactly as it is stored in the shared preferences.
                startActivity(applicationPreferences.mainIntent);
                // Stopping the service runs onDestroy, which removes the head, so after a tap
                // nothing is left on screen.
                stopSelf();
            }
        });
        // 64 dp converted to pixels: on a screen of density 2.0, 64 * 2.0 gives a 128-pixel
        // square.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        // TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before it; FLAG_NOT_FOCUSABLE
        // leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // x and y stay 0, so the head sits in the top-start corner.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        try {
            windowManager.addView(chatHead, params);
        } catch (Exception ex) {
            // Without the overlay permission there is no head to show.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When addView threw in onCreate, the head was never attached, and calling removeView on
        // it would throw; this check skips that case.
        if (chatHead.isAttachedToWindow()) {
            windowManager.removeView(chatHead);
        }
    }
}
