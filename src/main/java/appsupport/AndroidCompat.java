/*
 * Static one-line wrappers that forward to Android platform calls on audio devices, permission
 * checks, colour resources, media descriptions and StaticLayout builders, each passing its
 * arguments straight through, with a fixed option wherever the platform call needs one.
 */
package appsupport;

import android.Manifest;
import android.app.Application;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextUtils;

import com.telvilia.vgo.MyApplication;

public abstract class AndroidCompat {

    public static AudioDeviceInfo[] getOutputDevices(AudioManager manager) {
        // Only output devices are requested, so inputs such as microphones are not in the returned
        // array.
        return manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);   
    }

    /**
     * Returns the platform's check result, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED,
     * for the write-external-storage permission.
     */
    public static int checkStoragePermission (MyApplication context){
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int getColorCompat(final Resources resources, final int id) {
        // A null theme means colours that depend on theme attributes cannot be resolved through
        // this call.
        return resources.getColor(id, null);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, final Uri uri) {
        builder.setMediaUri(uri);
    }

    public static int checkPhonePermission (Application context){
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public static StaticLayout.Builder setEllipsizeEnd(StaticLayout.Builder builder) {
        // Returns the builder from setEllipsize so the call can be chained with other builder
        // calls.
        return builder.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void setTextDirectionCompat(StaticLayout.Builder builder,
                                       final TextDirectionHeuristic direction) {
        builder.setTextDirection(direction);
    }
}
